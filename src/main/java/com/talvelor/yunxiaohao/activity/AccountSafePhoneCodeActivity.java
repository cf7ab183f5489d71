/*
 * Confirms a phone-number change with an SMS code and then moves the account to the new number.
 * loadTel takes the number from the "tel" extra and triggers a send at once, and the title-bar
 * callback e submits the entered code. Every reply from ApiPresenter arrives in a(Object) and is
 * dispatched on its "api" value, falling back to lastApi. For that reason each request records its
 * name in lastApi before it goes out. A passed check chains into the "cut" request, whose success
 * rewrites the old number in AccountInfo, ApiConstants, preferences and three database tables.
 */
package com.talvelor.yunxiaohao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.b.AccountInfo;
import com.talvelor.yunxiaohao.b.ApiConstants;
import state.UserSession;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.d.ApiPresenter;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.d.b.ApiView;
import com.talvelor.yunxiaohao.entity.MyUser;
import com.talvelor.yunxiaohao.entity.MyUserDao;
import com.talvelor.yunxiaohao.entity.SIMStatus;
import com.talvelor.yunxiaohao.entity.SIMStatusDao;
import com.talvelor.yunxiaohao.entity.UserIdentity;
import com.talvelor.yunxiaohao.entity.UserIdentityDao;
import manager.ActivityManager2;
import com.talvelor.yunxiaohao.g.ConfirmDialog2;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.TitleBar.TitleBarListener;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import com.talvelor.yunxiaohao.utils.SpHelper;
import com.talvelor.yunxiaohao.view.CountdownTextView;

public class AccountSafePhoneCodeActivity extends BaseActivity implements ApiView, TitleBarListener {

    @BindView(R.id.accountSafeCodeTv)
    TextView tvDesc;
    @BindView(R.id.accountSafeCodeEtCode)
    EditText etCode;
    @BindView(R.id.accountSafeCodeSendCode)
    CountdownTextView btnCode;
    /**
     * Given this activity as its view, so its results come back through a(Object) and
     * a(Throwable).
     */
    private ApiPresenter presenter;
    /**
     * Set on a send request and cleared when the countdown ends or the send fails, so taps during
     * the countdown send nothing.
     */
    private boolean sending = false;

    /**
     * The new number from the intent. If it is missing or empty, loadTel finishes the screen at
     * once.
     */
    private String tel = "";
    private String code = "";
    private String userKey = "";

    /**
     * Name of the request last sent: sendCode, checkCode or cut. Replies without an "api" value
     * are handled as this request, and a(Throwable) reads it to reset sending.
     */
    private String lastApi = "";

