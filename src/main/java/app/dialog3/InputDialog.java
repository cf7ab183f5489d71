/*
 * Shows a message above an EditText and hands that EditText to an OnInputConfirmListener when
 * confirm is tapped. The highlighted, numeric-input and message settings are read only in
 * onCreate, so their setters must be called before the dialog is first shown. Confirm does not
 * close the dialog; the listener decides whether to read the field and dismiss. Cancel always
 * dismisses.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * @description: 输入弹窗
 */
public class InputDialog extends Dialog {

    /**
     * When true, onCreate gives the container the sg_myinfo_bg_bg_ai background. When false, it
     * clears the background with resource 0.
     */
    private boolean highlighted;
    private boolean numericInput = false;
    private String message;
    private LinearLayout container;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    private EditText inputField;
    // 回调
    private OnInputConfirmListener confirmListener;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_input);
        setCanceledOnTouchOutside(false);

        // 绑定视图
        container = findViewById(R.id.sgMyInfoDialogBgBg);
        cancelButton = findViewById(R.id.sgMyInfoDialogBackBtn);
        confirmButton = findViewById(R.id.sgMyInfoDialogSaveBtn);
        messageView = findViewById(R.id.sgMyInfoDialogTitleTv);
        inputField = findViewById(R.id.sgMyInfoDialogEt);

        // 设置为数字键盘
        if (numericInput) {
            // This only switches to a number keyboard. When the flag is false, the layout's input
            // type is left as it is rather than reset.
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // 设置背景
        if (highlighted) {
            container.setBackgroundResource(R.mipmap.sg_myinfo_bg_bg_ai);
        } else {
            container.setBackgroundResource(0);
        }

        // A null or empty message shows empty text, so null never reaches setText.
        if (TextUtils.isEmpty(message)) {
            messageView.setText("");
        } else {
            messageView.setText(message);
        }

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
                if (confirmListener != null) {
                    // The field itself is passed rather than its text, so the listener can read,
                    // validate or clear it while the dialog stays open.
                    confirmListener.onConfirm(inputField);
                }
            }
        });
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setNumericInput(boolean numericInput) {
        this.numericInput = numericInput;
    }

    public interface OnInputConfirmListener {
        void onConfirm(EditText inputField);
    }
    public void setOnInputConfirmListener(OnInputConfirmListener listener) {
        this.confirmListener = listener;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
