/*
 * Non-cancelable dialog with a title, two buttons and content given either as plain text or as
 * rich text with clickable links, depending on which constructor is used. hideView can name one
 * view to hide, applied in onCreate. Clicks report a confirmed flag to RichListener, and only the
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

public class RichContentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private SpannableStringBuilder richText;
    private boolean cancelable = false;
    private RichListener listener;
    private TextView negativeButton;
    private TextView positiveButton;
    private String positiveText;
    private TextView contentView;
    private String negativeText;
    private TextView titleView;
    private String titleText;
    private View buttonLayout;
    private String contentText;
    /**
     * 0 means there is no view to hide.
     */
    private int hiddenViewId;

    /**
     * Plain-text variant; richText stays null.
     */
    public RichContentDialog(Context context, int themeResId, String contentText, RichListener listener) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
        this.listener = listener;
    }

    /**
     * Rich-text variant; links become clickable through LinkMovementMethod.
     */
    public RichContentDialog(Context context, int themeResId, SpannableStringBuilder richText, RichListener listener) {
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
        this.buttonLayout = this.findViewById(R.id.buttonLayout);

        // Non-empty plain text wins over rich text.
        if (!TextUtils.isEmpty(this.contentText)) {
            this.contentView.setText(this.contentText);
        } else {
            if (this.richText != null) {
                this.contentView.setText(this.richText);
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
        // The id is checked against 0 and the lookup against null, so an unset id, or one missing
        // from this layout, hides nothing.
        View hidden = this.findViewById(this.hiddenViewId);
        if (this.hiddenViewId != 0 && hidden != null) {
            hidden.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The positive button leaves dismissal to the listener.
            case R.id.positive:
                if (this.listener != null) {
                    this.listener.onClick(this, true);
                }
                break;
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
        this.setContentView(R.layout.dialog_rich_content);
        // Outside taps and the back key are both blocked.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.initViews();
    }

    public RichContentDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }
    public RichContentDialog setWidth(int width) {
        return this;
    }

    /**
     * Hides the view with this id (e.g. the cancel button) when the dialog shows.
     */
    public RichContentDialog hideView(int viewId) {
        // Only one id is kept, and a later call replaces it.
        this.hiddenViewId = viewId;
        return this;
    }

    public interface RichListener {

        void onClick(Dialog dialog, boolean confirmed);
    }
}
