/*
 * Starts a payment on the server and hands the returned order to a payment SDK. Each request sets
 * its ResponseCallback first, then checks the login through LoginChecker and calls the server only
 * with the token it yields. On code "00000" the reply is parsed by payType: "1" goes to WeChatPay,
 * "2" goes to AlipayPayer, and "3" reports success directly. requestPay reports through
 * onPayStatusResult and requestPayDetailed through onPayResult; otherwise the two follow the same
 * steps.
 */
package app.payment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgPayWxBean;
import com.talvelor.yunxiaohao.bean.sg.SgPayZfbBean;

import app.aide.AideRequester;
import app.alipay.AlipayPayer;
import app.audio.LoginChecker;
import app.net.ResponseCallback;
import wechat.WeChatPay;

public class PaymentPresenter extends BaseModel<PaymentDelegate, PaymentService> {

    public PaymentPresenter(PaymentDelegate delegate) {
        super(delegate);
    }

    public PaymentService createPayService() {
        return new PaymentService() {
            @Override
            public void requestPay(String payType, String sgPaymentLogId, String purchaseType) {
                // The delegate's view is handed to the requester here and to AlipayPayer.pay
                // below.
                AideRequester request = new AideRequester(presenter.getView());
                request.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        JSONObject json = (JSONObject) t;
                        java.lang.String code = json.getString("code");
                        java.lang.String msg = json.getString("msg");

                        if (code.equals("00000")) {
                            // payType is compared as a string. The reply is re-serialized and
                            // parsed into the bean class for that type.
                            if (payType.equals("1")) {   //微信
                                SgPayWxBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<SgPayWxBean>() {
                                });
                                if (bean != null) {
                                    // When the bean parses, this branch reports nothing itself.
                                    // Only a null bean is reported, as a failure carrying the
                                    // server's code and message.
                                    WeChatPay.payWithSgBean(bean);
                                } else {
                                    presenter.createCallback().onPayStatusResult(new BaseEntity(code, "", msg), false);
                                }
                            } else if (payType.equals("2")) {  //支付宝
                                SgPayZfbBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<SgPayZfbBean>() {
                                });
                                if (bean != null) {
                                    // AlipayPayer answers through onResult: success becomes a
                                    // "00000" entity and failure a CLIENT_ERROR one, each with the
                                    // payer's data string as the message.
                                    new AlipayPayer() {
                                        @Override
                                        public void onResult(boolean isSuc, String data) {
                                            if (isSuc) {
                                                presenter.createCallback().onPayStatusResult(new BaseEntity("00000", "", data), true);
                                            } else {
                                                presenter.createCallback().onPayStatusResult(new BaseEntity("CLIENT_ERROR", "", data), false);
                                            }
                                        }
                                    }.pay(presenter.getView(), bean);
                                } else {
                                    presenter.createCallback().onPayStatusResult(new BaseEntity(code, "", msg), false);
                                }
                            } else if (payType.equals("3")) {
                                // Type "3" skips any payment SDK and reports the server's code and
                                // message as success.
                                presenter.createCallback().onPayStatusResult(new BaseEntity(code, "", msg), true);
                            }
                        } else {
                            // Any code other than "00000" is reported as a failure with the
                            // server's code and message, before payType is looked at.
                            presenter.createCallback().onPayStatusResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String errInfo, Throwable errThr) {
                        // A network failure yields a BaseEntity built from false; a failed login
                        // check yields one built from true.
                        presenter.createCallback().onPayStatusResult(new BaseEntity(false), false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String newToken, boolean isSuc) {
                        if (isSuc) {
                            // The fixed arguments "1", "" and "1" come before the caller's
                            // payType, payment log id and purchase type.
                            request.periodPay(newToken, "1", "", "1", payType, sgPaymentLogId,
                                    purchaseType);
                        } else {
                            presenter.createCallback().onPayStatusResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void requestPayDetailed(String payType, String sgPaymentLogId, String purchaseType, String categoryId, String exchangeMonths, String phoneType) {
                // Same steps as requestPay, but results go to onPayResult and the server call is
                // newPurchasePay, which takes three extra arguments.
                AideRequester request = new AideRequester(presenter.getView());
                request.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        JSONObject json = (JSONObject) t;
                        java.lang.String code = json.getString("code");
                        java.lang.String msg = json.getString("msg");

                        if (code.equals("00000")) {
                            if (payType.equals("1")) {   //微信
                                SgPayWxBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<SgPayWxBean>() {
                                });
                                if (bean != null) {
                                    WeChatPay.payWithSgBean(bean);
                                } else {
                                    presenter.createCallback().onPayResult(new BaseEntity(code, "", msg), false);
                                }
                            } else if (payType.equals("2")) {  //支付宝
                                SgPayZfbBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<SgPayZfbBean>() {
                                });
                                if (bean != null) {
                                    new AlipayPayer() {
                                        @Override
                                        public void onResult(boolean isSuc, String data) {
                                            if (isSuc) {
                                                presenter.createCallback().onPayResult(new BaseEntity("00000", "", data), true);
                                            } else {
                                                presenter.createCallback().onPayResult(new BaseEntity("CLIENT_ERROR", "", data), false);
                                            }
                                        }
                                    }.pay(presenter.getView(), bean);
                                } else {
                                    presenter.createCallback().onPayResult(new BaseEntity(code, "", msg), false);
                                }
                            } else if (payType.equals("3")) {
                                presenter.createCallback().onPayResult(new BaseEntity(code, "", msg), true);
                            }
                        } else {
                            presenter.createCallback().onPayResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String errInfo, Throwable errThr) {
                        presenter.createCallback().onPayResult(new BaseEntity(false), false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String newToken, boolean isSuc) {
                        if (isSuc) {
                            // categoryId, exchangeMonths and phoneType are passed after the same
                            // fixed arguments that periodPay uses.
                            request.newPurchasePay(newToken, "1", "", "1", payType, sgPaymentLogId,
                                    purchaseType, categoryId, exchangeMonths, phoneType);
                        } else {
                            presenter.createCallback().onPayResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
