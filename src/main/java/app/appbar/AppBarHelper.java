/*
 * Reports the scroll state of the app bars inside a CoordinatorLayout to a callback, as two flags:
 * fully expanded and fully collapsed. Nested scrolling on the host's layout is turned off first.
 * Any error during setup is printed rather than thrown.
 */
package app.appbar;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import q7.ContentHost;
import u7.AppBarOffsetListener;

public class AppBarHelper {

    public static void applyAppBarBehavior(View contentView, ContentHost kfSdk, final AppBarOffsetListener callback) {
        try {
            if (contentView instanceof CoordinatorLayout) {
                kfSdk.getLayout().setNestedScrollingEnabled(false);
                // Scans the children from last to first, and every AppBarLayout found gets its own
                // listener.
                for (int i = ((ViewGroup) contentView).getChildCount() - 1; i >= 0; i--) {
                    View tempView = ((ViewGroup) contentView).getChildAt(i);
                    if (tempView instanceof AppBarLayout) {
                        ((AppBarLayout) tempView).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            // Offset 0 means fully expanded, and an offset of minus the total
                            // scroll range means fully collapsed. For example, with a range of
                            // 300, offset -300 gives (false, true) and -150 gives (false, false).
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                                // 布局重叠偏移情况  offsetPix<0表示被顶上去了  -maxScrollPix 表示完全被顶上去了
                                callback.onAppBarOffset(i>=0, appBarLayout.getTotalScrollRange()+i <=0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
