// Stand-in for android.arch.lifecycle:viewmodel's ViewModelStoreOwner (not served at the version support 28 needs).
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
