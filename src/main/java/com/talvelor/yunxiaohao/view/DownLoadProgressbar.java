/*
 * Draws a horizontal progress line with a percentage label that moves with the filled end.
 * setCurrentValue turns the value into label text and a filled width, then requests a redraw.
 * onDraw paints the grey track, the red filled part, a short white segment under the label and the
 * label itself. The filled width leaves room at the right for textWidth, which getTextWidth
 * measures from the widest label, "100%".
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.common.DensityUtils;

public class DownLoadProgressbar extends View {
    private Paint bgPaint;//背景画笔
    private float progressWidth; //当前进度
    private float currentValue; //当前值
    private float maxValue;//最大值
    private Paint textPaint;
    private int textSize;
    private String text;
    /**
     * Space reserved at the right end for the label; it stays 0 until getTextWidth runs.
     */
    private float textWidth;
    private Rect textBounds;
    private float lineY;

    public DownLoadProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint = new Paint();
        textPaint = new Paint();
        textBounds = new Rect();
        text = 0 + "%";
    }

    private void updateProgressWidth() {
        if (currentValue < maxValue) {
            // With a width of 1000 px, textWidth 100, currentValue 30 and maxValue 100, the filled
            // part is 900 * 30 / 100 = 270 px; any value at or above maxValue fills the whole 900.
            progressWidth = (((getWidth() - textWidth) * currentValue) / maxValue);
        } else {
            progressWidth = getWidth() - textWidth;
        }
    }

    public void getTextWidth() {
        Paint textPaint = new Paint();
        Rect textRect = new Rect();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.getTextBounds("100%", 0, 4, textRect);
        // 5 dp of spacing is added to the measured "100%" width so the widest label still fits
        // before the right edge.
        textWidth = textRect.width() + DensityUtils.dpToPx(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画底部背景,浅灰色
        bgPaint.setColor(Color.parseColor("#cccccc"));
        bgPaint.setStrokeWidth(DensityUtils.dpToPx(1));
        canvas.drawLine(0, lineY, getWidth(), lineY, bgPaint);

        //画进度,红色
        bgPaint.setColor(Color.parseColor("#ff0000"));
        bgPaint.setStrokeWidth(DensityUtils.dpToPx(2));
        canvas.drawLine(0, lineY, progressWidth, lineY, bgPaint);

        //画顶部折线,白色
        bgPaint.setColor(Color.parseColor("#ffffff"));
        bgPaint.setStrokeWidth(DensityUtils.dpToPx(1));
        textPaint.setColor(Color.parseColor("#ff0000"));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The white segment runs from the filled end to 4 dp past the label width, covering the
        // track under the text.
        canvas.drawLine(progressWidth, lineY, progressWidth + textBounds.width() + DensityUtils.dpToPx(4), lineY, bgPaint);

        //画进度百分比
        canvas.drawText(text, progressWidth, lineY + textBounds.height() / 2 - DensityUtils.dpToPx(2), textPaint);
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        // The percentage is truncated to an int and clamped: 30 of 100 gives "30%", zero or
        // negative values give "0%", and anything from maxValue upward gives "100%".
        int progress = (int) (currentValue * 100 / (maxValue));
        if (progress < 100 && progress > 0) {
            text = progress + "%";
        } else if (progress <= 0) {
            text = 0 + "%";
        } else {
            text = 100 + "%";
        }
        updateProgressWidth();     //使百分比文字跟随进度条移动
        invalidate();
    }

    public void setMaxvalue(int maxValue) {
        // Must be set before setCurrentValue, since both the percentage and the filled width
        // divide by it.
        this.maxValue = maxValue;
    }

}
