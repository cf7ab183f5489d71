/*
 * Resizes an activity's content view to the part of the window the soft keyboard leaves visible. A
 * global layout listener on the first child of the content frame records that child's height at
 * the first layout. Later layouts call adjustLayoutHeight, which changes the child's
 * FrameLayout.LayoutParams height and requests a new layout.
 */
package app.audio;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightFixer {
    private int navBarHeight;
    private View contentView;
    private int lastVisibleHeight;
    private int originalHeight;
    private boolean enabled = true;
    private boolean firstLayout = true;
    private FrameLayout.LayoutParams contentParams;

    /**
     * Requires the content frame to have a child with FrameLayout.LayoutParams, or this throws.
     */
    private KeyboardHeightFixer(Activity activity) {
        contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                } else {
                    adjustLayoutHeight();
                }
            }
        });
        contentParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustLayoutHeight() {
        int visibleHeight = getVisibleHeight();
        // requestLayout below triggers another global layout, and since the visible height is then
        // unchanged, this check stops a second resize.
        if(visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int keybordHeight = rootHeight - visibleHeight;
            // The keyboard is considered shown when it hides more than a quarter of the screen
            if(keybordHeight > rootHeight/4 && enabled) {
                // Example: a root of 2000 and a visible height of 1200 give 800 hidden, above 500,
                // so the height becomes 1200, plus navBarHeight from API 19.
                contentParams.height = rootHeight - keybordHeight;
                if(Build.VERSION.SDK_INT >= 19)
                    contentParams.height += navBarHeight;
                else
                    contentParams.height += 0;
            } else {
                // With the keyboard hidden or fixing disabled, the height returns to the one
                // recorded at the first layout.
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public static KeyboardHeightFixer attach(Activity activity) {
        return new KeyboardHeightFixer(activity);
    }

    /**
     * Takes effect only at the next change in visible height.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
