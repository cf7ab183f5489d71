/*
 * Lets the user choose among three payment options for an order, submits the payment request, and
 * routes to the result screen. setUpViewAndData reads the order fields from the launching Intent
 * and finishes early when "type" is empty or when an "xg" order lacks mobileId. Otherwise it runs
 * initView, initListener and init in that order, because init clicks an option in code and needs
 * the listeners already attached. The payType field is written by init and by the option listener
 * and read by the submit button. A result arrives either through the PaymentResultCallback from
 * getContract or as a type-5 MessageEvent on the EventBus; either way SgZfjgActivity starts with
 * "payResult" and "money" extras and all tracked activities are finished.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.dialog.RichContentDialog;
import app.payment.PaymentDelegate;
import app.payment.PaymentResultCallback;

import app.audio.AppUtils;

import statusbar.StatusBarUtils;

import manager.ActivityManager2;

import state.UserSession;

import app.util.holder.MessageEvent;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付方式
 */
public class SgZffsActivity extends BaseView<PaymentDelegate, PaymentResultCallback> {
    private FrameLayout thirdOptionLayout, firstOptionLayout, secondOptionLayout;
    private ImageView thirdOptionCheck, firstOptionCheck, secondOptionCheck;
    private TextView countdownText, submitText, amountIntegerText, amountDecimalText;
    /**
     * type decides which request the submit button sends: "xg" uses mobileId, coupId and the two
     * flags, and any other value uses pid; amount goes with both, while totalMoneyStr is only
     * displayed and forwarded to the result screen.
     */
    private String type = "", pid, mobileId, coupId, amount, isSmsActive, isAutoContinue, totalMoneyStr;
    /**
     * The default is replaced by init before the user can act, and then by every option click; the
     * code string is passed as-is to the payment request.
     */
    private String payType = "3";
    private CountDownTimer countDownTimer;

    /**
     * Runs last in setup, after views are bound and listeners attached, because it triggers an
     * option click and fills the amount views.
     */
    private void init() {
        //计时器
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText(TimeUtils.formatMillis(millisUntilFinished));
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
        // Splits the total into an integer part and a decimal part that keeps the dot plus at most
        // two digits, e.g. "12.345" becomes "12" and ".34", and "12.5" becomes "12" and ".5"; a
        // total with no dot shows whole and hides the decimal view.
        if (totalMoneyStr.contains(".")) {
            String totalIntegerMoney = totalMoneyStr.substring(0, totalMoneyStr.indexOf("."));
            amountIntegerText.setText(totalIntegerMoney);
            String totalDecimalMoney = totalMoneyStr.substring(totalMoneyStr.indexOf("."), totalMoneyStr.length());
            if (totalDecimalMoney.length() > 3) totalDecimalMoney = totalDecimalMoney.substring(0, 3);
            amountDecimalText.setText(totalDecimalMoney);
        } else {
            amountIntegerText.setText(totalMoneyStr);
            amountDecimalText.setVisibility(View.GONE);
        }
        // Double.valueOf needs both strings to be numeric text. Only a balance strictly greater
        // than the total preselects the third option, so an equal balance falls to the second;
        // callOnClick goes through optionClickListener, which also sets the check mark and
        // payType.
        if (Double.valueOf(UserSession.sgUserActive.getData().getHavPrice()) > Double.valueOf(totalMoneyStr)) {
            payType = "3";
            thirdOptionLayout.callOnClick();
        } else {
            payType = "2";
            secondOptionLayout.callOnClick();
        }
    }

