/*
 * Draws a Movie frame picked by the time elapsed since the first onDraw, then calls invalidate so
 * the view redraws again and the animation loops for as long as movie is non-null.
 */
package com.selnedex.httputil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class MyGifView extends View {
    private Movie movie;
    private long startTime = 0L;//开始时间

    public MyGifView(Context context) {
        super(context);
    }

    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long currentTime = SystemClock.uptimeMillis();//当前时间
        if (startTime == 0L) {//判断startTime是否已经有值，没有赋值
            startTime = currentTime;
        }

        if (this.movie != null) {
            int duration = this.movie.duration();//获取gif动画总时长
            // Elapsed time wraps by the movie's length, e.g. 2350 ms elapsed with a 1000 ms
            // duration plays position 350.
            int relTime = (int) ((currentTime - startTime) % duration);//整个播放时长内当前播放位置
            this.movie.setTime(relTime);//设置当前gif播放位置
            this.movie.draw(canvas, 0, 0);//绘制内容
            invalidate();//刷新
        }
        super.onDraw(canvas);
    }
}
