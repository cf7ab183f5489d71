/*
 * Builds the requester that drives a phone-number change payment. Each method checks its input,
 * fills in defaults, sends a JSON request through a VirtualNumberApi and turns the JSON reply into
 * a BaseEntity passed to presenter.getResultView(). The WeChat path parses the reply into a
 * ToPayFromWxBean and hands it to WeChatPay. The Alipay path branches on ub: with "off" it
 * launches AliPayHelper and, on status 9000, calls checkPay with the order number; with "on" it
 * reports the server reply directly. checkPay reuses the shared apiClient field, while the other
 * methods create a client per call.
 */
package app.payment.cut;

import android.content.Context;
import android.text.TextUtils;

import app.aide.VirtualNumberApi;
import alipay.AliPayHelper;
import app.common.AppInfo;
import app.net.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.ToPayFromWxBean;

import wechat.WeChatPay;

public class CutPaymentPresenter extends BaseModel<CutPaymentView, PaymentRequester> {
    private String placeholder = "";

    /**
     * 上下文
     */
    private Context context;

    /**
     * API 客户端
     */
    private VirtualNumberApi apiClient;

    /**
     * 默认版本
     */
    private String defaultVersion;

    /**
     * Reads the app context and its version name once. defaultVersion fills in an empty version
     * argument, and apiClient is the client that checkPay reuses.
     */
    public CutPaymentPresenter(CutPaymentView iView) {
        super(iView);
        context = MyApp.getAppContext();
        defaultVersion = AppInfo.getVersionName(context);
        apiClient = new VirtualNumberApi(context);
    }

    /**
     * Returns a new anonymous requester on every call, and all of them share this presenter's
     * context, defaultVersion and apiClient.
     */
    public PaymentRequester createRequester() {
        return new PaymentRequester() {
            @Override
            public void cutPayByWx(String version, String os, String userkey, String newtel, String code, String ub) throws Exception {
                // A missing userkey or newtel is reported as an E00000 failure and returns before
                // any client is created or any request is sent.
                if (TextUtils.isEmpty(userkey)) {
                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByWx", "未找到用户信息"), false);
                    return;
                }

                if (TextUtils.isEmpty(newtel)) {
                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByWx", "未找到要更换手机号码"), false);
                    return;
                }

                // Empty version and os are replaced, so the request always carries both; for
                // example, an empty os is sent as "android".
                if (TextUtils.isEmpty(version)) {
                    version = defaultVersion;
                }

                if (TextUtils.isEmpty(os)) {
                    os = "android";
                }

                // This local client shadows the field, so the listener below is attached only to
                // this request's client.
                VirtualNumberApi apiClient = new VirtualNumberApi(MyApp.getAppContext());
                apiClient.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable e) {
                        e.printStackTrace();
                        presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByWx", "系统繁忙，请稍后再试"), false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The reply is cast to a fastjson JSONObject, and only code "00000" counts
                        // as accepted.
                        JSONObject responseJson = (JSONObject) response;
                        String code = responseJson.getString("code");
                        String message = responseJson.getString("message");
                        if (!TextUtils.isEmpty(code) && code.equals("00000")) {
                            // The whole reply is re-serialized and parsed into ToPayFromWxBean, so
                            // the bean's fields come from the reply's top level.
                            ToPayFromWxBean toPayBean = JSON.parseObject(responseJson.toJSONString(), new TypeReference<ToPayFromWxBean>() {
                            });
                            if (toPayBean != null) {
                                // Both outTradeNo and sign must be non-empty before WeChatPay is
                                // started; in that case this callback shows no result, because the
                                // payment outcome is not reported from here.
                                if (!TextUtils.isEmpty(toPayBean.getOutTradeNo()) && !TextUtils.isEmpty(toPayBean.getSign())) {
                                    WeChatPay.payWithToPayBean(toPayBean);
                                } else {
                                    presenter.getResultView().showPayResult(new BaseEntity(code, "cutPayByWx", "支付订单生成失败"), false);
                                }
                            } else {
                                presenter.getResultView().showPayResult(new BaseEntity(code, "cutPayByWx",
                                        TextUtils.isEmpty(message) ? "支付失败" : message), false);
                            }
                        } else {
                            // A rejected reply keeps the server's code and uses its message, or
                            // the default failure text when the message is empty; for example,
                            // code "10001" with an empty message gives ("10001", "cutPayByWx",
                            // default failure text).
                            presenter.getResultView().showPayResult(new BaseEntity(code, "cutPayByWx",
                                    TextUtils.isEmpty(message) ? "支付失败" : message), false);
                        }
                    }
                });

