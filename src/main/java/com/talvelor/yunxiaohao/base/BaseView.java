/*
 * Base activity for screens. onCreate restarts the app through ActivityManager2 when the launch
 * state is not 1, except on SgSplashActivity, and closes a duplicate launcher instance. Otherwise
 * it registers the activity, locks portrait, lays content under the status bar, and attaches the
 * presenter from getPresenter before setUpViewAndData runs. onDestroy detaches that presenter, and
 * touch dispatch hides the keyboard on presses outside the focused EditText.
 */
package com.talvelor.yunxiaohao.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.activity.main.dx.DxEditActivity;
import com.talvelor.yunxiaohao.activity.main.dx.DxInfoActivity;
import com.talvelor.yunxiaohao.activity.welcome.sg.SgSplashActivity;
import activitystack.ActivityManager2;
import statusbar.StatusBarUtils;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

/**
 * Requests a left-edge swipe-back gesture with the parallax layout; noParallaxBack turns it off
 * for one screen.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.PARALLAX)
public abstract class BaseView<P extends BasePresenter,CONTRACT> extends AppCompatActivity {

    // 决定：presenter 字段名为 p（子类中的 presenter / mPresenter 改为 p）
    protected  P p;
    /**
     * Called once per onCreate, after the early exits; it must not return null, because attachView
     * is called on the result at once.
     */
    public  abstract P  getPresenter();
    public abstract CONTRACT  getContract();
    /**
     * Runs last in onCreate with the presenter already attached; it is skipped when onCreate exits
     * early.
     */
    protected abstract void setUpViewAndData(@Nullable Bundle savedInstanceState);
    public   void error(Exception e){

    }

     // 刘海屏全面屏设配
    private void initSysSetting() {
        Window window = getWindow();
        // setStatusBarColor only takes effect with the translucent flag cleared and the
        // bar-background flag set; below API 23 the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any launch state other than 1 sends every screen except the splash through an app
        // restart, and the rest of setup is skipped.
        if(MyApp.launchState != 1&&!getClass().equals(SgSplashActivity.class)){
            ActivityManager2.getInstance().restartApp(this);
            return;
        }
        // A second instance started from the launcher on top of an existing task finishes at once
        // and is never registered.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        ActivityManager2.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // dx 聊天 不做 下沉处理  其他页面 都做了处理
        if (!this.getClass().equals(DxInfoActivity.class) &&
                !this.getClass().equals(DxEditActivity.class)) {
            initSysSetting();
        }
        StatusBarUtils.setStatusBarMode(true, this);
        p = getPresenter();
        p.attachView(this);
        setUpViewAndData(savedInstanceState);

    }

    public void enabledTitle(SgBaseTitle sgBaseTitle) {
        if (sgBaseTitle != null) {
            sgBaseTitle.getLeftBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // p is still null when onCreate returned early, so this guard keeps onDestroy from
        // failing.
        if (p != null){
            p.detachView();
        }
    }

    /**
     * 点击空白位置 隐藏软键盘
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // 必不可少，否则所有的组件都不会有TouchEvent了 重写dispatchTouchEvent
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                if (isShouldHideKeyboard(view, event)) {
                    hideKeyboard(view.getWindowToken());
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            // An exception thrown anywhere in dispatch is swallowed and the event is reported as
            // handled.
            return true;
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the press falls outside its
        // window bounds. Example: an EditText at (100, 200) sized 300 by 50 spans x 100–400 and y
        // 200–250. A press at (150, 220) keeps the keyboard, and one at (150, 300) hides it. A
        // press exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {

            int[] l = {0, 0};

            v.getLocationInWindow(l);

            int left = l[0],

                    top = l[1],

                    bottom = top + v.getHeight(),

                    right = left + v.getWidth();

            // 保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right

                    && event.getY() > top && event.getY() < bottom);

        }
        return false;

    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */

    private void hideKeyboard(IBinder token) {

        if (token != null) {

            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }

    }

  // 获取状态导航栏高度
    protected int  heightForDisplayCutout(){
        // Looks up the platform status_bar_height dimension in pixels; a resource id of 0 means it
        // was not found, and 96 is returned instead.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if(resourceId > 0){
            return getResources().getDimensionPixelSize(resourceId);
        }else {
            return 96;
        }
    }

    protected void noParallaxBack(){
        ParallaxHelper.getInstance();
        ParallaxHelper.disableParallaxBack(this);
    }
}
