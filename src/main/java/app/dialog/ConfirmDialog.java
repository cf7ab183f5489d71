/*
 * Confirmation dialog with a title, content, two buttons, an optional hint row and an optional
 * check line. The constructors and setters only store text, which is copied into the views in
 * onCreate, so setTitle must come before the dialog is first shown. Clicks on either button go to
 * ConfirmListener with a confirmed flag, and only the negative button dismisses the dialog itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String contentText;
    private ConfirmListener listener;
    private TextView negativeButton;
    private TextView positiveButton;
    private String positiveText;
    private String defaultPositiveText;
    private TextView contentView;
    private String negativeText;
    private String defaultNegativeText;
    private TextView titleView;
    private String titleText;
    private String checkText;
    private String hintText;
    private RelativeLayout hintLayout;
    private TextView hintView;
    private View checkBox;
    private TextView checkView;
    private boolean showCheck = false;


    /**
     * Plain variant without the check line; showCheck keeps its false default.
     */
    public ConfirmDialog(Context context, int themeResId, String contentText, ConfirmListener listener) {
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
        this.checkBox = this.findViewById(R.id.buttonLayout);
        this.hintLayout = this.findViewById(R.id.rl_hint);
        this.hintView = this.findViewById(R.id.hint);
        this.checkView = this.findViewById(R.id.check);

        // Default labels are applied first, so the specific positive and negative texts set below
        // override them when present.
        if (!TextUtils.isEmpty(this.defaultPositiveText)) {
            this.positiveButton.setText(this.defaultPositiveText);
        }

        if (!TextUtils.isEmpty(this.defaultNegativeText)) {
            this.negativeButton.setText(this.defaultNegativeText);
        }

        // Content is set unconditionally, so a null contentText leaves the view empty.
        this.contentView.setText(this.contentText);

        if (!TextUtils.isEmpty(this.positiveText)) {
            this.positiveButton.setText(this.positiveText);
        }

        if (!TextUtils.isEmpty(this.negativeText)) {
            this.negativeButton.setText(this.negativeText);
        }

        if (!TextUtils.isEmpty(this.titleText)) {
            this.titleView.setText(this.titleText);
        }
        // The hint row keeps its layout visibility unless hintText is non-empty.
        if (!TextUtils.isEmpty(hintText)){
            hintLayout.setVisibility(View.VISIBLE);
            hintView.setText(hintText);
        }
        // The check line appears only when the constructor asked for it, and checkText is shown as
        // given, even if empty.
        if (showCheck){
            checkView.setVisibility(View.VISIBLE);
            checkView.setText(checkText);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The positive button does not dismiss; the listener decides whether to close, for
            // example after validating.
            case R.id.positive:
                if (this.listener != null) {
                    this.listener.onClick(this, true);
                }
                break;
            // The negative button notifies first, then always dismisses.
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
        this.setContentView(R.layout.dialog_confirm);
        // Outside taps are ignored, but the back key still cancels because setCancelable is not
        // changed.
        this.setCanceledOnTouchOutside(false);
        this.initViews();
    }

    /**
     * Variant that can show the check line with checkText.
     */
    public ConfirmDialog(Context context, int themeResId, String contentText, boolean showCheck,
                         String checkText, ConfirmListener listener) {
        super(context, themeResId);
        this.context = context;
        this.contentText = contentText;
        this.showCheck = showCheck;
        this.checkText = checkText;
        this.listener = listener;
    }

    /**
     * Returns this for chaining, and takes effect only if called before the dialog is created.
     */
    public ConfirmDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public interface ConfirmListener {

        void onClick(Dialog dialog, boolean confirmed);
    }
}
