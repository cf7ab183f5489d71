/*
 * Runs the order confirmation and payment screen: it reads the order from the launching intent,
 * may load coupons and start a five-minute countdown, then submits the order through PayPresenter
 * to WeChat Pay or Alipay. Server replies arrive in onSuccess keyed by their api field. Each reply
 * either shows an alert, launches a payment SDK, or opens PayResultActivity with status "0" for
 * success or "1" otherwise. WeChat results come back as an EventBus MessageEvent and Alipay
 * results through an AlipayResultListener, and both are confirmed by a checkPayStatus request
 * before success is shown. The fields money, chitId, orderCode and payMethodLabel are shared by
 * these steps and carried into the result page.
 */
package com.talvelor.yunxiaohao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.common.UserData;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.GetCpBean;
import com.talvelor.yunxiaohao.bean.ToPayFromWxBean;
import app.util.holder.MessageEvent;
import com.talvelor.yunxiaohao.presenter.PayPresenter;
import app.net.ResponseCallback;
import manager.ActivityManager2;
import com.talvelor.yunxiaohao.ui.ConfirmDialog;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.utils.AlertUtil;
import app.common.TagLogger;
import com.talvelor.yunxiaohao.utils.MultiOpenChecker;
import app.common.TimeUtils;
import com.talvelor.yunxiaohao.utils.pay.alipay.AlipayBuilder;
import com.talvelor.yunxiaohao.utils.pay.alipay.AlipayResultListener;
import com.talvelor.yunxiaohao.utils.wxpay.WxPayUtil;
import com.talvelor.yunxiaohao.view.CouponPopupWindow;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ResponseCallback so the presenter attached in initData can deliver server replies to
 * onSuccess and network failures to onFailure.
 */
public class PaymentActivity extends BaseActivity implements ResponseCallback,TitleBar.TitleBarListener{
    private TagLogger logger = new TagLogger(PaymentActivity.class);

    /**
     * Four digit views that show the countdown as minute, minute, second, second, each filled with
     * one character of the mmss string built in countdownTask.
     */
    @BindView(R.id.paymentMinute0)
    TextView minute0;
    @BindView(R.id.paymentMinute1)
    TextView minute1;
    @BindView(R.id.paymentSecond0)
    TextView second0;
    @BindView(R.id.paymentSecond1)
    TextView second1;
    /**
     * Countdown row, hidden in initData when the order is not a new purchase.
     */
    @BindView(R.id.paymentTopTime)
    LinearLayout topTime;
    @BindView(R.id.paymentName)
    TextView tvName;
    @BindView(R.id.paymentMoney)
    TextView tvMoney;
    /**
     * The coupon row and its divider are shown or hidden by the getCp reply; tapping the row opens
     * CouponPopupWindow.
     */
    @BindView(R.id.paymentCouponRL)
    RelativeLayout couponRL;
    @BindView(R.id.paymentCouponTv)
    TextView couponTv;
    /**
     * cb1 selects WeChat Pay and cb2 selects Alipay; onClick unchecks the other box and forces the
     * tapped one on.
     */
    @BindView(R.id.paymentCb1)
    CheckBox cb1;
    @BindView(R.id.paymentCb2)
    CheckBox cb2;
    /**
     * Disabled by pay() to block repeat submits, and enabled again after a pay reply or a network
     * failure.
     */
    @BindView(R.id.paymentZfBtn)
    TextView btnPay;
    @BindView(R.id.paymentCouponHs)
    View couponHs;

    /**
     * Order fields copied from the intent extras type, tel and id, and forwarded with the coupon,
     * pay and bind status requests.
     */
    private String serviceType;
    private String tel;
    private String orderId;
    /**
     * money is the amount actually charged and follows the chosen coupon; originalMoney keeps the
     * intent amount for the no-discount entry.
     */
    private String money, originalMoney;

    private PayPresenter payPresenter;
    //倒计时
    private long countdownMillis;//毫秒,5分钟
    /**
     * Parsed by startCountdown with the pattern yyyy-MM-dd HH:mm:ss.
     */
    private String startTime;//开始计时时间
    /**
     * Reduced by 1000 on each tick; reaching zero or below starts the timeout path.
     */
    private long remainingMillis;//相距剩余时间
    /**
     * Server coupons followed by one added entry with chit id 0 that means no discount; stays null
     * until a non-empty getCp reply arrives.
     */
    private List<GetCpBean.ChitsBean> coupons;//优惠券列表

