/*
 * Read-only screen showing the two SIM numbers saved for the current account, reusing the SIM
 * setup layout with its confirm and skip buttons hidden.
 */
package com.talvelor.yunxiaohao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.config.AccountInfo;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.entity.SIMStatus;
import com.talvelor.yunxiaohao.entity.SIMStatusDao;
import com.talvelor.yunxiaohao.widget.TitleBar;

public class SettingSimInfoAct extends BaseActivity implements TitleBar.TitleBarListener {

    /**
     * Filled by ButterKnife.bind in initView.
     */
    @BindView(R.id.setting_init_phone1)
    EditText etSim1;
    @BindView(R.id.setting_init_phone2)
    EditText etSim2;
    @BindView(R.id.setting_init_sure)
    TextView btnSure;
    @BindView(R.id.setting_init_break)
    TextView btnTg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_init_sim;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Both action buttons are hidden, so nothing on this screen saves edits made to the
        // fields.
        btnSure.setVisibility(View.GONE);
        btnTg.setVisibility(View.GONE);
        TitleBar mTitleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back), "SIM卡信息", "", 0);
        mTitleBar.setListener(this);
        // With no account the screen closes; the return is needed because finish() does not stop
        // the rest of initView from running.
        if (TextUtils.isEmpty(AccountInfo.account)) {
            finish();
            return;
        }
        // unique() yields null when the account has no row, leaving both fields at their layout
        // defaults; a null or empty number is shown as an empty string.
        SIMStatus mSIMStatus = DbManager.getInstance().getSimStatusDao().queryBuilder().where(SIMStatusDao.Properties.account.eq(AccountInfo.account)).unique();
        if (mSIMStatus != null) {
            etSim1.setText(TextUtils.isEmpty(mSIMStatus.getSim1()) ? "" : mSIMStatus.getSim1());
            etSim2.setText(TextUtils.isEmpty(mSIMStatus.getSim2()) ? "" : mSIMStatus.getSim2());
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void hideLoading() {

    }
}
