/*
 * Shrinks a TextView's box to the glyph ascent and descent instead of the font's outer top and
 * bottom. After the normal measure, trimFontPadding rebuilds the top padding from the font metrics
 * and cuts the measured height by the space below the descent. setText raises a flag so that the
 * next measure runs once more with the new padding in place.
 */
package com.talvelor.yunxiaohao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class NoSpaceTextView extends TextView {
    private boolean textChanged = false;

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void trimFontPadding(int widthMeasureSpec, int heightMeasureSpec) {
        //去掉textview上下的空间
        String line[] = getLinesText();
        TextPaint paint = getPaint();
        Rect bounds = new Rect();
        String str = line[0];
        paint.getTextBounds(str, 0, str.length(), bounds);

        Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(fontMetrics);

        int extra = (fontMetrics.top - fontMetrics.ascent);
        // Top padding is rebuilt from the metrics on every pass, not added to the previous value,
        // so repeated measures do not accumulate.
        int newPaddingTop = extra + getTopPaddingOffset();
        setPadding(getPaddingLeft(), newPaddingTop, getPaddingRight(), getPaddingBottom());
        str = line[line.length - 1];
        paint.getTextBounds(str, 0, str.length(), bounds);

        extra = (fontMetrics.bottom - fontMetrics.descent);
        // bottom minus descent is the space under the descent; it is removed from the height
        // super.onMeasure already set.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - extra);
        if (textChanged) {
            textChanged = false;
            // The flag is cleared before the nested measure, so that measure trims again but does
            // not recurse a second time.
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private String[] getLinesText() {
        int lineCount = getLineCount();
        String[] linesText = new String[lineCount];
        int start = 0;
        String content = getText().toString();
        Layout layout = getLayout();
        for (int i = 0; i < getLineCount(); i++) {
            int lineEnd = layout.getLineEnd(i);
            // Each substring runs from the previous line's end to this line's end.
            linesText[i] = content.substring(start, lineEnd);
            start = lineEnd;
        }
        return linesText;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        trimFontPadding(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        textChanged = true;
    }
}
