/*
 * Lets the user set or change a password by typing it twice. Each text watcher stores its trimmed
 * entry once it reaches six characters, then calls pwdChecker, which enables the title button only
 * when both entries match and fit pwdRegex. The button encrypts firstPwd with AesUtil and sends it
 * through the presenter's callback: requestUpdate when the session user has no password,
 * requestPwdUpdate when one exists. The answer returns through the contract's deliver. Success
 * sends postEvent6 and shows a dialog that closes this screen and the tracked activities; failure
 * shows the server message.
 */
package com.talvelor.yunxiaohao.activity.main.wd.pwd;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.UserBean;

import statusbar.StatusBarUtils;

import activitystack.ActivityManager2;
import common.SimpleTextWatcher;

import app.dialog.RichContentDialog;

import java.util.regex.Pattern;

import state.UserSession;
import state.UserSession2;

import app.account.InitPwdPresenter;
import app.account.ResultView;

import app.audio.AesUtil;
import app.audio.AppUtils;

public class InitPwdActivity extends BaseView<InitPwdPresenter, ResultView> {
    private TextView titleText;
    private RelativeLayout backLayout;
    private TextView nextButton;
    private TextView hintText;
    private LinearLayout hintLayout;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private TextView formatText;
    /**
     * These are overwritten only by entries of six or more characters, so shortening a field keeps
     * the last longer value. For example, typing "abc123" and then deleting to "abc12" leaves
     * firstPwd as "abc123", but the checker receives "abc12" and disables the button.
     */
    private String firstPwd = "";
    private String secondPwd = "";
    /**
     * Six to sixteen ASCII letters or digits. "abc_123" fails on the underscore, and any
     * 17-character entry fails on length.
     */
    public final String pwdRegex = "^[a-zA-Z0-9]{6,16}$";
    private Pattern pwdPattern = Pattern.compile(this.pwdRegex);
    /**
     * Assigned at the end of initListener. The watchers dereference it, so no text change may
     * reach them before initListener returns.
     */
    private PasswordChecker pwdChecker;

