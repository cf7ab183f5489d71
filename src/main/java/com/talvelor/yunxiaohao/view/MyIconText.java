/*
 * A text view that also paints a small filled downward triangle just after its text, centered
 * vertically. Icon width, text-to-icon spacing and icon color come from the MyIconText styled
 * attributes. The AT_MOST width measurement reserves room for the spacing and the icon.
 * setIconColor updates the paint and redraws through postInvalidate, so it can be called off the
 * UI thread.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.talvelor.yunxiaohao.R;

public class MyIconText extends AppCompatTextView {
   /**
    * Raw pixel defaults, kept when the matching attribute is not set.
    */
   private int iconWidth = 5;
    private int iconColor = Color.WHITE;
   private int textSpacing = 8;
    private Paint paint;
    public MyIconText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndexCount and getIndex visit only the attributes actually set, so the dp defaults
        // passed in the branches below rarely apply.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyIconText, defStyleAttr, 0);
        for (int i=0; i<a.getIndexCount(); i++){
            int index = a.getIndex(i);
            // 属性下标：2 图标宽度，1 文字间距，0 图标颜色
            switch (index){
                case 2:
                    iconWidth = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
                    break;
                case 1:
                    textSpacing = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                    break;
                case 0:
                    iconColor = a.getColor(index,Color.BLACK);
                    break;
            }
        }
        a.recycle();
        // Runs after the attribute loop so the paint takes the attribute color.
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(iconColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(iconColor);
    }
    /**
     * EXACTLY returns the spec size, and UNSPECIFIED returns the larger of the spec size and the
     * default. AT_MOST returns one line of text, descent minus ascent plus vertical padding,
     * without comparing it to specSize.
     */
    private int measureHeight(int defaultHeight, int measureSpec) {
        int resultHeight = defaultHeight;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                resultHeight = Math.max(defaultHeight, specSize);
                break;
            case MeasureSpec.EXACTLY:
                resultHeight  = specSize;
                break;
            case MeasureSpec.AT_MOST:
                float textHeight = getPaint().descent()+((-getPaint().ascent()));
                resultHeight = (int) textHeight + getPaddingTop() + getPaddingBottom();
                break;
        }
        return resultHeight;
    }
    private int measureWidth(int defaultWidth, int measureSpec){
        int resultWidth = defaultWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode){
            case MeasureSpec.UNSPECIFIED:
                resultWidth = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.EXACTLY:
                resultWidth = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // For example, text 100 px wide, padding of 10 on each side, spacing 8 and icon 5
                // give 133.
                float textWidth = getPaint().measureText(getText().toString().trim());
                resultWidth = (int) textWidth + getPaddingLeft() + getPaddingRight() + textSpacing + iconWidth;
                break;
        }
        return resultWidth;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Integer division of the height; the triangle's flat top sits on this line and its tip
        // points down by half the icon width.
        float baseY = getHeight()/2;
        float textWidth = getPaint().measureText(getText().toString().trim());
        Path path = new Path();
        // x is counted from the view's left edge plus the measured text width. With text 100 px,
        // spacing 8 and icon 5, the top edge runs from 108 to 113 and the tip sits at 110, since 5
        // / 2 is 2 in integer math.
        path.moveTo(textWidth+textSpacing,baseY);
        path.lineTo(textWidth+textSpacing+iconWidth,baseY);
        path.lineTo(textWidth+textSpacing+iconWidth/2,baseY+iconWidth/2);
        path.close();
        canvas.drawPath(path,paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still runs so TextView measures its text; its measured size is then replaced
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getSuggestedMinimumWidth();
        int heightSize = getSuggestedMinimumHeight();

        widthSize = measureWidth(widthSize,widthMeasureSpec);
        heightSize = measureHeight(heightSize,heightMeasureSpec);
        setMeasuredDimension(widthSize,heightSize);
    }


    public void setIconColor(int color) {
        this.iconColor = color;
        // Until setIconColor is called, the triangle uses the layout colour, or white if none is set.
        paint.setColor(iconColor);
        postInvalidate();
    }
}
