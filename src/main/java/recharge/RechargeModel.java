/*
 * Runs the two recharge requests and turns each JSON reply into a PayContract callback.
 * requestSpecMoney fetches the plan list using the application context and no login. requestPay
 * first asks LoginChecker for a token, then creates the order. It hands the returned bean to
 * WeChatPay when payType is "1" and to an AlipayPayer otherwise. Each outcome goes through
 * specMoneyResult or payResult, which drop it when the presenter has no contract. A successful
 * WeChat hand-off reports nothing from here.
 */
package recharge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgPayWxBean;
import com.talvelor.yunxiaohao.bean.sg.SgPayZfbBean;
import com.talvelor.yunxiaohao.bean.sg.SgSpecMoneyBean;

import app.aide.AideRequester;
import app.alipay.AlipayPayer;
import app.audio.LoginChecker;
import app.net.ResponseCallback;
import wechat.WeChatPay;

/**
 * 账户充值：查询充值套餐，下单后交给微信（1）或支付宝（2）支付。
 */
public class RechargeModel extends BaseModel<RechargePresenter, PayContract> {

    public RechargeModel(RechargePresenter presenter) {
        super(presenter);
    }

    /**
     * GET zms/specMoney; no session needed.
     */
    public void requestSpecMoney(String isValid, String queryMode) {
        AideRequester requester = new AideRequester(MyApp.getContext());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject json = (JSONObject) data;
                String code = json.getString("code");
                String msg = json.getString("msg");
                // Only code "00000" is parsed into a bean. Any other code, or a bean with null
                // data, is sent as a failure carrying the server's code and msg.
                SgSpecMoneyBean bean = "00000".equals(code)
                        ? JSON.parseObject(json.toJSONString(), new TypeReference<SgSpecMoneyBean>() {}) : null;
                if (bean != null && bean.getData() != null) {
                    specMoneyResult(bean, true);
                } else {
                    specMoneyResult(new BaseEntity(code, "", msg), false);
                }
            }

            @Override
            public void onFailure(String code, Throwable error) {
                // Transport failure: with no code or message available, a BaseEntity built with
                // false is sent.
                specMoneyResult(new BaseEntity(false), false);
            }
        });
        requester.queryRechargeFaceValues("1", "", isValid, queryMode);
    }

    /**
     * POST scene2/pay/make; WeChat reports its outcome later through the pay-result event, Alipay
     * through the payer's callback.
     */
    public void requestPay(String payType, String moneyId) {
        AideRequester requester = new AideRequester(presenter.getView());
        // The listener is attached before LoginChecker runs because the request itself is sent
        // from inside the login callback below.
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject json = (JSONObject) data;
                String code = json.getString("code");
                String msg = json.getString("msg");
                if (!"00000".equals(code)) {
                    payResult(new BaseEntity(code, "", msg), false);
                } else if (payType.equals("1")) {
                    SgPayWxBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<SgPayWxBean>() {});
                    if (bean != null && bean.getData() != null) {
                        WeChatPay.payWithSgBean(bean);
                    } else {
                        payResult(new BaseEntity(code, "", msg), false);
                    }
                } else {
                    SgPayZfbBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<SgPayZfbBean>() {});
                    if (bean != null && bean.getData() != null) {
                        new AlipayPayer() {
                            @Override
                            public void onResult(boolean isSuc, String result) {
                                // The payer's result text becomes the message. Success maps to
                                // code "00000" and anything else to "CLIENT_ERROR".
                                payResult(new BaseEntity(isSuc ? "00000" : "CLIENT_ERROR", "", result), isSuc);
                            }
                        }.pay(presenter.getView(), bean);
                    } else {
                        payResult(new BaseEntity(code, "", msg), false);
                    }
                }
            }

            @Override
            public void onFailure(String code, Throwable error) {
                payResult(new BaseEntity(false), false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean ok) {
                if (ok) {
                    requester.accountRechargePay(token, "1", "", "1", payType, moneyId);
                } else {
                    // Login check failed: this is reported as a failure with a BaseEntity built
                    // with true, unlike the network-failure case, which passes false.
                    payResult(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    /**
     * Both helpers skip delivery when getContract() returns null, which happens once the screen is
     * gone.
     */
    private void specMoneyResult(BaseEntity entity, boolean ok) {
        if (presenter.getContract() != null) presenter.getContract().onSpecMoneyResult(entity, ok);
    }

    private void payResult(BaseEntity entity, boolean ok) {
        if (presenter.getContract() != null) presenter.getContract().onPayResult(entity, ok);
    }
}
