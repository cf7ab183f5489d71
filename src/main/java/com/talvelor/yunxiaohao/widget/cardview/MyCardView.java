/*
 * CardView subclass with only the layout-inflation constructor; it adds no behaviour of its own.
 */
package com.talvelor.yunxiaohao.widget.cardview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * 通话记录页底部的卡片栏
 */
public class MyCardView extends CardView {

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
