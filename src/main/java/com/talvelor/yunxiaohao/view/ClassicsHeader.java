/*
 * Pull-to-refresh header for the SmartRefresh layout: a vertical LinearLayout holding a looping
 * frame animation above a status line. onStateChanged switches the status text among the static
 * strings e, g and f as the user pulls, passes the release point and starts refreshing, and starts
 * the animation once refreshing begins. onFinish stops the animation, rewinds it to the first
 * frame and returns a 500 ms delay before the header springs back. The refresh layout drives every
 * call, and most other RefreshHeader callbacks are left empty.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

import app.common.DensityUtils;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新头部，显示帧动画和状态文字
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private ImageView arrowImage;
    private TextView statusText;
    private AnimationDrawable animationDrawable;

    /**
     * Shared by every instance and not final, so assigning new text changes all headers from their
     * next state change on.
     */
    public static String e = "下拉可以刷新";
    public static String f = "正在加载...";
    public static String g = "释放立即刷新";

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        /**
         * 1︰定义下拉刷新的布局
         */
        int refresh_arrow_icon[] = {R.mipmap.refresh_0001, R.mipmap.refresh_0002, R.mipmap.refresh_0003, R.mipmap.refresh_0004,
                R.mipmap.refresh_0005, R.mipmap.refresh_0006, R.mipmap.refresh_0007};
        Drawable drawable;
        animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(false);
        // Seven frames at 120 ms each make one 840 ms cycle, and setOneShot(false) repeats it
        // until stop is called.
        for (int i = 0; i < refresh_arrow_icon.length; i++) {
            drawable = getResources().getDrawable(refresh_arrow_icon[i]);
            animationDrawable.addFrame(drawable, 120);
        }
        // The animation stays stopped until the Refreshing state, so the header shows its first
        // frame while it is being pulled.
        animationDrawable.stop();

        arrowImage = new ImageView(context);
        arrowImage.setImageDrawable(animationDrawable);

        statusText = new TextView(context);

        statusText.setTextColor(context.getResources().getColor(R.color.BFBFBF));
        statusText.setTextSize(12);
        // This initial text is a literal rather than e, so it shows until the first state change
        // even if e has been reassigned.
        statusText.setText("下拉可刷新");
        statusText.setGravity(Gravity.CENTER);
        /**
         * 2:将圈圈和文字都加入到布局中
         */
        setGravity(Gravity.BOTTOM | Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // The image is fixed at 200 by 60 dp, and the minimum height set below matches its 60 dp
        // height.
        addView(arrowImage, DensityUtils.dpToPx(200), DensityUtils.dpToPx(60));
        addView(statusText);
        setMinimumHeight(DensityUtils.dpToPx(60));

    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the text and the animation as they are.
        switch (newState) {
            /**
             * 开始下拉
             */
            case PullDownToRefresh:
                statusText.setText(e);
                break;
            /**
             * 释放刷新
             */
            case ReleaseToRefresh:
                statusText.setText(g);
                break;
            /**
             * 正在刷新
             */
            case Refreshing:
                statusText.setText(f);
                arrowImage.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int extendHeaderheight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int refreshHeaderheight, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean percent, float x, int offset, int extendHeaderheight, int viewHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale makes the layout size this header to the current pull distance instead of
        // translating it.
        return SpinnerStyle.Scale;
    }

    @Override
    public void onInitialized(RefreshKernel layout, int refreshHeaderheight, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int refreshHeight, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Rewinding to frame 0 makes the next pull start again from the first image.
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
        return 500;// 延迟500毫秒之后再弹回
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @NonNull
    @Override
    public View getView() {//注意，此处一定要返回自身的视图
        return this;
    }


}
