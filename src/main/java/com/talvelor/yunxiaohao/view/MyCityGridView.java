/*
 * A GridView that takes as much height as its rows need instead of the height its parent offers.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyCityGridView extends GridView{
    public MyCityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 按全部条目展开高度，不在内部滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The shift keeps the size within the bits a MeasureSpec holds for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
