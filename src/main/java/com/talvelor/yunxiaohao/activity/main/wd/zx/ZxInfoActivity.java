/*
 * Drives account cancellation through a chain of presenter calls and their results. Submit first
 * requires the agreement box to be ticked, then requests cancel info. A successful info result
 * sends a verification code to the session username. A successful code result shows the
 * verification dialog, or restarts its countdown if the dialog is already open. Confirming the
 * code in the dialog calls submitCancel. A successful submit clears three local stores and logs
 * out. At every step, TO_SIGN_OUT logs out and any other failure shows the server message.
 */
package com.talvelor.yunxiaohao.activity.main.wd.zx;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.view.CountdownTextView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import dialog.VerifyCodeDialog;

import cancel.ActivityPresenter;
import cancel.ZxInfoContract;

import app.db.DaoProvider;

import state.UserSession;

import app.audio.AppUtils;

public class ZxInfoActivity extends BaseView<ActivityPresenter, ZxInfoContract> {
    private RelativeLayout backLayout;
    private TextView backText;
    private TextView submitText;
    private TextView agreementText;
    private CheckBox agreementCheckBox;
    /**
     * Built once in setUpViewAndData. onCodeResult reads it to decide between showing the dialog
     * and restarting the timer.
     */
    private VerifyCodeDialog verifyDialog;
    /**
     * Set only when the dialog's countdown reports a "click". onCodeResult restarts it while the
     * dialog is showing.
     */
    private CountdownTextView countdownView;
    private String verifyCode;


    private void initListener() {
        backLayout.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZxInfoActivity.this.finish();
            }
        }));
        backText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZxInfoActivity.this.finish();
            }
        }));
        submitText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreementCheckBox.isChecked()) {
                    AppUtils.showDialog(ZxInfoActivity.this, "", "请阅读并同意后继续操作");
                } else {
                    // Starts the chain: the result arrives in onInfoResult, which then requests a
                    // code.
                    p.getCallback().requestCancelInfo();
                }
            }
        }));
        agreementText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the agreement text flips the checkbox, so the text toggles the box as
                // well.
                boolean isChecked = agreementCheckBox.isChecked();
                agreementCheckBox.setChecked(!isChecked);
            }
        }));
    }

    private void initView() {
        backLayout = findViewById(R.id.zx_info_back);
        backText = findViewById(R.id.zx_info_back_text);
        submitText = findViewById(R.id.zx_info_submit);
        agreementText = findViewById(R.id.zx_info_agreement);
        agreementCheckBox = findViewById(R.id.zx_info_agree);
    }

    private void initVerifyDialog() {
        // Reads the username from UserSession.sgUser when the dialog is built, so a logged-in
        // user must be present when this screen opens.
        verifyDialog = new VerifyCodeDialog(this, R.style.SgDialogTheme, UserSession.sgUser.getData().getUsername());
        // A false isVerify only closes the dialog. A true one submits the entered code, and the
        // outcome arrives in onSubmitResult. The dialog is dismissed in both cases.
        verifyDialog.setOnVerifyListener((new VerifyCodeDialog.OnVerifyListener() {
            @Override
            public void onVerify(Dialog d, boolean isVerify, String inputCode) {
                if (isVerify) {
                    verifyCode = inputCode;
                    p.getCallback().submitCancel(inputCode);
                }

                d.dismiss();
            }
        }));
        verifyDialog.setCountdownListener((new VerifyCodeDialog.OnCountdownClickListener() {
            @Override
            public void onAction(CountdownTextView countdownView, String text) {
                // Only the text "click" triggers a resend. The view is kept so onCodeResult can
                // restart its timer.
                if (text.equals("click")) {
                    ZxInfoActivity.this.countdownView = countdownView;
                    p.getCallback().sendVerifyCode(UserSession.sgUser.getData().getUsername());
                }

            }
        }));
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zx_info);
        // API level 23 is Android M. The top padding is set the same way as in ZxActivity.
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout parentLayout = this.findViewById(R.id.container);
            parentLayout.setPadding(parentLayout.getPaddingLeft(), this.heightForDisplayCutout(), parentLayout.getPaddingRight(), parentLayout.getPaddingBottom());
        }

        this.enabledTitle((SgBaseTitle)this.findViewById(R.id.zx_title));
        this.initView();
        this.initListener();
        // The dialog is built during setup so it exists before any code result can try to show it.
        initVerifyDialog();
    }

    @Override
    public ActivityPresenter getPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public ZxInfoContract getContract() {
        return new ZxInfoContract() {
            @Override
            public void onInfoResult(BaseEntity entity, boolean isSuccess) {
                if (isSuccess) {
                    // A successful info request leads straight to sending the verification code.
                    p.getCallback().sendVerifyCode(UserSession.sgUser.getData().getUsername());
                } else if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ZxInfoActivity.this);
                } else {
                    AppUtils.showDialog(ZxInfoActivity.this, "", entity.getMessage());
                }

            }

            @Override
            public void onCodeResult(BaseEntity entity, boolean isSuccess) {
                if (isSuccess) {
                    // After the first successful send the dialog opens. Later sends come from the
                    // dialog's own countdown click, so the stored countdownView is restarted
                    // instead.
                    if (ZxInfoActivity.this.verifyDialog.isShowing()) {
                        ZxInfoActivity.this.countdownView.startTimer(0);
                    } else {
                        ZxInfoActivity.this.verifyDialog.show();
                    }
                } else if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ZxInfoActivity.this);
                } else {
                    AppUtils.showDialog(ZxInfoActivity.this, "", entity.getMessage());
                }

            }

            @Override
            public void onSubmitResult(BaseEntity entity, boolean isSuccess) {
                if (isSuccess) {
                    // The three local stores from DaoProvider are cleared before logout, so no
                    // data from the cancelled account stays on the device.
                    DaoProvider.getInstance().getLorvaLixRecordManager().clear();
                    DaoProvider.getInstance().getSgMsgManager().clear();
                    DaoProvider.getInstance().getSgContactsManager().clear();
                    AppUtils.logout(ZxInfoActivity.this);
                } else if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ZxInfoActivity.this);
                } else {
                    AppUtils.showDialog(ZxInfoActivity.this, "", entity.getMessage());
                }

            }
        };
    }
}