    /**
     * Payment method text sent to PayResultActivity as the type extra.
     */
    private String payMethodLabel="";
    /**
     * Selected coupon id as a string: empty for none, "0" for the added no-discount entry, which
     * pay() turns back into empty before sending.
     */
    private String chitId = "";
    /**
     * Order number from the pay reply, used for checkPayStatus and passed to the result page.
     */
    private String orderCode;
    /**
     * Set to "wx" when the WeChat SDK is launched and cleared when its result event arrives.
     */
    private String pendingChannel = "";
    /**
     * Set by countdownTask when time runs out; it makes the updateSNBindStatus reply close all
     * tracked activities instead of opening a result page.
     */
    private boolean timeout = false;//是否超时

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_payment;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ParallaxHelper.getInstance().disableParallaxBack(this);
        // Binding must happen before any bound view is touched below.
        ButterKnife.bind(this);

        new TitleBar(this,R.mipmap.back,getString(R.string.back),getString(R.string.confirm_payment),"",0).setListener(this);

        payPresenter=new PayPresenter();
        payPresenter.attachView(this);
        ActivityManager2.getInstance().addActivity(this);
        // Registration happens before the intent checks, so it also takes place when the screen
        // finishes right away.
        EventBus.getDefault().register(this);

        String name=getIntent().getStringExtra("name");
        serviceType=getIntent().getStringExtra("type");
        tel=getIntent().getStringExtra("tel");
        orderId=getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        // Kept so the no-discount coupon entry can restore the undiscounted price.
        originalMoney = money;
        // An order without type, id or money cannot be paid, so the screen closes at once, and
        // return skips the view setup that follows.
        if (TextUtils.isEmpty(serviceType)||TextUtils.isEmpty(orderId)||TextUtils.isEmpty(money)) {
            finish();
            return;
        }

        tvName.setText(name);
        tvMoney.setText(money+" 元");

        //倒计时
        startTime = TimeUtils.getCurrentTime("");
        countdownMillis = 5*60*1000;//5分钟

