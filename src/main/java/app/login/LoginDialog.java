/*
 * A login dialog fragment that sits at the bottom of the screen and holds three pages in one
 * layout: SMS-code login, password login, and a register/reset-password page that steps through
 * phone entry, code check, new password and success. switchPage hides all three pages and shows
 * one, while the register page's current step is kept as a string tag "1" to "4" that its back and
 * next buttons read. Each network action builds a fresh AideRequester, registers a
 * ResponseCallback and then fires the call, treating response code "00000" as success. A
 * successful login chains three requests (token, basic profile, activity data), filling
 * PreferenceStore, UserSession2 and UserSession before it starts MainActivity and finishes the
 * host activity. The reset flow keeps phoneNumber, registerCode and newPassword across steps so
 * that the success button can log in with the new password.
 */
package app.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PhoneNumberValidator;
import app.common.PreferenceStore;
import app.common.TimeUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.bean.sg.SgTokenBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.view.CountdownTextView;

import app.dialog.MessageDialog;
import app.dialog.RichContentDialog;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import state.UserSession2;
import state.UserSession;

import app.audio.AppUtils;
import app.audio.ChatHelper;
import app.audio.RsaEncrypter;

import app.aide.AideRequester;

import app.net.ResponseCallback;

import common.SimpleTextWatcher;
import toast.ToastUtils;

/**
 * Views exist only after onCreateView has run bindViews, so every listener and request callback
 * below depends on those fields being set; the dialog is added through the overridden show rather
 * than the default one.
 */
public class LoginDialog extends DialogFragment {

    /**
     * Set by the register page's next button and read by showCodeInputState to refill the phone
     * field, by resetPassword as the account to update, and by successButton to log in.
     */
    private String phoneNumber = "";
    //新密码
    private String newPassword = "";
    /**
     * Code typed at register step 2, kept so that confirmButton can still pass it to resetPassword
     * after step 3 has hidden the code field.
     */
    private String registerCode = "";

    /**
     * Six to sixteen ASCII letters or digits and nothing else: "abc123" matches, "abc12" is one
     * character short and "abc_123" fails on the underscore.
     */
    public final String passwordRegex = "^[a-zA-Z0-9]{6,16}$";

    /**
     * Compiled once per dialog and applied with matches(), so the whole new password must fit
     * passwordRegex, not just part of it.
     */
    private Pattern passwordPattern = Pattern.compile(passwordRegex);

    /**
     * 当前 dialog_login.xml 包括三个页面
     * 1. 验证码登录页面
     * 2. 密码登录页面
     * 3. 注册/找回密码页面（内含手机号输入、验证码验证、密码修改、修改成功四种状态）
     */

    private View rootView;

    private ImageView closeButton;
    //手机号码
    private EditText phoneInput;
    //清空手机号
    private ImageView clearPhoneButton;
    //验证码
    private EditText codeInput;
    //清空验证码
    private ImageView clearCodeButton;
    //验证码发送
    private CountdownTextView sendCodeButton;
    //提交按钮
    private TextView submitButton;

    //切换密码登录
    private TextView switchLoginModeButton;
    //返回
    private ImageView backButton;

    //密码登录页面 -->
    //手机号码
    private EditText pwdLoginPhoneInput;
    //密码
    private EditText passwordInput;
    //忘记密码
    private TextView forgotPwdLabel;
    //显示/隐藏密码
    private ImageView passwordToggleIcon;
    //密码登录按钮
    private TextView pwdLoginButton;
    //无法登录
    private TextView forgotPasswordButton;
    //返回按钮（注册/找回密码页面）
    private ImageView backRegisterButton;

    private LinearLayout headerLayout;
    //锁 icon
    private ImageView headerIcon;
    //手机 icon
    private ImageView headerIconAlt;
    //标题,注册/修改密码
    private TextView headerTitle;
    //副标题
    private TextView headerSubtitle;
    //描述内容
    private TextView descriptionText;

    //手机号码 输入
    private EditText registerPhoneInput;
    //提示文本
    private TextView hintText;

    /**
     * Hidden with INVISIBLE at steps 1 and 2 and with GONE at steps 3 and 4.
     */
    private ImageView hintIcon;
    //验证码输入
    private EditText registerCodeInput;
    //清空验证码
    private ImageView clearRegisterCodeButton;

    /**
     * A countdown separate from sendCodeButton, so a running SMS-login countdown does not lock the
     * register page's resend button, and the other way round.
     */
    private CountdownTextView registerSendCodeButton;
    //请输入密码-设置密码
    private LinearLayout setPwdLayout;
    //新密码-输入
    private EditText newPasswordInput;
    //确认新密码-输入
    private EditText confirmPasswordInput;
    //确认修改按钮-注册页面内
    private TextView confirmButton;
    //进行下一步验证-注册页面内
    private TextView nextButton;

    //操作完成后需要的 UI-注册页面内
    private LinearLayout successLayout;
    /**
     * Shown only at register step 4, where it logs in with the number and password kept from the
     * reset flow.
     */
    private TextView successButton;



