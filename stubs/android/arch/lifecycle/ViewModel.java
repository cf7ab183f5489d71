// Stand-in for android.arch.lifecycle:viewmodel's ViewModel (not served at the version support 28 needs).
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
