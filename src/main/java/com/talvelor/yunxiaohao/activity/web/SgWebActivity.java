/*
 * Shows a web page in an AgentWeb view under a title bar, taking the address and an optional title
 * from the "url" and "titleStr" intent extras. The web view is built once in setUpViewAndData; if
 * building fails, agentWeb stays null and onResume closes the screen. Back steps through web
 * history and finishes at its start. onDestroy clears caches and history before it destroys the
 * view.
 */
package com.talvelor.yunxiaohao.activity.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.just.agentweb.AgentWeb;

import presenter.BaseContract;
import presenter.BasePresenter;

public class SgWebActivity extends BaseView<BasePresenter<SgWebActivity>, BaseContract> {
    private WebView webView;
    private String url = "";
    private AgentWeb agentWeb;

    @Override
    public BasePresenter<SgWebActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_web);
        SgBaseTitle titleLayout = findViewById(R.id.base_title);
        // A default title is set first and is replaced below only when titleStr is non-empty.
        titleLayout.setTitle(0, "新手指南", 0);
        enabledTitle(titleLayout);
        noParallaxBack();

        String titleStr = getIntent().getStringExtra("titleStr");
        if (!TextUtils.isEmpty(titleStr)) {
            titleLayout.setTitle(0, titleStr, 0);
        }
        url = getIntent().getStringExtra("url");
        initView();
        initListener();
    }

    private void initView() {
        // Any failure while building the web view is swallowed here; the null agentWeb that
        // results is what onResume checks.
        try {
            LinearLayout mLayout = findViewById(R.id.container);
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLayout, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url);
            webView = agentWeb.getWebCreator().getWebView();
            SgAndroidInterface androidInterface = new SgAndroidInterface(this);
            // Page scripts reach SgAndroidInterface under the name callApp.
            agentWeb.getJsInterfaceHolder().addJavaObject("callApp", androidInterface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
    }

    @Override
    protected void onDestroy() {
        // Clears AgentWeb's disk cache and then the WebView's cache and history, destroys the
        // AgentWeb and drops the reference.
        com.just.agentweb.AgentWebConfig.clearDiskCache(this);
        webView.clearCache(true);
        webView.clearHistory();
        if (agentWeb != null) {
            agentWeb.destroy();
            agentWeb = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != agentWeb && agentWeb.getWebCreator() != null && agentWeb.getWebCreator().getWebView() != null) {
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    return agentWeb.back();
                } else {
                    // With no earlier page, back closes this screen; the key is consumed either
                    // way.
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
        } else {
            // A null agentWeb means initView failed, so the screen closes instead of showing an
            // empty view.
            finish();
        }
        super.onResume();
    }
}
