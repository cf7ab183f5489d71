package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Replaces TextView drawing with a StaticLayout that centres each line.
 */
public class CenterTextView extends TextView {
    private TextPaint textPaint;/** 画笔 */
    private StaticLayout staticLayout;/** 静态类，作用：显示多行文本信息 */

    /**
     * 初始化布局单位
     */
    private void buildLayout() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(this.getTextSize());
        textPaint.setColor(this.getCurrentTextColor());
        // Uses getWidth(), so this is only valid after layout. Text and colour are captured now,
        // and onDraw rebuilds the layout when either of them changes.
        staticLayout = new StaticLayout(getText(), textPaint, this.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildLayout();
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // staticLayout is null until onSizeChanged has run.
        if (!TextUtils.equals(staticLayout.getText(), getText()) || textPaint.getColor() != getCurrentTextColor()) {
            buildLayout();
        }
        staticLayout.draw(canvas);
    }


}
