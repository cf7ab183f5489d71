/*
 * Horizontal tab bar that turns a comma-separated titles attribute into one TextView per title and
 * draws an underline indicator below the tab row. The constructor reads attributes before building
 * the paint and tabs, because textSize, colours, spacing and titles all come from them.
 * indicatorLeft and indicatorRight are shared state. A one-time layout listener first centres them
 * under tab 0, setCurrSelect animates them to the chosen tab, and dispatchDraw paints the line
 * from them after the children. Tab clicks go through setCurrSelect and then to the optional
 * OnTabClickListener.
 */
package com.talvelor.yunxiaohao.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击选择
 */
public class MyTitleView extends LinearLayout {

    //未选中 字体颜色
    private int normalColor;
    //选中字体颜色
    private int selectedColor;
    //线宽度
    private int indicatorWidth;
    //tab间的间距
    private int tabSpacing = 20;
    //tab文字与线的间距
    private float indicatorGap = 20f;
    //tab文字大小
    private float textSize = 18f;
    //标题
    private String titles;
    //当前选中的位置
    private int currSelect = 0;
    /**
     * Replaced in buildTabs by the number of titles; setCurrSelect uses it to clamp positions.
     */
    private int count = 2;
    //第一个TitleView的宽度
    private int firstTitleWidth;
    //画笔
    private Paint indicatorPaint;
    //线条左边顶点
    private float indicatorLeft = 0;
    //线条右边顶点
    private float indicatorRight = 0;
    /**
     * Tabs in display order; index i is tab position i for the click handlers, the measuring code
     * and the indicator code.
     */
    private List<TextView> titleViews;
    private OnTabClickListener listener;

