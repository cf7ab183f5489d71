/*
 * Non-cancelable message dialog showing rich text with clickable links, a title and two buttons.
 * The content and listener come from the constructor and the title from setTitle, and all are
 * applied in onCreate. Button clicks report a confirmed flag to MessageListener, and only the
 * negative button closes the dialog itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private SpannableStringBuilder richText;
    private String contentText;
    private boolean cancelable = false;
    private MessageListener listener;
    private TextView negativeButton;
    private TextView positiveButton;
    private String positiveText;
    private TextView contentView;
    private String negativeText;
    private TextView titleView;
    private String titleText;

    public MessageDialog(Context context, int themeResId, SpannableStringBuilder richText, MessageListener listener) {
        super(context, themeResId);
        this.context = context;
        this.richText = richText;
        this.listener = listener;
    }

    private void initViews() {
        this.contentView = this.findViewById(R.id.content);
        this.titleView = this.findViewById(R.id.title);
        this.positiveButton = this.findViewById(R.id.positive);
        this.positiveButton.setOnClickListener(this);
        this.negativeButton = this.findViewById(R.id.negative);
        this.negativeButton.setOnClickListener(this);

        // Plain text takes precedence; rich text is used only when contentText is empty.
        if (!TextUtils.isEmpty(this.contentText)) {
            this.contentView.setText(this.contentText);
        } else {
            if (this.richText != null) {
                this.contentView.setText(this.richText);
                // LinkMovementMethod makes clickable spans in the rich text respond to taps.
                this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        if (!TextUtils.isEmpty(this.positiveText)) {
            this.positiveButton.setText(this.positiveText);
        }

        if (!TextUtils.isEmpty(this.negativeText)) {
            this.negativeButton.setText(this.negativeText);
        }

        if (!TextUtils.isEmpty(this.titleText)) {
            this.titleView.setText(this.titleText);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The positive button leaves closing to the listener.
            case R.id.positive:
                if (this.listener != null) {
                    this.listener.onClick(this, true);
                }
                break;
            // The negative button notifies, then always dismisses.
            case R.id.negative:
                if (this.listener != null)
                    this.listener.onClick(this, false);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_migrate);
        // Outside taps and the back key are both blocked, so a button is the only way out.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.initViews();
    }

    /**
     * Must be called before the first show to take effect.
     */
    public MessageDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public interface MessageListener {

        void onClick(Dialog dialog, boolean confirmed);
    }
}
