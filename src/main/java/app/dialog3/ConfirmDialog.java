/*
 * Shows a title, a message and two buttons whose texts come from the constructor, with fixed
 * defaults for any null or empty value. Either button closes the dialog and then calls the
 * matching ConfirmListener method. A button whose text is "hide" is removed. Texts are applied
 * only in onCreate, so they cannot change after the first show.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class ConfirmDialog extends Dialog {
    /**
     * Texts from the constructor. TextUtils.isEmpty treats null and empty alike, so both get the
     * defaults below.
     */
    private String title;
    private String message;
    private String cancelText;
    private String confirmText;

    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;

    private ConfirmListener listener;

    public ConfirmDialog(Context context, int themeResId, String title, String message, String cancel, String confirm) {
        super(context, themeResId);
        this.title = title;
        this.message = message;
        this.cancelText = cancel;
        this.confirmText = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_confirm);
        // The back key and outside taps are ignored, so only the buttons close the dialog.
        setCancelable(false);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.desc);
        cancelButton = findViewById(R.id.btn1);
        confirmButton = findViewById(R.id.btn2);
        // A null or empty title falls back to the built-in prompt title. An empty message shows
        // "...".
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("温馨提示");
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setText("...");
        }
        // a button text of "hide" removes that button
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
            // The match is exact and case-sensitive: "Hide" is shown as the button's label, while
            // "hide" removes the button.
            if (cancelText.equals("hide")) {
                cancelButton.setVisibility(View.GONE);
                // The button is set GONE and disabled, so it takes no space in the layout and
                // cannot fire its listener.
                cancelButton.setEnabled(false);
            }
        } else {
            cancelButton.setText("取消");
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
            if (confirmText.equals("hide")) {
                confirmButton.setVisibility(View.GONE);
                confirmButton.setEnabled(false);
            }
        } else {
            confirmButton.setText("确定");
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback. Without a listener the button only closes the
                // dialog.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        void onCancel();

        void onConfirm();
    }
}
