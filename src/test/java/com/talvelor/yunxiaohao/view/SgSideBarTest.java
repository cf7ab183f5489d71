/*
 * Feeds touch events to SgSideBar and records each position and letter its callback reports,
 * checking the height-to-cell mapping and the clamping at both ends.
 */
package com.talvelor.yunxiaohao.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.talvelor.yunxiaohao.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgSideBarTest {

    // 联系人页右侧索引条：触摸高度换算成字母（27 格 A-Z、#），滑出上下边界时取两端
    @Test
    public void touchHeightSelectsLetterAndClampsAtEdges() {
        SgSideBar bar = new SgSideBar(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 30, 270);
        final List<String> picked = new ArrayList<>();
        bar.setOnStrSelectCallBack(new SgSideBar.SideBarCallback() {
            @Override
            public void onSelect(int position, String str) {
                picked.add(position + str);
            }
        });
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 25, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 265, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 400, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, -20, 0));
        // At height 270 each of the 27 cells is 10 px: y 25 is cell 2 (C), y 265 is cell 26 (#), y
        // 400 clamps to 26 again and reports nothing, and y -20 clamps to 0 (A).
        assertEquals("[2C, 26#, 0A]", picked.toString());
    }
}
