/*
 * Runs the payment screen for a service order and routes each outcome to a result page or a
 * message. loadPayInfo fills the screen from Intent extras and from the balance in UserSession.
 * The three check boxes behave as one choice, and startPay sends the chosen method with the phone
 * number and match code. Results come back two ways: through the PaymentResultContract built in
 * getContract, and through IntEvent posts on the EventBus. Either way can call checkCut, and a
 * successful cut result opens PayResultActivity with status "0". setUpViewAndData registers with
 * EventBus, and onDestroy unregisters.
 */
package com.talvelor.yunxiaohao.activity.main.wd.ixvero;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.AppUtils;
import app.common.TimeUtils;
import app.dialog.ConfirmDialog;
import app.dialog.RichContentDialog;
import app.payment.cut.CutPaymentView;
import app.payment.cut.PaymentResultContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.util.holder.IntEvent;

import statusbar.StatusBarUtils;

import manager.ActivityManager2;

import org.greenrobot.eventbus.ThreadMode;

import state.UserSession;
import state.UserSession2;

public class CutPaymentActivity extends BaseView<CutPaymentView, PaymentResultContract> {

    private String orderNo;

    private String money;

    private String userKey;

    private String telNumber;

    private String matchCode;

    /**
     * Label of the chosen payment method, set in startPay and forwarded as the "type" extra. It
     * stays empty until a payment starts.
     */
    private String payType = "";

    /**
     * Cleared whenever an IntEvent of type 8 arrives.
     */
    private String payCallbackTag = "";

    private TextView tvNewNumber;


    private TextView tvMoney;


    private TextView btnPay;


    private RelativeLayout rlNoticeArea;



    private TextView tvTip;

    private RelativeLayout rlCancel;

    /**
     * tvBalance shows the raw balance string. tvBalanceInsufficient is shown instead of the
     * balance check box when the balance is below 3.0.
     */
    private TextView tvBalance, tvBalanceInsufficient;

    private CheckBox cbWechatPay;

    private CheckBox cbAlipayPay;

    private CheckBox cbBalancePay;

    private TextView tvPayLabel, tvPayAmount, tvServiceFeeLabel, tvServiceFee;

    private LinearLayout llBalanceInfo;

    private View viewDivider;

    /**
     * Reads every view field, so it must run after initView or the first setOnClickListener call
     * throws NullPointerException.
     */
    private void initListener() {
        rlCancel.setOnClickListener(v -> {
            // Confirming finishes this screen, and declining only closes the dialog. The back key
            // shows the same prompt.
            new ConfirmDialog(CutPaymentActivity.this, R.style.Custom_Dialog, "是否确定取消支付", (dialog, confirm) -> {
                if (confirm) {
                    dialog.dismiss();
                    CutPaymentActivity.this.finish();
                } else {
                    dialog.dismiss();
                }
            }).setTitle("提示").show();
        });

        rlNoticeArea.setOnClickListener(v -> {
            // Consumes clicks without any action
        });

        // Together the three listeners make the boxes act like radio buttons. Clicking a box that
        // is already checked first toggles it off by default, and the last line checks it again,
        // so a second click keeps it selected. Clicking it also clears the other two boxes.
        cbWechatPay.setOnClickListener(v -> {
            if (cbAlipayPay.isChecked()) {
                cbAlipayPay.setChecked(false);
            }
            if (cbBalancePay.isChecked()) {
                cbBalancePay.setChecked(false);
            }
            cbWechatPay.setChecked(true);
        });

        cbAlipayPay.setOnClickListener(v -> {
            if (cbWechatPay.isChecked()) {
                cbWechatPay.setChecked(false);
            }
            if (cbBalancePay.isChecked()) {
                cbBalancePay.setChecked(false);
            }
            cbAlipayPay.setChecked(true);
        });

        cbBalancePay.setOnClickListener(v -> {
            if (cbWechatPay.isChecked()) {
                cbWechatPay.setChecked(false);
            }
            if (cbAlipayPay.isChecked()) {
                cbAlipayPay.setChecked(false);
            }
            cbBalancePay.setChecked(true);
        });

        // All validation and the request itself happen in startPay.
        btnPay.setOnClickListener(v -> {
            startPay();
        });
    }

