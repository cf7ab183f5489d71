/*
 * Image view that dims its picture with a translucent black overlay while pressed and removes the
 * overlay on release.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 按下时变暗的图片，松开后恢复
 */
public class PressImageView extends AppCompatImageView {

    public PressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // The alpha of 0x33 is about 20 percent; SRC_ATOP paints that black only over opaque
            // pixels, so transparent areas stay clear.
            setColorFilter(Color.parseColor("#33000000"), PorterDuff.Mode.SRC_ATOP);
        } else {
            // clearColorFilter removes any color filter, not only the pressed overlay.
            clearColorFilter();
        }
    }
}
