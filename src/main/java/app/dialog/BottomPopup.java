/*
 * Shows a full-width popup with two clickable rows that share one click listener, over a
 * half-transparent dark background with a slide animation. Releasing a touch above the top of the
 * bottonIV view closes the popup and, if a dismiss listener is present, notifies it.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvelor.yunxiaohao.R;

/**
 * 选择操作提示框
 */
public class BottomPopup extends PopupWindow {
    private View contentView;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;

    public BottomPopup(Activity context, View.OnClickListener listener) {
        super(context);
        this.contentView = View.inflate(context, R.layout.popup_bottom, null);
        this.firstLayout = (LinearLayout) this.contentView
                .findViewById(R.id.first_layout);
        this.secondLayout = (LinearLayout) this.contentView
                .findViewById(R.id.second_layout);

        // Both rows report to the same listener, which must tell them apart by view id.
        this.firstLayout.setOnClickListener(listener);
        this.secondLayout.setOnClickListener(listener);
        this.setContentView(this.contentView);
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touches and the back key while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.BottomPopAnimation);

       /*  实例化一个ColorDrawable颜色为半透明  */

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // 触摸点在弹出框上方时关闭弹出框
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            // The top of bottonIV is read on each touch, because its position is only known after
            // layout.
            public boolean onTouch(final View v, final MotionEvent event) {

                final int height = BottomPopup.this.contentView
                        .findViewById(R.id.bottonIV).getTop();
                final int y = (int) event.getY();

                // Only ACTION_UP is checked. A release above the bottonIV top dismisses, for
                // example y = 40 with a top of 120, while lower taps do not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        BottomPopup.this.dismiss();
                        if (BottomPopup.this.listener != null) {
                            BottomPopup.this.listener.onDismiss();
                        }
                    }
                }
                // Returning true consumes every touch on the content view, including those below
                // the boundary.
                return true;
            }
        });
    }

    /**
     * Notified after a touch-driven dismiss; it stays null unless assigned.
     */
    private DismissListener listener;

    public interface DismissListener {
        void onDismiss();
    }

}
