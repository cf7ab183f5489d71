/*
 * Shows an intro page whose start button opens QyLoginBeforeActivity, stores "ydPage" as "on" and
 * finishes, so back does not return here; setup also pads the container by the cutout height on
 * API 23 and above.
 */
package com.talvelor.yunxiaohao.activity.qy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.PreferenceStore;
import presenter.BaseContract;
import presenter.BasePresenter;

import com.talvelor.yunxiaohao.base.BaseView;

public class QyLoginSqActivity extends BaseView<BasePresenter<QyLoginSqActivity>, BaseContract> {
    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_qy_login_sq);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout container = findViewById(R.id.container);
            container.setPadding(container.getPaddingLeft(), heightForDisplayCutout(), container.getPaddingRight(), container.getPaddingBottom());
        }

        initView();

        initListener();

    }

    @Override
    public BasePresenter<QyLoginSqActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    private void initListener() {
        findViewById(com.talvelor.yunxiaohao.R.id.tv_start_yd).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QyLoginSqActivity.this, QyLoginBeforeActivity.class));
                // The flag is written after the next screen is launched but before finishing;
                // nothing on this screen reads it.
                PreferenceStore.putValue("ydPage", "on");
                finish();
            }
        });
    }

    /**
     * Empty; this screen's only view is bound in initListener.
     */
    private void initView() {

    }
}
