// Stands in for androidx.lifecycle.MutableLiveData, handing on to the real LiveData.
package androidx.lifecycle;

public class e0_2<T> extends c0_2<T> {
    public void h(T value) {
        postValue(value);
    }

    public void i(T value) {
        setValue(value);
    }
}
