/*
 * Shows a three-page swipeable guide that ends in a button to the login screen. The three
 * ResizableImageView pages are built once into guidePages, and the inner adapter attaches and
 * detaches those same views as the ViewPager needs them. A page-change listener marks the current
 * page's dot. On the last page it hides the dots and shows the enter button, which opens
 * QyLoginActivity and finishes this activity.
 */
package com.talvelor.yunxiaohao.activity.welcome.sg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.qy.QyLoginActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.ResizableImageView;


import guide.GuideContract;

import guide.GuidePresenter;

import java.util.ArrayList;
import java.util.List;

public class SgYdActivity extends BaseView<GuidePresenter, GuideContract> {
    // 声明控件对象
    private ViewPager viewPager;
    /**
     * The same three view instances live for the whole activity. The adapter adds them to and
     * removes them from the pager, so each view must be detached before it is added again.
     */
    private List<ResizableImageView> guidePages;
    private GuidePagerAdapter pagerAdapter;
    /**
     * One dot per page, matched to positions 0, 1 and 2 in onPageSelected.
     */
    private ImageView dot1,dot2,dot3;
    private LinearLayout dotsLayout;
    private TextView enterButton;
    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_yd);
        // 初始化控件
        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);
        dotsLayout = findViewById(R.id.dotsLayout);
        enterButton = findViewById(R.id.enterButton);
        viewPager = findViewById(R.id.viewPager);
        // Hidden at start because the pager opens on page 0, where only the dots are shown.
        enterButton.setVisibility(View.GONE);
        // 准备引导页数据
        guidePages = new ArrayList<>();
        ResizableImageView imageView1 = new ResizableImageView(this);
        ResizableImageView imageView2 = new ResizableImageView(this);
        ResizableImageView imageView3 = new ResizableImageView(this);
        imageView1.setBackgroundResource(R.drawable.svg_ydy_1);
        imageView2.setBackgroundResource(R.drawable.svg_ydy_2);
        imageView3.setBackgroundResource(R.drawable.svg_ydy_3);
        guidePages.add(imageView1);
        guidePages.add(imageView2);
        guidePages.add(imageView3);


        // 初始化适配器
        pagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // 按钮点击事件（进入登录页）
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SgYdActivity.this, QyLoginActivity.class));
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 and anything beyond it take the last-page branch. For example,
                // reaching position 2 hides the dots and shows the enter button, and swiping back
                // to 1 reverses that. A fourth page would be treated like the last.
                if(position==0){
                    dot1.setImageResource(R.drawable.guide_dot_active);
                    dot2.setImageResource(R.drawable.guide_dot);
                    dot3.setImageResource(R.drawable.guide_dot);
                    dotsLayout.setVisibility(View.VISIBLE);
                    enterButton.setVisibility(View.GONE);
                }else if(position==1){
                    dot2.setImageResource(R.drawable.guide_dot_active);
                    dot1.setImageResource(R.drawable.guide_dot);
                    dot3.setImageResource(R.drawable.guide_dot);
                    dotsLayout.setVisibility(View.VISIBLE);
                    enterButton.setVisibility(View.GONE);
                }else {
                    dot3.setImageResource(R.drawable.guide_dot_active);
                    dot2.setImageResource(R.drawable.guide_dot);
                    dot1.setImageResource(R.drawable.guide_dot);
                    dotsLayout.setVisibility(View.GONE);
                    enterButton.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * 页面适配器
     */
    public class GuidePagerAdapter extends PagerAdapter {
        /**
         * The count comes from the list size, so pages and dots must be changed together.
         */
        @Override
        public int getCount() {
            return guidePages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This identity test works because instantiateItem returns the page view itself as its
            // key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = guidePages.get(position);
            container.addView(view);
            // The key returned here is the same view that was added, which is what
            // isViewFromObject and destroyItem rely on.
            return guidePages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cast holds because every key this adapter returns is a View.
            container.removeView((View) object);
        }
    }

    @Override
    public GuideContract getContract() {
        return null;
    }

    @Override
    public GuidePresenter getPresenter() {
        // Builds a new GuidePresenter on every call.
        return new GuidePresenter();
    }
}
