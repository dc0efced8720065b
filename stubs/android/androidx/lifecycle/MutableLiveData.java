// Stand-in for androidx.lifecycle:lifecycle-livedata-core (MutableLiveData): a LiveData whose
// value anyone may set (on the main thread).
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
        super();
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
