/*
 * Asks the user to accept service rules before continuing, then reports acceptance through
 * OnConfirmListener. Agreement is held only in the check icon's visibility. Tapping either the
 * check layout or its label toggles it, because the label forwards its click to the layout.
 * Confirm shows a toast and stays open while the icon is gone; otherwise it dismisses and calls
 * onConfirm. A separate link opens SgHygzActivity without closing the dialog, and outside touches
 * are ignored.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.hy.SgHygzActivity;

import toast.ToastUtils;

/**
 * @description: 规则确认弹窗
 */
public class RulesConfirmDialog extends Dialog {

    private TextView titleView, cancelButton, confirmButton, linkButton, checkboxText;
    private FrameLayout checkboxLayout;
    private ImageView checkBox;
    private TextView contentView;

    // 点击回调
    private OnConfirmListener confirmListener;

    public RulesConfirmDialog(Context context, int theme) {
        super(context, theme);
    }
    public interface OnConfirmListener {
        void onConfirm();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_rules_confirm);
        setCanceledOnTouchOutside(false);

        bindViews();
        setupContent();
        setListeners();
    }

    /**
     * 初始化视图，并绑定id
     */
    private void bindViews() {
        // titleView is bound but not changed in this class, so the title text comes from the
        // layout.
        titleView = findViewById(R.id.zenteLinWgsmTitleTv);
        contentView = findViewById(R.id.zenteLinWgsmContentTv);
        cancelButton = findViewById(R.id.btn1);
        confirmButton = findViewById(R.id.btn2);
        linkButton = findViewById(R.id.sgHyzxHygzBtn);
        checkboxText = findViewById(R.id.sgHyzxYtyBtn1);
        checkboxLayout = findViewById(R.id.sgHyzxYtyBtn);
        checkBox = findViewById(R.id.sgHyzxYtyIcon);
    }

    /**
     * 设置内容区域的滚动功能
     */
    private void setupContent() {
        // 启用滚动功能
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 设置点击监听
     */
    private void setListeners() {
        // 点击文本触发复选框点击
        checkboxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs at click time, after the layout's listener below has been attached, so
                // the label reuses the same toggle logic.
                checkboxLayout.callOnClick();
            }
        });

        // 复选框点击切换可见
        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE means not agreed. Any other visibility, including INVISIBLE, counts as
                // agreed here and is switched to GONE.
                if (checkBox.getVisibility() == View.GONE) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        });

        // 打开规则页面
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), SgHygzActivity.class));
            }
        });
        // 取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 确认按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.getVisibility() == View.GONE) {
                    ToastUtils.show(getContext(), "请勾选同意服务规则后操作");
                    return;
                }
                // The dialog is dismissed before the callback runs. With no listener set,
                // confirming only closes the dialog.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * 设置点击回调
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
}
