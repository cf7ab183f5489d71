/*
 * Hosts one full-screen web page in an AgentWeb view. The address comes from the "url" intent
 * extra. Pressing back at the start of web history sends the whole task to the background instead
 * of finishing, and a later restart re-reads the latest intent and loads its address again. Two
 * static flags are shared with other code: isTop says whether this page is in front, and
 * isClearHistory asks the WebView client to wipe the back stack on its next history update.
 */
package com.talvelor.yunxiaohao.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.MyLinearLayout;
import com.just.agentweb.AgentWeb;

import statusbar.StatusBarUtils;

import agentweb.EntityContract;
import agentweb.AgentWebActivityPresenter;

public class AgentWebActivity extends BaseView<AgentWebActivityPresenter, EntityContract> {
    /**
     * Set true on setup and on restart, and false when back at the web root moves the task away.
     */
    public static boolean isTop = false;

    private MyLinearLayout container;
    private WebView webView;
    private String url = "";
    private String tempUrl = "";
    private AgentWeb agentWeb;

    /**
     * Raised by the back key at the web root, then consumed and reset by doUpdateVisitedHistory.
     */
    public static boolean isClearHistory = false;

    @Override
    public AgentWebActivityPresenter getPresenter() {
        return new AgentWebActivityPresenter();
    }

    @Override
    public EntityContract getContract() {
        return null;
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_dx_info);
        overridePendingTransition(R.anim.web_slide_in_right, R.anim.web_slide_out_left);
        isTop = true;
        noParallaxBack();
        // setUrl must run before initView, which passes url to go() when it builds the web view.
        setUrl();
        initView();
        init();
    }

    private void init() {
    }

    private void initView() {
        container = findViewById(R.id.container);
        // Only the top padding changes, to heightForDisplayCutout(); the other sides keep their
        // layout values.
        container.setPadding(container.getPaddingLeft(), heightForDisplayCutout(), container.getPaddingRight(), container.getPaddingBottom());
        StatusBarUtils.setTransparent(true, this);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        webView = agentWeb.getWebCreator().getWebView();
        AndroidInterface androidInterface = new AndroidInterface(agentWeb, this);
        // Page scripts reach AndroidInterface through the object name callApp.
        agentWeb.getJsInterfaceHolder().addJavaObject("callApp", androidInterface);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing after the new entry is recorded keeps only the current page, so back
                // can no longer return to the visit from before the task was moved away.
                if (isClearHistory) {
                    webView.clearHistory();
                    isClearHistory = false;
                }
            }
        });
    }

    private void setUrl() {
        Intent intent = getIntent();
        // The address changes only for a non-empty extra; otherwise the last loaded url stays, and
        // it starts as the empty string.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("url"))) {
            tempUrl = url;
            url = getIntent().getStringExtra("url");
        }
    }

    @Override
    protected void onDestroy() {
        if (null != this.agentWeb) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != this.agentWeb && this.agentWeb.getWebCreator() != null && this.agentWeb.getWebCreator().getWebView() != null) {
                if (this.agentWeb.getWebCreator().getWebView().canGoBack()) {
                    return this.agentWeb.back();
                } else {
                    isTop = false;
                    isClearHistory = true;
                    // The activity is kept rather than finished, so onRestart can reuse the same
                    // web view.
                    this.moveTaskToBack(true);
                }
            }
            // Back is consumed in every case, even when the web view is not available.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that the setUrl call in onRestart reads its url extra.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        if (null != this.agentWeb) {
            this.agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        isTop = true;
        setUrl();
        // Loads the address re-read from the current intent each time the activity returns from
        // being stopped.
        agentWeb.getUrlLoader().loadUrl(url);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        if (null != this.agentWeb) {
            this.agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }
}