    private void initListener() {
        thirdOptionLayout.setOnClickListener(optionClickListener);
        firstOptionLayout.setOnClickListener(optionClickListener);
        secondOptionLayout.setOnClickListener(optionClickListener);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever payType is selected at the moment of the click; nothing here
                // disables the button, so repeated clicks send repeated requests.
                if (type.equals("xg")) {
                    p.createCallback().requestPayDetailed(payType, mobileId, amount, coupId, isSmsActive, isAutoContinue);
                } else {
                    p.createCallback().requestPay(payType, pid, amount);
                }
            }
        });
    }

    /**
     * Hides all three check marks before showing the clicked one, so exactly one mark is visible
     * and payType always matches it; an unmatched view id leaves every mark hidden and payType
     * unchanged.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideOptionChecks();
            switch (v.getId()) {
                case R.id.fl_zffs_third:
                    thirdOptionCheck.setVisibility(View.VISIBLE);
                    payType = "3";
                    break;
                case R.id.fl_zffs_first:
                    firstOptionCheck.setVisibility(View.VISIBLE);
                    payType = "1";
                    break;
                case R.id.fl_zffs_second:
                    secondOptionCheck.setVisibility(View.VISIBLE);
                    payType = "2";
                    break;
            }
        }
    };

    private void initView() {
        thirdOptionLayout = findViewById(R.id.fl_zffs_third);
        firstOptionLayout = findViewById(R.id.fl_zffs_first);
        secondOptionLayout = findViewById(R.id.fl_zffs_second);
        thirdOptionCheck = findViewById(R.id.isd_zffs_third);
        firstOptionCheck = findViewById(R.id.isd_zffs_first);
        secondOptionCheck = findViewById(R.id.isd_zffs_second);
        countdownText = findViewById(R.id.tv_zffs_countdown);
        submitText = findViewById(R.id.tv_zffs_submit);
        amountIntegerText = findViewById(R.id.tv_zffs_amount_integer);
        amountDecimalText = findViewById(R.id.tv_zffs_amount_decimal);
    }

    private void hideOptionChecks() {
        thirdOptionCheck.setVisibility(View.GONE);
        firstOptionCheck.setVisibility(View.GONE);
        secondOptionCheck.setVisibility(View.GONE);
    }

    /**
     * The timer may still be null because setUpViewAndData can return before init runs; cancelling
     * it stops onTick from writing to the label after destruction.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so it can touch the UI; only type 5 is handled, and its data
     * must be an Integer where 0 means success and any other value means failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getType() == 5) {
            Integer result = (Integer) event.getData();
            Intent intent = new Intent(SgZffsActivity.this, SgZfjgActivity.class);
            if (result != 0) {//失败
                intent.putExtra("payResult", "fail");
            } else {//成功
                intent.putExtra("payResult", "succ");
            }
            intent.putExtra("money", totalMoneyStr);
            startActivity(intent);
            // Closes every activity registered with ActivityManager2, including this one, so the
            // result screen is left without the payment flow behind it.
            ActivityManager2.getInstance().finishAll();
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_zffs);
        StatusBarUtils.setStatusBar(true, this);
        enabledTitle((SgBaseTitle) findViewById(R.id.view_sg_title));
        // Registration comes before the early returns so finishAll reaches this screen, and the
        // EventBus registration always has the matching unregister in onDestroy.
        ActivityManager2.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            finish();
            return;
        }
        if (type.equals("xg")) {
            mobileId = getIntent().getStringExtra("mobileId");
            coupId = getIntent().getStringExtra("coupId");
            isSmsActive = getIntent().getStringExtra("isSmsActive");
            isAutoContinue = getIntent().getStringExtra("isAutoContinue");
            // On an "xg" order without mobileId, the return skips view binding and the timer; the
            // screen closes only once the dialog is answered.
            if (TextUtils.isEmpty(mobileId)) {
                AppUtils.showConfirmDialog(this, "", "数据出现异常，请重试", new RichContentDialog.RichListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        finish();
                    }
                });
                return;
            }
        } else {
            pid = getIntent().getStringExtra("pid");
        }
        amount = getIntent().getStringExtra("amount");
        totalMoneyStr = getIntent().getStringExtra("totalMoneyStr");
        initView();
        initListener();
        init();
    }

    /**
     * Both callbacks handle results the same way: success opens the result screen with "succ"; a
     * failure whose code is "TO_SIGN_OUT" logs the user out without a result screen; any other
     * failure shows the server message and, when the dialog is answered, opens the result screen
     * with "fail".
     */
    @Override
    public PaymentResultCallback getContract() {
        return new PaymentResultCallback() {
            @Override
            public void onPayResult(BaseEntity baseEntity, boolean isSuccess) {
                if (isSuccess) {
                    Intent intent = new Intent(SgZffsActivity.this, SgZfjgActivity.class);
                    intent.putExtra("payResult", "succ");
                    intent.putExtra("money", totalMoneyStr);
                    startActivity(intent);
                    ActivityManager2.getInstance().finishAll();
                } else {
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgZffsActivity.this);
                    } else {
                        AppUtils.showConfirmDialog(SgZffsActivity.this, "", baseEntity.getMessage(), new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isConfirm) {
                                Intent intent = new Intent(SgZffsActivity.this, SgZfjgActivity.class);
                                intent.putExtra("payResult", "fail");
                                intent.putExtra("money", totalMoneyStr);
                                startActivity(intent);
                                // The dialog is dismissed after the result screen starts and
                                // before finishAll closes its host activity.
                                dialog.dismiss();
                                ActivityManager2.getInstance().finishAll();
                            }
                        });
                    }
                }
            }

            @Override
            public void onPayStatusResult(BaseEntity baseEntity, boolean isSuccess) {
                if (isSuccess) {
                    Intent intent = new Intent(SgZffsActivity.this, SgZfjgActivity.class);
                    intent.putExtra("payResult", "succ");
                    intent.putExtra("money", totalMoneyStr);
                    startActivity(intent);
                    ActivityManager2.getInstance().finishAll();
                } else {
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgZffsActivity.this);
                    } else {
                        AppUtils.showConfirmDialog(SgZffsActivity.this, "", baseEntity.getMessage(), new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isConfirm) {
                                // Opens the same "fail" result screen as a failed payment request,
                                // so the two failure paths end on one screen.
                                Intent intent = new Intent(SgZffsActivity.this, SgZfjgActivity.class);
                                intent.putExtra("payResult", "fail");
                                intent.putExtra("money", totalMoneyStr);
                                startActivity(intent);
                                dialog.dismiss();
                                ActivityManager2.getInstance().finishAll();
                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public PaymentDelegate getPresenter() {
        // Supplies a new PaymentDelegate on every call.
        return new PaymentDelegate();
    }

}
