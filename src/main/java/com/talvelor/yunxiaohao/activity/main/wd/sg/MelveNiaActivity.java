/*
 * Collects a refund reason and a written explanation, then submits them through the SqtkController
 * once the user confirms. The three reason rows act as a single-choice group. Each tap calls
 * resetReasonSelection, shows that row's check mark and stores "1", "2" or "3" in reasonCode. The
 * submit button needs both a selected code and a trimmed, non-empty explanation. It then shows a
 * warning dialog, and only the confirming choice passes the two strings to the presenter's
 * callback. The outcome returns to the contract's onResult, which either offers a follow-up screen
 * or handles the failure.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.dialog.OptionDialog;

import app.dialog3.TwoButtonDialog;

import app.melvenia.SqtkController;
import app.melvenia.SqtkEntityCallback;

import toast.ToastUtils;

import app.audio.AppUtils;

/**
 * The presenter and contract types come from the two factory methods below, which build new
 * instances on each call.
 */
public class MelveNiaActivity extends BaseView<SqtkController, SqtkEntityCallback> {

    private FrameLayout reasonLayout;

    private FrameLayout reasonOneLayout;
    private ImageView reasonOneCheck;

    private FrameLayout reasonTwoLayout;
    private ImageView reasonTwoCheck;

    private FrameLayout reasonThreeLayout;
    private ImageView reasonThreeCheck;


    private EditText detailInput;
    private TextView submitButton;

    /**
     * Null until the first tap, and "" after each reset, so both mean "no reason chosen".
     */
    private String reasonCode;
    /**
     * Captured at submit time and read again inside the confirmation callback.
     */
    private String reasonDetail;

    @Override
    public SqtkController getPresenter() {
        return new SqtkController();
    }

    @Override
    public SqtkEntityCallback getContract() {
        return new SqtkEntityCallback() {
            @Override
            public void onResult(BaseEntity entity, boolean isSuccess) {
                // On success, the second button opens SgTkJdActivity and the first simply leaves.
                // Both call finish, so the form cannot be sent again from this screen.
                if (isSuccess) {
                    TwoButtonDialog dialog = new TwoButtonDialog(MelveNiaActivity.this, R.style.ActionSheetDialogStyle);
                    dialog.setOnButtonClickListener(new TwoButtonDialog.OnButtonClickListener() {
                        @Override
                        public void onSecondButton() {
                            Intent intent = new Intent(MelveNiaActivity.this, SgTkJdActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFirstButton() {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    // A failure coded TO_SIGN_OUT ends the session through AppUtils.logout. Any
                    // other failure shows the server message in a dialog with an empty title.
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(MelveNiaActivity.this);
                    } else {
                        AppUtils.showDialog(MelveNiaActivity.this, "", entity.getMessage());
                    }
                }
            }
        };
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_sqtk);
        SgBaseTitle title = findViewById(R.id.base_title);
        title.getLeftIcon().setImageResource(R.drawable.yc_back_white);
        enabledTitle(title);
        initView();
        initListener();
    }

    private void initView() {
        reasonLayout = findViewById(R.id.sg_reason_layout);
        reasonOneLayout = findViewById(R.id.sg_reason_one_layout);
        reasonOneCheck = findViewById(R.id.sg_reason_one_check);
        reasonTwoLayout = findViewById(R.id.sg_reason_two_layout);
        reasonTwoCheck = findViewById(R.id.sg_reason_two_check);
        reasonThreeLayout = findViewById(R.id.sg_reason_three_layout);
        reasonThreeCheck = findViewById(R.id.sg_reason_three_check);
        detailInput = findViewById(R.id.sg_detail_input);
        submitButton = findViewById(R.id.sg_commit_text);
    }

    private void initListener() {
        reasonOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding all checks first keeps only one visible. For example, tapping row two and
                // then row three leaves only reasonThreeCheck shown, with reasonCode "3".
                resetReasonSelection();
                reasonOneCheck.setVisibility(View.VISIBLE);
                reasonCode = "1";
            }
        });
        reasonTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetReasonSelection();
                reasonTwoCheck.setVisibility(View.VISIBLE);
                reasonCode = "2";
            }
        });
        reasonThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetReasonSelection();
                reasonThreeCheck.setVisibility(View.VISIBLE);
                reasonCode = "3";
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty covers both the initial null and the "" left by
                // resetReasonSelection.
                if (TextUtils.isEmpty(reasonCode)) {
                    ToastUtils.show(MelveNiaActivity.this, "请选择退款原因");
                    return;
                }
                // Trimming means an explanation made only of spaces counts as empty and is
                // rejected below.
                reasonDetail = detailInput.getText().toString().trim();
                if (TextUtils.isEmpty(reasonDetail)) {
                    ToastUtils.show(MelveNiaActivity.this, "请输入退款说明");
                    return;
                }
                AppUtils.showDualButtonDialog(MelveNiaActivity.this, "", "押金退回后，授权将取消，在绑小号自动关机无法继续使用；无法再新购号码。押金退回后，如需再次开通授权需等待30天。", "继续使用", "去意已决", new OptionDialog.OptionListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean code) {
                        // 选择“去意已决”时提交退款申请
                        if (!code) {
                            // The fields are read when the button is pressed, so they hold the
                            // values checked just before the dialog opened.
                            p.getCallback().submit(reasonCode, reasonDetail);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every reason row calls this before marking itself, which is what makes the rows behave as a
     * single choice.
     */
    private void resetReasonSelection() {
        reasonOneCheck.setVisibility(View.GONE);
        reasonTwoCheck.setVisibility(View.GONE);
        reasonThreeCheck.setVisibility(View.GONE);
        reasonCode = "";
    }
}