        // Only the name 新购小号 gets the countdown and a coupon request with the fixed type SPEC_TC;
        // other orders hide the timer row and never load coupons, so chitId stays empty.
        if (name.equals("新购小号")) {
            //发起5分钟倒计时
            startCountdown();
            payPresenter.getCoupons(UserData.token, orderId, "SPEC_TC");
        }
        else {
            topTime.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.paymentWxRL,R.id.paymentZfbRL,R.id.paymentCouponRL,R.id.paymentZfBtn,R.id.paymentCb1,R.id.paymentCb2})
    public void onClick(View v){
        switch (v.getId()){
            // Tapping the WeChat row and tapping its box have the same effect.
            case R.id.paymentWxRL:
            case R.id.paymentCb1:
                if (cb2.isChecked()) cb2.setChecked(false);
                cb1.setChecked(true);
                break;
            case R.id.paymentZfbRL:
            case R.id.paymentCb2:
                if (cb1.isChecked()) cb1.setChecked(false);
                cb2.setChecked(true);
                break;
            case R.id.paymentCouponRL:
                //弹出优惠券框
                new CouponPopupWindow(this,coupons) {
                    @Override
                    protected void onSelected(int position, GetCpBean.ChitsBean chitsBean) {
                        couponTv.setText(chitsBean.getChitDesc());
                        tvMoney.setText(chitsBean.getOprice()+" 元");
                        chitId=String.valueOf(coupons.get(position).getChitId());
                        money = coupons.get(position).getOprice();
                    }
                }.showAtLocation(findViewById(R.id.paymentZfBtn), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.paymentZfBtn:
                pay();
                break;
        }
    }

    //支付
    private void pay() {
            // Nothing is sent until a payment method is checked.
            if (!cb1.isChecked()&&!cb2.isChecked()){
                ToastUtil.show(this,"请选择支付方式",1);
                return;
            }
            //按钮置灰防止重复点击
            btnPay.setEnabled(false);
            //支付
            if(money.equals("0") && !TextUtils.isEmpty(chitId) && !chitId.equals("0")){//换购券支付
                payMethodLabel = "换购券支付";
                payPresenter.payByWx(UserData.token,serviceType,tel,money,orderId,chitId);
            }else {
                //"0"表示不使用优惠券
                if(chitId.equals("0")){
                    chitId = "";
                }
                if (cb1.isChecked()) {
                    payMethodLabel = "微信支付";
                    payPresenter.payByWx(UserData.token,serviceType,tel,money,orderId,chitId);
                }else{
                    payMethodLabel = "支付宝支付";
                    payPresenter.payByAlipay(UserData.token,serviceType,tel,money,orderId,chitId);
                }
            }

    }

    //返回键确认是否取消支付
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the confirmation dialog, and confirming finishes the screen. The method
        // returns false for every key and never calls super.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            new ConfirmDialog(this, R.style.dialog, "是否确定取消支付",
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                finish();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitleText("提示").show();
        }
        return false;
    }

    @Override
    public void showCancelDialog() {
        // Same cancel confirmation as the back key.
        new ConfirmDialog(PaymentActivity.this, R.style.dialog, "是否确定取消支付",
                new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onResult(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitleText("提示").show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only events of type 8 are handled, and their data is read as an Integer result code.
        if (event.getType() == 8) {

            pendingChannel = "";

            // Code 0 starts a server check of orderCode, whose reply is handled under checkAlipay.
            // Code -2 does nothing and leaves the screen open. Any other code goes to
            // onPayFinished.
            switch (((Integer) event.getData()).intValue()) {
                case 0:
                    //查询支付结果
                    payPresenter.checkPayStatus(UserData.token,orderCode);
                    break;
                case -2:
                    break;
                default:
                    onPayFinished();
                    break;
            }
        }
    }
    //监听回复
    @Override
    public void onSuccess(Object o) {
        // Each reply is a JSONObject whose api field names the request it answers.
        JSONObject jb = (JSONObject)o;
        switch (jb.getString("api")){
            case "updateSNBindStatus":
                // After a timeout every activity tracked by ActivityManager2 is closed; otherwise
                // the failure result page opens.
                if (timeout) {
                    ActivityManager2.getInstance().finishAll();
                    finish();
                    break;
                }
                openResultPage(TimeUtils.getCurrentTime(""));
                break;
            case "getCp"://获取优惠券列表
                if (jb.getString("code").equals("S00000")){//获取成功
                    GetCpBean bean = JSON.parseObject(jb.toJSONString(),new TypeReference<GetCpBean>(){});
                    if (bean !=null && bean.getChits() != null && bean.getChits().size()>0){
                        //处理优惠券列表
                        couponRL.setVisibility(View.VISIBLE);
                        couponHs.setVisibility(View.VISIBLE);
                        coupons = new ArrayList<>();
                        coupons.addAll(bean.getChits());
                        // The first coupon is preselected, so money and chitId already reflect it
                        // before the user opens the popup.
                        couponTv.setText(coupons.get(0).getChitDesc());
                        tvMoney.setText(coupons.get(0).getOprice()+" 元");

                        money = coupons.get(0).getOprice();
                        chitId = String.valueOf(coupons.get(0).getChitId());
                        //加个不使用折扣券
                        GetCpBean.ChitsBean chitsBean = new GetCpBean.ChitsBean();
                        chitsBean.setChitDesc("不使用折扣");
                        chitsBean.setChitId(0);
                        chitsBean.setFlag(false);
                        chitsBean.setOprice(originalMoney);
                        chitsBean.setSprice("0");
                        coupons.add(chitsBean);

                    }else{
                        //无可用折扣券
                        couponRL.setVisibility(View.GONE);
                        couponHs.setVisibility(View.GONE);
                    }
                }
                break;
            case "toPayFromWx"://微信支付
                switch (jb.getString("code")){
                    case "S00000": //成功
                        //验证并处理数据
                        ToPayFromWxBean bean =JSON.parseObject(jb.toJSONString(),new TypeReference<ToPayFromWxBean>(){});
                        if (bean!=null) {

                            // Same test as in pay(): a zero-price coupon redemption needs no
                            // WeChat SDK call, so the success page with status "0" opens right
                            // away.
                            if(money.equals("0") && !TextUtils.isEmpty(chitId) && !chitId.equals("0")){
                                //跳转到支付成功页面
                                orderCode = bean.getOrderCode();
                                // An empty order code is treated as a failed order.
                                if (TextUtils.isEmpty(orderCode)){
                                    AlertUtil.showAlert(this,"提示","支付订单生成失败");
                                    break;
                                }
                                Intent intent = new Intent(this,PayResultActivity.class);
                                intent.putExtra("status","0");
                                intent.putExtra("orderNo", orderCode);
                                intent.putExtra("money",money);
                                intent.putExtra("time", TimeUtils.getCurrentTime(""));
                                intent.putExtra("name",tvName.getText().toString().trim());
                                intent.putExtra("type",payMethodLabel);
                                startActivity(intent);
                                finish();
                                break;
                            }

                            // The SDK is launched only when both a sign and an order code came
                            // back; its result then arrives later as a MessageEvent.
                            if (!TextUtils.isEmpty(bean.getSign()) && !TextUtils.isEmpty(bean.getOrderCode())) {
                                orderCode = bean.getOrderCode();
                                WxPayUtil.pay(bean);
                                pendingChannel = "wx";
                            }
                            else {
                                AlertUtil.showAlert(this,"提示","支付订单生成失败");
                            }
                        }else{
                            AlertUtil.showAlert(this,"提示","支付订单生成失败");
                        }
                        break;
                    // Each known error code maps to a fixed alert, and unknown codes are shown
                    // with the code itself.
                    case "E00001":
                        AlertUtil.showAlert(this,"提示","用户参数");
                        break;
                    case "E00002":
                        AlertUtil.showAlert(this,"提示","参数异常");
                        break;
                    case "E00201":
                        AlertUtil.showAlert(this,"提示","账号异常");
                        break;
                    case "E01600":
                        AlertUtil.showAlert(this,"提示","该商品已购买");
                        break;
                    case "E01601":
                        AlertUtil.showAlert(this,"提示","payPrice异常");
                        break;
                    case "E01602":
                        AlertUtil.showAlert(this,"提示","payId异常");
                        break;
                    case "E01603":
                        AlertUtil.showAlert(this,"提示","payType异常");
                        break;
                    case "E01604":
                        AlertUtil.showAlert(this,"提示","订单异常");
                        break;
                    default:
                        AlertUtil.showAlert(this,"提示","出现异常,交易失败,code:"+jb.getString("code"));
                        break;
                }
                // Runs for every code, including after the breaks inside the redemption branch,
                // because those breaks only leave the inner switch.
                btnPay.setEnabled(true);
                break;
            case "toPayFromAlipay"://支付宝支付
                switch (jb.getString("code")){
                    case "S00000": //成功
                        // Alipay needs the orderInfo string, and outTradeNo becomes orderCode for
                        // the later status check.
                        final String orderInfo = jb.getString("orderInfo");
                        orderCode = jb.getString("outTradeNo");
                        if (!TextUtils.isEmpty(orderInfo) && !TextUtils.isEmpty(orderCode)) {

                            new AlipayBuilder().build().setListener(new AlipayResultListener() {
                                @Override
                                public void onResult(String str) {
                                    // Only "9000" leads to a server check; every other result just
                                    // shows a toast and leaves the screen open for another
                                    // attempt.
                                    switch (str){
                                        case "9000":
                                            payPresenter.checkPayStatus(UserData.token,orderCode);

                                            break;
                                        case "8000":
                                            ToastUtil.show(PaymentActivity.this,"正在处理中",1);
                                            break;
                                        case "4000":
                                            ToastUtil.show(PaymentActivity.this,"订单支付失败",1);
                                            break;
                                        case "5000":
                                            ToastUtil.show(PaymentActivity.this,"重复请求",1);
                                            break;
                                        case "6001":
                                            ToastUtil.show(PaymentActivity.this,"已取消支付",1);
                                            break;
                                        case "6002":
                                            ToastUtil.show(PaymentActivity.this,"网络连接出错",1);
                                            break;
                                        case "6004":
                                            ToastUtil.show(PaymentActivity.this,"正在处理中",1);
                                            break;
                                        default:
                                            ToastUtil.show(PaymentActivity.this,"支付失败",1);
                                            break;
                                    }
                                }
                            }).pay(this,orderInfo);

                        }
                        else {
                            AlertUtil.showAlert(this,"提示","支付订单生成失败");
                        }
                        break;
                    case "E00001":
                        AlertUtil.showAlert(this,"提示","用户参数");
                        break;
                    case "E00002":
                        AlertUtil.showAlert(this,"提示","参数异常");
                        break;
                    case "E00201":
                        AlertUtil.showAlert(this,"提示","账号异常");
                        break;
                    case "E01600":
                        AlertUtil.showAlert(this,"提示","该商品已购买");
                        break;
                    case "E01601":
                        AlertUtil.showAlert(this,"提示","payPrice异常");
                        break;
                    case "E01602":
                        AlertUtil.showAlert(this,"提示","payId异常");
                        break;
                    case "E01603":
                        AlertUtil.showAlert(this,"提示","payType异常");
                        break;
                    case "E01604":
                        AlertUtil.showAlert(this,"提示","订单异常");
                        break;
                    default:
                        AlertUtil.showAlert(this,"提示","出现异常,交易失败,code:"+jb.getString("code"));
                        break;
                }
                btnPay.setEnabled(true);
                break;
            case "checkAlipay"://支付结果检测
                // Success requires both code S00000 and payStatus "on"; any other reply goes
                // through onPayFinished.
                if (jb.getString("code").equals("S00000")){//payStatus为on表示支付成功
                    //跳转到结果页面
                    if(jb.getString("payStatus").equals("on")){
                        // Success page with status "0", carrying orderCode, the charged money and
                        // the method label.
                        ToastUtil.showResult(this,"支付成功",1,true);
                        Intent intent = new Intent(this,PayResultActivity.class);
                        intent.putExtra("status","0");
                        intent.putExtra("orderNo", orderCode);
                        intent.putExtra("money",money);
                        intent.putExtra("time", TimeUtils.getCurrentTime(""));
                        intent.putExtra("name",tvName.getText().toString().trim());
                        intent.putExtra("type",payMethodLabel);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        onPayFinished();
                    }
                }
                else {
                    onPayFinished();
                }
                break;
        }
    }

    @Override
    public void onFailure(String api, Throwable throwable) {
        // Any failed request shows a connection error and enables the pay button again, even when
        // the request was not a payment.
        ToastUtil.showResult(this,getResources().getString(R.string.connection_failed),1,false);
        btnPay.setEnabled(true);
    }

    /**
     * Remaining time is the full length minus the time elapsed since startTime, and since
     * startTime was set just before this call, the difference is close to zero. If parsing fails,
     * the stack trace is printed and no tick is scheduled, so the digits stay as laid out.
     */
    private void startCountdown() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = sdf.parse(startTime);
            Date date2 = new Date();
            long diff = date2.getTime() - date1.getTime();
            remainingMillis = countdownMillis - diff;
            // The first tick runs after one second, and each tick then schedules the next.
            timerHandler.postDelayed(countdownTask, 1000);//每秒调用一次
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the thread that builds the activity, so ticks run on that thread's looper and can
     * update views.
     */
    Handler timerHandler = new Handler();
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Worked example: starting at 300000, the first tick leaves 299000.
            remainingMillis -= 1000;
            // At zero or below the handler is dropped, the last digit is forced to 0 and the bind
            // status is set to off. The reply to that request then closes everything because
            // timeout is true.
            if (remainingMillis <= 0) {//倒计时时间到
                timerHandler.removeCallbacks(countdownTask);//清空timerHandler的队列任务
                timerHandler = null;//清空timerHandler
                second1.setText("0");
                timeout = true;
                payPresenter.updateBindStatus(UserData.token,tel,"off");
                return;
            }
            // remainingMillis is formatted as a date, so only its minute and second fields are
            // read; with a whole-hour zone offset, 299000 gives "0459", which is split across the
            // four digit views.
            SimpleDateFormat sdf = new SimpleDateFormat("mmss");
            String text = sdf.format(remainingMillis);
            minute0.setText(text.substring(0, 1));
            minute1.setText(text.substring(1, 2));
            second0.setText(text.substring(2, 3));
            second1.setText(text.substring(3, 4));

            // The next tick is scheduled only while time remains.
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void releaseResources() {
        // Undoes the EventBus registration from initData and removes pending ticks so the task
        // cannot run after the screen is gone.
        EventBus.getDefault().unregister(this);
        if (timerHandler != null) {
            //取消倒计时
            timerHandler.removeCallbacks(countdownTask);
            timerHandler = null;
        }
        if (countdownTask != null)
            countdownTask = null;
    }

    private void onPayFinished() {
        //跳到结果页面
        if (tvName.getText().toString().trim().equals("新购小号")){//新购小号
            payPresenter.updateBindStatus(UserData.token,tel,"off");
        }
        else {
            openResultPage(TimeUtils.getCurrentTime(""));
        }
    }

    /**
     * Opens PayResultActivity with status "1" and the current order fields, then finishes this
     * screen.
     */
    private void openResultPage(String endTime) {
        Intent intent = new Intent(this,PayResultActivity.class);
        intent.putExtra("status","1");
        intent.putExtra("orderNo", orderCode);
        intent.putExtra("money",money);
        intent.putExtra("time", endTime);
        intent.putExtra("name",tvName.getText().toString().trim());
        intent.putExtra("type",payMethodLabel);
        startActivity(intent);
        finish();
    }

    /**
     * Gate for pay(): a multi-open result shows an alert and blocks payment, and any other result
     * runs pay().
     */
    private MultiOpenChecker.Callback multiOpenListener = new MultiOpenChecker.Callback() {
        @Override
        public void onResult(boolean multiOpen) {
            Log.e("-------------------","===检测多开==="+multiOpen);
            if (multiOpen) {
                AlertUtil.showAlert(PaymentActivity.this,"提示","检测您使用了多开程序，请关闭后再尝试操作！");
            }
            else {
                pay();
            }
        }
    };
}
