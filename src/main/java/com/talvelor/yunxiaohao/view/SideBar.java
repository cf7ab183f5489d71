/*
 * Letter index bar whose letters are supplied by the caller, with its own listener interface
 * adapted onto the parent's callback.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 字母索引条：字母由调用方按列表内容设置
 */
public class SideBar extends SgSideBar {

    public interface OnLetterSelectListener {
        void onLetterSelect(int pos, String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetters(String[] letters) {
        // A new array also changes the number of bands that letterIndex and onDraw divide the
        // height into.
        this.letters = letters;
        invalidate();
    }

    public void setOnStrSelectCallBack(final OnLetterSelectListener listener) {
        setOnStrSelectCallBack(new SideBarCallback() {
            @Override
            public void onSelect(int position, String str) {
                // The listener is dereferenced here on the first selection, so it must not be
                // null.
                listener.onLetterSelect(position, str);
            }
        });
    }
}
