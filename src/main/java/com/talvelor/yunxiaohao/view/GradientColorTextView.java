/*
 * Draws its text as one line centred in the view and filled with a top-to-bottom blue gradient,
 * instead of letting TextView draw it.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientColorTextView extends TextView{

    private Paint paint;              //文字画笔
    private int measuredHeight = 0;
    private int measuredWidth = 0;
    private LinearGradient gradient;
    private Rect textBounds = new Rect();
    /**
     * Constructor used when inflating the view from XML.
     */
    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
       // super.onDraw is not called, so only the drawText below appears; a new gradient sized to
       // the current height is built each frame and set on the TextView's own paint.
       measuredWidth = getMeasuredWidth();
       measuredHeight = getMeasuredHeight();
       paint = getPaint();
       String charSequence = getText().toString();
       paint.getTextBounds(charSequence,0,charSequence.length(),textBounds);
       gradient = new LinearGradient(0, 0, 0, measuredHeight,
               new int[] { 0xFF6495ED, 0xFF4169FF },
               null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);

        // Centring uses the text's tight bounds: x is half the view width minus half the text
        // width, and the baseline is half the view height plus half the text height.
        canvas.drawText(charSequence,getMeasuredWidth() / 2 - textBounds.width()/2,getMeasuredHeight()/2 + textBounds.height()/2,paint);
    }
}
