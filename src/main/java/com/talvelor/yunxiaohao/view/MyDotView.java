/*
 * Draws a centered row of page dots in which the current page is a long, fully opaque bar. Other
 * dots shrink and fade with distance from it, and end dots that are not current are plain dots at
 * the lowest alpha. setLength builds the alpha table and must run before any dots appear;
 * setCurrPosition moves the highlight and redraws.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 表示当前页及总页数的指示点
 */
public class MyDotView extends View{
    private Paint paint;//画笔
    private int dotSize;//点的宽和高
    private int dotSpacing;//间隔
    private int totalLength;//总长度
    private int currPosition;//当前位置
    private int count;//总数
    private float gap;//下一间隔
    private int[] alphas;//透明度

    public MyDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        this.dotSpacing = dip2px(context,10);
        this.dotSize = dip2px(context,8);
        this.totalLength = dip2px(context,60);
    }
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    private static int dip2px(Context c, float dpValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 8 dp at density 1.33 gives 10.64 + 0.5, which truncates to
        // 11.
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This also keeps alphas, which is null until setLength runs, from being read.
        if(count <= 0) return;
        int width = dotSize;
        // Integer division happens before the float store, so a total length of 180 px gives 45
        // for 4 pages, and 25 rather than about 25.7 for 7 pages.
        gap = totalLength / count;
        // The summed width is used only to shift the row toward the center below.
        for(int i = 0; i < count; i++){
            width = (int) (width + (dotSize + i * gap + dotSpacing));
        }
        width = width + dotSpacing;
        canvas.translate(getWidth()/2 - width/2, 0);
        float startLeft = 0f;
        float startTop = 0f;
        for(int i = 0; i < count; i++){
            float f1;
            // For 3 pages with page 1 current: dot 0 is an end dot at alphas[0] = 85 and dotSize
            // wide, dot 1 is current at 255 and dotSize plus 3 gaps wide, and dot 2 matches dot 0.
            if(i == currPosition || (i != 0 && i != count-1) ){
                if (currPosition == 0 && i > currPosition)
                    paint.setAlpha(alphas[count-(i+1)]);
                else if (currPosition == count-1 && i < currPosition)
                    paint.setAlpha(alphas[i]);
                else {
                    if (i < currPosition)
                        paint.setAlpha(alphas[i+1]);
                    else if (i == currPosition)
                        paint.setAlpha(alphas[count-1]);
                    else
                        paint.setAlpha(alphas[count-i]);
                }

                if (i  < currPosition)
                    f1 =  startLeft + dotSize + (i+1) * gap;
                else if (i == currPosition)
                    f1 =  startLeft + dotSize + count * gap;
                else
                    f1 =  startLeft + dotSize + (count - i) * gap;
            }
            else{
                paint.setAlpha(alphas[0]);
                f1 = startLeft + dotSize;
            }
            RectF rectF = new RectF(startLeft, startTop, f1, startTop + dotSize);
            canvas.drawRoundRect(rectF, dotSize, dotSize, paint);
            startLeft = f1 + dotSpacing;
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always as wide as the screen and one dot tall, whatever the parent's spec.
        setMeasuredDimension(getScreenWidth(), dotSize);
    }
    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
        invalidate();
    }
    /**
     * Fills alphas[k] = 255 / (count - k), so 3 pages give 85, 127, 255, and the last entry is
     * always fully opaque. A negative count fails at the array allocation.
     */
    public void setLength(int count) {
        this.count = count;
        alphas = new int[count];
        int length = count;
        while(length > 0){
            alphas[count-length] = 255/length;
            length--;
        }
        invalidate();
    }

}
