/*
 * Supplies the PayCallback that drives membership payment and the VIP price lookup. Each callback
 * method builds a fresh AideRequester on the holder's view, attaches a response listener, then
 * runs LoginChecker. The request is sent only when the check allows it, using the token the check
 * returns. Server answers with code "00000" are parsed into beans, and every result reaches the
 * screen through presenter.getHyView(): onEntityResult for payment, onSpecVipResult for the price
 * query.
 */
package app.drateno;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgPayWxBean;
import com.talvelor.yunxiaohao.bean.sg.SgPayZfbBean;
import com.talvelor.yunxiaohao.bean.sg.SgSpecVipBean;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;
import app.alipay.AlipayPayer;
import wechat.WeChatPay;

/**
 * 实体presenter
 */
public class DrateNoPresenter extends BaseModel<DrateNoPresenterHolder, PayCallback> {

    public DrateNoPresenter(DrateNoPresenterHolder contract) {
        super(contract);
    }

    /**
     * Returns a new stateless callback on each call, so nothing is shared between payments.
     */
    public PayCallback getPayCallback() {
        return new PayCallback() {

            @Override
            public void onPayStart(final String payType, final String params) {
                AideRequester requester = new AideRequester(presenter.getView());
                final AideRequester finalRequester = requester;
                final AideRequester finalRequester1 = requester;
                // The listener is attached before the login check runs, so it is in place by the
                // time memberPurchasePay answers.
                finalRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        final JSONObject object = (JSONObject) result;
                        String code = object.getString("code");
                        String message = object.getString("msg");
                        // Only the exact string "00000" counts as success, and the payType
                        // branches then pick the follow-up step. A payType other than "1", "2" or
                        // "3" ends with no view call.
                        if (code.equals("00000")) {
                            // 支付跳转
                            if (payType.equals("3")) {
                                // Type "3" has no client payment step here, so the server's
                                // message is reported as a success at once.
                                DrateNoView view = presenter.getHyView();
                                view.onEntityResult(new BaseEntity(code, "", message), true);
                            } else if (payType.equals("1")) {
                                // 微信支付
                                SgPayWxBean bean = JSON.parseObject(object.toJSONString(), new TypeReference<SgPayWxBean>() {});
                                // The whole response is re-serialized and parsed as SgPayWxBean.
                                // After handing the bean to WeChatPay.payWithSgBean, this method
                                // makes no view call.
                                if (bean != null) {
                                    WeChatPay.payWithSgBean(bean);
                                } else {
                                    DrateNoView view = presenter.getHyView();
                                    view.onEntityResult(new BaseEntity(code, "", message), false);
                                }
                            } else if (payType.equals("2"))  {
                                // 支付宝支付
                                SgPayZfbBean bean = JSON.parseObject(object.toJSONString(), new TypeReference<SgPayZfbBean>() {});
                                if (bean != null) {
                                    // 支付宝支付
                                    new AlipayPayer() {
                                        // Maps the Alipay result to the view: success becomes code
                                        // "00000" with isSucceed true, and failure becomes
                                        // "CLIENT_ERROR" with false. Both carry the message from
                                        // AlipayPayer.
                                        @Override
                                        public void onResult(boolean isSucceed, String msg) {
                                            if (isSucceed) {
                                                DrateNoView view = presenter.getHyView();
                                                view.onEntityResult(new BaseEntity("00000", "", msg), true);
                                            } else {
                                                DrateNoView view = presenter.getHyView();
                                                view.onEntityResult(new BaseEntity("CLIENT_ERROR", "", msg), false);
                                            }
                                        }
                                    }.pay(presenter.getView(), bean);
                                } else {
                                    DrateNoView view = presenter.getHyView();
                                    view.onEntityResult(new BaseEntity(code, "", message), false);
                                }
                            }
                            // 2 支付宝支付，1 微信支付

                        } else {      // 接口调用失败
                            // A non-success code is passed through with the server's msg and
                            // isSucceed false.
                            DrateNoView view = presenter.getHyView();
                            view.onEntityResult(new BaseEntity(code, "", message), false);
                        }
                    }

                    @Override
                    public void onFailure(String result, Throwable throwable) {
                        // A transport failure is reported as new BaseEntity(false), while a
                        // refused login check uses new BaseEntity(true). The two cases differ only
                        // in that constructor argument.
                        DrateNoView view = presenter.getHyView();
                        view.onEntityResult(new BaseEntity(false), false);
                    }
                });
                // 检验用户是否登陆
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String subbalanceToken, boolean canNext) {
                        if (canNext) {
                            // Sends the purchase with the token from the login check, fixed
                            // literal arguments, and the caller's payType and params.
                            finalRequester1.memberPurchasePay(subbalanceToken,
                                    "1", "",
                                    "1", payType, params);
                        } else {
                            DrateNoView view = presenter.getHyView();
                            view.onEntityResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }

            // Despite its name, this runs the VIP price query; DrateNoPresenterHolder reaches it
            // through onSpecVipQuery.
            @Override
            public void onPayCancel() {
                AideRequester requester = new AideRequester(presenter.getView());
                final AideRequester finalRequester = requester;
                final AideRequester finalRequester1 = requester;
                finalRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        final JSONObject object = (JSONObject) result;
                        String code = object.getString("code");
                        String message = object.getString("msg");
                        // On "00000", the response is parsed as SgSpecVipBean and passed to
                        // onSpecVipResult with true. A null parse or any other code sends a
                        // BaseEntity holding the server's code and msg, with false.
                        if (code.equals("00000")) {
                            SgSpecVipBean bean = JSON.parseObject(object.toJSONString(), new TypeReference<SgSpecVipBean>() {});
                            if (bean != null) {
                                DrateNoView view = presenter.getHyView();
                                view.onSpecVipResult(bean, true);
                            } else {
                                DrateNoView view = presenter.getHyView();
                                view.onSpecVipResult(new BaseEntity(code, "", message), false);
                            }
                        } else {      // 接口调用失败
                            DrateNoView view = presenter.getHyView();
                            view.onSpecVipResult(new BaseEntity(code, "", message), false);
                        }
                    }

                    @Override
                    public void onFailure(String result, Throwable throwable) {
                        DrateNoView view = presenter.getHyView();
                        // Same split as in onPayStart: BaseEntity(false) for a transport failure,
                        // and BaseEntity(true) below when login is refused.
                        view.onSpecVipResult(new BaseEntity(false), false);
                    }
                });
                // check用户是否登陆
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String subbalanceToken, boolean canNext) {
                        if (canNext) {
                            // Runs only after the login check allows it, using the returned token
                            // and fixed literal arguments.
                            finalRequester1.queryVipPrice(subbalanceToken,
                                    "1", "",
                                    "1", "1");
                        } else {
                            // 不可进入下一步
                            DrateNoView view = presenter.getHyView();
                            view.onSpecVipResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
