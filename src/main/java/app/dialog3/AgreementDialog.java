/*
 * Shows an agreement text whose bracketed part opens ZenteLinActivity when tapped, plus decline
 * and agree buttons. Each button closes the dialog and then reports the choice to
 * AgreementListener. The text comes from the layout, not from the caller. The dialog can only be
 * left through the two buttons.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity;
import com.talvelor.yunxiaohao.R;

public class AgreementDialog extends Dialog {

    private AgreementListener listener;

    private TextView titleView;

    private TextView contentView;

    private TextView extraTextOne;

    private TextView extraTextTwo;

    private TextView declineButton;

    private TextView agreeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_agreement);
        // Not cancelable, so neither the back key nor an outside tap closes it. The listener
        // therefore hears every way out through onDecline or onAgree.
        setCancelable(false);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.desc);
        extraTextOne = findViewById(R.id.desc1);
        extraTextTwo = findViewById(R.id.desc2);
        declineButton = findViewById(R.id.btn1);
        agreeButton = findViewById(R.id.btn2);
        // The message is read back from the layout and trimmed, so the bracket indexes below refer
        // to the trimmed text.
        String message = contentView.getText().toString().trim();
        final SpannableStringBuilder builder = new SpannableStringBuilder(message);
        // the part in 【】 brackets becomes a clickable link
        final int start = message.indexOf("【");
        // The span end is exclusive, so end + 1 includes the closing bracket. For "ab【xy】c", start
        // is 2 and end is 5, so the span covers indexes 2 to 5, the whole "【xy】".
        int end = message.indexOf("】");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), ZenteLinActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the bracketed part bold, underlined and in the link color. This styling is
                // set on the paint each time the span is drawn.
                ds.setFakeBoldText(true);
                ds.setColor(getContext().getResources().getColor(R.color.sg_link_blue));
                ds.setUnderlineText(true);
            }
        }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener runs with this dialog already closing.
                // Without a listener the button only closes it.
                dismiss();
                if (listener != null) {
                    listener.onDecline();
                }
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(AgreementListener l) {
        listener = l;
    }

    public interface AgreementListener {

        void onDecline();

        void onAgree();
    }
}