    //用于联系客服
    private ChatHelper supportHelper;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that creates the
     * fragment. Any message it receives, whatever its what value, closes the dialog.
     * showSuccessState posts one with a delay, and onDestroy clears pending messages and then
     * nulls this field.
     */
    @SuppressLint("HandlerLeak")
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };

    /**
     * Assigned and read only in onStart.
     */
    private Window dialogWindow;

    /**
     * Password login page, the page onCreateView shows first and the target of backButton.
     */
    private RelativeLayout pwdLoginPage;

    /**
     * SMS login page, the target of switchLoginModeButton and of the register page's back button
     * at steps 1 and 4.
     */
    private RelativeLayout smsLoginPage;
    //注册以及找回密码（忘记密码）页面
    private RelativeLayout registerPage;

    /**
     * Wires the SMS-login page; it must run after bindViews because every listener body reads the
     * fields that bindViews assigns.
     */
    private void bindPhoneListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //手机号输入添加监听，这里设置发送验证码按钮可点击
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only length is checked here. Exactly 11 characters enables submit, and 10 or 12
                // disable it again. The format check with PhoneNumberValidator happens in the
                // sendCodeButton handler.
                if (s.length() == 11) {
                    submitButton.setBackgroundResource(R.drawable.bg_enable_mb);
                    submitButton.setEnabled(true);
                    submitButton.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    submitButton.setBackgroundResource(R.drawable.bg_able_mb);
                    submitButton.setEnabled(false);
                    submitButton.setTextColor(getContext().getResources().getColor(R.color.unenableTextColor));
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label decides the action: while it reads 发送验证码 a click requests a
                // code, and once showCodeSentState relabels it 登录 the same button logs in.
                String textBtn = submitButton.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                if (textBtn.equals("发送验证码")) {
                    sendSmsCode(phone);
                } else {//登录
                    String code = codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show(getContext(), "请输入验证码");
                        return;
                    }
                    // Mode "sms" with the typed code and an empty password; loginRequest passes
                    // these on to the token request.
                    loginRequest("sms", phone, code, "", "code");
                }

            }
        });

        //发送验证码，校验手机号
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString().trim();
                if (!PhoneNumberValidator.isValidPhoneNumber(phone)) {
                    AppUtils.showDialog(getContext(), "", "手机号格式错误");
                    return;
                }
                // This is the same request as the submit button's first stage. On success
                // sendSmsCode disables this button and starts its countdown.
                sendSmsCode(phone);
            }
        });
        //结束倒计时回调
        sendCodeButton.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
            @Override
            public void onResult() {
                // Runs when the countdown ends: it restores the label, sets the count back to 60
                // for the next run, and re-enables the button that sendSmsCode disabled.
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setmSeconds(60L);
                sendCodeButton.setEnabled(true);
            }
        });

        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });

        clearCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeInput.setText("");
            }
        });


        //切换登录方式点击，这里切换登录方式；记住之前输入的手机号；避免再次输入
        switchLoginModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides showing the SMS page, this resets the register page to its phone-entry
                // step, so the next visit to that page starts at tag "1".
                switchPage(smsLoginPage);
                showPhoneInputState();
            }
        });

    }

    /**
     * Wires the password-login page and its links to the other two pages.
     */
    private void bindPasswordListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the password page, the one onCreateView starts on.
                switchPage(pwdLoginPage);
            }
        });

        passwordToggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        pwdLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = pwdLoginPhoneInput.getText().toString().trim();
                String pwd = passwordInput.getText().toString().trim();
                // Only emptiness is checked locally. Number and password format are left to the
                // server, whose msg loginRequest shows on rejection.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getContext(), "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(getContext(), "请输入密码");
                    return;
                }
                // Mode "pwd" with an empty code; loginType repeats the mode.
                loginRequest("pwd", phone, "", pwd, "pwd");
            }
        });

        //无法登录-进入注册/找回密码页面
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the register page at whatever step its tag last recorded, since switchPage
                // does not reset the tag.
                switchPage(registerPage);
            }
        });
    }

    /**
     * Wires the register/reset page. Each show*State method both sets visibility and writes
     * registerPage's tag, so the handlers here branch on a tag that matches what is on screen.
     */
    private void bindRegisterListeners() {
        //按注册页面当前状态返回 tag=1（手机号输入）,tag=2（验证码输入）,tag=3（设置密码）,tag=4（修改成功）
        backRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTag() holds a String here because bindViews sets "1" before any click is
                // possible and every state method replaces it with another string.
                if (registerPage.getTag().equals("1")) {
                    switchPage(smsLoginPage);
                } else if (registerPage.getTag().equals("2")) {
                    // Step 2 goes back to phone entry. The phone field keeps its text because
                    // showPhoneInputState does not clear it.
                    showPhoneInputState();
                } else if (registerPage.getTag().equals("3")) {
                    // Step 3 goes back to code entry, which refills the phone field from
                    // phoneNumber.
                    showCodeInputState();
                } else if (registerPage.getTag().equals("3")) {
                    showSetPasswordState();
                } else if(registerPage.getTag().equals("4")){
                    //返回登录页面
                    switchPage(smsLoginPage);
                }
            }
        });

        //下一步/验证码验证 tag=1（注册页面，现只展示手机号输入）,tag=2（注册页面，现只展手机号、验证码输入）
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step 1 only validates the number locally and advances; no request is sent until
                // the user taps registerSendCodeButton or presses next at step 2.
                if (registerPage.getTag().equals("1")) {
                    //验证手机
                    phoneNumber = registerPhoneInput.getText().toString().trim();
                    if (!PhoneNumberValidator.isValidPhoneNumber(phoneNumber)) {
                        AppUtils.showDialog(getContext(), "", "手机号格式错误");
                        return;
                    }
                    showCodeInputState();
                } else if (registerPage.getTag().equals("2")) {
                    //验证验证码
                    registerCode = registerCodeInput.getText().toString().trim();
                    // Step 2 needs a non-empty code and a valid number, because the phone field
                    // stays editable after step 1.
                    if (TextUtils.isEmpty(registerCode)) {
                        ToastUtils.show(getContext(), "请输入验证码");
                        return;
                    }
                    // Re-read from the field instead of reusing step 1's value, so an edit made at
                    // step 2 is the number that gets verified and later reset.
                    phoneNumber = registerPhoneInput.getText().toString().trim();
                    if (!PhoneNumberValidator.isValidPhoneNumber(phoneNumber)) {
                        AppUtils.showDialog(getContext(), "", "手机号格式错误");
                        return;
                    }
                    //验证码验证，验证通过走成功回调展示新密码输入状态
                    verifyCode(phoneNumber, registerCode, "3");
                }
            }
        });

        //确认修改-重置密码
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPwd = newPasswordInput.getText().toString().trim();
                String conPwd = confirmPasswordInput.getText().toString().trim();
                // Checks run in order: both fields filled, then both equal, then the pattern. For
                // example, "abc123"/"abc124" stops at the mismatch, while "abc12"/"abc12" passes
                // equality but fails the six-character minimum.
                if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(conPwd)) {
                    AppUtils.showDialog(getContext(), "", "请输入密码");
                    return;
                }
                if (!newPwd.equals(conPwd)) {
                    AppUtils.showDialog(getContext(), "", "两次输入密码不符");
                    return;
                }

                // Matched against the confirmation, which at this point equals newPwd.
                Matcher matcher = passwordPattern.matcher(conPwd);
                if (matcher.matches()) {
                    //修改密码
                    newPassword = conPwd;
                    // newPassword is stored before the request so that successButton can log in
                    // with it once the reset succeeds.
                    resetPassword(registerCode, newPassword);
                } else {
                    AppUtils.showDialog(getContext(), "", "密码格式错误");
                }

            }
        });

        // Same reset as the SMS page's countdown: restores the label, sets the count back to 60
        // and re-enables the button that sendRegisterSmsCode disabled.
        registerSendCodeButton.setOnResultCallBackInterface(new CountdownTextView.CountdownFinishListener() {
            @Override
            public void onResult() {
                registerSendCodeButton.setText("获取验证码");
                registerSendCodeButton.setmSeconds(60L);
                registerSendCodeButton.setEnabled(true);
            }
        });


        registerSendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = registerPhoneInput.getText().toString().trim();
                // The number is validated again on each send, since the field can change between
                // steps.
                if (!PhoneNumberValidator.isValidPhoneNumber(phone)) {
                    AppUtils.showDialog(getContext(), "", "手机号格式错误");
                    return;
                }
                // Sends with the register flow's request; the success path is in
                // sendRegisterSmsCode.
                sendRegisterSmsCode(phone);
            }
        });

        clearRegisterCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerCodeInput.setText("");
            }
        });

        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password login with the number and new password kept from the reset flow. The
                // dialog also closes itself 3 s after showSuccessState, so this button can be used
                // only within that window.
                loginRequest("pwd", phoneNumber, "", newPassword, "pwd");
            }
        });
    }

    /**
     * Looks up every view in the inflated dialog_login layout and sets starting states. It must
     * run before the listener binders and switchPage, which read these fields.
     */
    private void bindViews(View v) {
        pwdLoginPage = v.findViewById(R.id.pwd_login_page);
        smsLoginPage = v.findViewById(R.id.verification_code_login_page);
        registerPage =   v.findViewById(R.id.register_page);

        closeButton =   v.findViewById(R.id.bt_close);
        phoneInput =  v.findViewById(R.id.et_phone);
        clearPhoneButton =  v.findViewById(R.id.bt_clear_phone);
        codeInput =  v.findViewById(R.id.et_code);
        clearCodeButton =  v.findViewById(R.id.bt_clear_code);
        sendCodeButton = v.findViewById(R.id.bt_send_code);
        submitButton =  v.findViewById(R.id.bt_submit);
        switchLoginModeButton =   v.findViewById(R.id.bt_switch_login_mode);
        backButton =   v.findViewById(R.id.bt_back);
        pwdLoginPhoneInput =   v.findViewById(R.id.et_pwd_phone);
        passwordInput =   v.findViewById(R.id.et_password);
        forgotPwdLabel =   v.findViewById(R.id.tv_forgot_pwd_label);
        passwordToggleIcon =   v.findViewById(R.id.bt_toggle_password);
        pwdLoginButton =   v.findViewById(R.id.bt_pwd_login);
        forgotPasswordButton =   v.findViewById(R.id.bt_forgot_password);
        backRegisterButton =   v.findViewById(R.id.bt_back_register);
        headerLayout =   v.findViewById(R.id.form_header);
        headerIcon =   v.findViewById(R.id.form_icon);
        headerIconAlt =   v.findViewById(R.id.form_icon_alt);
        headerTitle =   v.findViewById(R.id.tv_title);
        headerSubtitle =   v.findViewById(R.id.tv_subtitle);
        descriptionText =   v.findViewById(R.id.tv_description);
        registerPhoneInput =   v.findViewById(R.id.et_register_phone);
        hintText =   v.findViewById(R.id.tv_hint);
        hintIcon =   v.findViewById(R.id.iv_hint);
        registerCodeInput =   v.findViewById(R.id.et_register_code);
        clearRegisterCodeButton =   v.findViewById(R.id.bt_clear_register_code);
        registerSendCodeButton =   v.findViewById(R.id.bt_register_send_code);
        setPwdLayout =   v.findViewById(R.id.ll_set_password);
        newPasswordInput =   v.findViewById(R.id.et_new_password);
        confirmPasswordInput =   v.findViewById(R.id.et_confirm_password);
        confirmButton =   v.findViewById(R.id.btn_confirm);
        nextButton =   v.findViewById(R.id.btn_next);
        successLayout =   v.findViewById(R.id.ll_success);
        successButton =  v.findViewById(R.id.bt_success);

        //初始化时手机验证码登录界面，这时提交按钮不可点击
        submitButton.setBackgroundResource(R.drawable.bg_able_mb);
        // Submit stays disabled until the phone watcher sees 11 characters.
        submitButton.setEnabled(false);
        sendCodeButton.setEnabled(true);
        //设置倒计时格式与秒数
        sendCodeButton.setCountdown("%s", 60L);
        //注册页面初始状态：手机号输入
        registerPage.setTag("1");

        //设置倒计时格式与秒数
        registerSendCodeButton.setEnabled(true);
        // Both countdowns use a plain "%s" format and a count of 60, the same count their finish
        // listeners restore.
        registerSendCodeButton.setCountdown("%s", 60L);


    }

    /**
     * 账号登录,登录成功获取用户相关信息，请求用户活跃数值
     */
    private void loginRequest(String mode, String phone, String code, String pwd, String loginType) {
        // A new requester per call, so each response reaches only the callback registered below.
        AideRequester aideRequester = new AideRequester(getContext());
        aideRequester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The callback's result is cast to a fastjson JSONObject, and code and msg are
                // read from its top level.
                JSONObject resultObj = (JSONObject) result;
                String returnCode = resultObj.getString("code");
                String msg = resultObj.getString("msg");
                // "00000" is success, "A0203" gets a dialog with a support-chat link, and any
                // other code shows the server msg.
                if (returnCode.equals("00000")) {
                    // Round-trips through a JSON string to bind the whole response, including its
                    // data object, to SgTokenBean.
                    SgTokenBean sgTokenBean = JSON.parseObject(resultObj.toJSONString(), new TypeReference<SgTokenBean>() {
                    });
                    // The phone number is saved as the user name for now; after the activity data
                    // arrives, loadUserProfile's chain replaces it with the profile's username.
                    String userName = phone;
                    if (sgTokenBean != null) {
                        //设置userName
                        PreferenceStore.putValue("userName", userName);

                        // The "Bearer " prefix is added once here, and the token is stored and
                        // passed on to loadUserProfile in that form.
                        UserSession2.token = "Bearer " + sgTokenBean.getData().getToken();
                        //设置token
                        PreferenceStore.putValue("token", UserSession2.token);
                        //设置refreshToken
                        PreferenceStore.putValue("refreshToken", sgTokenBean.getData().getRefreshToken());
                        // expiresIn is treated as seconds: a value of 7200 becomes 7,200,000 ms,
                        // and the stored expiry is the current time plus that amount, formatted by
                        // TimeUtils.
                        long expiresIn = sgTokenBean.getData().getExpiresIn() * 1000;
                        //设置expireTime
                        PreferenceStore.putValue("expiresTime", TimeUtils.formatDateTime(System.currentTimeMillis() + expiresIn, ""));

                        //获取用户基础信息
                        loadUserProfile(UserSession2.token);
                    }

                } else if (returnCode.equals("A0203")) {
                    //用户账号被冻结，请联系客服
                    SpannableStringBuilder builder = new SpannableStringBuilder("用户账户冻结使用，如有疑问请【联系客服】");
                    // Span 14 to 20 covers the six characters 【联系客服】 at the end of the
                    // 20-character message, so only that part is bold, underlined and clickable.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setFakeBoldText(true);
                            ds.setColor(getResources().getColor(R.color.cslk_main_color));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(@NonNull View view) {
                            // Starts a support chat with the phone number passed as both
                            // arguments. supportHelper is set in onCreateView, before any click
                            // can reach here.
                            supportHelper.startChat(phone, phone);
                        }
                    }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The listener closes the dialog whatever the confirm flag is.
                    RichContentDialog richContentDialog = new RichContentDialog(getContext(), R.style.Dialog_Fullscreen, builder, new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    });
                    richContentDialog.setTitle("封号通知").show();
                } else {
                    AppUtils.showDialog(getContext(), "", msg);
                }

            }

            @Override
            public void onFailure(String errorMessage, Throwable error) {
                // Transport failures show a fixed message instead of a server msg.
                AppUtils.showDialog(getContext(), "", "数据出现异常");
            }
        });
        // Fires the token request. Mode, phone, password, code and loginType come from the caller,
        // and the empty string and "1" are passed as given.
        aideRequester.authorizeToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                mode, phone,
                pwd, code, "", "1", loginType);
    }

    /**
     * 获取用户基础信息，成功后继续请求活跃值
     */
    private void loadUserProfile(String token) {
        // The second step of login saves the user data into UserSession.sgUser. It then requests
        // the activity data, and only when that succeeds does it mark the user as logged in and
        // open MainActivity.
        AideRequester aideRequester = new AideRequester(getContext());
        // Second step of login, reached only from loginRequest's success branch with the Bearer
        // token.
        aideRequester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject resultObj = (JSONObject) result;
                String returnCode = resultObj.getString("code");
                String msg = resultObj.getString("msg");
                if (returnCode.equals("00000")) {
                    //保存用户相关信息（一个全局变量的赋值）
                    SgUserBean sgTokenBean = JSON.parseObject(resultObj.toJSONString(), new TypeReference<SgUserBean>() {
                    });
                    // Requires both the bean and its data. A response without data stops the chain
                    // with the retry dialog, and nothing is stored.
                    if (sgTokenBean != null && sgTokenBean.getData() != null) {
                        if (UserSession.sgUser != null) {
                            UserSession.sgUser = null;
                        }
                        // Replaces any profile held in the static session from an earlier login.
                        UserSession.sgUser = sgTokenBean;
                        //用户基础信息获取成功,继续用户活跃值请求
                        AideRequester aideRequester = new AideRequester(getContext());
                        aideRequester.setListener(new ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                JSONObject resultObj = (JSONObject) result;
                                String returnCode = resultObj.getString("code");
                                String msg = resultObj.getString("msg");
                                if (returnCode.equals("00000")) {
                                    //保存用户相关信息（一个全局变量的赋值）
                                    try {
                                        // Parsing sits inside try, so a malformed body shows the
                                        // retry dialog instead of throwing out of the callback.
                                        SgUserActiveBean sgUserActiveBean = JSON.parseObject(resultObj.toJSONString(), new TypeReference<SgUserActiveBean>() {
                                        });
                                        if (sgUserActiveBean != null && sgUserActiveBean.getData() != null) {
                                            if (UserSession.sgUserActive != null) {
                                                UserSession.sgUserActive = null;
                                            }
                                            // Replaces any activity data from an earlier login.
                                            UserSession.sgUserActive = sgUserActiveBean;
                                            //userName，标记已经登录过
                                            PreferenceStore.putValue("userName", UserSession.sgUser.getData().getUsername());
                                            MyApp.loggedIn = true;
                                            // Both getContext() and getActivity() are read here,
                                            // inside the innermost callback. MainActivity is
                                            // started first, and then the host activity is
                                            // finished.
                                            Intent intent2Main = new Intent(getContext(), MainActivity.class);
                                            startActivity(intent2Main);
                                            getActivity().finish();
                                        } else {
                                            AppUtils.showDialog(getContext(), "", "数据解析异常，请重试");
                                        }
                                    } catch (Exception e) {
                                        AppUtils.showDialog(getContext(), "", "数据解析异常，请重试");
                                    }
                                } else {
                                    AppUtils.showDialog(getContext(), "", msg);
                                    return;
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage, Throwable error) {
                                AppUtils.showDialog(getContext(), "", "数据出现异常");
                                return;
                            }
                        });
                        // The arguments after the token are passed as given.
                        aideRequester.getUserFrequentData(token, "1", "1");
                    } else {
                        AppUtils.showDialog(getContext(), "", "数据解析异常，请重试");
                        return;
                    }

                } else if (returnCode.equals("TO_SIGN_OUT")) {//token 过期或者未登录
                    // TO_SIGN_OUT only shows the server message; no stored token or session value
                    // is cleared here.
                    AppUtils.showDialog(getContext(), "", msg);
                }else if (returnCode.equals("A0203")) {
                    //用户账号被暂停使用，请联系客服
                    SpannableStringBuilder builder = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                    // Span 24 to 28 covers the last four characters, 联系客服, of the 28-character
                    // message, counting the space before the comma.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setFakeBoldText(true);
                            ds.setColor(getResources().getColor(R.color.cslk_main_color));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(@NonNull View view) {
                            // This suspension notice opens support through
                            // AppUtils.openCustomerService instead of supportHelper.startChat.
                            AppUtils.openCustomerService();
                        }
                    }, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The listener closes the dialog whatever the confirm flag is.
                    MessageDialog messageDialog = new MessageDialog(getContext(), R.style.Dialog_Fullscreen, builder, new MessageDialog.MessageListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    });
                    messageDialog.setTitle("封号通知").show();
                } else {
                    AppUtils.showDialog(getContext(), "", msg);
                    return;
                }

            }

            @Override
            public void onFailure(String errorMessage, Throwable error) {
                AppUtils.showDialog(getContext(), "", "数据出现异常");
            }
        });
        // Fetches the profile with the Bearer token; the remaining arguments are passed as given.
        aideRequester.getUserBasicInfo(token, "1", "");
    }

    /**
     * 重置密码
     */
    private void resetPassword(String code, String pwd) {
        // Final request of the reset flow, called only by confirmButton after its three checks
        // pass.
        AideRequester aideRequester = new AideRequester(getContext());
        aideRequester.setListener(new ResponseCallback() {

            @Override
            public void onSuccess(Object result) {
                JSONObject resultObj = (JSONObject) result;
                String returnCode = resultObj.getString("code");
                String msg = resultObj.getString("msg");
                // Success moves the register page to step 4, which also schedules the dialog to
                // close after 3 s.
                if (returnCode.equals("00000")) {
                    showSuccessState();
                } else {
                    AppUtils.showDialog(getContext(), "", msg);
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable error) {

            }
        });
        // Encryption sits inside try: if RsaEncrypter or URL encoding throws, the stack trace is
        // printed and updatePassword is never called.
        try {
            //密码经 RSA 公钥加密后提交
            String providerKey = URLEncoder.encode(RsaEncrypter.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCYBnaaEW3WJQ7+NpzTbncAJfVtfwgO0efd/wYPgU/BWCwx4VfwdlTNnQfFYdOQ1ujX3FNZ8nk16RhH+bqQLE54hdXa3/oT25ioWO43dGI/2XcGzRxSRlXLGOW3razE48P1JUrH5CekbKKhXjaN3Nvz+yWDNUAwrVTlh1T+WYgmKwIDAQAB", pwd), "UTF-8");
            // providerKey carries the RSA-encrypted, URL-encoded password, never the plain one.
            // The number comes from the phoneNumber field set by the next button, not from a
            // parameter, and the first two arguments are empty strings.
            aideRequester.updatePassword("", "", code, providerKey, phoneNumber);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode(String phone) {
        // Used by both SMS-page buttons; only a "00000" response changes the page.
        AideRequester aideRequester = new AideRequester(getContext());
        aideRequester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject resultObj = (JSONObject) result;
                String returnCode = resultObj.getString("code");
                // Only success switches the UI and starts the countdown. Any other code leaves the
                // button enabled and shows the server's msg.
                if (returnCode.equals("00000")) {
                    // Reveals the code field and relabels submit, which switches submitButton's
                    // next click from requesting a code to logging in.
                    showCodeSentState();
                    //避免重复点击发送验证码，note:倒计时结束时，sendCodeButton.setEnabled(true);
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.startTimer(0);
                } else {
                    AppUtils.showDialog(getContext(), "", resultObj.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable error) {
                // Transport failures leave the send button enabled with a fixed message.
                AppUtils.showDialog(getContext(), "", "数据出现异常");
            }
        });
        // The third argument is "1" for SMS login; sendRegisterSmsCode sends "3" instead.
        aideRequester.sendSmsCode("1", phone, "1", "");
    }

    /**
     * 验证码发送成功UI
     */
    private void showCodeSentState() {
        //状态：短信验证码登录页面
        codeInput.setVisibility(View.VISIBLE);
        // Only SMS-login page views change here.
        clearCodeButton.setVisibility(View.VISIBLE);
        sendCodeButton.setVisibility(View.VISIBLE);
        // submitButton's click handler compares against this label, so from now on a click there
        // logs in.
        submitButton.setText("登录");
        submitButton.setTextColor(getResources().getColor(R.color.white));
        // Sets only the enabled look. Whether the button is actually enabled still follows the
        // phone watcher's 11-character rule.
        submitButton.setBackgroundResource(R.drawable.bg_enable_mb);

    }

    /**
     * 状态：注册/找回密码页面->手机号输入页面
     */
    private void showPhoneInputState() {
        // 展示组件
        headerLayout.setVisibility(View.VISIBLE);
        // icon 选择
        headerIcon.setVisibility(View.VISIBLE);
        // Like the other register-state methods, this sets visibility for every register-page
        // view, not just the ones that change, so any step can follow any other without leftover
        // views.
        headerIconAlt.setVisibility(View.GONE);

        // 标题选择
        headerTitle.setVisibility(View.VISIBLE);
        headerSubtitle.setVisibility(View.GONE);

        // 描述信息
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText("隐私通讯管理专家，专为安全而生");

        // 表单区域 - 忘记密码表单（便于保留之前输入的电话号码）
        registerPhoneInput.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so the form below does
        // not shift.
        hintText.setVisibility(View.INVISIBLE);
        hintIcon.setVisibility(View.INVISIBLE);
        // Code entry and its resend button stay hidden until step 2.
        registerCodeInput.setVisibility(View.GONE);
        clearRegisterCodeButton.setVisibility(View.GONE);
        registerSendCodeButton.setVisibility(View.GONE);

        // 密码设置区域
        setPwdLayout.setVisibility(View.GONE);
        newPasswordInput.setVisibility(View.GONE);
        confirmPasswordInput.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        // Next is the only action at step 1.
        nextButton.setVisibility(View.VISIBLE);

        // 成功区域
        successLayout.setVisibility(View.GONE);
        // The success block is hidden at every step except 4.
        successButton.setVisibility(View.GONE);

        // 标记当前页面
        registerPage.setTag("1");
    }

    /**
     * 显示操作成功的 UI
     */
    private void showSuccessState() {
        // 隐藏所有其他 UI 组件
        // 展示组件
        headerLayout.setVisibility(View.GONE);
        // icon 选择
        headerIcon.setVisibility(View.GONE);
        // Hides the header, form and password area together, so only the success block remains.
        headerIconAlt.setVisibility(View.GONE);

        // 标题选择
        headerTitle.setVisibility(View.GONE);
        headerSubtitle.setVisibility(View.GONE);

        // 描述信息
        descriptionText.setVisibility(View.GONE);

        // 表单区域 - 忘记密码表单
        registerPhoneInput.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        hintIcon.setVisibility(View.GONE);
        registerCodeInput.setVisibility(View.GONE);
        clearRegisterCodeButton.setVisibility(View.GONE);
        registerSendCodeButton.setVisibility(View.GONE);

        // 密码设置区域
        setPwdLayout.setVisibility(View.GONE);
        newPasswordInput.setVisibility(View.GONE);
        confirmPasswordInput.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);

        // 成功区域
        successLayout.setVisibility(View.VISIBLE);
        // successButton offers an immediate password login before the delayed dismiss closes the
        // dialog.
        successButton.setVisibility(View.VISIBLE);

        // 标记当前页面：修改成功
        registerPage.setTag("4");

        // 3秒后自动关闭弹窗
        dismissHandler.sendEmptyMessageDelayed(1, 3000L);
    }

    /**
     * 发送找回密码验证码，发送成功后开始倒计时
     */
    private void sendRegisterSmsCode(String phone) {
        // Called only after registerSendCodeButton's handler has validated the number.
        AideRequester aideRequester = new AideRequester(getContext());
        aideRequester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject resultObj = (JSONObject) result;
                String returnCode = resultObj.getString("code");
                // Other codes and transport failures leave the button enabled and show no dialog.
                if (returnCode.equals("00000")) {
                    // Success also runs showCodeSentState, which changes the SMS-login page's
                    // views, then disables the register send button until its countdown ends.
                    showCodeSentState();
                    //避免重复点击发送验证码，note:倒计时结束时
                    registerSendCodeButton.setEnabled(false);
                    registerSendCodeButton.startTimer(0);
                }
            }

            @Override
            public void onFailure(String s, Throwable throwable) {

            }
        });
        // The third argument "3" is the same value the next button passes to verifyCode as its
        // type.
        aideRequester.sendSmsCode("1", phone, "3", "");
    }

    /**
     * 状态：验证码输入页面
     */
    private void showCodeInputState() {
        // 展示组件
        headerLayout.setVisibility(View.VISIBLE);
        // icon 选择
        headerIcon.setVisibility(View.GONE);
        // Step 2 swaps in the alternate icon and the subtitle in place of the title.
        headerIconAlt.setVisibility(View.VISIBLE);

        // 标题选择
        headerTitle.setVisibility(View.GONE);
        headerSubtitle.setVisibility(View.VISIBLE);
        headerSubtitle.setText("获取到验证码以后");

        // 描述信息
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText("输入验证成功进入新密码页面");

        // 表单区域 - 忘记密码表单
        registerPhoneInput.setVisibility(View.VISIBLE);
        // Refills the phone field from phoneNumber, so returning here from step 3 shows the number
        // last checked.
        registerPhoneInput.setText(phoneNumber);//设置手机号码
        hintText.setVisibility(View.INVISIBLE);
        hintIcon.setVisibility(View.INVISIBLE);
        registerCodeInput.setVisibility(View.VISIBLE);
        clearRegisterCodeButton.setVisibility(View.VISIBLE);
        // The resend button appears only at this step, so reset codes can be requested only from
        // step 2.
        registerSendCodeButton.setVisibility(View.VISIBLE);

        // 密码设置区域
        setPwdLayout.setVisibility(View.GONE);
        newPasswordInput.setVisibility(View.GONE);
        confirmPasswordInput.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        // At step 2 next triggers verifyCode instead of advancing directly.
        nextButton.setVisibility(View.VISIBLE);

        // 成功区域
        successLayout.setVisibility(View.GONE);
        successButton.setVisibility(View.GONE);

        // 标记当前页面
        registerPage.setTag("2");
    }

    /**
     * 这里是验证码通过后
     * <p>
     * 输入验证码成功进入新密码页面
     * ----验证码成功，进行修改密码输入
     */
    private void showSetPasswordState() {
        // 隐藏所有其他 UI 组件
        // 展示组件
        headerLayout.setVisibility(View.GONE);
        // icon 选择
        headerIcon.setVisibility(View.GONE);
        // Hides the phone and code fields; their values live on in phoneNumber and registerCode
        // for resetPassword.
        headerIconAlt.setVisibility(View.GONE);

        // 标题选择
        headerTitle.setVisibility(View.GONE);
        headerSubtitle.setVisibility(View.GONE);

        // 描述信息
        descriptionText.setVisibility(View.GONE);

        // 表单区域 - 忘记密码表单
        registerPhoneInput.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        hintIcon.setVisibility(View.GONE);
        registerCodeInput.setVisibility(View.GONE);
        clearRegisterCodeButton.setVisibility(View.GONE);
        registerSendCodeButton.setVisibility(View.GONE);

        // 密码设置区域
        setPwdLayout.setVisibility(View.VISIBLE);
        // Both password fields appear together and confirmButton compares them.
        newPasswordInput.setVisibility(View.VISIBLE);
        confirmPasswordInput.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        // Next is hidden, so only confirmButton can act at step 3.
        nextButton.setVisibility(View.GONE);

        // 成功区域
        successLayout.setVisibility(View.GONE);
        successButton.setVisibility(View.GONE);

        // 标记当前页面：设置密码
        registerPage.setTag("3");
    }

    /**
     * 校验短信验证码
     */
    private void verifyCode(String phone, String code, String type) {
        // Checks the step-2 code before the password form is shown.
        AideRequester aideRequester = new AideRequester(getContext());
        aideRequester.setListener(new ResponseCallback() {

            @Override
            public void onSuccess(Object result) {
                JSONObject resultObj = (JSONObject) result;
                String returnCode = resultObj.getString("code");
                String msg = resultObj.getString("msg");
                // Success only moves to step 3. registerCode is kept and sent again by
                // resetPassword.
                if (returnCode.equals("00000")) {//验证成功修改密码输入
                    showSetPasswordState();
                } else {
                    AppUtils.showDialog(getContext(), "", msg);
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable error) {

            }
        });

        // type is "3" when called from the next button; the first and last arguments are empty
        // strings.
        aideRequester.checkSmsVerifyCode("", phone, code, type, "");
    }

    /**
     * Hides all three pages and shows the target; a null target would leave none visible.
     */
    private void switchPage(RelativeLayout targetPage) {
        //隐藏所有页面
        pwdLoginPage.setVisibility(View.GONE);
        smsLoginPage.setVisibility(View.GONE);
        registerPage.setVisibility(View.GONE);
        //显示目标页面
        if (targetPage != null) {
            targetPage.setVisibility(View.VISIBLE);
        }
        // On every switch, copies a non-empty SMS-page number into the password page's phone
        // field, so a number typed on one page carries over. An empty SMS field leaves the
        // password field as it is.
        if (!TextUtils.isEmpty(phoneInput.getText().toString().trim()))
            pwdLoginPhoneInput.setText(phoneInput.getText().toString().trim());
    }

    /**
     * Order matters: bindViews must assign the fields before the three binders and switchPage read
     * them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the root's layout params are not applied; onStart sets
        // the window's size and position instead.
        rootView = inflater.inflate(R.layout.dialog_login, null);
        bindViews(rootView);
        bindPhoneListeners();
        bindPasswordListeners();
        bindRegisterListeners();
        //默认激活手机短信验证码登录页面
        switchPage(pwdLoginPage);
        // Created after the views. Its only use is the support-chat link in loginRequest's
        // frozen-account dialog.
        supportHelper = new ChatHelper(getActivity());
        return rootView;
    }



    /**
     * Stops the SMS countdown and drops any pending auto-dismiss before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        try {
            // Wrapped in try, so an exception from stopTimer cannot skip the handler cleanup and
            // super.onDestroy below.
            sendCodeButton.stopTimer();
        } catch (Exception e) {
            //ignored
        }
        if (dismissHandler != null) {
            // Removes the pending delayed dismiss so it cannot fire after destruction; the field
            // is then nulled.
            dismissHandler.removeCallbacksAndMessages(null);
            dismissHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Window settings are applied here because the dialog and its window exist by onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Only the close button or a dismiss call closes the dialog; touches outside it do
        // nothing.
        getDialog().setCanceledOnTouchOutside(false); // 设置点击外部不可关闭
        //背景色透明
        dialogWindow = getDialog().getWindow();
        // A transparent window background lets the layout's own background show at the edges.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        //设置弹窗的动画效果
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
        // opens.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //弹窗显示在屏幕底部
        layoutParams.gravity = Gravity.BOTTOM;
        //宽度铺满屏幕
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Bottom gravity and full display width take effect only once written back with
        // setAttributes.
        dialogWindow.setAttributes(layoutParams);

    }

    /***开启dialog */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment in its own transaction instead of calling DialogFragment.show.
        FragmentTransaction ft = manager.beginTransaction();
        // commitAllowingStateLoss does not throw if the host has already saved its state, but then
        // the add may be lost when the activity is restored.
        ft.add(this, tag);
        //使用 commitAllowingStateLoss() 提交，不使用 show()
        ft.commitAllowingStateLoss();
    }
}
