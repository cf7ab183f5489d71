/*
 * Shows the outcome of a payment described by intent extras and decides what the confirm controls
 * do. setUpViewAndData inflates the layout, clears activities held by ActivityManager2, binds the
 * views, attaches the click listeners and then fills the views in showResult. showResult also
 * copies the product name, status, tel and user key into fields that the click handlers read
 * later. When the product name equals one particular literal and the status is "0", either confirm
 * control runs logoutAndRelogin, which ends the session and opens the login screen; in every other
 * case it just closes this screen.
 */
package com.talvelor.yunxiaohao.activity.main.wd.ixvero;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.activity.login.LoginActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import org.greenrobot.eventbus.EventBus;

import statusbar.StatusBarUtils;

import manager.ActivityManager2;

import state.UserSession;
import state.UserSession2;

import app.account.ResultView;
import presenter.BasePresenter;
import app.aide.VirtualNumberApi;
import app.audio.DeviceInfo;

import app.util.holder.IntEvent;

import app.audio.AppUtils;

public class PayResultActivity extends BaseView<BasePresenter<PayResultActivity>, ResultView> {
    private RelativeLayout confirmLayout;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView amountText;
    private TextView nameText;
    private TextView timeText;
    private TextView typeText;
    private TextView orderNoText;
    private TextView actionText;
    /**
     * Set only by showResult. Both click handlers call equals on status and productName, so the
     * intent must carry the "status" and "name" extras.
     */
    private String status;
    private String productName;
    private String tel;
    private String userKey;

    private void initListener() {
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep this condition identical to the one in the actionText listener below, so
                // that both controls act the same way.
                if (PayResultActivity.this.productName.equals("\u66f4\u6362\u53f7\u7801\u670d\u52a1\u8d39") &&
                        PayResultActivity.this.status.equals("0")) {
                    PayResultActivity.this.logoutAndRelogin(PayResultActivity.this.tel, PayResultActivity.this.userKey);
                } else {
                    PayResultActivity.this.finish();
                }
            }
        });
        this.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PayResultActivity.this.productName.equals("\u66f4\u6362\u53f7\u7801\u670d\u52a1\u8d39") &&
                        PayResultActivity.this.status.equals("0")) {
                    PayResultActivity.this.logoutAndRelogin(PayResultActivity.this.tel, PayResultActivity.this.userKey);
                } else {
                    PayResultActivity.this.finish();
                }
            }
        });
    }

    private void initView() {
        this.confirmLayout = findViewById(R.id.rl_confirm);
        this.statusIcon = findViewById(R.id.iv_result_status);
        this.statusText = findViewById(R.id.tv_result);
        this.amountText = findViewById(R.id.tv_money);
        this.nameText = findViewById(R.id.tv_product_name);
        this.timeText = findViewById(R.id.tv_time);
        this.typeText = findViewById(R.id.tv_type);
        this.orderNoText = findViewById(R.id.tv_order_num);
        this.actionText = findViewById(R.id.tv_button);
    }

    // Clears the current session and returns to the login screen.
    private void logoutAndRelogin(String newTel, String newUserKey) {
        // The logout request must be sent before the token is blanked further down, because it
        // reads UserSession2.token at this point.
        new VirtualNumberApi(this).logout(UserSession2.token, DeviceInfo.deviceId);
        // Posts an event of type 12 with empty data on the default EventBus, so its subscribers
        // are told before the local session state is wiped.
        IntEvent event = new IntEvent<>();
        event.setType(12);
        event.setData("");
        EventBus.getDefault().post(event);
        // Removes the stored user key, the in-memory token, the logged-in flag and the cached
        // user, so no later screen sees the old session.
        PreferenceStore.putValue("userkey", "");
        UserSession2.token = "";
        MyApp.loggedIn = false;
        UserSession.user = null;
        AppUtils.postEvent6();
        AppUtils.postEvent9();
        AppUtils.postEvent11();
        AppUtils.postEvent10();
        AppUtils.postEvent16();
        // The login screen is started before finishAll and before this activity finishes, so an
        // activity is already launching when the stack is cleared.
        startActivity(new Intent(this, LoginActivity.class));
        ActivityManager2.getInstance().finishAll();
        finish();
    }

    private void showResult() {
        String status = getIntent().getStringExtra("status");
        String money = getIntent().getStringExtra("money");
        String orderNo = getIntent().getStringExtra("orderNo");
        String type = getIntent().getStringExtra("type");
        String time = getIntent().getStringExtra("time");
        this.productName = getIntent().getStringExtra("name");
        this.tel = getIntent().getStringExtra("tel");
        this.userKey = getIntent().getStringExtra("userKey");
        this.status = status;

        // The status must not be null, since a switch on a null String throws. Any value other
        // than "0", "1" or "2" leaves the icon and text as the layout defines them. "1" and "2"
        // share the same icon but show different text.
        switch (status) {
            case "0":
                this.statusIcon.setImageResource(R.mipmap.wd_zf_cg);
                this.statusText.setText("\u652f\u4ed8\u6210\u529f");
                // For the one special product, postEvent6 is not sent here. That purchase ends the
                // session through the confirm click instead.
                if (!this.productName.equals("\u66f4\u6362\u53f7\u7801\u670d\u52a1\u8d39")) {
                    AppUtils.postEvent6();
                }
                break;
            case "1":
                this.statusIcon.setImageResource(R.mipmap.wd_zf_sb);
                this.statusText.setText("\u652f\u4ed8\u5931\u8d25");
                break;
            case "2":
                this.statusIcon.setImageResource(R.mipmap.wd_zf_sb);
                this.statusText.setText("\u672a\u77e5\u7ed3\u679c");
                break;
        }

        this.amountText.setText("\uffe5" + money);
        // Missing or empty extras get placeholders. The order number shows "0", the time shows a
        // zeroed timestamp pattern, and the name and type show empty text.
        this.orderNoText.setText(TextUtils.isEmpty(orderNo) ? "0" : orderNo);
        this.timeText.setText(TextUtils.isEmpty(time) ? "00-00-00 00:00:00" : time);
        this.nameText.setText(TextUtils.isEmpty(this.productName) ? "" : this.productName);
        this.typeText.setText(TextUtils.isEmpty(type) ? "" : type);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_pay_result);
        // From API 23 on, the top padding becomes the display-cutout height and the other three
        // sides keep their layout values.
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            int paddingStart = layout.getPaddingLeft();
            int paddingEnd = layout.getPaddingRight();
            layout.setPadding(paddingStart, heightForDisplayCutout(),
                    paddingEnd, layout.getPaddingBottom());
        }

        StatusBarUtils.setStatusBarTransparent(true, this);
        ActivityManager2.getInstance().finishAll();
        initView();
        initListener();
        // Must run after initView, because it writes into the views bound there.
        showResult();
    }

    @Override
    public ResultView getContract() {
        // Deliveries are ignored. Nothing in this class calls the presenter.
        return new ResultView() {
            @Override
            public void deliver(BaseEntity entity, boolean success) {
            }
        };
    }

    @Override
    public BasePresenter<PayResultActivity> getPresenter() {
        return new BasePresenter<>();
    }
}
