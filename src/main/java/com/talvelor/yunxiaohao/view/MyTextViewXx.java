/*
 * Plain View that draws one 2 px line across its bounds from lower left to upper right, white by
 * default; setColor switches the colour and redraws.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvelor.yunxiaohao.R;

/**
 * 斜线自定义实现
 */
public class MyTextViewXx extends View {

    private Paint paint;

    public MyTextViewXx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextViewXx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorWhite));
        //抗锯齿
        paint.setAntiAlias(true);
        // 填充方式
        paint.setStyle(Paint.Style.FILL);
        //描绘配置
        paint.setStrokeWidth(2.0f);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ends are inset 5 px on the left and top only, running from (5, height) to (width, 5).
        canvas.drawLine(5, getHeight(), getWidth(), 5, paint);
    }

    public void setColor(int color) {
        // The argument is a colour resource id, not a colour value, because it is resolved through
        // getResources().getColor.
        paint.setColor(getResources().getColor(color));
        invalidate();
    }
}
