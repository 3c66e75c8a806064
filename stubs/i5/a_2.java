// Stands in for Glide's BaseRequestOptions: keeps the transform.
package i5;

import c5.j_2;

public class a_2 {
    public j_2 transform;

    public a_2 q(j_2 transform) {
        this.transform = transform;
        return this;
    }
}
