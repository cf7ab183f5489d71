/*
 * Two-button dialog with a title and plain content. Its labels and title are set by chained
 * setters before the first show. initViews copies the stored text into the views and always makes
 * the negative button visible. Clicks go to SimpleListener with a confirmed flag, and only the
 * negative button dismisses the dialog itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class SimpleDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String contentText;
    private SimpleListener listener;
    private TextView negativeButton;
    private TextView positiveButton;
    private String positiveText;
    private TextView contentView;
    private String negativeText;
    private TextView titleView;
    private String titleText;
    private View buttonLayout;
    /**
     * A non-zero value switches the buttons to the blue and red text colors; 0 keeps the layout's
     * colors.
     */
    private int colorFlag = 0;

    public SimpleDialog(Context context, int themeResId, String contentText, SimpleListener listener) {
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
        this.buttonLayout = this.findViewById(R.id.buttonLayout);

        // Set unconditionally, so null content shows nothing.
        this.contentView.setText(this.contentText);

        // Empty labels keep the layout's default text.
        if (!TextUtils.isEmpty(this.positiveText)) {
            this.positiveButton.setText(this.positiveText);
        }

        if (!TextUtils.isEmpty(this.negativeText)) {
            this.negativeButton.setText(this.negativeText);
        }

        if (!TextUtils.isEmpty(this.titleText)) {
            this.titleView.setText(this.titleText);
        }
        if (this.colorFlag != 0) {
            this.negativeButton.setTextColor(this.context.getResources().getColor(R.color.blue_text));
            this.positiveButton.setTextColor(this.context.getResources().getColor(R.color.red_text));
        }
        // Made visible whatever the layout's default, so both buttons always appear.
        this.negativeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The positive button does not close the dialog; the listener must do so.
            case R.id.positive:
                if (this.listener != null) {
                    this.listener.onClick(this, true);
                }
                break;
            // The negative button notifies, then dismisses.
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
        this.setContentView(R.layout.dialog_simple);

        this.initViews();
    }

    /**
     * Chainable, and must run before the first show.
     */
    public SimpleDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }
    public SimpleDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public SimpleDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public interface SimpleListener {

        void onClick(Dialog dialog, boolean confirmed);
    }
}
