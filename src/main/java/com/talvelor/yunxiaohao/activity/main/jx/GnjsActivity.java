/*
 * Shows a four-page image pager with a matching row of four tab indicators, and a button that
 * plays or stops a demo audio clip. setUpViewAndData inflates the layout, then initView finds the
 * views, initPager fills the adapter and initListener wires clicks and page changes. That order
 * matters because each step uses fields set by the one before. Tapping play calls
 * p.createCallback().loadDemo, and the onEntity handler from getContract starts MusicPlayer when a
 * JxDemoBean arrives. The playing flag and the play icon together decide whether the next tap
 * loads the clip or stops it.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import app.jx.demo.DemoHost;
import app.jx.demo.EntityView;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.JxDemoBean;
import com.talvelor.yunxiaohao.view.ResizableImageView;

import statusbar.StatusBarUtils;


import java.util.ArrayList;
import java.util.List;

import app.audio.AppUtils;
import app.audio.MusicPlayer;

public class GnjsActivity extends BaseView<DemoHost, EntityView> {

    private ViewPager viewPager;
    /**
     * Drawable resource ids, one per page. The list size drives getCount, so four ids give pages 0
     * to 3.
     */
    private List<Integer> pageImageIds;
    private ImagePagerAdapter pagerAdapter;

    private View tabView1;
    private View tabView2;
    private View tabView3;
    private View tabView4;

    private RelativeLayout playLayout;
    private RelativeLayout backLayout;
    private ImageView playIcon;

    /**
     * Set to true only after onEntity has started playback. It decides whether a tap on playLayout
     * loads the demo or stops it.
     */
    private boolean playing = false;

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GnjsActivity.this.finish();
            }
        });
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!playing){
                    // Playback does not start here. onEntity starts it once the demo URL comes
                    // back, so the icon and the flag stay unchanged until then.
                    p.createCallback().loadDemo("");
                }else{
                    // Stopping resets the icon to play and clears the flag, so the next tap
                    // requests the demo again.
                    MusicPlayer.stop();
                    playIcon.setImageResource(R.mipmap.jx_play);
                    playing = false;
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page positions 0 to 3 map to the four tabs in order. Any other position leaves
                // the tabs as they are.
                if(position == 0){
                    selectTab(tabView1);
                }else if(position == 1){
                    selectTab(tabView2);
                }else if(position == 2){
                    selectTab(tabView3);
                }else if(position == 3){
                    selectTab(tabView4);
                }
            }
        });
    }

    private void initView() {
        viewPager = findViewById(R.id.vp_for_jx);
        tabView1 = findViewById(R.id.tab_view_1);
        tabView2 = findViewById(R.id.tab_view_2);
        tabView3 = findViewById(R.id.tab_view_3);
        tabView4 = findViewById(R.id.tab_view_4);
        playLayout = findViewById(R.id.play_layout);
        backLayout = findViewById(R.id.back_layout);
        playIcon = findViewById(R.id.play_icon);
    }

    private void initPager(){
        pageImageIds = new ArrayList<>();
        pageImageIds.add(R.mipmap.dmgn1);
        pageImageIds.add(R.mipmap.dmgn2);
        pageImageIds.add(R.mipmap.dmgn3);
        pageImageIds.add(R.mipmap.dmgn4);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Resets all four tabs to the normal background first and then highlights the given one. In
     * the other order, the reset would overwrite the highlight.
     */
    private void selectTab(View view){
        tabView1.setBackground(getResources().getDrawable(R.drawable.jx_xhd));
        tabView2.setBackground(getResources().getDrawable(R.drawable.jx_xhd));
        tabView3.setBackground(getResources().getDrawable(R.drawable.jx_xhd));
        tabView4.setBackground(getResources().getDrawable(R.drawable.jx_xhd));
        view.setBackground(getResources().getDrawable(R.drawable.jx_xd));
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the screen is torn down so the audio does not outlive it.
        MusicPlayer.stop();
        super.onDestroy();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_function_for_jx);
        // On API 23 and above, replaces only the container's top padding with
        // heightForDisplayCutout() and keeps the other three sides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            RelativeLayout relativeLayout = findViewById(R.id.container);
            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), heightForDisplayCutout(), relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
        }
        StatusBarUtils.setDarkMode(false, GnjsActivity.this);
        // initView must run first because initPager and initListener both use the views it finds.
        initView();
        initPager();
        initListener();
    }

    @Override
    public DemoHost getPresenter() {
        return new DemoHost();
    }

    @Override
    public EntityView getContract() {
        return new EntityView() {
            @Override
            public void onEntity(BaseEntity baseEntity, boolean isSuccess) {
                // The sign-out code is checked before isSuccess, so it logs out even when the
                // response succeeded. getCode() must not be null here.
                if(baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(GnjsActivity.this);
                }else if(isSuccess){
                    // A successful result is expected to be a JxDemoBean. Its URL goes to
                    // MusicPlayer, and the icon switches to pause.
                    JxDemoBean jxDemoBean = (JxDemoBean)baseEntity;
                    MusicPlayer.play(GnjsActivity.this, jxDemoBean.getUrl(), null);
                    playIcon.setImageResource(R.mipmap.jx_pause);
                    playing = true;
                }else{
                    AppUtils.showDialog(GnjsActivity.this, "", baseEntity.getMessage());
                }
            }
        };
    }

    //轮播图适配器。
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // Returns 0 while pageImageIds is still null, before initPager has run.
            return pageImageIds != null ? pageImageIds.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the view itself as the page key, so a plain identity
            // comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds a fresh image view for each page, loads the resource id into it through
            // Glide, adds it to the container and returns it. destroyItem later removes that same
            // view.
            ResizableImageView imageView = new ResizableImageView(GnjsActivity.this);
            Glide.with(container).load(pageImageIds.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }
    }
}