    public MyTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaint(context);
        buildTabs(context);
    }

    /**
     * 根据TitleView的坐标求线条坐标
     *
     * @param i
     */
    private void updateIndicatorBounds(int i) {
        // Centre of tab i with integer-truncated halves: a tab at x 100 with width 61 and
        // indicatorWidth 20 gives centre 130, left 120, right 140. Before layout, getX and
        // getWidth are 0, so the indicator is centred on x 0.
        float x = titleViews.get(i).getX() + titleViews.get(i).getWidth() / 2;
        indicatorLeft = x - indicatorWidth / 2;
        indicatorRight = indicatorLeft + indicatorWidth;
    }

    /**
     * 读取自定义属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        //自定义属性
        TypedArray styleable = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyTitleView, defStyleAttr, 0);
        //styleable.getIndexCount()获取自定义属性的个数
        int typeArrayCount = styleable.getIndexCount();
        // Only attributes present in the XML or style are visited; any not present keep the
        // field's initial value. Both colours and indicatorWidth stay 0, textSize stays 18,
        // tabSpacing 20 and indicatorGap 20.
        for (int i = 0; i < typeArrayCount; i++) {
            int index = styleable.getIndex(i);
            // index is the position inside the R.styleable.MyTitleView array, so each literal here
            // must follow that array's attribute order. textSize ends up in pixels and is applied
            // later with COMPLEX_UNIT_PX, so the initial 18 also counts as 18 px.
            if (index == 1) {
                //未选中时文字 字体颜色
                normalColor = styleable.getColor(index, Color.GRAY);
            } else if (index == 3) {
                //线宽
                indicatorWidth = styleable.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
            } else if (index == 4) {
                //选中时 文字字体颜色
                selectedColor = styleable.getColor(index, Color.BLUE);
            } else if (index == 0) {
                //文字大小
                textSize = styleable.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            } else if (index == 6) {
                //导航名称
                titles = styleable.getString(index);

            } else if (index == 5) {
                //tab间的间距
                tabSpacing = styleable.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
            } else if (index == 2) {
                //tab文字与线的间距
                indicatorGap = styleable.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            }
        }
        //回收
        styleable.recycle();
    }

    /**
     * 构建TABS
     *
     * @param context
     */
    private void buildTabs(Context context) {
        // Tabs sit in one row, which measureWidth's summing and measureHeight's use of the first
        // tab's height rely on.
        setOrientation(LinearLayout.HORIZONTAL);
        titleViews = new ArrayList<>();
        //获取标题导航名称字符串数组，以，间隔
        String[] strings = titles.split(",");
        // String.split drops trailing empty strings, so a titles value made only of commas yields
        // an empty array and throws, while an empty string yields one empty tab.
        if (strings.length == 0) {
            throw new RuntimeException("MyTitleView必须设置titles");
        }
        count = strings.length;
        //循环创建titleView，并添加到当前LinearLayout中
        for (int i = 0; i < count; i++) {
            TextView titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            //按像素设置字体大小
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            //设置默认字体未选中字体颜色
            titleView.setTextColor(normalColor);
            //设置导航名称
            titleView.setText(strings[i]);
            // Every tab, including the last, gets a right margin of tabSpacing; measureWidth
            // subtracts one spacing to compensate.
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置tab的间距
            params.setMargins(0, 0, tabSpacing, 0);
            titleView.setLayoutParams(params);
            titleViews.add(titleView);
            // Added in title order, matching the titleViews indices.
            addView(titleView);
        }

        //获取第一个titleView
        if (titleViews.size() > 0) {
            //添加布局目标树位置第一个titleView的布局监听事件
            titleViews.get(0).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //监听布局
                    //得到第一个titleView的宽度
                    firstTitleWidth = titleViews.get(0).getWidth();
                    // Layout passes can occur before the tab has a width; waiting for a positive
                    // width puts the indicator under a laid-out tab 0. The listener then removes
                    // itself, so later passes do not pull a moved indicator back.
                    if (firstTitleWidth > 0) {
                        // 计算下划线边界，即记录边界坐标
                        updateIndicatorBounds(0);
                        //重新绘制
                        postInvalidate();
                        //移除布局监听事件
                        titleViews.get(0).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                }
            });

            // position is copied into a final local on each iteration, so each click handler
            // reports its own tab.
            for (int i = 0; i < titleViews.size(); i++) {
                //得到当前循环轮数
                final int position = i;
                //添加每个titleView的点击事件
                titleViews.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换选中的tab
                        setCurrSelect(position);
                        // The listener is told after the selection has changed; the name passed is
                        // the tab text, trimmed.
                        if (listener != null) {
                            //回调点击事件
                            listener.onTabClick(position, titleViews.get(position).getText().toString().trim());
                        }

                    }
                });
            }
            //设置第一个TitleView上的字体颜色为选中文本字体颜色
            titleViews.get(0).setTextColor(selectedColor);
        }

    }

    /**
     * 初始化画笔
     *
     * @param context
     */
    private void initPaint(Context context) {
        // Stroke width 8 matches the 8 px that measureHeight reserves below the gap; the colour
        // comes from a resource, not from the attributes.
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        //实心填充
        indicatorPaint.setStyle(Paint.Style.FILL);
        //设置画笔颜色
        indicatorPaint.setColor(context.getResources().getColor(R.color.purple_500));
        //设置画笔宽度
        indicatorPaint.setStrokeWidth(8f);
        //设置文字大小
        indicatorPaint.setTextSize(textSize);
        //设置画笔边缘
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 得到当前TitleView高度
     *
     * @param defaultHeight 默认高度
     * @param measureSpec
     * @return
     */
    private int measureHeight(int defaultHeight, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = defaultHeight;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // super.onMeasure has already measured the children, so the first tab's measured
                // height is available; e.g. tab height 50 and indicatorGap 20 give 78 plus
                // vertical padding.
                if (!titleViews.isEmpty()) {
                    result = (int) (titleViews.get(0).getMeasuredHeight() + indicatorGap + 8f + getPaddingTop() + getPaddingBottom());
                } else {
                    result = 0;
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED takes the larger of the suggested minimum and the spec size, not the
                // content height.
                result = Math.max(defaultHeight, specSize);
                break;
            case MeasureSpec.EXACTLY:
                // In EXACTLY mode the height the parent asked for is used as is.
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * 得到当前TitleView宽度
     *
     * @param defaultWidth 默认宽度
     * @param measureSpec
     * @return
     */
    private int measureWidth(int defaultWidth, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = defaultWidth;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                if (!titleViews.isEmpty()) {
                    int totalWidth = 0;
                    for (TextView titleView : titleViews) {
                        // Example: tabs 60 and 80 px wide with spacing 20 sum to 60+20+80+20 =
                        // 180, and removing the last spacing leaves 160 plus horizontal padding.
                        totalWidth = totalWidth + titleView.getMeasuredWidth() + tabSpacing;
                    }
                    //最后一个tab不需要右间距
                    result = getPaddingLeft() + getPaddingRight() + totalWidth - tabSpacing;
                } else {
                    result = 0;
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // super.dispatchDraw draws the tabs first, so the indicator is painted on top of them.
        super.dispatchDraw(canvas);
        if (!titleViews.isEmpty()) {
            // y is the first tab's height plus indicatorGap, measured from the top of this view
            // without paddingTop; tab 0 is used for every selection since all tabs share one row.
            canvas.drawLine(indicatorLeft,
                    titleViews.get(0).getHeight() + indicatorGap,
                    indicatorRight,
                    titleViews.get(0).getHeight() + indicatorGap, indicatorPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();
        setMeasuredDimension(measureWidth(defaultWidth, widthMeasureSpec), measureHeight(defaultHeight, heightMeasureSpec));

    }

    /**
     * 切换选中的tab，并以动画移动下划线
     *
     * @param position
     */
    public void setCurrSelect(int position) {
        // Captured before updateIndicatorBounds overwrites indicatorLeft, so the animation starts
        // where the line is currently drawn.
        float oldStart = indicatorLeft;
        // Positions at or past count are clamped to the last tab, e.g. 5 with three tabs selects
        // 2.
        int p = position >= count ? (count - 1) : position;
        // The previous tab is reset before currSelect changes; selecting the current tab resets
        // and then re-highlights the same view.
        titleViews.get(currSelect).setTextColor(normalColor);
        currSelect = p;

        titleViews.get(currSelect).setTextColor(selectedColor);

        // Sets the final bounds at once; the animator then overwrites indicatorLeft frame by frame
        // from oldStart to this value.
        updateIndicatorBounds(currSelect);

        ValueAnimator animator = ValueAnimator.ofFloat(oldStart, indicatorLeft);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                indicatorLeft = (float) animation.getAnimatedValue();
                // Right is rebuilt from left on each frame, so the line keeps indicatorWidth while
                // sliding; the move takes 200 ms at constant speed.
                indicatorRight = indicatorLeft + indicatorWidth;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 点击事件回调监听接口
     */
    public interface OnTabClickListener {
        /**
         * Position is the tab index, and name is its trimmed text.
         */
        void onTabClick(int Position, String name);
    }

    /**
     * 暴露点击事件
     *
     * @param listener
     */
    public void setOnClickResultListener(OnTabClickListener listener) {
        // Holds one listener; a later call replaces it, and null stops callbacks.
        this.listener = listener;
    }

}
