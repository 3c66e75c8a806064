// Stands in for androidx.lifecycle.ViewModel, handing on to the real one.
package androidx.lifecycle;

public class t0_2 extends ViewModel {
}
