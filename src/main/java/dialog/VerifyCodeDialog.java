/*
 * Collects the code and reports it through OnVerifyListener: confirm passes the trimmed, non-empty
 * code with isVerify true, and cancel passes false with an empty code. Confirm never dismisses the
 * dialog, and cancel dismisses it only when no verify listener is set, so the host decides when to
 * close it. onCreate looks up the views that onStart later uses to clear the field and restart the
 * countdown, so it has to run first.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.view.CountdownTextView;

import toast.ToastUtils;

/**
 * Dialog asking for the SMS code sent to phone: a code field and a countdown "get code" button.
 * It opens right after a code was sent, so the countdown starts on every show; once it ends, a tap
 * asks the host for a new code (onAction "click"), and the host restarts the countdown.
 */
public class VerifyCodeDialog extends Dialog {
    /**
     * Used only in the prompt text built in onCreate.
     */
    private final String phone;
    private EditText codeEdit;
    private CountdownTextView countdownView;
    private OnVerifyListener verifyListener;
    private OnCountdownClickListener countdownListener;

    public interface OnVerifyListener {
        void onVerify(Dialog dialog, boolean isVerify, String code);
    }

    public interface OnCountdownClickListener {
        void onAction(CountdownTextView countdownView, String text);
    }

    public VerifyCodeDialog(Context context, int theme, String phone) {
        super(context, theme);
        this.phone = phone;
    }

    public void setOnVerifyListener(OnVerifyListener listener) {
        this.verifyListener = listener;
    }

    public void setCountdownListener(OnCountdownClickListener listener) {
        this.countdownListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_code);
        // Taps outside the dialog do not close it, so the buttons are the way out.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_verify_phone)).setText("验证码已发送至 " + phone);
        codeEdit = findViewById(R.id.et_verify_code);
        countdownView = findViewById(R.id.tv_verify_countdown);
        // When the countdown ends, the label becomes the retry text, which is what the click
        // handler tests, and the seconds go back to 60 for the next run.
        countdownView.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
            @Override
            public void onResult() {
                countdownView.setText("重新获取");
                countdownView.setmSeconds(60);
            }
        });
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a finished countdown asks for a new code.
                if ("重新获取".contentEquals(countdownView.getText()) && countdownListener != null) {
                    countdownListener.onAction(countdownView, "click");
                }
            }
        });
        findViewById(R.id.tv_verify_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, closing the dialog is left to it.
                if (verifyListener != null) {
                    verifyListener.onVerify(VerifyCodeDialog.this, false, "");
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                // Input of only spaces trims to "", so it gets the toast and the dialog stays
                // open.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getContext(), "请输入验证码");
                    return;
                }
                if (verifyListener != null) {
                    verifyListener.onVerify(VerifyCodeDialog.this, true, code);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears any code typed during an earlier show.
        codeEdit.setText("");
        // Starts from 60 on every show, because each show follows a freshly sent code.
        countdownView.setCountdown("%s", 60);
        countdownView.startTimer(0);
    }
}