    private void initListener() {
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitPwdActivity.this.finish();
            }
        });

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Encrypts the stored firstPwd, not the live field text, using a fixed key
                // literal.
                String secret = AesUtil.encrypt(InitPwdActivity.this.firstPwd, "YOUR_16_BYTE_KEY");
                UserBean user = UserSession.user;
                // A missing session user yields "", which takes the set-password branch below.
                String password = user == null ? "" : user.getData().getPassword();

                // No password yet: set one; otherwise reset the existing one
                if (TextUtils.isEmpty(password)) {
                    ((InitPwdPresenter) InitPwdActivity.this.p).getCallback()
                            .requestUpdate("", UserSession2.token, "password", secret, null, "");
                } else {
                    ((InitPwdPresenter) InitPwdActivity.this.p).getCallback()
                            .requestPwdUpdate("", UserSession2.token, secret);
                }
            }
        });

        this.newPwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                if (input.length() >= 6) {
                    InitPwdActivity.this.firstPwd = input;
                }
                // Passes the live text for this field but the stored value for the other field;
                // the confirm watcher does the reverse.
                InitPwdActivity.this.pwdChecker.check(input, InitPwdActivity.this.secondPwd);
            }
        });

        this.confirmPwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                if (input.length() >= 6) {
                    InitPwdActivity.this.secondPwd = input;
                }
                InitPwdActivity.this.pwdChecker.check(InitPwdActivity.this.firstPwd, input);
            }
        });

        this.pwdChecker = new PasswordChecker() {
            @Override
            public void check(String firstPwd, String secondPwd) {
                // Equal lengths of at least six come first; the regex then adds the character set
                // and the 16-character upper limit.
                if (firstPwd.length() >= 6 && secondPwd.length() >= 6 && firstPwd.equals(secondPwd)) {
                    if (InitPwdActivity.this.pwdPattern.matcher(firstPwd).matches()) {
                        InitPwdActivity.this.nextButton.setEnabled(true);
                        InitPwdActivity.this.nextButton.setTextColor(InitPwdActivity.this.getResources().getColor(R.color.sg_btn_text_enabled));
                        InitPwdActivity.this.formatText.setTextColor(InitPwdActivity.this.getResources().getColor(R.color.sg_btn_text_disabled));
                        InitPwdActivity.this.formatText.setText("\u683c\u5f0f\u6b63\u786e");
                        // This colour is set after the one two lines above, so the format-ok
                        // colour is what shows.
                        InitPwdActivity.this.formatText.setTextColor(InitPwdActivity.this.getResources().getColor(R.color.sg_format_ok));
                    } else {
                        InitPwdActivity.this.nextButton.setEnabled(false);
                        InitPwdActivity.this.nextButton.setTextColor(InitPwdActivity.this.getResources().getColor(R.color.sg_btn_text_disabled));
                        InitPwdActivity.this.formatText.setTextColor(InitPwdActivity.this.getResources().getColor(R.color.sg_format_error));
                        InitPwdActivity.this.formatText.setText("\u683c\u5f0f\u9519\u8bef");
                    }
                } else {
                    // Any failure on length or equality disables the button and restores the
                    // default format hint.
                    InitPwdActivity.this.nextButton.setEnabled(false);
                    InitPwdActivity.this.nextButton.setTextColor(InitPwdActivity.this.getResources().getColor(R.color.sg_btn_text_disabled));
                    InitPwdActivity.this.formatText.setTextColor(InitPwdActivity.this.getResources().getColor(R.color.sg_btn_text_disabled));
                    InitPwdActivity.this.formatText.setText("6-16\u4f4d\u5bc6\u7801\u3001\u6570\u5b57\u6216\u5b57\u6bcd");
                }
            }
        };
    }

    private void initView() {
        this.hintText = findViewById(R.id.tv_pwd_requirement);
        this.hintLayout = findViewById(R.id.layout_pwd_requirement);
        this.newPwdInput = findViewById(R.id.et_new_pwd);
        this.confirmPwdInput = findViewById(R.id.et_confirm_pwd);
        this.formatText = findViewById(R.id.tv_pwd_format);
        this.titleText = findViewById(R.id.title_text);
        this.backLayout = findViewById(R.id.layout_title_back);
        this.nextButton = findViewById(R.id.title_btn);
    }

    private void setupTitle() {
        this.hintText.setVisibility(View.GONE);
        this.hintLayout.setVisibility(View.GONE);
        // The button starts disabled, so nothing can be submitted until the checker first passes.
        this.nextButton.setEnabled(false);
        this.nextButton.setTextColor(getResources().getColor(R.color.sg_btn_text_disabled));
        String title = getIntent().getStringExtra("title");
        // The "title" extra is optional. A missing or empty value falls back to a default title
        // literal.
        if (TextUtils.isEmpty(title)) {
            this.titleText.setText("\u5bc6\u7801\u4fee\u6539");
        } else {
            this.titleText.setText(title);
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_pwd_update);
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            int paddingStart = layout.getPaddingLeft();
            int paddingEnd = layout.getPaddingRight();
            layout.setPadding(paddingStart, heightForDisplayCutout(),
                    paddingEnd, layout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarTransparent(true, this);
        initView();
        initListener();
        // Runs after initView and initListener, because it reads the bound views.
        setupTitle();
    }

    @Override
    public ResultView getContract() {
        return new ResultView() {
            @Override
            public void deliver(BaseEntity entity, boolean success) {
                if (success) {
                    AppUtils.postEvent6();
                    AppUtils.showConfirmDialog(InitPwdActivity.this, "", entity.getMessage(), new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            // Finishes this screen first, then calls finishAll on the
                            // activitystack manager.
                            InitPwdActivity.this.finish();
                            ActivityManager2.getInstance().finishAll();
                        }
                    });
                } else {
                    // On failure the screen stays open, so the user can edit and submit again.
                    AppUtils.showDialog(InitPwdActivity.this, "", entity.getMessage());
                }
            }
        };
    }

    @Override
    public InitPwdPresenter getPresenter() {
        return new InitPwdPresenter();
    }

    /**
     * Implemented by the anonymous checker in initListener and called from both text watchers.
     */
    private interface PasswordChecker {
        void check(String firstPwd, String secondPwd);
    }
}
