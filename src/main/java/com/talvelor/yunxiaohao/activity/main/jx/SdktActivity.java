/*
 * Shows a three-page image guide in a ViewPager and copies a fixed string to the clipboard on
 * request. setupGuidePager fills the image list before attaching the adapter, so the adapter
 * reports three pages. The page-change listener then restyles the two dots, the two step
 * containers and their labels, and the bottom title and hint for pages 0 to 2. No presenter
 * callbacks are used, since getContract returns null.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.ResizableImageView;

import statusbar.StatusBarUtils;

import app.solronia.EntityContract;
import app.solronia.SdktPresenterHolder;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SDKT 引导页面
 * - ViewPager 分页展示三步引导（复制号码 -> 设置电话 -> 粘贴号码）
 * - 点击“复制号码”后复制固定号码到剪贴板，并弹出提示
 * - 根据页码切换顶部步骤 UI（点、容器背景、文字显示）以及底部提示文案
 */
public class SdktActivity extends BaseView<SdktPresenterHolder, EntityContract> {


    // 顶部步骤圆点/容器等 UI
    private View dot1;                          // 指示点1（引导页圆点）
    private View dot2;                          // 指示点2（引导页圆点）
    private LinearLayout step1Container;        // 第一步容器（切换页面时改背景）
    private LinearLayout step2Container;        // 第二步容器（切换页面时改背景）
    private TextView step1Label;                // 第一步文字
    private TextView step2Label;                // 第二步文字
    /**
     * Shown only on page 2, and hidden on page 1.
     */
    private TextView step3Label;                // 第二步容器内的文字（第三页显示）
    /**
     * Shown on pages 1 and 2 in place of step1Label.
     */
    private TextView step2Hint;                 // 第一步容器内的文字（第二、三页显示）
    private TextView stepTitle;                 // 底部步骤标题（第X步...）

    // 引导图片展示
    private ResizableImageView guideImage;      // 引导页底图（自定义可调整大小）

    // 操作按钮
    private Button copyButton;                  // 复制号码按钮
    /**
     * Made visible only when page 2 is selected.
     */
    private TextView bottomHint;                // 底部提示文字（第三步显示粘贴提示）

    // 返回按钮布局
    private RelativeLayout backLayout;          // 返回按钮区域

    // 引导页资源列表（每一页对应一张图）
    private List<Integer> guideImageIds;        // 引导图资源 id 列表
    /**
     * Created in setupGuidePager; it reads guideImageIds from the enclosing activity.
     */
    private GuidePagerAdapter guideAdapter;     // ViewPager 适配器
    private ViewPager guidePager;               // 引导页容器

    // 当前选中的页数
    private int selectedPage = -1;

    // 固定号码（复制到剪贴板的内容）
    private final String maskedNumber;

    /**
     * The copy target is fixed at construction and never changes.
     */
    public SdktActivity() {
        maskedNumber = "123456***";
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sdkt);
        // Same cutout handling as the recording page: only the top padding changes, on API 23 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout rlContainer = findViewById(R.id.container);
            rlContainer.setPadding(rlContainer.getPaddingLeft(), heightForDisplayCutout(), rlContainer.getPaddingRight(), rlContainer.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarMode(true, this);
        // initView must come first, because setupGuidePager and initListener both use the views it
        // looks up.
        initView();
        setupGuidePager();
        initListener();
    }

    /** 初始化控件引用 */
    private void initView() {
        backLayout = findViewById(R.id.sdkt_back_layout);
        copyButton = findViewById(R.id.copy_number);
        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        step1Container = findViewById(R.id.step1_container);
        step2Container = findViewById(R.id.step2_container);
        step1Label = findViewById(R.id.step1_label);
        step2Label = findViewById(R.id.step2_label);
        guideImage = findViewById(R.id.guide_image);
        stepTitle = findViewById(R.id.step_title_text);
        bottomHint = findViewById(R.id.bottom_hint);
        step2Hint = findViewById(R.id.step2_hint);
        step3Label = findViewById(R.id.step3_label);
        guidePager = findViewById(R.id.guide_pager);
    }

