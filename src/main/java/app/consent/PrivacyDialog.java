/*
 * Shows a two-button confirmation dialog that cannot be cancelled and reports the choice to an
 * optional listener.
 */
package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvelor.yunxiaohao.R;

/**
 * 不同意协议时的再次确认弹窗：同意则回到协议页，不同意则退出。
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private PrivacyListener listener;

    public PrivacyDialog(Context context) {
        super(context);
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // The back key and outside touches are turned off, so the dialog closes only through one
        // of its two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.privacy_agree).setOnClickListener(this);
        findViewById(R.id.privacy_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs. Only the agree button's id gives true,
        // and the disagree button gives false. With no listener set, the dialog just closes.
        dismiss();
        if (listener != null) {
            listener.onResult(v.getId() == R.id.privacy_agree);
        }
    }

    public interface PrivacyListener {
        void onResult(boolean isAgree);
    }
}
