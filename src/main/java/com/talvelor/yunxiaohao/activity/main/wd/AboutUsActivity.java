/*
 * Shows the about screen. Its back row closes the screen, and two rows open the user-agreement and
 * privacy-policy screens. setUpViewAndData inflates the layout and adjusts the container's top
 * padding on API 23 and later. It then looks up the rows before wiring their listeners, because
 * the listeners are attached to the fields that initView fills. No contract object is supplied,
 * and each getPresenter call builds a new AboutUsPresenter.
 */
package com.talvelor.yunxiaohao.activity.main.wd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvelor.yunxiaohao.activity.main.wd.wa.YhxyActivity;
import com.talvelor.yunxiaohao.activity.main.wd.wa.YszcActivity;
import com.talvelor.yunxiaohao.base.BaseView;

import app.aboutus.AboutUsView;
import app.aboutus.AboutUsPresenter;

public class AboutUsActivity extends BaseView<AboutUsPresenter, AboutUsView> {

    private RelativeLayout btnBack, layoutUserAgreement, layoutPrivacyPolicy, layoutVersion;

    /**
     * Each row opens its screen with an explicit Intent, so this activity stays on the back stack
     * under it. The back row is the only one that finishes it.
     */
    private void initListener() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layoutUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(AboutUsActivity.this, YhxyActivity.class));
            }
        });

        layoutPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(AboutUsActivity.this, YszcActivity.class));
            }
        });

        layoutVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * The fields stay null until this runs. It needs setContentView to have inflated
     * activity_about_us already, or the lookups return null and initListener throws.
     */
    private void initView() {

        btnBack = findViewById(R.id.aboutUs_backBtn);
        layoutUserAgreement = findViewById(R.id.aboutUs_fwxyBtn);
        layoutPrivacyPolicy = findViewById(R.id.aboutUs_yszcBtn);
        layoutVersion = findViewById(R.id.aboutUs_wfjbBtn);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);

        // Only the top padding is replaced, by the display-cutout height; the other three sides
        // keep their layout values. Below API 23 the layout padding is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout rlContainer = findViewById(R.id.container);
            rlContainer.setPadding(rlContainer.getPaddingLeft(),heightForDisplayCutout(),rlContainer.getPaddingRight(),rlContainer.getPaddingBottom());
        }
        initView();
        initListener();
    }

    /**
     * Returns null, so this screen hands no contract callback to the base view.
     */
    @Override
    public AboutUsView getContract() {
        return null;
    }

    @Override
    public AboutUsPresenter getPresenter() {
        return new AboutUsPresenter();
    }
}
