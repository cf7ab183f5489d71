// Stand-in for android.arch.lifecycle:livedata-core's Observer (not served at the version support 28 needs).
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
