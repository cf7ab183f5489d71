/*
 * Binds a title bar that is already in the activity's layout. The constructor looks up the left,
 * title and right views, fills in their text and icons, and routes clicks to a listener set later
 * with setListener.
 */
package com.talvelor.yunxiaohao.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * 旧版页面的标题栏：布局中的 titleLeft（返回）、title（标题）、titleRight（右侧按钮）
 */
public class TitleBar {

    /**
     * Both methods default to doing nothing, so a listener may implement only one of them.
     */
    public interface TitleBarListener {
        default void onBackClick() {
        }

        default void onRightClick() {
        }
    }

    private final TextView leftView;
    private final TextView rightView;
    private TitleBarListener listener;

    /**
     * @param leftIcon  返回按钮图标，0 表示无
     * @param rightIcon 右侧按钮图标，0 表示无
     */
    public TitleBar(Activity activity, int leftIcon, String leftText, String title, String rightText, int rightIcon) {
        // The activity must already have a content view holding titleLeft, titleRight and title,
        // because the calls that follow use these views directly.
        leftView = activity.findViewById(R.id.titleLeft);
        rightView = activity.findViewById(R.id.titleRight);
        ((TextView) activity.findViewById(R.id.title)).setText(title);
        leftView.setText(leftText);
        // The icon id goes in the left drawable slot, and 0 means no drawable; the right icon
        // below goes in the right slot.
        leftView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        rightView.setText(rightText);
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        // The right view is hidden only when it has neither text nor icon; INVISIBLE keeps its
        // space in the layout.
        rightView.setVisibility(TextUtils.isEmpty(rightText) && rightIcon == 0 ? View.INVISIBLE : View.VISIBLE);
        // The lambdas read the listener field at click time, so a listener set after construction
        // still receives clicks; with none set, clicks do nothing.
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });
    }

    public void setListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightTextView() {
        return rightView;
    }
}
