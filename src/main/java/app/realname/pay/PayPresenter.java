/*
 * Runs the payment and price-query flows for RzsqThreePresenter. Each request builds an
 * AideRequester, attaches its response listener, then checks login, and only a logged-in user's id
 * triggers the network call. Results go back through presenter.getActions(), which forwards them
 * to the view's contract, and payment responses are parsed into a WeChat or Alipay order by
 * payType and handed to WeChatPay or AlipayPayer.
 */
package app.realname.pay;

import app.alipay.AlipayPayer;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;
import wechat.WeChatPay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgPayWxBean;
import com.talvelor.yunxiaohao.bean.sg.SgPayZfbBean;

public class PayPresenter extends BaseModel<RzsqThreePresenter, PayRequests> {
    public PayPresenter(RzsqThreePresenter etcPresenter) {
        super(etcPresenter);
    }

    /**
     * Returns a new object per call; each request inside it creates its own requester and
     * listeners.
     */
    public PayRequests createPayActions() {
        return new PayRequests() {
            @Override
            public void requestPay(String payType) {
                final AideRequester requester = new AideRequester(presenter.getView());
                // The listener is set before the login check so it is already in place when
                // pledgeSignPay sends the request.
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseObject = (JSONObject) response;
                        String code = responseObject.getString("code");
                        final String msg = responseObject.getString("msg");
                        // Any code other than "00000" goes straight to a failed result carrying
                        // the server's code and msg.
                        if (code.equals("00000")) {
                            if (payType.equals("1")) {
                                // The whole response, serialised again, is mapped onto
                                // SgPayWxBean; payType "1" selects this WeChat path and "2" the
                                // Alipay one.
                                SgPayWxBean payWxBean = JSON.parseObject(responseObject.toJSONString(), new TypeReference<SgPayWxBean>() {
                                });
                                // With a parsed bean the WeChat payment is started, and this
                                // branch reports nothing itself.
                                if (payWxBean != null) {
                                    WeChatPay.payWithSgBean(payWxBean);
                                } else {
                                    presenter.getActions().notifyResult(new BaseEntity(code, "", msg), false);
                                }
                            } else if (payType.equals("2")) {
                                SgPayZfbBean payZfbBean = JSON.parseObject(responseObject.toJSONString(), new TypeReference<SgPayZfbBean>() {
                                });

                                if (payZfbBean != null) {
                                    // AlipayPayer's onResult becomes a result: success carries
                                    // code "00000", failure "CLIENT_ERROR", each with the returned
                                    // body as message.
                                    new AlipayPayer() {
                                        @Override
                                        public void onResult(boolean success, String body) {
                                            if (success) {
                                                presenter.getActions().notifyResult(new BaseEntity("00000", "", body), true);
                                            } else {
                                                presenter.getActions().notifyResult(new BaseEntity("CLIENT_ERROR", "", body), false);
                                            }
                                        }
                                    }.pay(presenter.getView(), payZfbBean);

                                } else {
                                    presenter.getActions().notifyResult(new BaseEntity(code, "", msg), false);
                                }
                            }
                        } else {
                            presenter.getActions().notifyResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String sysCode, Throwable ex) {

                        // Transport failures report a BaseEntity built from false; sysCode and the
                        // exception are not passed on.
                        presenter.getActions().notifyResult(new BaseEntity(false), false);
                    }
                });
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String userId, boolean isLogined) {
                        if (isLogined) {
                            // The logged-in user's id is sent along with payType; the other
                            // arguments are the same on every call.
                            requester.pledgeSignPay(userId, "1", "", "1", payType);
                        } else {
                            // Not logged in: a failed result with a BaseEntity built from true,
                            // unlike the false used for network failures.
                            presenter.getActions().notifyResult(new BaseEntity(true), false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }

            @Override
            public void requestPrice() {

                // Same pattern as requestPay, but every result goes to notifyDetails along with
                // price and subTitle.
                final AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseObject = (JSONObject) response;
                        String code = responseObject.getString("code");
                        final String msg = responseObject.getString("msg");
                        if (code.equals("00000")) {
                            // Price and subTitle come from the nested data object; e.g. data
                            // {"price":"30","subTitle":"x"} gives notifyDetails(entity, "30", "x",
                            // true).
                            JSONObject data = responseObject.getJSONObject("data");
                            String price = data.getString("price");
                            String subTitle = data.getString("subTitle");
                            presenter.getActions().notifyDetails(new BaseEntity(code, "", msg), price, subTitle, true);
                        } else {
                            // Failures pass empty strings for price and subTitle, so this branch
                            // never hands the view null for them.
                            presenter.getActions().notifyDetails(new BaseEntity(code, "", msg), "", "", false);
                        }
                    }


                    @Override
                    public void onFailure(String sysCode, Throwable ex) {
                        // Network failure: the BaseEntity is built from false and no price data is
                        // given.
                        presenter.getActions().notifyDetails(new BaseEntity(false), "", "", false);
                    }
                });
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String userId, boolean isLogined) {
                        if (isLogined) {
                            // Queries the price for the logged-in user; the remaining arguments
                            // are fixed.
                            requester.queryDepositQuota(userId, "1", "");
                        } else {
                            presenter.getActions().notifyDetails(new BaseEntity(true), "", "", false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }
        };
    }
}
