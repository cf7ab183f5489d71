/*
 * Asks the user to confirm before moving on to the cancellation details screen. The back area and
 * the cancel text both close this screen. Next opens ZxInfoActivity and finishes this one. On
 * Android M and later, the container's top padding is set to the display cutout height.
 */
package com.talvelor.yunxiaohao.activity.main.wd.zx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import presenter.BaseContract;
import presenter.BasePresenter;

public class ZxActivity extends BaseView<BasePresenter<ZxActivity>, BaseContract> {

    private RelativeLayout backLayout;
    private TextView cancelText;
    private TextView nextText;

    private void initListener(){
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZxActivity.this.finish();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZxActivity.this.finish();
            }
        });
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZxActivity.this.startActivity(new Intent(ZxActivity.this, ZxInfoActivity.class));
                // Finishing after the start removes this screen from the back stack, so going back
                // from ZxInfoActivity does not return here.
                ZxActivity.this.finish();
            }
        });

    }
    private void initData() {
    }
    private void initView(){
        backLayout = findViewById(R.id.zx_back);
        cancelText = findViewById(R.id.zx_cancel);
        nextText = findViewById(R.id.zx_next);
    }
    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zx);
        // Only the top padding is replaced, with the cutout height. The other three sides keep
        // their layout values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout parentLayout = findViewById(R.id.container);
            parentLayout.setPadding(
                    parentLayout.getPaddingLeft(),
                    heightForDisplayCutout(),
                    parentLayout.getPaddingRight(),
                    parentLayout.getPaddingBottom());
        }
        // The title bar is enabled after setContentView so findViewById can resolve it.
        enabledTitle((SgBaseTitle) findViewById(R.id.zx_title));
        initView();
        initListener();
        initData();
    }

    @Override
    public BasePresenter<ZxActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        // No contract is returned because this screen receives no presenter results.
        return null;
    }


}
