/*
 * Shows the outcome of a payment made on the payment-option screen, taking the status and amount
 * from the "payResult" and "money" Intent extras. setUpViewAndData stores money, binds the views
 * and then runs init, which sets the icon and status text and splits the amount for display.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import statusbar.StatusBarUtils;

import app.presenter.EntityBinding;
import app.presenter.ZfjgPresenter;

import app.audio.AppUtils;

public class SgZfjgActivity extends BaseView<ZfjgPresenter, EntityBinding> {
    private TextView closeSuccessText, closeButton, statusText, moneyIntegerText, moneyDecimalText;
    private ImageView statusIcon;
    private String money = "";

    private void init() {
        String payResult = getIntent().getStringExtra("payResult");
        // Only "succ" and "fail" change the icon and text; any other value keeps the layout
        // defaults, and notifyPaySuccess is called on success alone.
        if (payResult.equals("succ")) {
            statusIcon.setImageResource(R.mipmap.sg_pay_result_succ);
            statusText.setText("支付成功");
            AppUtils.notifyPaySuccess();
        } else if (payResult.equals("fail")) {
            statusIcon.setImageResource(R.mipmap.sg_pay_result_fail);
            statusText.setText("支付失败");
        }
        // Uses the same split as the payment-option screen, e.g. "9.5" shows "9" and ".5", and
        // "9.999" shows "9" and ".99"; the decimal view is shown or hidden on each pass.
        if (money.contains(".")) {
            String integerMoney = money.substring(0, money.indexOf("."));
            moneyIntegerText.setText(integerMoney);
            String decimalMoney = money.substring(money.indexOf("."), money.length());
            if (decimalMoney.length() > 3) decimalMoney = decimalMoney.substring(0, 3);
            moneyDecimalText.setText(decimalMoney);
            moneyDecimalText.setVisibility(View.VISIBLE);
        } else {
            moneyIntegerText.setText(money);
            moneyDecimalText.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        closeSuccessText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Finishes only this screen; the payment flow behind it was already closed before this
        // screen opened.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        closeSuccessText = findViewById(R.id.tv_zfjg_close_success);
        closeButton = findViewById(R.id.tv_zfjg_close);
        statusIcon = findViewById(R.id.iv_zfjg_status);
        statusText = findViewById(R.id.tv_zfjg_status);
        moneyIntegerText = findViewById(R.id.tv_sfdd_amount_integer);
        moneyDecimalText = findViewById(R.id.tv_sfdd_amount_decimal);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_zfjg);
        StatusBarUtils.setStatusBar(true, this);
        enabledTitle((SgBaseTitle) findViewById(R.id.view_sg_title));
        // Stored before init runs, because init reads this field to fill the amount views.
        money = getIntent().getStringExtra("money");
        initView();
        init();
        initListener();
    }

    @Override
    public EntityBinding getContract() {
        return null;
    }

    @Override
    public ZfjgPresenter getPresenter() {
        return new ZfjgPresenter();
    }

}