    @Override
    public void a(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        final TitleBar titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back), "输入验证码", "确认", 0);
        titleBar.setListener(this);
        presenter = new ApiPresenter();
        presenter.a(this);
        loadTel();
    }

    private void loadTel() {
        tel = getIntent().getStringExtra("tel");
        if (!TextUtils.isEmpty(tel)) {
            String desc = "短信验证码已发送至" + tel + "，请填写验证码。";
            tvDesc.setText(desc);
            // When the countdown finishes, the callback below reopens sending, clears the stored
            // code and restores the button text.
            btnCode.a("%s", 60L);
            btnCode.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
                @Override
                public void a() {
                    sending = false;
                    code = "";
                    btnCode.setText("获取验证码");
                }
            });
            // Runs the same handler a tap would, so the first code is requested as soon as the
            // screen opens. This works because ButterKnife.bind has already attached the click
            // listener.
            btnCode.callOnClick();
            return;
        }
        finish();
    }

    @Override
    public void a() {

    }

    @Override
    public int b() {
        return R.layout.activity_account_safe_code;
    }

    @Override
    public void c() {

    }

    @OnClick(R.id.accountSafeCodeSendCode)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accountSafeCodeSendCode:
                // A tap while a send is pending or a countdown is running does nothing. The flag
                // is cleared by the countdown callback, a failed reply or a transport error.
                if (!sending) {
                    sending = true;
                    lastApi = "sendCode";
                    presenter.b(tel);
                }
                break;
        }
    }

    @Override
    public void d() {
        finish();
    }

    @Override
    public void e() {
        code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        lastApi = "checkCode";
        presenter.c(tel, code);
    }

    @Override
    public void a(Object result) {
        JSONObject object = (JSONObject) result;
        String api = object.getString("api");
        if (TextUtils.isEmpty(api)) {
            api = lastApi;
        }
        switch (api) {
            case "sendCode":
                // a(object) is the inherited success test. On success, sending stays set, so taps
                // do nothing until the countdown's finish callback clears it.
                if (a(object)) {
                    Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
                    btnCode.a(0);
                    return;
                }
                sending = false;
                // This local code shadows the field, so the entered code is left unchanged. Unless
                // a(code) holds, E00000 gets a send-failed toast and any other code gets a
                // system-busy toast.
                String code = object.getString("code");
                if (!a(code)) {
                    switch (code) {
                        case "E00000":
                            Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(this, "系统繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                break;
            case "checkCode":
                if (a(object)) {
                    // lastApi is set before the chained cut request goes out, so its reply is
                    // routed to the cut branch. The request carries the current
                    // ApiConstants.userKey and the new number.
                    userKey = object.getString("userkey");
                    lastApi = "cut";
                    presenter.g(ApiConstants.userKey, tel);
                } else {
                    String code1 = object.getString("code");
                    switch (code1) {
                        case "E00401":
                            Toast.makeText(this, "验证不通过", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                }
                break;
            case "cut":
                if (a(object)) {
                    // Replace the old number with the new one in memory, preferences and the local database
                    String oldTel = AccountInfo.tel;
                    // oldTel is captured first because AccountInfo.tel is overwritten next, while
                    // tel1, tel2 and every database lookup below still match on the old value.
                    SpHelper.a(this).a();
                    ApiConstants.userKey = object.getString("userkey");
                    AccountInfo.tel = tel;
                    // Only slots equal to the old number move. For example, switching from A to B
                    // with tel1 at A and tel2 at C leaves tel1 at B and tel2 at C.
                    if (AccountInfo.tel1.equals(oldTel))
                        AccountInfo.tel1 = tel;
                    if (AccountInfo.tel2.equals(oldTel))
                        AccountInfo.tel2 = tel;
                    SpHelper.a(this).a("tel", AccountInfo.tel);
                    // The new userkey is stored under the new number itself as the key.
                    SpHelper.a(this).a(AccountInfo.tel, ApiConstants.userKey);
                    // f records whether any of the three table updates failed. Each update runs in
                    // its own try, so one failure does not stop the others.
                    boolean f = false;
                    try {
                        // greenDAO's unique returns null when no row matches, so a missing MyUser
                        // row fails on setPhoneNumber and is caught like any other error.
                        MyUser user = DbManager.a().c().d().where(MyUserDao.Properties.phoneNumber.eq(oldTel)).unique();
                        user.setPhoneNumber(tel);
                        DbManager.a().c().e(user);
                        UserSession.TelConfig = user;
                    } catch (Exception e) {
                        e.printStackTrace();
                        f = true;
                    }
                    try {
                        SIMStatus userSIM = DbManager.a().k().d().where(SIMStatusDao.Properties.account.eq(oldTel)).unique();
                        userSIM.setAccount(tel);
                        if (userSIM.getSim1().equals(oldTel))
                            userSIM.setSim1(tel);
                        if (userSIM.getSim2().equals(oldTel))
                            userSIM.setSim2(tel);
                        DbManager.a().k().e(userSIM);
                    } catch (Exception e) {
                        e.printStackTrace();
                        f = true;
                    }
                    try {
                        UserIdentity identity = DbManager.a().l().d().where(UserIdentityDao.Properties.tel.eq(oldTel)).unique();
                        // Unlike the two lookups above, a missing UserIdentity row is skipped and
                        // does not set f.
                        if (identity != null) {
                            identity.a(tel);
                            DbManager.a().l().e(identity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        f = true;
                    }
                    // A failure in any table takes the ImageLoader.a(this) path and keeps this
                    // screen open. Full success calls ActivityManager2's finishAll, with which the
                    // number-entry screen registered itself, and then finishes this screen.
                    if (f) {
                        ImageLoader.a(this);
                    } else {
                        ImageLoader.a();
                        Toast.makeText(this, "切换成功", Toast.LENGTH_SHORT).show();
                        ActivityManager2.getInstance().finishAll();
                        finish();
                    }
                } else {
                    String code2 = object.getString("code");
                    // E00201 and E00205 get their own dialog text, and any other code gets a
                    // generic switch-failed dialog. In each dialog, confirming finishes the
                    // screen, and either choice dismisses the dialog.
                    switch (code2) {
                        case "E00201":
                            new ConfirmDialog2(this, R.style.dialog, "未知用户",
                                    new ConfirmDialog2.ConfirmDialogListener() {
                                        @Override
                                        public void a(Dialog d, boolean confirm) {
                                            if (confirm) {
                                                finish();
                                            }
                                            d.dismiss();
                                        }
                                    }).a("提示").a(R.id.cancel).show();
                            break;
                        case "E00205":
                            new ConfirmDialog2(this, R.style.dialog, "新号码已存在",
                                    new ConfirmDialog2.ConfirmDialogListener() {
                                        @Override
                                        public void a(Dialog d, boolean confirm) {
                                            if (confirm) {
                                                finish();
                                            }
                                            d.dismiss();
                                        }
                                    }).a("提示").a(R.id.cancel).show();
                            break;
                        default:
                            new ConfirmDialog2(this, R.style.dialog, "切换手机号失败",
                                    new ConfirmDialog2.ConfirmDialogListener() {
                                        @Override
                                        public void a(Dialog d, boolean confirm) {
                                            if (confirm) {
                                                finish();
                                            }
                                            d.dismiss();
                                        }
                                    }).a("提示").a(R.id.cancel).show();
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void a(Throwable e) {
        // Any transport error shows the same connection message whichever request failed; a
        // failed send clears the sending flag.
        if ("sendCode".equals(lastApi)) {
            sending = false;
        }
        ToastUtil.show(this, getResources().getString(R.string.connection_failed), 1, false);
    }
}
