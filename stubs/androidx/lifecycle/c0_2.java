// Stands in for androidx.lifecycle.LiveData, handing on to the real one.
package androidx.lifecycle;

public class c0_2<T> extends LiveData<T> {
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
