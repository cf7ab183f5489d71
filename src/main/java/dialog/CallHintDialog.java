/*
 * Dialog fragment with a hint text and cancel and confirm buttons. The callback fills the hint
 * when the view is built and runs when the user confirms; cancel only dismisses the dialog.
 */
package dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * 呼叫转移提示框：提示文字由回调填写，确定后交给回调拨号
 */
public class CallHintDialog extends DialogFragment {

    public interface CallHintCallback {
        void setHintText(TextView tv);

        void onConfirm();
    }

    /**
     * Held only in this field, so an instance without setCallback shows the layout's default hint,
     * and its confirm button only closes the dialog.
     */
    private CallHintCallback callback;

    public void setCallback(CallHintCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_call_hint, container, false);
        // show() 之后才设置回调，视图创建时回调已就位
        if (callback != null) {
            // The callback receives the TextView itself, so it can set the text and any other
            // property.
            callback.setHintText((TextView) view.findViewById(R.id.call_hint_text));
        }
        view.findViewById(R.id.call_hint_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.call_hint_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before onConfirm, so the callback's work starts with the dialog
                // already closing.
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        return view;
    }
}
