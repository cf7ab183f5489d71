/*
 * Drives a phone-number login screen that signs the user in with an SMS code, with a one-click
 * login button as an alternative. Sending a code runs in order: a captcha id is requested from the
 * server, the captcha dialog is shown, and its validate token goes into the SMS request. After the
 * SMS is sent, the code field and countdown appear and the main button switches to logging in. A
 * successful login stores the token in preferences and in the static session, then loads the user
 * profile and activation info before opening the main screen.
 */
package com.talvelor.yunxiaohao.activity.login.sg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.sg.SgTokenBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.view.CountdownTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.umeng.commonsdk.UMConfigure;

import presenter.SgCodeLoginContract;
import presenter.SgCodeLoginPresenter;

import app.audio.ChatHelper;
import app.audio.DeviceInfo;

import onekey.OneClickLoginHelper;

import java.util.regex.Pattern;

import app.common.PhoneNumberValidator;
import app.common.PreferenceStore;
import app.common.TimeUtils;

import app.dialog.MessageDialog;
import app.audio.AppUtils;

import state.UserSession2;
import state.UserSession;

import app.net.ResponseCallback;
import api.SgLoginApi;
import common.SimpleTextWatcher;
import toast.ToastUtils;

/**
 * The presenter and contract hooks return empty instances; all network work goes through
 * SgLoginApi objects created per request, each with its own callback.
 */
public class SgCodeLoginActivity extends BaseView<SgCodeLoginPresenter, SgCodeLoginContract> {
    private String cachedPhone = "";
    private String cachedToken = "";
    private String cachedUserName = "";
    private TextView oneClickLoginButton;
    /**
     * Holds the spinner from the latest showProgress call; dismissProgress only closes that
     * instance, so an earlier one is no longer referenced.
     */
    private KProgressHUD progressHud;
    private RelativeLayout containerLayout;
    /**
     * Created in setUpViewAndData before the listeners are attached, and released in onDestroy.
     */
    private OneClickLoginHelper oneClickLoginHelper;
    private EditText phoneEdit;
    private ImageView clearPhoneButton;
    private EditText codeEdit;
    private ImageView clearCodeButton;
    private TextView loginButton;
    private CountdownTextView countdownText;
    public final String passwordRegex = "^[a-zA-Z0-9]{6,16}$";
    private Pattern passwordPattern = Pattern.compile("^[a-zA-Z0-9]{6,16}$");

    /**
     * Stays empty unless the channel is "xiaomi" and the async OAID lookup returns a non-empty
     * value before login is sent.
     */
    public String oaid = "";

    /**
     * Null check covers the case where the one-click callback fires before showProgress ever ran.
     */
    private void dismissProgress() {
        if(progressHud != null) {
            progressHud.dismiss();
        }
    }

