/*
 * Shows a non-cancelable dialog with one button. The button closes the dialog and then passes the
 * dialog itself to DialogButtonListener.onConfirm. Without a listener the button only closes it.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvelor.yunxiaohao.R;

public class SingleButtonDialog extends Dialog {

    private DialogButtonListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_single_button);
        setCancelable(false);
        findViewById(R.id.singleButtonDialogBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The dialog passed is this one, already dismissed.
                    listener.onConfirm(SingleButtonDialog.this);
                }
            }
        });
    }

    public SingleButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }

    public interface DialogButtonListener {

        void onConfirm(Dialog dialog);
    }
}