    /**
     * 事件绑定
     * 1) 返回
     * 2) 复制号码
     * 3) ViewPager 页面切换联动更新 UI
     */
    private void initListener() {

        // 返回
        backLayout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 复制号码
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toast appears only on success; a failed copy is silent.
                boolean success = copyToClipboard(maskedNumber);
                if (success) {
                    ToastUtils.show(SdktActivity.this, "复制成功");
                }
            }
        });

        // ViewPager 切页回调：根据 position 更新圆点/容器背景/文案/底部提示等
        guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // ViewPager calls this on page changes, not for the first page shown after setAdapter,
            // which is why setupGuidePager sets the starting styles itself.
            @Override
            public void onPageSelected(int position) {

                if (position == 0) {

                    dot1.setBackground(getResources().getDrawable(R.drawable.guide_circle_selected_shape));
                    step1Container.setBackground(getResources().getDrawable(R.drawable.guide_shape_bg));
                    step1Label.setVisibility(View.VISIBLE);
                    step2Hint.setVisibility(View.GONE);
                    stepTitle.setText("第一步，复制号码");
                    bottomHint.setVisibility(View.GONE);

                } else if (position == 1) {

                    // Page 1 marks step one as passed with guide_selected_bg and highlights the
                    // second dot and container.
                    dot1.setBackground(getResources().getDrawable(R.drawable.guide_circle_normal_shape));
                    step1Container.setBackgroundResource(R.mipmap.guide_selected_bg);
                    step1Label.setVisibility(View.GONE);
                    step2Hint.setVisibility(View.VISIBLE);

                    dot2.setBackground(getResources().getDrawable(R.drawable.guide_circle_selected_shape));
                    step2Container.setBackground(getResources().getDrawable(R.drawable.guide_shape_bg));
                    step2Label.setVisibility(View.VISIBLE);
                    step3Label.setVisibility(View.GONE);

                    stepTitle.setText("第二步，前往电话设置");
                    bottomHint.setVisibility(View.GONE);

                } else if (position == 2) {

                    // Page 2 clears both dots and marks both containers as passed, leaving only
                    // the paste hint and the step-three label highlighted.
                    dot1.setBackground(getResources().getDrawable(R.drawable.guide_circle_normal_shape));
                    dot2.setBackground(getResources().getDrawable(R.drawable.guide_circle_normal_shape));

                    step1Container.setBackgroundResource(R.mipmap.guide_selected_bg);
                    step1Label.setVisibility(View.GONE);
                    step2Hint.setVisibility(View.VISIBLE);

                    step2Container.setBackgroundResource(R.mipmap.guide_selected_bg);
                    step2Label.setVisibility(View.GONE);
                    step3Label.setVisibility(View.VISIBLE);

                    stepTitle.setText("第三步，粘贴号码");
                    bottomHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 本页无契约回调
    @Override
    public EntityContract getContract() {
        // This page has no contract callbacks, so null is returned.
        return null;
    }

    @Override
    public SdktPresenterHolder getPresenter() {
        return new SdktPresenterHolder();
    }

    /** 复制文本到系统剪贴板，返回是否成功 */
    private boolean copyToClipboard(String text) {
        // Any exception, for example a missing clipboard service, is turned into false instead of
        // crashing the click.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 初始化引导页资源列表与适配器，并设置默认容器状态 */
    private void setupGuidePager() {

        // The page order follows the list order, and the adapter's page count comes from this
        // list.
        guideImageIds = new ArrayList<>();
        guideImageIds.add(R.mipmap.guide_bg_1);
        guideImageIds.add(R.mipmap.guide_bg_2);
        guideImageIds.add(R.mipmap.guide_bg_3);

        guideAdapter = new GuidePagerAdapter();
        guidePager.setAdapter(guideAdapter);

        // Both dots start in the selected style, and only the first container gets the highlight
        // background.
        dot1.setBackground(getResources().getDrawable(R.drawable.guide_circle_selected_shape));
        dot2.setBackground(getResources().getDrawable(R.drawable.guide_circle_selected_shape));

        step1Container.setBackground(getResources().getDrawable(R.drawable.guide_shape_bg));
    }

    /**
     * GuidePagerAdapter：多页引导图片适配器
     * - View 的创建/销毁由 ViewPager 管理
     */
    private class GuidePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // The null check returns 0 if the adapter is asked for its count before the list
            // exists.
            return guideImageIds != null ? guideImageIds.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new image view is created for each page. Glide loads the resource into it
            // asynchronously and ties the load to the container.
            ResizableImageView imageView = new ResizableImageView(SdktActivity.this);

            Glide.with(container).load(guideImageIds.get(position)).into(imageView);

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned, which is also what
            // isViewFromObject compares against.
            container.removeView((View) object);
        }
    }
}
