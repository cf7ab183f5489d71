/*
 * Draws a row of rounded vertical bars in a wave-like pattern and, while a timer runs, paints them
 * over in a second color one bar at a time across totalTime seconds. onSizeChanged supplies the
 * width that sets barCount. startWave subscribes an RxJava interval whose observer, on the main
 * thread, advances progress one bar every eachTicks ticks and invalidates. onDraw paints all back
 * bars, then paints front bars 0..progress while a subscription is held in disposable; stopWave
 * clears it and resets progress.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talvelor.yunxiaohao.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MyWaveView extends View {

    private Paint backPaint;
    private Paint frontPaint;
    private int frontColor;
    private int backColor;
    private int bgColor;
    // 幕布的宽度
    private float viewWidth;
    // 取样宽度
    private float barWidth = 6;
    // 幕布的高度
    private float viewHeight;
    // 总取样数据个数
    private int barCount;
    // 取样间距
    private float barSpacing = 20;
    //最大波峰
    private float maxBarHeight = 50;
    /**
     * Holds at most one interval subscription, since startWave clears it before adding; onDraw
     * reads its size.
     */
    private CompositeDisposable disposable;
    // 时间
    private int totalTime = 15;
    // 时间间隔
    private int tickInterval = 100;
    // 时间总刻度
    private int totalTicks = 0;
    // 当前进度，取样的第几个数据
    private int progress = 0;

    /**
     * 初始化画笔等
     */
    private void initPaints() {
        backPaint = new Paint();
        backPaint.setStrokeWidth(barWidth);
        backPaint.setAntiAlias(true);
        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeCap(Paint.Cap.ROUND);

        frontPaint = new Paint();
        frontPaint.setStrokeWidth(barWidth);
        frontPaint.setAntiAlias(true);
        frontPaint.setColor(frontColor);
        frontPaint.setStyle(Paint.Style.FILL);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);

        disposable = new CompositeDisposable();
        // The defaults give 15 * 1000 / 100 = 150 ticks. Integer division truncates, and a
        // tickInterval of 0 would throw ArithmeticException.
        totalTicks = totalTime * 1000 / tickInterval;
    }

    public MyWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getIndexCount and getIndex cover only attributes that carry a value. An attribute left
        // out of the XML keeps the field's initial value (barSpacing 20 px, barWidth 6 px,
        // maxBarHeight 50 px, colors 0), not the dp fallbacks passed to the getters.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MyWaveView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == 4) {
                barSpacing = a.getDimensionPixelSize(attr, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources()
                                .getDisplayMetrics()));// 默认为10DP
            } else if (attr == 5) {
                barWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics()));// 默认为3DP
            } else if (attr == 3) {
                maxBarHeight = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics()));// 默认为30DP
            } else if (attr == 0) {
                backColor = a.getColor(attr, backColor);
            } else if (attr == 7) {
                frontColor = a.getColor(attr, frontColor);
            } else if (attr == 6) {
                totalTime = a.getInt(attr, totalTime);
            } else if (attr == 2) {
                tickInterval = a.getInt(attr, tickInterval);
            } else if (attr == 1) {
                bgColor = a.getColor(attr, bgColor);
            }
        }
        // Runs after the loop so the paints get the final barWidth and colors, and totalTicks gets
        // the final totalTime and tickInterval.
        initPaints();
    }

    private void drawBackWaves(Canvas canvas) {
        // Recomputed on every draw. For example, 600 px / 20 px gives 30, and the loop then draws
        // 31 bars centered at x = 3, 23, …, 603 when barWidth is 6.
        barCount = (int) (viewWidth / barSpacing);
        // Bar center below the translated origin: maxBarHeight 50 and barWidth 6 give 25 + 3 = 28
        // px.
        float centerY = maxBarHeight / 2 + barWidth / 2;

        // 两端为短柱，中间的柱子交替起伏
        boolean later = false;
        boolean falling = false;
        int t = 0;
        for (int i = 0; i < barCount + 1; i++) {
            // The first four bars and the last two (i = barCount - 1 and i = barCount) are fixed
            // 10 px bars.
            if (i < 4 || barCount - i < 2) {
                canvas.drawLine(barWidth / 2 + i * barSpacing,
                        centerY - 5,
                        barWidth / 2 + i * barSpacing,
                        centerY + 5,
                        backPaint);
            } else {
                // Middle bars follow counter t through two alternating phases. The first phase
                // rises with half-lengths 12 + 7t, giving 12, 19, 26 and 33 px, and turns to
                // falling after t passes 2. onDraw repeats this arithmetic exactly, which keeps
                // each front bar on top of its back bar.
                if (!later) {
                    if (!falling) {
                        canvas.drawLine(barWidth / 2 + i * barSpacing,
                                centerY - 12 - t * 7,
                                barWidth / 2 + i * barSpacing,
                                centerY + 12 + t * 7,
                                backPaint);
                        if (t > 2) falling = true;
                        t++;
                    } else {
                        // Falling draws from centerY - 12 + 7t to centerY + 12 - 7t. At t = 4 the
                        // endpoints swap, so the bar is still 32 px long.
                        canvas.drawLine(barWidth / 2 + i * barSpacing,
                                centerY - 12 + t * 7,
                                barWidth / 2 + i * barSpacing,
                                centerY + 12 - t * 7,
                                backPaint);
                        if (t < 0) {
                            later = true;
                            falling = false;
                        }
                        t--;
                    }
                } else {
                    // The second phase starts once t drops below 0. It rises with 5 + 6t and falls
                    // with 5 - 8t, then hands back to the first phase.
                    if (!falling) {
                        t++;
                        canvas.drawLine(barWidth / 2 + i * barSpacing,
                                centerY - 5 - t * 6,
                                barWidth / 2 + i * barSpacing,
                                centerY + 5 + t * 6,
                                backPaint);
                        if (t > 1) falling = true;
                    } else {
                        t--;
                        canvas.drawLine(barWidth / 2 + i * barSpacing,
                                centerY - 5 + t * 8,
                                barWidth / 2 + i * barSpacing,
                                centerY + 5 - t * 8,
                                backPaint);
                        if (t < 0) {
                            later = false;
                            falling = false;
                        }
                    }
                }

            }
        }

    }

    // 开始绘制
    public void startWave() {
        // progress is not reset here, so starting again without stopWave continues from the
        // current bar.
        if (disposable.size() > 0) {
            disposable.clear();
        }
        // interval emits 0, 1, 2, … starting at once, one value every tickInterval ms, and never
        // completes. Results are observed on the main thread, where progress is changed and
        // invalidate is called.
        DisposableObserver subscribe = Observable.interval
                (0, tickInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver());
        disposable.add(subscribe);
    }

    // 停止绘制
    public void stopWave() {
        if (disposable != null) {
            disposable.clear();
            progress = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        canvas.translate(0, viewHeight / 2);
        drawBackWaves(canvas);
        if (disposable == null || disposable.size() <= 0) {
            return;
        }
        float centerY = maxBarHeight / 2 + barWidth / 2;
        boolean later = false;
        boolean falling = false;
        int t = 0;
        // Runs over indices 0..progress with frontPaint, reusing the barCount that drawBackWaves
        // just set.
        for (int i = 0; i < progress + 1; i++) {
            if (i < 4 || barCount - i < 2) {
                canvas.drawLine(barWidth / 2 + i * barSpacing,
                        centerY - 5,
                        barWidth / 2 + i * barSpacing,
                        centerY + 5,
                        frontPaint);
            } else {
                if (!later) {
                    if (!falling) {
                        canvas.drawLine(barWidth / 2 + i * barSpacing,
                                centerY - 12 - t * 7,
                                barWidth / 2 + i * barSpacing,
                                centerY + 12 + t * 7,
                                frontPaint);
                        if (t > 2) falling = true;
                        t++;
                    } else {
                        canvas.drawLine(barWidth / 2 + i * barSpacing,
                                centerY - 12 + t * 7,
                                barWidth / 2 + i * barSpacing,
                                centerY + 12 - t * 7,
                                frontPaint);
                        if (t < 0) {
                            later = true;
                            falling = false;
                        }
                        t--;
                    }
                } else {
                    if (!falling) {
                        t++;
                        canvas.drawLine(barWidth / 2 + i * barSpacing,
                                centerY - 5 - t * 6,
                                barWidth / 2 + i * barSpacing,
                                centerY + 5 + t * 6,
                                frontPaint);
                        if (t > 1) falling = true;
                    } else {
                        t--;
                        canvas.drawLine(barWidth / 2 + i * barSpacing,
                                centerY - 5 + t * 8,
                                barWidth / 2 + i * barSpacing,
                                centerY + 5 - t * 8,
                                frontPaint);
                        if (t < 0) {
                            later = false;
                            falling = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        barCount = (int) (viewWidth / barSpacing); // known from the first layout, before any draw
    }

    private DisposableObserver getObserver() {
        return new DisposableObserver<Object>() {

            // Ticks per bar, read once at the first tick after layout; with 150 ticks and 30 bars
            // each bar lasts 5 ticks. barCount is set from the first layout (onSizeChanged).
            int eachTicks = -1;
            int curTick = 0;

            @Override
            public void onNext(Object o) {
                // The value is the tick index. Reaching totalTicks stops the wave and resets
                // progress, about totalTime seconds after startWave.
                if ((Long) o >= totalTicks) {
                    stopWave();
                }
                // While barCount is still 0 the tick is skipped. The index keeps counting, so
                // skipped ticks still count toward totalTicks.
                if (eachTicks < 0) {
                    if (barCount == 0) {
                        return;
                    }
                    // For example, 150 ticks over 40 bars gives 3. With more bars than ticks the
                    // result is 0, and progress then advances on every tick.
                    eachTicks = totalTicks / barCount;
                }
                // With eachTicks 3, ticks 3, 6, 9, … each move progress on by one bar. invalidate
                // only schedules the redraw, so the draw sees the incremented progress.
                if (curTick > eachTicks - 1) {
                    curTick = 0;
                    invalidate();
                    progress++;
                }
                curTick++;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        // totalTicks is read on every tick, so a running wave's stop point changes at once. Its
        // eachTicks stays as first computed until the next startWave.
        totalTicks = totalTime * 1000 / tickInterval;
    }

}
