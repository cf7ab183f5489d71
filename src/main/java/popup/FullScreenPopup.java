/*
 * Popup base class that dims the screen behind it. Showing it first adds a half-transparent black
 * full-screen view to the anchor's window and then shows the popup; dismiss removes that view
 * again. Subclasses supply the content view and its size. The overlay view, kept in overlayView,
 * is the only state shared between showing and dismissing.
 */
package popup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class FullScreenPopup extends PopupWindow {

    /**
     * Non-null only while the dimming view is attached; removeOverlay relies on this to remove the
     * view at most once.
     */
    private View overlayView;
    protected Context context;
    private WindowManager windowManager;

    public FullScreenPopup(Context context) {
        // createContentView, getContentHeight and getContentWidth run inside this constructor,
        // before subclass field initializers, so their implementations must not depend on subclass
        // fields.
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setContentView(createContentView());
        setHeight(getContentHeight());
        setWidth(getContentWidth());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // The default ColorDrawable has color 0, so the popup gets a fully transparent background.
        setBackgroundDrawable(new ColorDrawable());
    }

    protected abstract View createContentView();

    protected abstract int getContentHeight();

    protected abstract int getContentWidth();

    private void removeOverlay() {
        // The null guard lets both dismiss and the back-key handler call this without removing the
        // view twice.
        if (overlayView != null) {
            windowManager.removeViewImmediate(overlayView);
            overlayView = null;
        }
    }

    protected void addOverlay(IBinder windowToken) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The panel type with the anchor's window token attaches the overlay to that application
        // window, and MATCH_PARENT makes it cover the whole window.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.token = windowToken;

        overlayView = new View(context);
        // In ARGB, alpha 0x7F (about half) over black gives the dimming.
        overlayView.setBackgroundColor(0x7F000000);
        overlayView.setFitsSystemWindows(false);

        overlayView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back on the overlay removes only the dimming and leaves the popup shown;
                    // returning true consumes the key.
                    removeOverlay();
                    return true;
                }
                return false;
            }
        });

        windowManager.addView(overlayView, layoutParams);
    }

    @Override
    public void dismiss() {
        removeOverlay();
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The overlay is added before the popup is shown, using the anchor's window token.
        addOverlay(anchor.getWindowToken());
        super.showAsDropDown(anchor, 0, 0, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset, int gravity) {
        addOverlay(anchor.getWindowToken());
        super.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }
}
