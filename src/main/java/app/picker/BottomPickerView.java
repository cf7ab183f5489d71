/*
 * Wraps an inflated bottom-sheet layout in a Dialog anchored to the bottom of the window. Callers
 * must inflate first with initView and then build the dialog with setupDialog; show, open and
 * dismiss do nothing until that dialog exists. Closing goes through cancel, which only dismisses,
 * and the dialog's dismiss event is relayed to an optional PickerDismissListener.
 */
package app.picker;

import app.anim.AnimUtils;
import listener.PickerDismissListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.talvelor.yunxiaohao.R;

public class BottomPickerView{

    protected int cancelColor = 0xFF057DFF;
    protected int confirmColor = 0xFFC2DAF5;
    protected int titleColor = 0xFFF5F5F5;
    protected int buttonColor = 0xFF000000;
    protected int backgroundColor = 0xFFFFFFFF;
    protected View outerView;

    protected ViewGroup contentContainer;
    private ViewGroup parentView;
    public ViewGroup container;
    private View contentView;
    private Dialog dialog;
    private int gravity = Gravity.BOTTOM;
    private boolean touchOutside = true;
    private Animation outAnimation, inAnimation;
    private boolean backCancelable;
    private PickerDismissListener dismissListener;
    private Context context;
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    public BottomPickerView(Context context) {
        this.context = context;
    }

    protected void setupDialog() {
        // Without an inflated contentView no dialog is built, so initView must run first.
        if (contentView != null) {
            dialog = new Dialog(this.context, R.style.BottomDialog);
            dialog.setContentView(contentView);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Every way the dialog closes, cancel included, passes through here and notifies the
            // listener once one is set.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(BottomPickerView.this);
                    }
                }
            });


            // A tap on the content view itself that no child consumes closes the picker.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }

    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Looks up a slide animation resource for the current gravity from AnimUtils, with true for
     * the entering direction, and loads it with the stored context.
     */
    public Animation createInAnimation() {
        int res = AnimUtils.getSlideAnim(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public Animation createOutAnimation() {
        int res = AnimUtils.getSlideAnim(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    protected void initAnimations() {

        outAnimation = createInAnimation();
        inAnimation = createOutAnimation();
    }

    protected void initView(int align) {
        // Inflated with a null parent, so the root's layout params are not applied until
        // setContentView places it; contentContainer is the slot that findView searches.
        contentView = LayoutInflater.from(context).inflate(R.layout.kf_layout_basepickerview, null);
        contentContainer = (ViewGroup) contentView.findViewById(R.id.content_container);
        setKeyEnabled(true);
    }

    /**
     * Needs contentView from initView. A view must be focusable in touch mode to receive key
     * events, so both flags follow keyEnabled together with the listener.
     */
    public void setKeyEnabled(boolean keyEnabled) {
        contentView.setFocusable(keyEnabled);
        contentView.setFocusableInTouchMode(keyEnabled);
        if (keyEnabled) {
            contentView.setOnKeyListener(keyListener);
        } else {
            contentView.setOnKeyListener(null);
        }
    }

    protected BottomPickerView setTouchEnabled(boolean touchEnabled) {
        // Does nothing while parentView is null; otherwise outmost_container gains or loses the
        // touch listener, and this is returned for chaining.
        if (parentView != null) {
            View touchView = parentView.findViewById(R.id.outmost_container);
            if (touchEnabled) {
                touchView.setOnTouchListener(touchListener);
            } else {
                touchView.setOnTouchListener(null);
            }
        }

        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }


    public void cancel() {
        dismiss();
    }

    protected void onViewReady() {
    }

    /**
     * Searches only inside contentContainer, so it needs initView first.
     */
    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts on key-down only, so the matching key-up does not cancel a second time; true
            // consumes the back press, false lets it pass on.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && isBackCancelable()) {
                cancel();
                return true;
            }
            return false;
        }
    };
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Cancels on the first touch-down but returns false, so the touch is still delivered
            // to other handlers.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cancel();
            }
            return false;
        }
    };

    public boolean isBackCancelable() {
        return false;
    }

    public void setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
    }

    public void open() {
        show();
    }

}
