/*
 * Shows a two-button prompt that closes on either button and then tells an optional
 * OnButtonClickListener which one was pressed. The confirm view maps to onFirstButton and the
 * cancel view to onSecondButton. Both buttons dismiss before calling back, and outside touches are
 * ignored.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * @description: 双按钮弹窗
 */
public class TwoButtonDialog extends Dialog {

    private TextView confirmButton, cancelButton;
    // 回调
    private OnButtonClickListener buttonListener;

    public TwoButtonDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false); // 点击空白处不关闭弹窗
        setContentView(R.layout.sg_dialog_two_button);

        confirmButton = findViewById(R.id.twoButtonDialogConfirm);
        cancelButton = findViewById(R.id.twoButtonDialogCancel);

        // 设置点击监听
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the callback runs after this dialog has already been
                // asked to close.
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onFirstButton();
                }
            }
        });

        // 取消按钮点击监听
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onSecondButton();
                }
            }
        });
    }

    /**
     * 设置回调函数
     */
    public interface OnButtonClickListener {
        void onFirstButton();
        void onSecondButton();
    }
    /**
     * The listener is read at click time. Without one, both buttons only close the dialog.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonListener = listener;
    }
}