                // Code and ub are sent as given, without checks, and any exception while building
                // or sending the request is caught here instead of propagating.
                try {
                    JSONObject json = new JSONObject();
                    json.put("version", version);
                    json.put("os", os);
                    json.put("userkey", userkey);
                    json.put("newtel", newtel);
                    json.put("code", code);
                    json.put("ub", ub);
                    apiClient.prepayByWx(json.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // This is the same busy message that onFailure uses, so the view sees one text
                    // for both local and transport failures.
                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByWx", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void cutPayByAli(String version, String os, String userkey, String newtel, String code, String ub) throws Exception {
                if (TextUtils.isEmpty(userkey)) {
                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "未找到用户信息"), false);
                    return;
                }

                if (TextUtils.isEmpty(newtel)) {
                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "未找到要更换手机号码"), false);
                    return;
                }

                if (TextUtils.isEmpty(version)) {
                    version = defaultVersion;
                }

                if (TextUtils.isEmpty(os)) {
                    os = "android";
                }

                // This is the same per-call client as in the WeChat path, but the reply handling
                // below depends on ub: a result is shown only when ub is "off" or "on".
                VirtualNumberApi apiClient = new VirtualNumberApi(MyApp.getAppContext());
                apiClient.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable e) {
                        e.printStackTrace();
                        presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "系统繁忙，请稍后再试"), false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJson = (JSONObject) response;
                        String code = responseJson.getString("code");
                        String message = responseJson.getString("message");
                        // With "off" the reply must carry an order to pay through Alipay on the
                        // device. With "on" no Alipay step runs, and the server's code alone
                        // decides success.
                        if (ub.equals("off")) {
                            if (!TextUtils.isEmpty(code) && code.equals("00000")) {
                                String outTradeNo = responseJson.getString("outTradeNo");
                                String orderInfo = responseJson.getString("orderInfo");
                                // Both values are required: orderInfo is passed to pay, and
                                // outTradeNo is kept for the later checkPay.
                                if (!TextUtils.isEmpty(orderInfo) && !TextUtils.isEmpty(outTradeNo)) {
                                    // The callback is set before pay is called with the current
                                    // view, so the resulting status reaches the switch below.
                                    new AliPayHelper.Builder().build().setCallback(new AliPayHelper.PayCallback() {
                                        @Override
                                        public void onResult(String resultStatus) {
                                            // Every status except 9000 is reported as an E00000
                                            // failure with its own message. 6004 and 8000 share
                                            // the same text, and any unlisted status gets the
                                            // generic failure text.
                                            switch (resultStatus) {
                                                case "6002":
                                                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "网络连接出错"), false);
                                                    break;
                                                case "4000":
                                                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "订单支付失败"), false);
                                                    break;
                                                case "6004":
                                                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "正在处理中"), false);
                                                    break;
                                                case "5000":
                                                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "重复请求"), false);
                                                    break;
                                                case "8000":
                                                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "正在处理中"), false);
                                                    break;
                                                case "9000":
                                                    // 9000 shows no result by itself; it starts a server
                                                    // check through the result view, which in
                                                    // CutPaymentView calls checkPay on a new requester
                                                    // with this userkey and order number.
                                                    presenter.getResultView().checkPay(userkey, outTradeNo);
                                                    break;
                                                case "6001":
                                                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "已取消支付"), false);
                                                    break;
                                                default:
                                                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "支付失败"), false);
                                                    break;
                                            }
                                        }
                                    }).pay(presenter.getView(), orderInfo);
                                } else {
                                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "支付订单生成失败"), false);
                                }
                            } else {
                                presenter.getResultView().showPayResult(new BaseEntity(code, "cutPayByAli",
                                        TextUtils.isEmpty(message) ? "支付失败" : message), false);
                            }
                        } else if (ub.equals("on")) {
                            // Success is reported with isSuccess true, and the default success
                            // text is used when message is empty.
                            if (!TextUtils.isEmpty(code) && code.equals("00000")) {
                                presenter.getResultView().showPayResult(new BaseEntity(code, "cutPayByAli",
                                        TextUtils.isEmpty(message) ? "支付成功" : message), true);
                            } else {
                                presenter.getResultView().showPayResult(new BaseEntity(code, "cutPayByAli",
                                        TextUtils.isEmpty(message) ? "支付失败" : message), false);
                            }
                        }
                    }
                });

                try {
                    JSONObject json = new JSONObject();
                    json.put("version", version);
                    json.put("os", os);
                    json.put("userkey", userkey);
                    json.put("newtel", newtel);
                    json.put("code", code);
                    json.put("ub", ub);
                    apiClient.prepayByAli(json.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    presenter.getResultView().showPayResult(new BaseEntity("E00000", "cutPayByAli", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void checkPay(String userkey, String outTradeNo) throws Exception {
                // Sets the listener on the shared apiClient field, replacing whatever listener an
                // earlier checkPay left on it, then queries by userkey and order number.
                apiClient.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable e) {
                        e.printStackTrace();
                        presenter.getResultView().showCheckResult(new BaseEntity("E00000", "checkpay", "系统繁忙，请稍后再试"), false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJson = (JSONObject) response;
                        String code = responseJson.getString("code");
                        String message = responseJson.getString("message");
                        // Success needs both code "00000" and payStatus "on". Any other payStatus
                        // that comes with code "00000" is a failure that still keeps code "00000".
                        if (code.equals("00000")) {
                            String payStatus = responseJson.getString("payStatus");
                            if (payStatus.equals("on")) {
                                presenter.getResultView().showCheckResult(new BaseEntity(code, "checkpay",
                                        TextUtils.isEmpty(message) ? "支付成功" : message), true);
                            } else {
                                presenter.getResultView().showCheckResult(new BaseEntity(code, "checkpay",
                                        TextUtils.isEmpty(message) ? "支付失败" : message), false);
                            }
                        } else {
                            presenter.getResultView().showCheckResult(new BaseEntity(code, "checkpay",
                                    TextUtils.isEmpty(message) ? "支付失败" : message), false);
                        }
                    }
                });
                apiClient.checkPay(userkey, outTradeNo);
            }

            @Override
            public void checkCut(String newTel, String payId) {
                // Builds its own client from the context field rather than the app context lookup
                // used by the payment methods.
                VirtualNumberApi apiClient = new VirtualNumberApi(context);
                apiClient.setListener(new ResponseCallback() {
                    @Override
                    public void onFailure(String api, Throwable e) {
                        e.printStackTrace();
                        presenter.getResultView().showCutResult(new BaseEntity("E00000", "checkCut", "系统繁忙，请稍后再试"), false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseJson = (JSONObject) response;
                        String code = responseJson.getString("code");
                        String message = responseJson.getString("message");
                        // Unlike the other methods, this one takes the entity's api name from the
                        // reply's "api" field and passes the message on without a default.
                        String api = responseJson.getString("api");
                        if (code.equals("00000")) {
                            presenter.getResultView().showCutResult(new BaseEntity(code, api, message), true);
                        } else {
                            presenter.getResultView().showCutResult(new BaseEntity(code, api, message), false);
                        }
                    }
                });
                // Sends the new number with the pay id, and the outcome arrives through
                // showCutResult.
                apiClient.checkNewTel(newTel, payId);
            }
        };
    }
}
