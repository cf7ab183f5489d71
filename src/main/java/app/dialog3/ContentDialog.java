/*
 * Shows a title, a subtitle, HTML content and one confirm button. The caller stores texts through
 * the setters, and onCreate binds views, then text, then the button. That order matters because
 * bindText and bindButton use the views that bindViews finds. Text is applied only during
 * onCreate, so setters called after the first show do not change what is displayed.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class ContentDialog extends Dialog {

    private TextView subtitleView;

    private TextView titleView;

    private TextView contentView;

    private ImageView iconView;

    private TextView confirmButton;

    private ContentConfirmListener listener;

    private String title;

    private String subtitle;

    private String content;

    private void bindText() {
        // Null or empty values leave whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }
        if (!TextUtils.isEmpty(content)) {
            // Content is parsed as HTML, so tags in it change the formatting instead of being
            // shown.
            contentView.setText(Html.fromHtml(content));
        }
    }

    private void bindViews() {
        iconView = findViewById(R.id.contentDialogIcon);
        subtitleView = findViewById(R.id.contentDialogSubtitle);
        titleView = findViewById(R.id.contentDialogTitle);
        contentView = findViewById(R.id.contentDialogContent);
        confirmButton = findViewById(R.id.contentDialogConfirm);
        // Lets long content scroll inside the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_content);
        setCanceledOnTouchOutside(false);

        bindViews();
        bindText();
        bindButton();
    }

    public ContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void bindButton() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(ContentConfirmListener l) {
        listener = l;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * For String arguments this overload is chosen over Dialog.setTitle(CharSequence). It only
     * stores the value for bindText and does not set a window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public interface ContentConfirmListener {

        void onConfirm();
    }
}
