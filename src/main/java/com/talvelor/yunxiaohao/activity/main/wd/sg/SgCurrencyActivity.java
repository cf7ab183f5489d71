/*
 * A settings screen with two rows. One row passes the activity to ShareHelper.share. The other
 * asks for confirmation and then clears the cached configuration, the downloads, the cache entry
 * keyed by the API base URL and the cached files. setUpViewAndData inflates the layout, enables
 * the title bar, binds the two rows and attaches their listeners. initData is currently empty.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.ShareHelper;
import app.dialog.ConfirmDialog;

import cache.CacheCleaner;
import cache.FileCacheCleaner;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import presenter.BaseContract;
import presenter.BasePresenter;
import state.ApiConfig;
import app.audio.AppUtils;

public class SgCurrencyActivity extends BaseView<BasePresenter<SgCurrencyActivity>, BaseContract> {

    private RelativeLayout currencyLayout;
    private RelativeLayout clearCacheLayout;

    private void initListener() {
        currencyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelper.share(SgCurrencyActivity.this);
            }
        });

        //点击清除缓存
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog warns that configuration and downloaded content will be deleted.
                // confirm is true only when the user accepts.
                new ConfirmDialog(SgCurrencyActivity.this, R.style.dialog, "清除缓存会导致配置及下载内容删除，是否确认?",
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The four clears run one after another on the UI thread. The
                                    // success message appears only if all of them return without
                                    // throwing.
                                    CacheCleaner.clearConfig(SgCurrencyActivity.this);
                                    CacheCleaner.clearDownloads(SgCurrencyActivity.this);
                                    CacheCleaner.clearByKey(ApiConfig.baseUrl);
                                    FileCacheCleaner.clearFiles(SgCurrencyActivity.this);
                                    AppUtils.showDialog(SgCurrencyActivity.this, "", "清除成功");
                                }
                                // The dialog is dismissed after either choice, so it never stays
                                // open after a tap.
                                dialog.dismiss();
                            }
                        }).setTitleText("提示").show();
            }
        });

    }

    private void initView() {
        currencyLayout = (RelativeLayout) findViewById(R.id.rl_currency);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_cache);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sg_activity_currency);
        SgBaseTitle title = (SgBaseTitle) findViewById(R.id.sg_base_title);
        enabledTitle(title);
        initView();
        initListener();
        initData();

    }

    private void initData() {
    }

    @Override
    public BasePresenter<SgCurrencyActivity> getPresenter() {
        // Returns a new plain presenter. This screen has no contract callbacks, so getContract
        // returns null.
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

}
