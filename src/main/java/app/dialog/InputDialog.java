/*
 * Asks for a phone number and a code. onCreate finds the views and then binds the buttons, in that
 * order because binding uses the views it found. Cancel just closes; confirm checks the phone,
 * passes both trimmed values to the listener and closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

import toast.ToastUtils;

public class InputDialog extends Dialog {
    private EditText phoneEdit;

    private EditText codeEdit;

    private TextView cancelView;

    private TextView confirmView;

    private InputListener listener;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    private void bindEvents() {
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog.this.dismiss();
            }
        });

        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = InputDialog.this.phoneEdit.getText().toString().trim();
                // An empty or whitespace-only number shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(InputDialog.this.getContext(), "号码不能为空");
                    return;
                }

                // The code is not checked, so an empty string can reach the listener.
                String code = InputDialog.this.codeEdit.getText().toString().trim();

                // With no listener set, confirm just closes the dialog.
                if (InputDialog.this.listener != null) {
                    InputDialog.this.listener.onConfirm(phone, code);
                }

                InputDialog.this.dismiss();
            }
        });
    }

    private void initViews() {
        this.phoneEdit = this.findViewById(R.id.phone);
        this.codeEdit = this.findViewById(R.id.phoneCode);
        this.cancelView = this.findViewById(R.id.cancel);
        this.confirmView = this.findViewById(R.id.confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_phone);
        // Outside taps do not close the dialog, so a stray tap does not lose the input.
        this.setCanceledOnTouchOutside(false);

        this.initViews();
        this.bindEvents();
    }

    /**
     * The listener may be set before or after show, because it is read at click time.
     */
    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        void onConfirm(String phone, String code);
    }
}