    /**
     * Must run before initListener and loadPayInfo, which use these fields.
     */
    private void initView() {
        tvPayLabel = findViewById(R.id.tv_pay_label);
        tvPayAmount = findViewById(R.id.tv_pay_amount);
        tvServiceFeeLabel = findViewById(R.id.tv_service_fee_label);
        tvServiceFee = findViewById(R.id.tv_service_fee);
        cbWechatPay = findViewById(R.id.cb_wechat_pay);
        cbAlipayPay = findViewById(R.id.cb_alipay_pay);
        tvNewNumber = findViewById(R.id.tv_new_number);
        tvMoney = findViewById(R.id.tv_money);
        btnPay = findViewById(R.id.btn_pay);
        rlNoticeArea = findViewById(R.id.rl_notice_area);
        viewDivider = findViewById(R.id.view_divider);
        tvTip = findViewById(R.id.tv_tip);
        llBalanceInfo = findViewById(R.id.ll_balance_info);
        rlCancel = findViewById(R.id.rl_cancel);
        tvBalance = findViewById(R.id.tv_balance);
        tvBalanceInsufficient = findViewById(R.id.tv_balance_insufficient);
        cbBalancePay = findViewById(R.id.cb_balance_pay);
    }

    /**
     * 非"新购小号"时跳转支付结果页
     */
    private void navigateToResult() {
        // Compares the label text set from the "name" extra. For example, "更换号码服务费" from
        // IxveRoMatchCodeActivity differs from "新购小号", so the result page opens.
        String newNum = tvNewNumber.getText().toString().trim();
        if (!newNum.equals("新购小号")) {
            startPayResult(TimeUtils.getCurrentTime(""));
        }
    }

