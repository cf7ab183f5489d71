/*
 * Shows a web page whose address comes from the launching Intent's "url" extra, under a title bar
 * whose title comes from the "title" extra. init reads both extras and closes the screen with a
 * toast when the address is missing. Otherwise it builds the title bar and calls setupWebView,
 * which configures the WebView, loads the address and exposes JsInterface to page script. Page
 * script can then open the winning-record, card-bag and profile screens. url must be assigned in
 * init before setupWebView reads it.
 */
package com.talvelor.yunxiaohao.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;

public class WebViewActivity extends BaseActivity implements TitleBar.TitleBarListener{
    @BindView(R.id.luckyDrawWv)
    WebView wv;

    /**
     * Starts as an empty string but is overwritten in init by getStringExtra, which returns null
     * when the extra is absent.
     */
    private String url = "";

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_draw;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        // TextUtils.isEmpty is true for both null and "". The return is needed because finish does
        // not stop this method, so without it the title bar and WebView would still be set up with
        // no address.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(this, "未找到活动地址", 0);
            finish();
            return;
        }
        // This activity is registered as the title bar's listener, so the bar's back action
        // reaches onBack below.
        new TitleBar(this, R.mipmap.back, getString(R.string.back), title, "", 0).setListener(this);

        setupWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        WebSettings webSettings = wv.getSettings();
        //开启DOM storage API功能
        wv.getSettings().setDomStorageEnabled(true);
        //启用应用缓存
        wv.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // The app cache limit set above is 1024 * 1024 * 8 = 8,388,608 bytes. Its files go under
        // the application's private cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        wv.getSettings().setAppCachePath(appCachePath);
        wv.getSettings().setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //缓存策略设为不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        wv.loadUrl(url);
        // Methods of JsInterface that carry @JavascriptInterface become callable from page script
        // through the global name "android", for example android.goCards().
        wv.addJavascriptInterface(new JsInterface(this), "android");
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        //Android 4.4 及以上直接执行页面中的 callJS()
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // evaluateJavascript exists only from API 19, hence the version check. It runs the
            // page's callJS function and hands the result to onReceiveValue as a JSON-encoded
            // string, which is why it is cast to String.
            wv.evaluateJavascript("javascript:callJS()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleValue((String) value);
                }

                public void handleValue(String value) {
                }
            });
        }

        // The alert handler defers to the default WebChromeClient behaviour.
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

    }

    /**
     * Each annotated method starts another activity through the outer WebViewActivity.this, not
     * through the stored context.
     */
    private class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getMessage(String content) {

        }

        @JavascriptInterface
        public void goWinningRecord() {
            startActivity(new Intent(WebViewActivity.this, WinningRecordActivity.class));
        }

        @JavascriptInterface
        public void goCards() {
            startActivity(new Intent(WebViewActivity.this, MyCardBagActivity.class));
            // Unlike the other two navigation methods, goCards also closes this screen, so
            // pressing back from the card bag does not return to the web page.
            finish();
        }

        @JavascriptInterface
        public void goPerfectInfo() {
            startActivity(new Intent(WebViewActivity.this, PerfectInfoActivity.class));
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Called by the title bar's back action registered in init.
     */
    @Override
    public void onBack() {
        finish();
    }

}
