/*
 * An about screen with a back button and two links. Each link opens SgWebActivity with a fixed
 * page address and a title, one for the user agreement and one for the privacy policy. All setup
 * happens in setUpViewAndData inside a single try block. If the layout or view binding throws, the
 * exception is printed and the screen finishes instead of staying half built. There is no
 * contract, and the presenter is a plain BasePresenter.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talvelor.yunxiaohao.activity.web.SgWebActivity;
import com.talvelor.yunxiaohao.base.BaseView;

import presenter.BaseContract;
import presenter.BasePresenter;

public class SgGywmActivity extends BaseView<BasePresenter<SgGywmActivity>, BaseContract> {

    private FrameLayout backButton;
    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        try {
            setContentView(com.talvelor.yunxiaohao.R.layout.activity_gyxc);
            // On API 23 and above, the root's top padding is replaced with
            // heightForDisplayCutout() so the content sits below a notch. The left, right and
            // bottom padding keep their layout values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //适配刘海手机
                RelativeLayout gyxc_root = findViewById(R.id.container);
                gyxc_root.setPadding(gyxc_root.getPaddingLeft(), this.heightForDisplayCutout(), gyxc_root.getPaddingRight(), gyxc_root.getPaddingBottom());
            }
            backButton = findViewById(com.talvelor.yunxiaohao.R.id.view_head_left);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            findViewById(com.talvelor.yunxiaohao.R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SgGywmActivity.this, SgWebActivity.class);
                    // SgWebActivity receives the page address under the "url" key and the heading
                    // under "titleStr". Both links use these same two keys.
                    intent.putExtra("url", "https://api.service.example/userAgreement/");
                    intent.putExtra("titleStr", "用户协议");
                    startActivity(intent);
                }
            });

            findViewById(com.talvelor.yunxiaohao.R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SgGywmActivity.this, SgWebActivity.class);
                    intent.putExtra("url", "https://api.service.example/privacyPolicy/");
                    intent.putExtra("titleStr", "隐私政策");
                    startActivity(intent);
                }
            });



        } catch (Exception e) {
            // A failure anywhere in setup ends the activity rather than leaving a partly built
            // screen.
            e.printStackTrace();
            this.finish();
        }
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    @Override
    public BasePresenter<SgGywmActivity> getPresenter() {
        // Returns a new plain presenter. getContract returns null because this screen needs no
        // callbacks.
        return new BasePresenter<>();
    }

}