    private void initListeners() {
        // 一键登录
        oneClickLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                // The spinner stays up until the helper's success callback dismisses it.
                oneClickLoginHelper.startLogin(false);
            }
        });


        // 登录
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters enables the button, so typing or deleting past that count
                // greys it out again, even after the code field is shown.
                if(s.length()==11){
                    loginButton.setBackgroundResource(R.drawable.bg_red_solid_round_4dp_f44);
                    loginButton.setEnabled(true);
                    loginButton.setTextColor(getResources().getColor(R.color.white));
                }else{
                    loginButton.setBackgroundResource(R.drawable.bg_gray_solid_round_4dp_f5f);
                    loginButton.setEnabled(false);
                    loginButton.setTextColor(getResources().getColor(R.color.gray_999));
                }
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label picks the action: the send-code label starts the captcha
                // and SMS flow, and any other label, such as the one set by showLoginButton,
                // submits the code.
                String text = loginButton.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                if(text.equals("发送验证码")) {
                    // 先获取验证码id并弹出人机验证，通过后再发送短信
                    requestCaptchaId(phone);

                } else {

                    // Only emptiness is checked here; the phone is not revalidated before login.
                    String code = codeEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(code)) {
                        ToastUtils.showToast(SgCodeLoginActivity.this,"请输入验证码");
                        return;
                    }
                    // Passes an empty password and "code" mode; login forwards these in the API's
                    // own argument order.
                    login("sms", phone, code, "", "code");
                }
            }
        });

        // 验证码
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                // Unlike the main button, this resend path checks the phone format first and sends
                // the SMS directly with whatever captchaValidate currently holds, starting no new
                // captcha.
                if (!PhoneNumberValidator.isValidPhoneNumber(phone)) {
                    AppUtils.showDialog(SgCodeLoginActivity.this,"","手机号格式错误");
                    return;
                }

                sendSmsCode(phone);
            }
        });
        // When the countdown ends, the label, the 60-second length and clickability are restored
        // so the user can request another code.
        countdownText.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
            @Override
            public void onResult() {
                countdownText.setText("获取验证码");
                countdownText.setmSeconds(60);
                countdownText.setEnabled(true);
            }
        });

        // 清除

        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });
        clearCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeEdit.setText("");
            }
        });
    }

    /**
     * Assigned by initCaptcha and destroyed in onDestroy if it was ever created.
     */
    private Captcha captcha;
    /**
     * Filled from the data field of the captcha-id response; initCaptcha reads it, so it must be
     * set before that call.
     */
    private String captchaId = "";
    /**
     * Overwritten on every captcha result, including failed ones, and sent as the last argument of
     * sendSmsCode.
     */
    private String captchaValidate = "";

    // 初始化验证码
    private void initCaptcha() {
        // Each send-code tap reruns this whole setup with the newly fetched id, then validate()
        // opens the dialog at once.
        captcha = Captcha.getInstance();
        CaptchaConfiguration.Builder captchaConfigurationBuilder = new CaptchaConfiguration.Builder();
        // 设置验证id
        captchaConfigurationBuilder.captchaId(captchaId);
        // 设置弹窗背景透明度
        captchaConfigurationBuilder.backgroundDimAmount(0);
        // 隐藏关闭按钮
        captchaConfigurationBuilder.hideCloseButton(true);
        // 弹窗是否显示加载进度
        captchaConfigurationBuilder.isShowLoading(true);
        // 是否显示弹窗内的关闭按钮
        captchaConfigurationBuilder.isShowInnerClose(true);
        // 点击弹窗外部是否关闭
        captchaConfigurationBuilder.touchOutsideDisappear(false);
        // 设置验证码弹窗主题
        captchaConfigurationBuilder.theme(CaptchaConfiguration.Theme.LIGHT);
        // 设置验证码弹窗大小
        captchaConfigurationBuilder.size("small");
        // Only onValidate acts; errors and closes do nothing, so the user stays on the send-code
        // step.
        captchaConfigurationBuilder.listener(new CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                captchaValidate = validate;
                // The result arrives as a string, and the SMS is sent only when it equals "true"
                // and a validate token came with it.
                if(result.equals("true")) {
                    // 验证码校验通过
                    if (!TextUtils.isEmpty(captchaValidate)) {
                        String phone = phoneEdit.getText().toString().trim();
                        sendSmsCode(phone);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onCaptchaShow() {}

            @Override
            public void onClose(Captcha.CloseType closeType) {
            }
        });
        CaptchaConfiguration captchaConfiguration = captchaConfigurationBuilder.build(this);
        captcha.init(captchaConfiguration);
        if (null != captcha) {
            captcha.validate();
        }
    }

    /**
     * Empty or null values are ignored, so a failed lookup keeps the earlier value.
     */
    private void setOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            this.oaid = oaid;
        }
    }

    /**
     * Posts the credentials, then on the success code saves the session and chains into
     * fetchUserInfo, which performs the navigation.
     */
    private void login(String loginType, String phone, String code, String password, String mode) {
        SgLoginApi api = new SgLoginApi(this);
        api.setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                // The server's code string picks the branch: "00000" succeeds, "A0203" shows the
                // notice dialog, and anything else shows the server's msg.
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if(code.equals("00000")) {
                    SgTokenBean tokenBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgTokenBean>() {
                    });
                    if(tokenBean != null){
                        PreferenceStore.putValue("userName", phone);
                        // The static token is given a "Bearer " prefix, and that prefixed form is
                        // what gets saved and sent to fetchUserInfo.
                        UserSession2.token = "Bearer " + tokenBean.getData().getToken();
                        PreferenceStore.putValue("token", UserSession2.token);
                        PreferenceStore.putValue("refreshToken", tokenBean.getData().getRefreshToken());
                        // expiresIn is taken as seconds: 7200 becomes 7,200,000 ms, which is added
                        // to the current time to store an absolute expiry.
                        long duration = tokenBean.getData().getExpiresIn() * 1000L;
                        PreferenceStore.putValue("expiresTime", TimeUtils.formatTime(System.currentTimeMillis() + duration, ""));
                        // The token is saved before the profile loads, so it stays stored even if
                        // the profile or activation request fails.
                        fetchUserInfo(UserSession2.token);
                    }
                } else if(code.equals("A0203")) {
                    // Copied into a local so the span's click handler can use the phone number.
                    String mobile = phone;
                    // 用户账户已被冻结
                    SpannableStringBuilder message = new SpannableStringBuilder("用户账户冻结使用，如有疑问请【联系客服】");
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setFakeBoldText(true);
                            ds.setColor(getResources().getColor(R.color.colorPrimary));
                            ds.setUnderlineText(true);
                        }
                        @Override
                        public void onClick(View widget) {
                            // Uses the helper built at the end of setUpViewAndData and passes the
                            // phone number as both arguments.
                            customerServiceHelper.startChat(mobile, mobile);
                        }
                    };
                    // Indices 14 to 20 cover the six bracketed characters at the end of the
                    // 20-character message, making only that part clickable and styled.
                    message.setSpan(clickableSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    new MessageDialog(SgCodeLoginActivity.this, R.style.DialogTheme, message, new MessageDialog.MessageListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setTitle("封号通知").show();

                } else {
                    AppUtils.showDialog(SgCodeLoginActivity.this,"",msg);
                }

            }
            @Override
            public void onFailure(String error, Throwable throwable) {
                AppUtils.showDialog(SgCodeLoginActivity.this,"","数据出现异常");
            }
        });
        // The oaid is sent only for "sms" logins and otherwise as an empty string; MyApp.channel
        // was forced non-null in setUpViewAndData.
        api.login("your-client-id", "your-client-secret", loginType, phone, password, code, "", "1", mode, MyApp.channel, loginType.equals("sms") ? oaid : "");
    }

    /**
     * Called from the captcha success path and from the countdown tap; on success it reveals the
     * code UI and locks the countdown while it runs.
     */
    private void sendSmsCode(String phone) {
        SgLoginApi api = new SgLoginApi(this);
        api.setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                String code = jsonObject.getString("code");
                if(code.equals("00000")) {
                    showLoginButton();
                    countdownText.setEnabled(false);
                    // Disabling first blocks repeat taps until the finish listener enables it
                    // again.
                    countdownText.startTimer(0);
                } else {
                    AppUtils.showDialog(SgCodeLoginActivity.this,"",jsonObject.getString("msg"));
                }
            }
            @Override
            public void onFailure(String error, Throwable throwable) {
                AppUtils.showDialog(SgCodeLoginActivity.this,"","数据出现异常");
            }
        });
        // captchaValidate is whatever the last captcha returned, or empty if none has run yet.
        api.sendSmsCode("1", phone, "1", "", DeviceInfo.deviceId, captchaValidate);
    }

    /**
     * Only visibility, label and colours change here; enabled state is still driven by the
     * phone-length watcher.
     */
    private void showLoginButton() {
        codeEdit.setVisibility(View.VISIBLE);
        clearCodeButton.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        loginButton.setText("登录");
        loginButton.setTextColor(getResources().getColor(R.color.white));
        loginButton.setBackgroundResource(R.drawable.bg_red_solid_round_4dp_f44);
    }
    /**
     * Cancellable, so the user can dismiss the spinner by hand if the one-click flow never calls
     * back.
     */
    private void showProgress() {
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Hides the container first, then shows the argument; setUpViewAndData passes the container
     * itself, so it ends visible.
     */
    private void showLayout(RelativeLayout showLayout) {
        containerLayout.setVisibility(View.GONE);
        if(showLayout!=null)showLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts with the button disabled and grey until the phone watcher sees 11 characters.
     */
    private void initView() {
        oneClickLoginButton = findViewById(R.id.onekeyLogin);

        containerLayout = findViewById(R.id.top_container);

        phoneEdit = findViewById(R.id.phone);
        clearPhoneButton = findViewById(R.id.clearPhone);

        codeEdit = findViewById(R.id.code);
        clearCodeButton = findViewById(R.id.clearCode);
        countdownText = findViewById(R.id.textCountdown);
        loginButton = findViewById(R.id.login);
        loginButton.setBackgroundResource(R.drawable.bg_gray_solid_round_4dp_f5f);
        loginButton.setEnabled(false);
        countdownText.setEnabled(true);
        // Sets a 60-second countdown with a plain "%s" format; the finish listener resets it to
        // the same length.
        countdownText.setCountdown("%s", 60);
    }

    /**
     * Used by the span in login's "A0203" dialog; it is created only after listeners are attached,
     * which is fine because it is read only on click.
     */
    private ChatHelper customerServiceHelper;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_login);
        // Normalises a null or empty channel to "" so the equals call below and the login request
        // never get null.
        if(TextUtils.isEmpty(MyApp.channel)) {
            MyApp.channel = "";
        }
        if(MyApp.channel.equals("xiaomi")) {
            // Runs asynchronously; a login sent before this returns goes out with an empty oaid.
            UMConfigure.getOaid(this, oaid -> setOaid(oaid));
        }
        // 一键登录
        oneClickLoginHelper = new OneClickLoginHelper(this);
        // The success callback only closes the spinner; the failure callback shows a dialog
        // telling the user to use another login method.
        oneClickLoginHelper.setCallback(new OneClickLoginHelper.OneClickLoginCallback() {
            @Override
            public void onSuccess() {
                dismissProgress();
            }

            @Override
            public void onFail() {
                AppUtils.showDialog(SgCodeLoginActivity.this,"","一键登录异常，请使用其他登录方式！");
            }
        });

        // Views must be bound before initListeners, which attaches handlers to those fields.
        initView();
        initListeners();
        showLayout(containerLayout);
        customerServiceHelper = new ChatHelper(ReflectionUtils.getActivity());
    }

    @Override
    public SgCodeLoginPresenter getPresenter() {
        return new SgCodeLoginPresenter();
    }

    @Override
    public SgCodeLoginContract getContract() {
        return new SgCodeLoginContract() {
        };
    }


    /**
     * Step one of sending a code: on the success code, stores the returned id and immediately
     * builds and shows the captcha.
     */
    private void requestCaptchaId(String phone) {
        SgLoginApi api = new SgLoginApi(this);
        api.setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                String code = jsonObject.getString("code");
                if(code.equals("00000")) {
                    captchaId = jsonObject.getString("data");
                    initCaptcha();
                } else {
                    AppUtils.showDialog(SgCodeLoginActivity.this,"",jsonObject.getString("msg"));
                }
            }
            @Override
            public void onFailure(String error, Throwable throwable) {
                AppUtils.showDialog(SgCodeLoginActivity.this,"","数据出现异常");
            }
        });
        // Only the phone is passed; its format is not checked on this path.
        api.requestCaptcha("1", phone, "");
    }


    /**
     * Loads the profile with the bearer token; on success it nests a second request for activation
     * info, and only when both parse does it open the main screen.
     */
    private void fetchUserInfo(String token) {
        SgLoginApi api = new SgLoginApi(this);
        api.setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // The codes are handled as in login, plus "TO_SIGN_OUT", which just shows the
                // server message.
                if(code.equals("00000")) {
                    SgUserBean sgUserBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserBean>() {
                    });
                    if(sgUserBean != null && sgUserBean.getData() != null) {

                        // 缓存登录用户信息
                        if(UserSession.sgUser != null) {
                            // Clears the earlier session user so a stale profile is not left if
                            // the new one is assigned.
                            UserSession.sgUser = null;
                        }
                        // The user is cached before activation is fetched. If activation fails,
                        // UserSession.sgUser stays set even though no navigation happens.
                        UserSession.sgUser = sgUserBean;

                        // 获取用户激活信息
                        SgLoginApi userInfoApi = new SgLoginApi(SgCodeLoginActivity.this);
                        userInfoApi.setCallback(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                JSONObject jsonObject = (JSONObject) result;
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // Parsing is wrapped so a malformed activation payload shows the
                                // retry dialog instead of throwing inside the callback.
                                if(code.equals("00000")) {
                                    try {
                                        SgUserActiveBean sgUserActiveBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserActiveBean>() {});
                                        if(sgUserActiveBean != null && sgUserActiveBean.getData() != null) {

                                            // 缓存登录用户信息
                                            if(UserSession.sgUserActive != null) {
                                                UserSession.sgUserActive = null;
                                            }
                                            UserSession.sgUserActive = sgUserActiveBean;

                                            // Replaces the phone number stored as userName at
                                            // login with the username from the profile.
                                            PreferenceStore.putValue("userName", UserSession.sgUser.getData().getUsername());
                                            MyApp.loggedIn = true;
                                            // to MainActivity
                                            Intent intent = new Intent(SgCodeLoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            // Finishing removes the login screen from the back
                                            // stack once MainActivity starts.
                                            finish();
                                        } else {
                                            AppUtils.showDialog(SgCodeLoginActivity.this,"","数据解析异常，请重试");
                                        }
                                    } catch (Exception e) {
                                        AppUtils.showDialog(SgCodeLoginActivity.this,"","数据解析异常，请重试");
                                    }
                                } else {
                                    AppUtils.showDialog(SgCodeLoginActivity.this,"",msg);
                                }
                            }
                            @Override
                            public void onFailure(String error, Throwable throwable) {
                                AppUtils.showDialog(SgCodeLoginActivity.this,"","数据出现异常");
                            }
                        });
                        userInfoApi.getUserActiveInfo(token, "1", "1");

                    } else {
                        AppUtils.showDialog(SgCodeLoginActivity.this,"","数据解析异常，请重试");
                    }
                } else if(code.equals("TO_SIGN_OUT")) {
                    AppUtils.showDialog(SgCodeLoginActivity.this,"",msg);
                } else if(code.equals("A0203")) {
                    // 用户账户已被暂停使用
                    String notice = "您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服";
                    SpannableStringBuilder message = new SpannableStringBuilder(notice);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setFakeBoldText(true);
                            ds.setColor(getResources().getColor(R.color.colorPrimary));
                            ds.setUnderlineText(true);
                        }
                        @Override
                        public void onClick(View widget) {
                            // This dialog opens customer service with no arguments, unlike
                            // login's, which passes the phone to the chat helper.
                            AppUtils.openCustomerService();
                        }
                    };
                    // Indices 24 to 28 cover the final four characters of the notice, so only that
                    // tail is clickable.
                    message.setSpan(clickableSpan, 24, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    new MessageDialog(SgCodeLoginActivity.this, R.style.DialogTheme, message, new MessageDialog.MessageListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setTitle("封号通知").show();
                } else {
                    AppUtils.showDialog(SgCodeLoginActivity.this,"",msg);
                }
            }
            @Override
            public void onFailure(String error, Throwable throwable) {
                AppUtils.showDialog(SgCodeLoginActivity.this,"","数据出现异常");
            }
        });
        // The token already carries the "Bearer " prefix added in login.
        api.getUserInfo(token, "1", "");
    }

    @Override
    public void onDestroy() {
        // Any exception from stopping the timer is swallowed so the captcha and one-click helper
        // are still released and super.onDestroy always runs.
        try {
            countdownText.stopTimer();
        } catch (Exception e) {

        }
        if (captcha != null) {
            captcha.destroy();
        }
        if(oneClickLoginHelper != null) {
            oneClickLoginHelper.release();
        }
        super.onDestroy();
    }
}
