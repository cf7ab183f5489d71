package app.anim;

import android.view.Gravity;

import com.talvelor.yunxiaohao.R;

public class AnimUtils {

    /**
     * 获取从底部滑入/滑出的动画
     * @param slide 位置，只支持 Gravity.BOTTOM
     * @param open true 为滑入，false 为滑出
     * @return 动画资源 id，位置不是底部时返回 -1
     */
    public static int getSlideAnim(int slide, boolean open) {

        // Only Gravity.BOTTOM maps to an animation; every other value yields -1, which the caller
        // must check before using it as a resource id.
        if (slide == Gravity.BOTTOM) {
            return open ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        return -1;
    }
}
