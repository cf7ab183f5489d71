// Stand-in for android.arch.lifecycle:livedata-core's MutableLiveData (not served at the version support 28 needs).
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
