/*
 * Shows the general-settings screen, with a back row, a share row and a clear-cache row. Clearing
 * the cache asks for confirmation first. It then hard-deletes call records and messages flagged
 * is_delete = 1 in the local database. After that it clears config, downloads, the cache entry
 * keyed by ApiConfig.baseUrl and cached files, then reports success. Setup inflates the layout,
 * pads the container for display cutouts, sets a light status bar, binds the views and wires the
 * listeners.
 */
package com.talvelor.yunxiaohao.activity.main.wd;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.ShareHelper;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.entity.Message;

import java.util.List;

import app.dialog.ConfirmDialog;

import app.db.DaoProvider;

import cache.CacheCleaner;
import cache.FileCacheCleaner;

import statusbar.StatusBarUtils;

import presenter.BaseContract;
import presenter.BasePresenter;

import state.ApiConfig;

import app.audio.AppUtils;

/**
 * 通用 界面
 */
public class CurrencyActivity extends BaseView<BasePresenter<CurrencyActivity>, BaseContract> {

    private RelativeLayout btnBack;
    private RelativeLayout layoutShare, layoutClearCache;

    private void initEmpty() {

    }

    private void initListener() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShareHelper.share(CurrencyActivity.this);
            }
        });

        layoutClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The purge runs inside the dialog callback and only when the user confirms. A
                // cancelled dialog changes nothing.
                new ConfirmDialog(CurrencyActivity.this, 2131821072, "清除缓存会导致配置及下载内容删除，是否确认?", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // 删除逻辑删除的通话记录
                            List<CallRecord> mLogisticsDeleteCallRecordList = DaoProvider.getInstance().getCallRecordManager().query("where is_delete = 1");
                            if (mLogisticsDeleteCallRecordList != null && mLogisticsDeleteCallRecordList.size() > 0) {
                                DaoProvider.getInstance().getCallRecordManager().deleteList(mLogisticsDeleteCallRecordList);
                            }
                            // 删除逻辑删除的短信
                            List<Message> mLogisticsDeleteMessageList = DaoProvider.getInstance().getMessageManager().query("where is_delete = 1");
                            if (mLogisticsDeleteMessageList != null && mLogisticsDeleteMessageList.size() > 0) {
                                DaoProvider.getInstance().getMessageManager().deleteList(mLogisticsDeleteMessageList);
                            }

                            // The clean-up steps run in sequence. If one throws, the later steps
                            // and the success dialog do not run.
                            CacheCleaner.clearConfig(CurrencyActivity.this);

                            CacheCleaner.clearDownloads(CurrencyActivity.this);

                            CacheCleaner.clearByKey(ApiConfig.baseUrl);

                            FileCacheCleaner.clearFiles(CurrencyActivity.this);

                            // "清除成功" is shown only after every clean-up call has returned.
                            AppUtils.showDialog(CurrencyActivity.this, "", "清除成功");
                        }

                        // Dismissal happens on both confirm and cancel.
                        dialog.dismiss();
                    }
                }).setTitle("提示").show();
            }
        });
    }

    private void initView() {

        // These ids must exist in the layout inflated in setUpViewAndData. A missing id leaves the
        // field null, and initListener then throws.
        btnBack = (RelativeLayout) findViewById(2131296498);
        layoutShare = (RelativeLayout) findViewById(2131296496);
        layoutClearCache = (RelativeLayout) findViewById(2131296497);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(2131492902);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.container);
            rlContainer.setPadding(rlContainer.getPaddingLeft(),heightForDisplayCutout(),rlContainer.getPaddingRight(),rlContainer.getPaddingBottom());
        }

        StatusBarUtils.setLightStatusBar(true,this);
        initView();
        initListener();
        initEmpty();
    }

    @Override
    public BasePresenter<CurrencyActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }
}