    /**
     * Opens PayResultActivity with status "1" and finishes this screen. Unlike the success path in
     * onCutResult, it adds no "tel" or "userKey" extras.
     */
    private void startPayResult(String time) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("status", "1");
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("money", money);
        intent.putExtra("time", time);
        intent.putExtra("name", tvNewNumber.getText().toString().trim());
        intent.putExtra("type", payType);
        startActivity(intent);
        finish();
    }

    /**
     * 加载支付信息
     */
    private void loadPayInfo() {
        // All extras come from IxveRoMatchCodeActivity; a missing "money" shows as "null 元".
        String str = getIntent().getStringExtra("name");
        // These fields are kept for startPay and for the checkCut calls in the callbacks.
        matchCode = getIntent().getStringExtra("code");
        telNumber = getIntent().getStringExtra("tel");
        money = getIntent().getStringExtra("money");

        tvNewNumber.setText(str);
        tvMoney.setText(money + " 元");

        // Handle balance payment option
        llBalanceInfo.setVisibility(View.GONE);
        // Float.valueOf below throws NumberFormatException if the balance string is not numeric.
        tvBalance.setText(UserSession.sgUser.getData().getUprice());

        // The balance option appears only at 3.0 or more. For example, "5.00" shows and enables
        // it, while "2.50" hides and disables it and shows the insufficient-balance text.
        if (Float.valueOf(UserSession.sgUser.getData().getUprice()) >= 3.0f) {
            tvBalanceInsufficient.setVisibility(View.GONE);
            cbBalancePay.setVisibility(View.VISIBLE);
            cbBalancePay.setEnabled(true);
        } else {
            tvBalanceInsufficient.setVisibility(View.VISIBLE);
            cbBalancePay.setVisibility(View.GONE);
            cbBalancePay.setEnabled(false);
        }
    }

    /**
     * 开始支付
     */
    private void startPay() {
        // With nothing selected, a prompt appears and the button stays enabled, because the return
        // comes before setEnabled(false).
        if (!cbWechatPay.isChecked() && !cbAlipayPay.isChecked() && !cbBalancePay.isChecked()) {
            AppUtils.showDialog(this, "", "请选择支付方式");
            return;
        }

        // Disabled to block repeat taps during a request. It is re-enabled only by an IntEvent
        // value of -2 or a failure message of "已取消支付".
        btnPay.setEnabled(false);
        Float.valueOf(UserSession.sgUser.getData().getUprice()).floatValue();

        if (cbWechatPay.isChecked()) {
            payType = "微信支付";
            // The three calls share the same arguments except the last flag, which is "off" for
            // the first two methods.
            p.getResultView().cutPayByWx("", "android", UserSession2.token, telNumber, matchCode, "off");
        } else if (cbAlipayPay.isChecked()) {
            payType = "支付宝支付";
            p.getResultView().cutPayByAli("", "android", UserSession2.token, telNumber, matchCode, "off");
        } else {
            payType = "余额支付";
            // Balance payment goes through cutPayByAli with the final flag set to "on".
            p.getResultView().cutPayByAli("", "android", UserSession2.token, telNumber, matchCode, "on");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setUpViewAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntEvent intEvent) {
        // Only type 8 is handled, and its data must be an Integer. A null would throw on unboxing,
        // and another type would throw ClassCastException. Tracing the values: -2 re-enables the
        // pay button, 0 calls checkCut, and any other value goes to navigateToResult.
        if (intEvent.getType() == (8)) {
            payCallbackTag = "";
            Object obj = intEvent.getData();
            int intValue = (int) ((Integer) obj).intValue();
            if (intValue != -2) {
                if (intValue != 0) {
                    navigateToResult();
                } else {
                    p.getResultView().checkCut(UserSession2.token, telNumber);
                }
            } else {
                btnPay.setEnabled(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK. Other keys get no handling, and the method returns false for
        // every key.
        if (i == 4) {
            new ConfirmDialog(this, R.style.Custom_Dialog, "是否确定取消支付", (dialog, confirm) -> {
                if (confirm) {
                    dialog.dismiss();
                    CutPaymentActivity.this.finish();
                } else {
                    dialog.dismiss();
                }
            }).setTitle("提示").show();
        }
        return false;
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);

        // On API 23 and above, the container's top padding is replaced with
        // heightForDisplayCutout(), and the other three sides keep their layout values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout container = findViewById(R.id.container);
            int paddingLeft = container.getPaddingLeft();
            int heightForDisplayCutout = heightForDisplayCutout();
            int paddingRight = container.getPaddingRight();
            int paddingBottom = container.getPaddingBottom();

            container.setPadding(paddingLeft, heightForDisplayCutout, paddingRight, paddingBottom);
        }
        StatusBarUtils.setStatusBar(true, this);
        ActivityManager2.getInstance().addActivity(this);
        // Registered before the views load, so events of type 8 reach onEventMainThread from here
        // until onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        loadPayInfo();
    }

    @Override
    public PaymentResultContract getContract() {
        return new PaymentResultContract() {
            @Override
            public void onPayResult(BaseEntity baseEntity, boolean isSuccess) {
                // A successful payment calls checkCut. The cancel message only unlocks the button
                // so the user can try again. Any other failure shows the server message, and
                // dismissing it closes this screen.
                if (isSuccess) {
                    p.getResultView().checkCut(UserSession2.token, telNumber);
                } else if (baseEntity.getMessage().equals("已取消支付")) {
                    btnPay.setEnabled(true);
                } else {
                    AppUtils.showConfirmDialog(CutPaymentActivity.this, "", baseEntity.getMessage(), new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean isRich) {
                            CutPaymentActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onCutResult(BaseEntity baseEntity, boolean isSuccess) {
                // On success, opens PayResultActivity with status "0", the current time, and the
                // phone number and userKey extras, then finishes this screen. On failure, shows
                // the message and leaves the pay button as it is.
                if (isSuccess) {
                    Intent intent = new Intent(CutPaymentActivity.this, PayResultActivity.class);
                    intent.putExtra("status", "0");
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("money", money);
                    intent.putExtra("time", TimeUtils.getCurrentTime(""));
                    intent.putExtra("name", tvNewNumber.getText().toString().trim());
                    intent.putExtra("type", payType);
                    intent.putExtra("tel", telNumber);
                    intent.putExtra("userKey", userKey);
                    startActivity(intent);
                    CutPaymentActivity.this.finish();
                } else {
                    AppUtils.showDialog(CutPaymentActivity.this, "", baseEntity.getMessage());
                }
            }

            @Override
            public void onCheckResult(BaseEntity baseEntity, boolean isSuccess) {
                // A successful check calls checkCut again with the same token and phone number.
                if (isSuccess) {
                    p.getResultView().checkCut(UserSession2.token, telNumber);
                } else {
                    AppUtils.showDialog(CutPaymentActivity.this, "", baseEntity.getMessage());
                }
            }
        };
    }

    @Override
    public CutPaymentView getPresenter() {
        // Returns a fresh CutPaymentView on each call.
        return new CutPaymentView();
    }
}
