/*
 * Shows the outcome of a payment from string extras on the launching intent. initViews binds the
 * views, calls finishAll on the ActivityManager2 singleton and then fills the screen in getData.
 * The status extra picks the icon and the text, and the other extras fill the amount, order, time,
 * name and type fields, with fallbacks when they are empty. Both the title bar back and the back
 * button finish the activity.
 */
package com.talvelor.yunxiaohao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseActivity;
import manager.ActivityManager2;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.utils.ImageLoader;

/**
 * 支付状态
 */
public class PayResultActivity extends BaseActivity implements TitleBar.TitleBarListener {


    @BindView(R.id.payResultImg)
    ImageView img;
    @BindView(R.id.payResultTv)
    TextView status;
    @BindView(R.id.payResultMoney)
    TextView tvMoney;
    @BindView(R.id.payResultName)
    TextView tvName;
    @BindView(R.id.payResultTime)
    TextView tvTime;
    @BindView(R.id.payResultType)
    TextView tvType;
    @BindView(R.id.payResultOrder)
    TextView tvOrder;
    @BindView(R.id.payResultBack)
    TextView btnBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        TitleBar title = new TitleBar(this, R.mipmap.back, getString(R.string.back), "支付状态", "", 0);
        title.setListener(this);
        // finishAll runs before the result is shown, so it does not depend on the intent extras.
        ActivityManager2.getInstance().finishAll();
        getData();
    }

    private void getData() {
        // Every value is read as a String extra, including status and money.
        String status = getIntent().getStringExtra("status");
        String money = getIntent().getStringExtra("money");
        String orderNo = getIntent().getStringExtra("orderNo");
        String type = getIntent().getStringExtra("type");
        String time = getIntent().getStringExtra("time");
        String name = getIntent().getStringExtra("name");
        // "0" is success, "1" failure and "2" an unknown result; any other status leaves the image
        // and the status text as the layout set them.
        switch (status){
            case "0":
                img.setImageResource(R.mipmap.wd_zf_cg);
                this.status.setText("支付成功");
                // The ImageLoader refresh happens only on success.
                ImageLoader.refresh();
                break;
            case "1":
                img.setImageResource(R.mipmap.wd_zf_sb);
                this.status.setText("支付失败");
                break;
            case "2":
                img.setImageResource(R.mipmap.wd_zf_sb);
                this.status.setText("未知结果");
                break;
        }
        tvMoney.setText("￥"+money);
        // Empty or missing extras fall back to placeholders: "0" for the order number, an all-zero
        // time string, and "" for the name and type.
        tvOrder.setText(TextUtils.isEmpty(orderNo)?"0":orderNo);
        tvTime.setText(TextUtils.isEmpty(time)?"00-00-00 00:00:00":time);
        tvName.setText(TextUtils.isEmpty(name)?"":name);
        tvType.setText(TextUtils.isEmpty(type)?"":type);

    }

    @OnClick({R.id.payResultBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payResultBack:
                finish();
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void loadAll() {

    }
}
