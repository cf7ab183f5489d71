/*
 * Builds a page title bar by inflating view_title into itself, looking up its child views and
 * applying XML attributes. It has two title modes: a single title in titleTv, or a title plus
 * subtitle in titleContainer. setTitle and setTitleAndSubtitle switch the visibility between them.
 * setTitleImg shows or hides the right image button, and getters expose the buttons and views for
 * the caller to wire up.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * 用于页面中的标题头部显示
 */
public class SgBaseTitle extends FrameLayout {

    private RelativeLayout titleContainer;
    private TextView titleText;
    private TextView subtitleText;
    private TextView titleTv;
    private FrameLayout leftBtn;
    private FrameLayout rightBtn;
    private ImageView leftIcon;
    private ImageView rightImg;

    private int getStatusBarHeight() {
        // Fallback in pixels, used when getIdentifier finds no system status_bar_height dimen and
        // returns 0.
        int result = 96;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public SgBaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this);

        // From API 23 on, the container's top padding is replaced by the status bar height, so the
        // content sits below the status bar. The left, right and bottom paddings are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout container = findViewById(R.id.container);
            int left = container.getPaddingLeft();
            int top = getStatusBarHeight();
            int right = container.getPaddingRight();
            int bottom = container.getPaddingBottom();
            container.setPadding(left, top, right, bottom);
        }

        titleTv = findViewById(R.id.title_tv);
        leftBtn = findViewById(R.id.back_btn);
        rightBtn = findViewById(R.id.img_btn);
        rightImg = findViewById(R.id.other_img);

        // 如果要显示标题和副标题，需将该容器显示出来
        titleContainer = findViewById(R.id.title_container);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);

        // 左侧图标
        leftIcon = findViewById(R.id.back_icon);

        // Absent attributes come back as 0 or null, which setTitle and setTitleImg treat as
        // nothing to apply. The local titleText below shadows the field of the same name.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SgBaseTitle);
        int resId = a.getResourceId(2, 0);
        String titleText = a.getString(3);
        int textColor =
                a.getResourceId(1, 0);
        int imgResId = a.getResourceId(0, 0);

        setTitle(resId, titleText, textColor);
        setTitleImg(imgResId);

        a.recycle();
    }

    /**
     * 设置标题
     *
     * @param bg    标题的字符串资源ID，不为0时优先使用
     * @param title 标题
     */
    public void setTitle(int bg, String title, int textColor) {

        // string资源ID优先
        if (bg != 0) {
            title = getContext().getString(bg);
        }

        // 标题为空时不显示
        if (!TextUtils.isEmpty(title)){
            // 单标题
            titleTv.setText(title);
            // textColor is a color resource ID resolved through getResources; 0 keeps the current
            // color. titleTv is not set back to VISIBLE here, so after setTitleAndSubtitle has
            // hidden it, this only changes hidden text.
            if (textColor != 0) {
                titleTv.setTextColor(getResources().getColor(textColor));
            }
            // 隐藏标题和副标题容器
            titleContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标题栏和 副标题
     * 当标题栏中有两个文本标题的时候
     */
    public void setTitleAndSubtitle(String title, String subtitle) {
        // 隐藏标题
        titleTv.setVisibility(View.GONE);
        // 显示标题和副标题容器
        titleContainer.setVisibility(View.VISIBLE);

        // Empty values fall back to placeholder text. The subtitle placeholder is set here but
        // then hidden below.
        titleText.setText(TextUtils.isEmpty(title)? "标题" : title);
        subtitleText.setText(TextUtils.isEmpty(subtitle) ? "副标题" : subtitle);
        // 如果副标题无内容，则不显示
        if (TextUtils.isEmpty(subtitle)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 设置右侧ICON
     */
    public void setTitleImg(int resId) {
        // 如果需要右侧图标，imgResId=资源ID，默认为0，不显示
        if (resId != 0) {
            rightBtn.setVisibility(View.VISIBLE);
            rightImg.setImageResource(resId);
        } else {
            rightBtn.setVisibility(View.GONE);
            // resId 0 also goes to setImageResource, which leaves the image empty.
            rightImg.setImageResource(resId);
        }
    }

    /**
     * 获取标题栏左边的按钮
     */
    public FrameLayout getLeftBtn() {
        // No click handling is attached in this class; callers set their own on the returned
        // views.
        return leftBtn;
    }

    /**
     * 获取标题栏顶部左边图标
     */
    public ImageView getLeftIcon() {
        return leftIcon;
    }

    /**
     * 获取标题栏右边的按钮
     */
    public FrameLayout getRightBtn() {
        return rightBtn;
    }

    /***
     * 获取右边按钮图标
     */
    public ImageView getRightImg() {
        return rightImg;
    }

    /**
     * 获取标题文字
     */
    public TextView getTitleTv() {
        return titleTv;
    }
}
