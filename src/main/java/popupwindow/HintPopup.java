/*
 * Small hint popup that recolours part of its layout text and records its measured pixel height
 * during construction.
 */
package popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class HintPopup extends PopupWindow {
    private int contentHeight;
    private View contentView;

    public HintPopup(Activity context) {
        super(context);
        contentView = View.inflate(context, R.layout.item_hint, null);

        TextView item_container = contentView.findViewById(R.id.item_container);
        String text = item_container.getText().toString().trim();
        SpannableString spannableString = new SpannableString(text);
        // Colours the third- and fourth-last characters: for a 10-character trimmed text the span
        // covers indices 6 and 7, with end 8 exclusive. The text needs at least four characters,
        // or setSpan throws.
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.switch_enable_color)),
                text.length() - 4,
                text.length() - 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        item_container.setText(spannableString);

        setOutsideTouchable(true);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Measured once here with unspecified specs, so getContentHeight gives a pixel height
        // right after construction, unlike the WRAP_CONTENT value passed to setHeight.
        contentView.measure(0, 0);
        contentHeight = contentView.getMeasuredHeight();
    }


    public int getContentHeight() {
        return contentHeight;
    }

}
