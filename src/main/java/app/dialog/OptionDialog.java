/*
 * Dialog with a title, content and up to three actions: positive, negative and an extra text view.
 * Flags set before the first show decide what appears. Both buttons are hidden unless their show
 * flag is set, and showLayout swaps between an extra layout and the extra text view. Every click
 * reports to OptionListener and then dismisses; with showLayout set, back and outside taps cannot
 * cancel the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class OptionDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String contentText;
    private OptionListener listener;
    private TextView negativeButton;
    private TextView positiveButton;
    private String positiveText;
    private TextView contentView;
    private String negativeText;
    private TextView titleView;
    private String titleText;
    private RelativeLayout extraLayout;
    private TextView extraView;
    private boolean showPositive = false;
    private boolean showNegative = false;
    private boolean showLayout = false;
    private SpannableStringBuilder richText;

    /**
     * Read only when showLayout is true, at the time the dialog is created.
     */
    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Empty by default, which keeps the extra view's layout text.
     */
    private String extraText = "";

    public OptionDialog(Context context, int themeResId, String contentText, OptionListener listener) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
        this.listener = listener;
    }

    private void initViews() {
        this.contentView = this.findViewById(R.id.content);
        this.titleView = this.findViewById(R.id.title);
        this.positiveButton = this.findViewById(R.id.positive);
        this.positiveButton.setOnClickListener(this);
        this.negativeButton = this.findViewById(R.id.negative);
        this.negativeButton.setOnClickListener(this);
        this.extraLayout = this.findViewById(R.id.extra_layout);
        this.extraView = this.findViewById(R.id.extra);
        // The extra view counts as a confirm action in onClick.
        this.extraView.setOnClickListener(this);
        // Plain text takes precedence over rich text.
        if (!TextUtils.isEmpty(this.contentText)) {
            this.contentView.setText(this.contentText);
        } else {
            if (this.richText != null) {
                this.contentView.setText(this.richText);
                this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // When showLayout is false, the extra layout shows and the extra text view is hidden; when
        // it is true, the reverse holds.
        if (!this.showLayout) {
            extraLayout.setVisibility(View.VISIBLE);
            extraView.setVisibility(View.GONE);
        } else {
            extraLayout.setVisibility(View.GONE);
            extraView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.extraText)) {
                this.extraView.setText(this.extraText);
            }
        }
        // Both buttons default to GONE, so with neither flag set no buttons appear.
        if (this.showPositive) {
            positiveButton.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        if (this.showNegative) {
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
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
            case R.id.positive:
                if (this.listener != null) {
                    this.listener.onClick(this, true);
                }
                this.dismiss();
                break;
            // The extra view reports confirmed true, the same as the positive button.
            case R.id.extra:
                if (this.listener != null) {
                    this.listener.onClick(this, true);
                }
                this.dismiss();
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
        this.setContentView(R.layout.dialog_option);
        // Only showLayout makes the dialog non-cancelable; otherwise the Dialog defaults apply.
        if (this.showLayout) {
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
        this.initViews();
    }

    public OptionDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * These setters return void, so unlike setNegativeText they cannot be chained.
     */
    public void setShowNegative(boolean showNegative) {
        this.showNegative = showNegative;
    }

    public void setShowPositive(boolean showPositive) {
        this.showPositive = showPositive;
    }

    public OptionDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Must be set before the first show, because onCreate reads it.
     */
    public void setShowLayout(boolean showLayout) {
        this.showLayout = showLayout;
    }

    public OptionDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public interface OptionListener {

        void onClick(Dialog dialog, boolean confirmed);
    }
}
