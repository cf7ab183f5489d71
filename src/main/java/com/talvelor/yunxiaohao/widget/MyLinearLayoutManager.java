/*
 * LinearLayoutManager created from a context alone, which gives the default vertical orientation
 * with no reversed layout.
 */
package com.talvelor.yunxiaohao.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 聊天列表用的竖直 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
