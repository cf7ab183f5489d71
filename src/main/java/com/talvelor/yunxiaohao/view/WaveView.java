/*
 * Scrolling bar graph of audio samples. addSample appends a value and trims the list to what fits
 * in the width. onDraw right-aligns the bars so the newest sits at the right edge, each bar's
 * height in proportion to the sample's magnitude.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音波形: 每个 PCM 采样画一条竖线, 新采样从右侧进入, 超出宽度的旧采样移出
 */
public class WaveView extends View {

    /**
     * The oldest sample is at index 0; remove(0) shifts the whole list on each trim.
     */
    private final List<Short> samples = new ArrayList<>();
    private final Paint paint = new Paint();
    private final float barSpacing = 6;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3A7BFF"));
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
    }

    public void addSample(short sample) {
        samples.add(sample);
        // Width divided by 6 bars fit; for example a 600-pixel view keeps the latest 100 samples.
        // Before layout the width is 0 and nothing is trimmed.
        int max = getWidth() > 0 ? (int) (getWidth() / barSpacing) : 0;
        while (max > 0 && samples.size() > max) {
            samples.remove(0);
        }
        // postInvalidate schedules the redraw through the view's message queue rather than drawing
        // at once.
        postInvalidate();
    }

    public void clearSamples() {
        samples.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        // Starts one spacing per sample left of the right edge, so the newest bar lands at width
        // minus 6.
        float x = getWidth() - samples.size() * barSpacing;
        for (Short sample : samples) {
            // Half-height is mid times |sample|/32767, at least 1 pixel; for example sample -16384
            // on a 200-pixel view draws about 50 pixels above and below the centre line.
            float h = Math.max(1f, Math.abs(sample) / (float) Short.MAX_VALUE * mid);
            canvas.drawLine(x, mid - h, x, mid + h, paint);
            x += barSpacing;
        }
    }
}
