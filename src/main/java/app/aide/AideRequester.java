/*
 * Turns each of many server operations (login and accounts, verification codes, coupons, payments,
 * private-number settings, blacklist, call and SMS records, greetings, voices and identity checks)
 * into one void method that follows the same path. checkNetwork runs first and ends the call
 * without a callback when the device is offline. The arguments are then gathered into a map that
 * is logged, and either sent as a body built by RoutingApiClient or passed as separate arguments
 * to the ApiService proxy. The request is subscribed on the SchedulerHolder scheduler and observed
 * on MainScheduler.mainThread(). Its outcome reaches the one shared ResponseCallback as
 * onSuccess(result) or onFailure(label, error), while the constructor fixes the context and the
 * version fallback.
 */
package app.aide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.api.ApiService;
import app.common.AppInfo;
import app.common.TagLogger;
import com.talvelor.yunxiaohao.base.ApiLogTag;
import app.network.ProgressObserver;
import app.network.RoutingApiClient;
import app.network.SchedulerHolder;

import net.NetworkUtils;

import toast.ToastUtils;

import schedulers.MainScheduler;

import subscriber.ApiSubscriber;

import app.net.ResponseCallback;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类功能说明：来电助手API请求类
 *
 */

public class AideRequester {

    /**
     * The single callback shared by every request this instance starts. Each anonymous subscriber
     * reads this field when its response arrives, not when the request starts, so a listener set
     * after a call still gets that call's result. Setting it to null means results are handled
     * only by the base subscriber and then dropped. Because onSuccess carries no label, a listener
     * that serves several overlapping calls cannot tell from the callback alone which request
     * produced a given result.
     */
    private ResponseCallback listener; //接口回调

    /**
     * Built once from ApiLogTag.class and used by every method to print its inputs (lines ending
     * in 入参) before sending and its outputs (出参) on success. Some methods also log e.getMessage()
     * on failure. Whatever a map or result prints through toString is what ends up in the log.
     */
    private final TagLogger logger = new TagLogger(ApiLogTag.class);

    /**
     * Set only by the constructor and never replaced, so it must be valid for the whole life of
     * the instance. checkNetwork reads it for the null test, the network test and the offline
     * toast. Each ProgressObserver is built with it, and verifyCall uses it for its error toast.
     */
    private Context context;

    /**
     * Holds the string AppInfo.getVersionName returned for the context at construction time. Each
     * method that sends a "v" value falls back to it when the caller's version is null or empty.
     * For example, version null or "" sends this value, and version "beta" sends "beta".
     */
    private String deviceId;

    /**
     * Computes the fallback once, so the "v" fallback stays the same for as long as this instance
     * is used. No setter exists for context, so a requester bound to one context keeps using it
     * for toasts and observers.
     */
    public AideRequester(Context context) {
        this.context = context;
        // Read once here and cached in the field rather than re-read on each request.
        this.deviceId = AppInfo.getVersionName(context);
    }

    /**
     * Returns true when the request must be abandoned, so every caller writes if (checkNetwork())
     * return. The result is the reverse of "network is available". On the offline path no request
     * is made and no listener callback fires, so a screen waiting on onSuccess or onFailure hears
     * nothing; the toast is the only signal.
     */
    private boolean checkNetwork() {
        // Thrown before any network test, so an instance built with a null context fails every
        // request with this RuntimeException instead of returning quietly.
        if (context == null) throw new RuntimeException("请先初始化上下文");
        // NetworkUtils.isNetworkAvailable alone decides the outcome; a false result takes the
        // toast-and-abort path.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            try {
                // Any exception from showing the toast is caught and discarded, so a failed toast
                // still lets the method report offline and stop the request.
                ToastUtils.show(context, "当前无网络!", false);
            } catch (Exception e) {
            }
            // True tells the caller to return at once without building parameters or touching the
            // network.
            return true;
        }
        // False lets the caller go on to log and send the request.
        return false;
    }

    /**
     * Sends the contacts string as the entire request body through createTextBody, not as form
     * fields. No coord or v value is attached and no parameter map is built. The full contacts
     * text is logged before sending. The outcome arrives through a ProgressObserver built on this
     * instance's context, and failures report the label "cms/ipa/upload".
     */
    public void uploadCallRecord(String token, String contacts) {
        if (checkNetwork()) return;
        // Logs the raw contacts argument exactly as passed; a null contacts prints as "null"
        // through string concatenation.
        logger.log(">>>>>>上传通讯录入参：" + contacts);
        // A service proxy is requested from RoutingApiClient on every call rather than kept in a
        // field. Each method in the class does the same, so changes to how RoutingApiClient builds
        // services apply to the next request without touching this class.
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // The chain starts the request on the scheduler from SchedulerHolder and delivers onNext
        // and onError on the scheduler MainScheduler.mainThread() returns. The subscription that
        // subscribe creates is not stored, so this class offers no way to cancel a request once it
        // is started.
        apiService
                .uploadIpa(token, RoutingApiClient.getInstance().createTextBody(contacts))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's onError runs before the listener is told. The string
                        // passed as the first argument to onFailure differs per method, which is
                        // the only way a shared listener can tell which request failed.
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("cms/ipa/upload", e);
                        }
                    }

                    @Override
                    public void onNext(Object unit) {
                        // Success follows the same order: base handling, then a log of the
                        // result's toString, then the listener with the same object unchanged.
                        super.onNext(unit);
                        logger.log(">>>>>>上传通讯录出参：" + unit);
                        if (listener != null) {
                            listener.onSuccess(unit);
                        }
                    }
                });
    }



    /**
     * Reads through separate arguments: getCard receives token, coord and the resolved version
     * directly. The map built here is used only for the log line, so adding a key to it changes
     * what is logged but not what is sent. Results arrive through ApiSubscriber, which, unlike
     * ProgressObserver, takes no context.
     */
    public void getFaceAuthInfo(String token, String coord, String version) {
        if (checkNetwork()) return;

        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        // TextUtils.isEmpty treats both null and "" as empty, so either one makes "v" fall back to
        // deviceId. The same test is repeated at the call below, so the logged value and the sent
        // value always agree.
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取人脸认证所需信息入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // The argument order must match the getCard declaration in ApiService: token, coord, then
        // version. The two string parameters are not type-checked against each other, so swapping
        // them would still compile.
        apiService
                .getCard(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported with the label "ums/auth/getCard" after the base
                        // subscriber's own handling.
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/auth/getCard", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取人脸认证所需信息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Queries records with paging and filters. All eight values are passed to queryDetail as
     * separate arguments in the order token, coord, version, group, payScene, crtTime, page,
     * limit. page and limit are strings passed through without parsing, so "2" and "20" go as
     * written and non-numeric text reaches the server unchanged.
     */
    public void queryBills(String token, String coord, String version, String group, String payScene, String crtTime, String page, String limit) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        // The map keeps null values: a null group is stored and logs as group=null.
        // HashMap.toString prints entries in hash order, so the log may not list the keys in the
        // order they were put.
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("group", group);
        params.put("payScene", payScene);
        params.put("crtTime", crtTime);
        params.put("page", page);
        params.put("limit", limit);
        logger.log(">>>>>>账单查询入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // Only the version argument is resolved; every other filter goes through exactly as the
        // caller gave it, empty strings included.
        apiService
                .queryDetail(token
                        , coord
                        , TextUtils.isEmpty(version) ? deviceId : version
                        , group
                        , payScene, crtTime, page, limit)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("dms/detail/query", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The result object is logged through its toString before being handed to
                        // the listener.
                        super.onNext(obj);
                        logger.log(">>>>>>账单查询出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * 验证码检查  （场景： 1-验证码修改密码页面）
     */
    public void checkSmsVerifyCode(String coord, String mobile, String code, String temp, String version) {
        // Sends a code check without an auth token. coord, mobile, code, temp and the resolved
        // version form the map, and that map itself becomes the request body through
        // toRequestBodies. Any key added to it is therefore both logged and sent.
        if (checkNetwork()) return;

        Map<String, String> par = new HashMap<>();
        par.put("coord", coord);
        par.put("mobile", mobile);
        par.put("code", code);
        par.put("temp", temp);
        // Null or empty version falls back to deviceId, so a caller may pass "" to use the
        // installed version name.
        par.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>验证码检查 （场景： 1-验证码修改密码页面）入参：" + par);
        ApiService service = RoutingApiClient.getInstance().createService(ApiService.class);
        // toRequestBodies turns the same map that was just logged into the body, so the log line
        // matches what is submitted.
        service
                .checkAuthCode(
                        RoutingApiClient.getInstance().toRequestBodies(par))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures are logged here as well, through e.getMessage(), before the
                        // listener sees them. A null message logs as "null".
                        logger.log(">>>>>>验证码检查 （场景： 1-验证码修改密码页面）出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("zms/authCode/check", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>验证码检查 （场景： 1-验证码修改密码页面）出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Three option strings reach confirmPsOrder as positional arguments after the version. The log
     * map holds only coord, mobileId and v, so the options appear in neither the log nor the map.
     * The argument order must follow the ApiService declaration exactly, because all seven
     * parameters are strings and a swap would still compile.
     */
    public void confirmOrderData(String authToken, String coord, String mobileId, String version, String firstOption, String secondOption, String thirdOption) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("mobileId", mobileId);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        // The logged map lacks firstOption, secondOption and thirdOption, so a log line alone does
        // not show which options were sent.
        logger.log(">>>>>>确认订单数据获取入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // authToken goes first, ahead of coord and mobileId, matching the separate-argument form
        // used by the read-style methods.
        apiService
                .confirmPsOrder(authToken
                        , coord
                        , mobileId
                        , TextUtils.isEmpty(version) ? deviceId : version
                        , firstOption, secondOption, thirdOption)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("dms/psOrder/confirm", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>确认订单数据获取出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Requests an SMS code without an auth token, passing coord, mobile, temp and the resolved
     * version as separate arguments to sendAuthCode. This call uses ProgressObserver, which
     * receives this instance's context, whereas checkSmsVerifyCode uses ApiSubscriber. The outcome
     * is labelled "zms/authCode/send" on failure.
     */
    public void sendSmsCode(String coord, String mobile, String temp, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("mobile", mobile);
        params.put("temp", temp);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取短信验证码入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // The fallback is evaluated again here. Since neither version nor deviceId changes between
        // the two evaluations, the logged v and the sent one are equal.
        apiService
                .sendAuthCode(coord, mobile, temp, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; only then is the listener
                        // called with the label.
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("zms/authCode/send", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取短信验证码出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through separate arguments (token, coord, version) passed to syncCall. The map is only
     * for the log. Results arrive through ApiSubscriber, and failures are labelled
     * "domain/sync/call".
     */
    public void queryUnpushedCall(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>查询未推送通话记录入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .syncCall(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("domain/sync/call", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>查询未推送通话记录出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Needs no token. The method takes coord, os, version, imgSize, imgRatio, but loadImages
     * receives coord, version, os, imgSize, imgRatio, with version moved to second place. Anyone
     * editing either signature must keep those positions in step, since all five are strings.
     */
    public void loadDynamicImages(String coord, String os, String version, String imgSize, String imgRatio) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("os", os);
        params.put("coord", coord);
        params.put("imgSize", imgSize);
        params.put("imgRatio", imgRatio);
        logger.log(">>>>>>动态加载图片元素接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // The order here is coord, resolved version, os, then the two image values; it differs
        // from this method's own parameter order on purpose to match loadImages.
        apiService
                .loadImages(coord
                        , TextUtils.isEmpty(version) ? deviceId : version
                        , os, imgSize, imgRatio)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>动态加载图片元素接口出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("zms/load/imgs", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>动态加载图片元素接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Mirrors queryUnpushedCall but calls syncSms and reports "domain/sync/sms" on failure. Token,
     * coord and resolved version go as separate arguments, and the map only feeds the log.
     */
    public void queryUnpushedSms(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>查询未推送的短信记录入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .syncSms(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("domain/sync/sms", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>查询未推送的短信记录出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Needs no token. coord, v and the message id form the map, which is sent as the body through
     * toRequestBodies. The outcome comes back through a ProgressObserver built on the context, and
     * failures are labelled "zms/msg/read".
     */
    public void reportMessageRead(String coord, String version, String id) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("id", id);
        logger.log(">>>>>>上报用户消息已读入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // The logged map and the submitted body are the same object, so a null id is both logged
        // and handed to toRequestBodies.
        apiService
                .readMsg(RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("zms/msg/read", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>上报用户消息已读出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through separate arguments: grantCoupon receives token, coord and resolved version.
     * Failures are labelled "mms/coup/grant". The method only reads; taking a coupon is done by
     * receiveCoupon.
     */
    public void queryGrantableCoupons(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>查看可领取的优惠券入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .grantCoupon(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("mms/coup/grant", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>查看可领取的优惠券出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Passes token, coord, msgType and the resolved version to getSystemMsg in that order, which
     * matches this method's parameters once version is moved last. The onError handler logs
     * e.getMessage() before notifying the listener with "zms/msg/system".
     */
    public void querySystemMessages(String token, String coord, String msgType, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("msgType", msgType);
        params.put("coord", coord);
        logger.log(">>>>>>查看系统消息入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getSystemMsg(token
                        , coord, msgType, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>查看系统消息出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("zms/msg/system", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>非查看系统消息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Unlike most token-bearing methods, the token travels as a separate argument while coord,
     * grantId and v go in the body built from the map. A grantId from queryGrantableCoupons's
     * result would be passed in here. Results use ApiSubscriber.
     */
    public void receiveCoupon(String token, String coord, String grantId, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("grantId", grantId);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>领取优惠券接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // Token and body are separate parameters of receiveCoupon; the token is not part of the
        // map and is not logged.
        apiService
                .receiveCoupon(token
                        , RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("mms/coup/receive", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>领取优惠券接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Needs neither token nor body: loadNotice receives only coord and the resolved version.
     * Failures are labelled "zms/notice/load".
     */
    public void listNotices(String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取通知消息列表入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .loadNotice(coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("zms/notice/load", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取通知消息列表出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }



    /**
     * Reads user messages through separate arguments (token, coord, version) to getUserMsg. The
     * map uses explicit type arguments instead of the diamond, which makes no difference at run
     * time. Failures are labelled "mms/msg/user".
     */
    public void queryUserMessages(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>查看用户消息入参：" + params);
        ApiService service = RoutingApiClient.getInstance().createService(ApiService.class);
        service
                .getUserMsg(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("mms/msg/user", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>查看用户消息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Needs no token. getSpecMoney receives coord, resolved version, isValid and queryMode, in
     * that order; version moves from second place in this method's list to second in the call.
     * isValid and queryMode are passed as given, with no check on their values.
     */
    public void queryRechargeFaceValues(String coord, String version, String isValid, String queryMode) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("coord", coord);
        params.put("isValid", isValid);
        params.put("queryMode", queryMode);
        logger.log(">>>>>>充值面值列表查询入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getSpecMoney(coord
                        , TextUtils.isEmpty(version) ? deviceId : version
                        , isValid, queryMode)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>非登陆 - 查看App最新版本出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("zms/specMoney", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>充值面值列表查询出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads the bound-number list through getPrivB with token, coord and resolved version as
     * separate arguments. Failures are labelled "pms/priv-b". Its results are where a pbid for the
     * detail and update methods below can be taken from.
     */
    public void queryPrivateBindList(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>隐私号绑定列表接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getPrivB(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>隐私号绑定列表接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Like queryRechargeFaceValues but with a token in front: getSpecVip receives token, coord,
     * resolved version, isValid and queryMode. The error handler logs the message text before
     * calling the listener with "zms/specVip".
     */
    public void queryVipPrice(String token, String coord, String version, String isValid, String queryMode) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("coord", coord);
        params.put("isValid", isValid);
        params.put("queryMode", queryMode);
        logger.log(">>>>>>开通会员价查询接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getSpecVip(token
                        , coord
                        , TextUtils.isEmpty(version) ? deviceId : version
                        , isValid, queryMode)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>开通会员价查询接口出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("zms/specVip", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>开通会员价查询接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Fetches one entry by pbid: getPrivBDetails receives token, coord, resolved version and pbid
     * as separate arguments. pbid is passed unchanged, so a null pbid is logged as pbid=null and
     * sent as null.
     */
    public void getPrivateNumberDetail(String token, String coord, String version, String pbid) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("pbid", pbid);
        logger.log(">>>>>>获取隐私号码详情入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService.getPrivBDetails(token
                , coord
                , TextUtils.isEmpty(version) ? deviceId : version
                , pbid)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b/details", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取隐私号码详情出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Needs no token: getSysConfig takes coord and the resolved version only. Both failure and
     * success are logged before the listener is told, with failures labelled "zms/sys/config".
     */
    public void queryAppConfig(String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("coord", coord);
        logger.log(">>>>>>查看APP的配置信息入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getSysConfig(coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>查看APP的配置信息出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("zms/sys/config", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>查看APP的配置信息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Writes the isAutoContinue switch for one pbid. coord, v, pbid and isAutoContinue form the
     * map, which becomes the body through toRequestBodies. The token is a separate argument to
     * initBoot. Progress is observed with a context-bound ProgressObserver, and failures are
     * labelled "pms/priv-b/iboot".
     */
    public void updateIbootState(String authToken, String coord, String version, String pbid, String isAutoContinue) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("pbid", pbid);
        params.put("isAutoContinue", isAutoContinue);
        logger.log(">>>>>>修改小号自动续期开关状态入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // The switch value is sent exactly as the caller's string; this class does not restrict it
        // to any set of values.
        apiService
                .initBoot(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b/iboot", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改小号自动续期开关状态出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Needs no token. getVersionInfo receives coord, os and the resolved version in that order.
     * When version is empty the installed version name from deviceId is what the server is given.
     * Failures log the message and report "zms/version".
     */
    public void queryLatestAppVersion(String coord, String os, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("os", os);
        params.put("coord", coord);
        logger.log(">>>>>>非登陆 - 查看App最新版本入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getVersionInfo(coord, os, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>非登陆 - 查看App最新版本出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("zms/version", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>非登陆 - 查看App最新版本出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Writes the isMobActive switch for a pbid through stopBoot, with the map as the body and the
     * token separate. It follows the same shape as updateIbootState; only the key, the service
     * method and the label "pms/priv-b/nboot" differ.
     */
    public void updateNbootState(String authToken, String coord, String version, String pbid, String isMobActive) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("pbid", pbid);
        params.put("isMobActive", isMobActive);
        logger.log(">>>>>>修改小号开关机状态入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .stopBoot(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b/nboot", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改小号开关机状态出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Writes the isRecord switch for a pbid through restartBoot with the map as body. Failures are
     * labelled "pms/priv-b/rboot". The outcome is observed with ProgressObserver on the stored
     * context.
     */
    public void updateRecordState(String authToken, String coord, String version, String pbid, String isRecord) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("pbid", pbid);
        params.put("isRecord", isRecord);
        logger.log(">>>>>>修改小号录音状态入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .restartBoot(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b/rboot", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改小号录音状态出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Writes the isSmsActive switch for a pbid through startPrivBoot. The map with coord, v, pbid
     * and isSmsActive is the body, and the token goes alongside. Failures are labelled
     * "pms/priv-b/sboot".
     */
    public void updateSmsState(String authToken, String coord, String version, String pbid, String isSmsActive) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("pbid", pbid);
        params.put("isSmsActive", isSmsActive);
        logger.log(">>>>>>修改小号短信开关状态入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .startPrivBoot(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b/sboot", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改小号短信开关状态出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v and pbid as the body of unboot with the token separate. The listener gets the
     * label "pms/priv-b/unboot" on failure; nothing local is cleared here, so callers update their
     * own state from the success result.
     */
    public void unbindPrivateNumber(String authToken, String coord, String version, String pbid) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("pbid", pbid);
        logger.log(">>>>>>小号解绑入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .unboot(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b/unboot", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>小号解绑出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends a new privName for a pbid as the body of updatePbName. An empty privName is sent as
     * "", since only version gets a fallback. Failures are labelled "pms/priv-b/updPbName".
     */
    public void updatePrivateNote(String authToken, String coord, String version, String pbid, String privName) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("pbid", pbid);
        params.put("privName", privName);
        logger.log(">>>>>>修改小号详情中的小号备注入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService.updatePbName(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b/updPbName", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改小号详情中的小号备注出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });

    }

    /**
     * Sends smsRefreshCycle for a pbid as the body of updateSmsRefreshCycle. The value stays a
     * string here, so "7" is sent as "7" with no range check in this class. Failures are labelled
     * "pms/priv-b/updSmsRefreshCycle".
     */
    public void updateSmsRefreshCycle(String authToken, String coord, String version, String pbid, String smsRefreshCycle) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("pbid", pbid);
        params.put("smsRefreshCycle", smsRefreshCycle);
        logger.log(">>>>>>修改小号详情中的短信刷新最大周期入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updateSmsRefreshCycle(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-b/updSmsRefreshCycle", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改小号详情中的短信刷新最大周期出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });

    }

    /**
     * Lists numbers with twelve string arguments passed to listPrivM in the order token, coord,
     * version, page, limit, sortType, search, indateId, city, operator, kindType, gradeType.
     * sortType reaches the call but is not put in the log map, so logs show every filter except
     * the sort. Empty filters are passed as given; only version has a fallback.
     */
    public void listPrivateNumbers(String token, String coord, String version, String page, String limit, String sortType, String search, String indateId, String city, String operator, String kindType, String gradeType) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("page", page);
        params.put("limit", limit);
        params.put("indateId", indateId);
        params.put("city", city);
        params.put("operator", operator);
        params.put("kindType", kindType);
        params.put("gradeType", gradeType);
        params.put("search", search);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取隐私号列表入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // Each position here must match listPrivM exactly; every argument is a String, so the
        // compiler cannot catch two of them swapped.
        apiService
                .listPrivM(token
                        , coord
                        , TextUtils.isEmpty(version) ? deviceId : version
                        , page, limit, sortType, search, indateId, city, operator, kindType, gradeType)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-m", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取隐私号列表出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads the city list through getFreeCity with token, coord and resolved version as separate
     * arguments. Failures are labelled "pms/priv-m/free/city".
     */
    public void queryDynamicCities(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>动态城市加载入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getFreeCity(token
                        , coord
                        , TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-m/free/city", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>动态城市加载出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v and the chosen mobile as the body of lockPrivM with the token separate. A
     * mobile value picked from listPrivateNumbers results would be passed here. Failures are
     * labelled "pms/priv-m/lock".
     */
    public void lockPrivateNumber(String authToken, String coord, String version, String mobile) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("mobile", mobile);
        logger.log(">>>>>>锁定隐私号码入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .lockPrivM(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("pms/priv-m/lock", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>锁定隐私号码出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Builds a payment request for scene 1 from coord, v, os, paySource, mobileId, amount, coupId,
     * isSmsActive and isAutoContinue, all sent as the body of makeScene1Pay. amount stays a string
     * and is not parsed or checked here. A null coupId is still put in the map and handed to
     * toRequestBodies. The result object goes to the listener unchanged.
     */
    public void newPurchasePay(String authToken, String coord, String version, String os, String paySource, String mobileId, String amount, String coupId, String isSmsActive, String isAutoContinue) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("os", os);
        params.put("paySource", paySource);
        params.put("mobileId", mobileId);
        params.put("amount", amount);
        params.put("coupId", coupId);
        params.put("isSmsActive", isSmsActive);
        params.put("isAutoContinue", isAutoContinue);
        logger.log(">>>>>>新购支付接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // The token is passed beside the body rather than inside it, so it is not logged.
        apiService
                .makeScene1Pay(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("scene1/pay/make", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>新购支付接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Builds a scene 2 payment from coord, v, os, paySource and moneyId, sent as the body of
     * makeScene2Pay. moneyId is expected to come from a queryRechargeFaceValues result, but this
     * class passes whatever string it is given. Failures are labelled "scene2/pay/make".
     */
    public void accountRechargePay(String authToken, String coord, String version, String os, String paySource, String moneyId) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("os", os);
        params.put("paySource", paySource);
        params.put("moneyId", moneyId);
        logger.log(">>>>>>账户充值预支付接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .makeScene2Pay(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("scene2/pay/make", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>账户充值预支付接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Builds a scene 3 payment from coord, v, os, paySource, pid and amount as the body of
     * makeScene3Pay. Failures are labelled "scene3/pay/make". As with the other pay methods, the
     * outcome comes through ProgressObserver with this instance's context.
     */
    public void periodPay(String authToken, String coord, String version, String os, String paySource, String pid, String amount) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("os", os);
        params.put("paySource", paySource);
        params.put("pid", pid);
        params.put("amount", amount);
        logger.log(">>>>>>续期支付接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .makeScene3Pay(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("scene3/pay/make", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>续期支付接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Builds a scene 5 payment with only coord, v, os and paySource in the body of makeScene5Pay;
     * no amount is sent from the client. Failures are labelled "scene5/pay/make".
     */
    public void pledgeSignPay(String authToken, String coord, String version, String os, String paySource) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("os", os);
        params.put("paySource", paySource);
        logger.log(">>>>>>缴纳押金支付签名接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .makeScene5Pay(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("scene5/pay/make", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>缴纳押金支付签名接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Builds a scene 6 payment from coord, v, os, paySource and vipId as the body of
     * makeScene6Pay. vipId is the only field that differs from pledgeSignPay. Failures are
     * labelled "scene6/pay/make".
     */
    public void memberPurchasePay(String authToken, String coord, String version, String os, String paySource, String vipId) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("os", os);
        params.put("paySource", paySource);
        params.put("vipId", vipId);
        logger.log(">>>>>>会员购买支付接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .makeScene6Pay(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("scene6/pay/make", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>会员购买支付接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Replaces the one shared listener. Requests already in flight deliver to whatever listener is
     * set when they finish, including a later one set here. Passing null silences every pending
     * and future callback until another listener is set.
     */
    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }


    /**
     * Sends only v and udi as the body of updatePushStateFromSocket, with no coord. Results arrive
     * through ApiSubscriber rather than ProgressObserver. Failures are labelled
     * "sms/crs/updPushStateFromSocket".
     */
    public void updateUnpushedSmsState(String authToken, String version, String udi) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("udi", udi);
        logger.log(">>>>>>修改短息记录的推送状态入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updatePushStateFromSocket(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("sms/crs/updPushStateFromSocket", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改短息记录的推送状态出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v, bid, receiver, msg and clientId as the body of notifyCtr before an SMS goes
     * out. The full msg text appears in the log line. The listener's success or failure is the
     * answer the caller acts on; this method does not send any SMS itself.
     */
    public void notifySmsAndVerify(String authToken, String coord, String version, String bid, String receiver, String msg, String clientId) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("bid", bid);
        params.put("receiver", receiver);
        params.put("msg", msg);
        params.put("clientId", clientId);
        logger.log(">>>>>>短信发送前通知并验证入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .notifyCtr(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("sms/ctr/notify", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>短信发送前通知并验证出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getAudioDemo with authToken, coord and resolved version as separate arguments.
     * Failures are labelled "aide/audio/demo".
     */
    public void caseAudioTrial(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>案例试听入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getAudioDemo(authToken
                        , coord
                        , TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/audio/demo", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>案例试听出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, state, orderNo and v as the body of notifyCard. state and orderNo are forwarded
     * as given. Both success and failure are logged, and failures are labelled
     * "ums/auth2/cardNotify".
     */
    public void identityResultNotify(String authToken, String coord, String version, String state, String orderNo) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("state", state);
        params.put("orderNo", orderNo);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>身份证识别结果通知入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .notifyCard(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>身份证识别结果通知出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("ums/auth2/cardNotify", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>身份证识别结果通知出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v and blackNum as the body of deleteBlack. The entry to remove is identified by
     * blackNum alone. Failures are labelled "aide/black/delete".
     */
    public void deleteBlacklistEntry(String authToken, String coord, String version, String blackNum) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("blackNum", blackNum);
        logger.log(">>>>>>删除黑名单入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .deleteBlack(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/black/delete", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>删除黑名单出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Requests a check of name, certCode and the caller's account through checkIdCardAndPhone. The
     * unmasked params map is what becomes the body. The log copy is a separate HashMap, so
     * overwriting its entries leaves the real values in params intact.
     */
    public void handSmsVerify(String authToken, String coord, String version, String name, String certCode) {
        if (checkNetwork()) return;
        // Form body; name and certCode are masked in the log line.
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("name", name);
        params.put("certCode", certCode);
        // 日志中屏蔽敏感字段
        Map<String, String> logParams = new HashMap<>(params);
        // Only the copy is changed. Writing "***" into params instead would send "***" to the
        // server in place of the real name.
        logParams.put("name", "***");
        logParams.put("certCode", "***");
        logger.log(">>>>>>手机三要素验证接口入参：" + logParams);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .checkIdCardAndPhone(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>手机三要素验证接口出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("ums/auth2/checkIdCardAndPhone", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>手机三要素验证接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });

    }

    /**
     * Sends coord, v, blackNum and blackName as the body of insertBlack. blackName may be null or
     * empty and is sent as given. Failures are labelled "aide/black/insert".
     */
    public void addBlacklistEntry(String authToken, String coord, String version, String blackNum, String blackName) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("blackNum", blackNum);
        params.put("blackName", blackName);
        logger.log(">>>>>>添加黑名单入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .insertBlack(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/black/insert", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>添加黑名单出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Same shape as identityResultNotify but calls notifyFaceResult and reports
     * "ums/auth2/faceNotify". state and orderNo are forwarded unchanged in the body. Results use
     * ApiSubscriber.
     */
    public void faceVerifyNotify(String authToken, String coord, String version, String state, String orderNo) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("state", state);
        params.put("orderNo", orderNo);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>人脸核身结果通知入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .notifyFaceResult(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>人脸核身结果通知出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("ums/auth2/faceNotify", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>人脸核身结果通知出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads the list through selectBlack with token, coord and resolved version as separate
     * arguments. Failures are labelled "aide/black/select".
     */
    public void queryBlacklist(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>查询黑名单入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .selectBlack(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/black/select", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>查询黑名单出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord and v as the body of getMelreZa with the token separate. Failures are labelled
     * "ums/auth2/getOcrSign" and also logged with the message text. The success value is passed to
     * the listener unchanged.
     */
    public void reserveIdentityRequest(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>预约身份证识别请求接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getMelreZa(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>预约身份证识别请求接口出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("ums/auth2/getOcrSign", e);
                        }
                    }

                    @Override
                    public void onNext(Object resBody) {
                        super.onNext(resBody);
                        logger.log(">>>>>>预约身份证识别请求接口出参：" + resBody);
                        if (listener != null) {
                            listener.onSuccess(resBody);
                        }
                    }
                });
    }

    /**
     * Sends coord, v and sessionId as the body of deleteCall. The record to remove is chosen by
     * sessionId alone. Failures are labelled "aide/call/delete".
     */
    public void deleteCallRecord(String token, String coord, String version, String sessionId) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("sessionId", sessionId);
        logger.log(">>>>>>通话记录 - 删除入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .deleteCall(token, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/call/delete", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>通话记录 - 删除出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Uses the body form: the map goes through toRequestBodies to updateCallMark with the token
     * separate. The outcome is observed with ProgressObserver on the stored context. Failures are
     * labelled "aide/call/updateMark".
     */
    public void markCaller(String token, String coord, String version, String callerNum, String callerMark) {
        if (checkNetwork()) return;
        // Form body; callerNum picks the caller's records and callerMark is the mark they get.
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("callerNum", callerNum);
        params.put("callerMark", callerMark);
        logger.log(">>>>>>通话记录 - 标记入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updateCallMark(token, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/call/updateMark", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>通话记录 - 标记出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, name, card and v as the body of getFaceId, with the token separate. Both the
     * success value and the failure message are logged. Failures are labelled
     * "ums/auth2/getFaceId".
     */
    public void reserveFaceRequest(String authToken, String coord, String version, String name, String card) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("coord", coord);
        params.put("name", name);
        params.put("card", card);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>预约人脸核身请求接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getFaceId(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>预约人脸核身请求接口出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("ums/auth2/getFaceId", e);
                        }
                    }

                    @Override
                    public void onNext(Object resBody) {
                        super.onNext(resBody);
                        logger.log(">>>>>>预约人脸核身请求接口出参：" + resBody);
                        if (listener != null) {
                            listener.onSuccess(resBody);
                        }
                    }
                });
    }

    /**
     * Pages through records with queryCall, which receives token, coord, resolved version, page
     * and limit as separate arguments. page and limit are strings passed without parsing, so the
     * caller controls the paging values entirely.
     */
    public void pagedCallRecords(String token, String coord, String version, String page, String limit) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("page", page);
        params.put("limit", limit);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>分页查询通话记录入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .queryCall(token, coord, TextUtils.isEmpty(version) ? deviceId : version, page, limit)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/call/query", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>分页查询通话记录出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Although it only takes coord and version, this sends them as a body to getVipCoupon rather
     * than as separate arguments. It is observed with ProgressObserver. Failures are labelled
     * "ums/coup/getVipCoup".
     */
    public void queryVipCoupons(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>会员领取优惠券入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getVipCoupon(token, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/coup/getVipCoup", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>会员领取优惠券出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord and v as the body of checkAideUser. The answer about the caller's status is the
     * success object, passed to the listener unchanged. Failures are labelled "aide/checkUser".
     */
    public void verifyUserCallStatus(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>验证用户是否开通来电助手业务入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .checkAideUser(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/checkUser", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>验证用户是否开通来电助手业务出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads coupons through listCoupons with token, coord, resolved version and state as separate
     * arguments. state is passed as given, so filtering by state is left to the server. Failures
     * are labelled "ums/coup/list".
     */
    public void queryUserCoupons(String token, String coord, String version, String state) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("state", state);
        logger.log(">>>>>>用户优惠券查询入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService.listCoupons(token
                , coord
                , TextUtils.isEmpty(version) ? deviceId : version, state)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/coup/list", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>用户优惠券查询出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord and v as the body of createAideUser with the token separate. It is observed with
     * ProgressObserver on the stored context. Failures are labelled "aide/createUser".
     */
    public void createAideUser(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>创建来电助手用户信息入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .createAideUser(token, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/createUser", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>创建来电助手用户信息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Gathers eleven device fields (coord, v, umToken, model, brand, udi, carrier, osVersion,
     * channel, os, tencentToken) into the body of addDevice. Results arrive through ApiSubscriber,
     * not ProgressObserver. Every field is forwarded as given, and nulls are kept in the map.
     */
    public void uploadUserDeviceInfo(String authToken, String coord, String version, String umToken, String model, String brand, String udi, String os, String carrier, String osVersion, String channel, String tencentToken) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("umToken", umToken);
        params.put("model", model);
        params.put("brand", brand);
        params.put("udi", udi);
        // The carrier argument is stored under the key "carrire". The key string, not the
        // parameter name, is what the body carries and what the log shows.
        params.put("carrire", carrier);
        params.put("osVersion", osVersion);
        params.put("channel", channel);
        params.put("os", os);
        params.put("tencentToken", tencentToken);
        logger.log(">>>>>>上传用户设备信息入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .addDevice(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/device/add", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>上传用户设备信息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getDialogCommonList with token, coord and resolved version as separate
     * arguments. Failures are labelled "aide/dialog/commonlist".
     */
    public void queryScenes(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>查询场景信息入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getDialogCommonList(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/dialog/commonlist", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>查询场景信息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v, backCode and backMsg as the body of applyPledgeBack. backMsg is free text
     * forwarded without trimming. Failures are labelled "ums/pledge/back/apply".
     */
    public void applyDepositRefund(String authToken, String coord, String version, String backCode, String backMsg) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("backCode", backCode);
        params.put("backMsg", backMsg);
        logger.log(">>>>>>申请退押金入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .applyPledgeBack(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/pledge/back/apply", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>申请退押金出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getDialogRejectList with token, coord and resolved version. It has the same
     * shape as queryScenes with a different service method and the label "aide/dialog/rejectlist".
     */
    public void queryRejectScenes(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>谢绝场景查询入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getDialogRejectList(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/dialog/rejectlist", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>谢绝场景查询出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends only coord and v as the body of cancelPledgeBack. Failures are labelled
     * "ums/pledge/back/cancel". It pairs with applyDepositRefund but shares no state with it in
     * this class.
     */
    public void cancelDepositRefund(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>取消退押金入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .cancelPledgeBack(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/pledge/back/cancel", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>取消退押金出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v, dialogId, dialogName, type and text as the body of updateDialogCommon. A
     * dialogId taken from a queryScenes result identifies which entry changes. Failures are
     * labelled "aide/dialog/updateDialogCommon".
     */
    public void updateSceneSelection(String authToken, String coord, String version, String dialogId, String dialogName, String type, String text) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("dialogId", dialogId);
        params.put("dialogName", dialogName);
        params.put("type", type);
        params.put("text", text);
        logger.log(">>>>>>修改场景下的选中内容入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updateDialogCommon(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/dialog/updateDialogCommon", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改场景下的选中内容出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getPledgeBackState with token, coord and resolved version. Failures are
     * labelled "ums/pledge/back/state".
     */
    public void queryDepositRefundProgress(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>押金退款进度入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getPledgeBackState(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/pledge/back/state", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>押金退款进度出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }


    /**
     * Sends coord, v, dialogId and isOpen as the body of updateDialogReject. isOpen is sent as the
     * caller's string with no check. Failures are labelled "aide/dialog/updateDialogReject".
     */
    public void updateRejectScene(String authToken, String coord, String version, String dialogId, String isOpen) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("dialogId", dialogId);
        params.put("isOpen", isOpen);
        logger.log(">>>>>>修改谢绝场景入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updateDialogReject(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/dialog/updateDialogReject", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改谢绝场景出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getPledgeQuota with authToken, coord and resolved version as separate
     * arguments. Failures are labelled "ums/pledge/quota".
     */
    public void queryDepositQuota(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>查询押金缴纳额度入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getPledgeQuota(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/pledge/quota", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>查询押金缴纳额度出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v and isValid as the body of initAide. The same method turns the feature on or
     * off depending on isValid, which is forwarded unchanged. Failures are labelled
     * "aide/initAide".
     */
    public void toggleAide(String authToken, String coord, String version, String isValid) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("isValid", isValid);
        logger.log(">>>>>>用户开启/关闭 来电助手入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .initAide(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/initAide", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>用户开启/关闭 来电助手出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getUser with authToken, coord and resolved version. Failures are labelled
     * "ums/user".
     */
    public void getUserBasicInfo(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取用户基础信息入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getUser(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/user", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取用户基础信息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through listPrologue with authToken, coord and resolved version. Failures are labelled
     * "aide/prologue/list".
     */
    public void getPrologueList(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取开场白列表入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .listPrologue(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/prologue/list", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取开场白列表出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Builds a multipart request: the text fields coord, v, sugType, sugDesc, sugName and
     * sugMobile, together with the files list and the part name "imgFile", go to buildParts. The
     * result is passed to uploadSuggest with the token. Only the text fields are logged, not the
     * files.
     */
    public void submitFeedback(String token, String coord, String version, String sugType, String sugDesc, String sugName, String sugMobile, List<File> files) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("sugType", sugType);
        params.put("sugDesc", sugDesc);
        params.put("sugName", sugName);
        params.put("sugMobile", sugMobile);
        logger.log(">>>>>>意见反馈入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        // The part name string must match what the server expects for the images. The prologue
        // upload uses "audioFile" and faceAuthUpload uses "files" instead.
        apiService
                .uploadSuggest(token, RoutingApiClient.getInstance().buildParts(files, params, "imgFile"))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/userSuggest/upload", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>意见反馈出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v, welcomeId, type, text, audioUrl and duration as the body of updatePrologue.
     * An audioUrl from a prior uploadPrologueAudio result would be passed here, and duration stays
     * a string. Failures are labelled "aide/prologue/update".
     */
    public void updatePrologue(String token, String coord, String version, String welcomeId, String type, String text, String audioUrl, String duration) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("welcomeId", welcomeId);
        params.put("type", type);
        params.put("text", text);
        params.put("audioUrl", audioUrl);
        params.put("duration", duration);
        logger.log(">>>>>>更新用户开场白入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updatePrologue(token
                        , RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/prologue/update", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>更新用户开场白出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getAccount with authToken, coord and resolved version. Failures are labelled
     * "ums/user/account".
     */
    public void getAccountOverview(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取账户总览数据入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getAccount(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/user/account", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取账户总览数据出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord and v with the files under the part name "audioFile" through buildParts to
     * uploadPrologueAudio. Only coord and v appear in the log. Failures are labelled
     * "aide/prologue/uploadAudio".
     */
    public void uploadPrologueAudio(String token, String coord, String version, List<File> files) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>上传开场白录音文件入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .uploadPrologueAudio(token, RoutingApiClient.getInstance().buildParts(files, params, "audioFile"))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/prologue/uploadAudio", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>上传开场白录音文件出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * This method has no version parameter and puts no "v" in the map, so deviceId plays no part
     * here. activeUser receives token, coord and queryVip as separate arguments. Failures are
     * labelled "ums/user/active".
     */
    public void getUserFrequentData(String token, String coord, String queryVip) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("queryVip", queryVip);
        logger.log(">>>>>>获取用户常用数据入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .activeUser(token
                        , coord, queryVip)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/user/active", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取用户常用数据出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through listTimbre with authToken, coord and resolved version. Failures are labelled
     * "aide/timbre/list".
     */
    public void getTimbreList(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取系统音色列表入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .listTimbre(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/timbre/list", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取系统音色列表出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through checkLogout with authToken, coord and resolved version as separate arguments.
     * Its result would come before cancelAccount, but this class does not enforce that order.
     */
    public void logoutVerify(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>用户注销验证入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .checkLogout(authToken, coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/user/checkLogout", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>用户注销验证出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v, timbreId and timbreName as the body of updateTimbre. A timbreId taken from
     * getTimbreList results selects the voice. Failures are labelled "aide/timbre/update".
     */
    public void updateTimbre(String authToken, String coord, String version, String timbreId, String timbreName) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("timbreId", timbreId);
        params.put("timbreName", timbreName);
        logger.log(">>>>>>用户修改音色设置入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updateTimbre(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/timbre/update", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>用户修改音色设置出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getAuth with authToken, coord and resolved version. Failures are labelled
     * "ums/user/getAuth".
     */
    public void getUserAuthFlow(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取用户授权流程及信息入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getAuth(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/user/getAuth", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取用户授权流程及信息出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through getUserAideConfig with authToken, coord and resolved version. Failures are
     * labelled "aide/userAideConfig".
     */
    public void getDefaultTimbre(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取用户默认配置音色和配置开场白入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getUserAideConfig(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("aide/userAideConfig", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取用户默认配置音色和配置开场白出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord and v as the body of getVipMinute, observed with ProgressObserver. Failures are
     * labelled "ums/user/getVipMinute".
     */
    public void getVipMinutes(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>会员领取分钟数入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getVipMinute(authToken
                        , RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/user/getVipMinute", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>会员领取分钟数出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Builds a token request with no auth token and no "v" value. The nine fields are sent under
     * snake-case or lowercase keys (client_id, client_secret, grant_type, smscode, umengkey, and
     * so on) as the body of getOauthToken. The unmasked params map becomes the body; a separate
     * copy is masked for the log.
     */
    public void authorizeToken(String clientId, String clientSecret, String grantType, String mobile, String password, String smsCode, String umengKey, String os, String udid) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("grant_type", grantType);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("smscode", smsCode);
        params.put("umengkey", umengKey);
        params.put("os", os);
        params.put("udid", udid);
        // 日志中屏蔽敏感字段
        Map<String, String> logParams = new HashMap<>(params);
        // The copy keeps every other field, so the log still shows client_id, grant_type, mobile
        // and the rest while hiding the three secrets.
        logParams.put("client_secret", "***");
        logParams.put("password", "***");
        logParams.put("smscode", "***");
        logger.log(">>>>>>授权接口入参：" + logParams);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getOauthToken(RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("auth/oauth/token", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>授权接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Passes authToken, coord, resolved version and code as separate arguments to logoutUser. The
     * map is only for the log, so code appears in the log line. Failures are labelled
     * "ums/user/logout".
     */
    public void cancelAccount(String authToken, String coord, String version, String code) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("code", code);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>注销账号入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .logoutUser(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version, code)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/user/logout", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>注销账号出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Builds a multipart update: ten text fields plus the files under "imgFile" go to buildParts
     * and then to updateUserInfo with the token. The unmasked params map is what buildParts
     * receives; the log copy has oldPwd and newPwd replaced. Fields left null stay in the map as
     * null.
     */
    public void updateUserInfo(String authToken, String coord, String version, String os, String nickname, String gender, String birthday, String intro, String code, String oldPwd, String newPwd, List<File> files) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("os", os);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("intro", intro);
        params.put("code", code);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        // 日志中屏蔽密码
        Map<String, String> logParams = new HashMap<>(params);
        // Masking the copy keeps the passwords out of the log while the real values still reach
        // buildParts.
        logParams.put("oldPwd", "***");
        logParams.put("newPwd", "***");
        logger.log(">>>>>>修改用户基本数据入参：" + logParams);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updateUserInfo(authToken
                        , RoutingApiClient.getInstance().buildParts(files, params, "imgFile"))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/user/update", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改用户基本数据出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Counterpart of updateUnpushedSmsState for call records: v and udi form the body of
     * updatePushStateFromSocketCrc, with no coord. Failures are labelled
     * "cms/crc/updPushStateFromSocket".
     */
    public void updateCallPushState(String authToken, String version, String udi) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("udi", udi);
        logger.log(">>>>>>修改通话记录的推送状态入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updatePushStateFromSocketCrc(authToken, RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("cms/crc/updPushStateFromSocket", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改通话记录的推送状态出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * 修改密码（场景：登陆页面注册时调用）
     */
    public void updatePassword(String coord, String version, String code, String newPwd, String username) {
        // Needs no auth token. coord, os, v, newPwd and username form the body of updatePassword.
        // Failure messages are logged before the listener is told.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        // os is fixed to the literal "1" here rather than taken from a parameter as in the pay
        // methods.
        params.put("os", "1");
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("newPwd", newPwd);
        params.put("username", username);
        // 日志中屏蔽密码
        Map<String, String> logParams = new HashMap<>(params);
        // Only the log copy is masked, so the real newPwd is what toRequestBodies receives.
        logParams.put("newPwd", "***");
        logger.log(">>>>>>修改密码（场景：登陆页面注册时调用）入参：" + logParams);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .updatePassword(RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.log(">>>>>>修改密码（场景：登陆页面注册时调用）出参：" + e.getMessage());
                        if (listener != null) {
                            listener.onFailure("ums/user/updatePwd", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>修改密码（场景：登陆页面注册时调用）出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * The whole body runs inside a try block. Any exception thrown synchronously while building
     * the map, creating the service or subscribing ends up in the catch, which shows the stack
     * trace as a toast. Errors delivered to onError after the request starts go to the listener
     * with "cms/call/bindxB" as usual.
     */
    public void verifyCall(String token, String coord, String version, String bid, String called, String clientId) {
        // This try also covers checkNetwork, so the null-context RuntimeException thrown there is
        // caught here instead of reaching the caller.
        try {
            if (checkNetwork()) return;
            Map<String, String> params = new HashMap<>();
            params.put("coord", coord);
            params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
            params.put("bid", bid);
            params.put("called", called);
            params.put("clientId", clientId);
            logger.log(">>>>>>验证本次通话入参：" + params);
            ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
            apiService
                    .bindCallB(token, RoutingApiClient.getInstance().toRequestBodies(params))
                    .subscribeOn(SchedulerHolder.getScheduler())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new ProgressObserver(context) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (listener != null) {
                                listener.onFailure("cms/call/bindxB", e);
                            }
                        }

                        @Override
                        public void onNext(Object obj) {
                            super.onNext(obj);
                            logger.log(">>>>>>验证本次通话出参：" + obj);
                            if (listener != null) {
                                listener.onSuccess(obj);
                            }
                        }
                    });
        } catch (Exception e) {
            // The stack trace is written into a StringWriter through a PrintWriter so it can be
            // turned into one string.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            e.printStackTrace(pw);
            String str = sw.toString();
            // The text is shown with Toast.LENGTH_LONG on the stored context; the listener is not
            // told about exceptions caught here.
            Toast.makeText(context, "" + str, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads through getVip with authToken, coord and resolved version. Failures are labelled
     * "ums/vip".
     */
    public void getVipData(String authToken, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>获取用户账号的会员数据入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .getVip(authToken
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/vip", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>获取用户账号的会员数据出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Reads through downloadIpa with token, coord and resolved version as separate arguments, yet
     * uses ProgressObserver, unlike most read-style methods here. Failures are labelled
     * "cms/ipa/download". The result object goes to the listener unchanged.
     */
    public void downloadCallRecord(String token, String coord, String version) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        logger.log(">>>>>>下载通讯录入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .downloadIpa(token
                        , coord, TextUtils.isEmpty(version) ? deviceId : version)
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("cms/ipa/download", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>下载通讯录出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

    /**
     * Sends coord, v, name and card with the files under the part name "files" through buildParts
     * to uploadFace. It is observed with ProgressObserver on the stored context. Failures are
     * labelled "ums/auth/face".
     */
    public void faceAuthUpload(String authToken, String coord, String version, String name, String card, List<File> files) {
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("coord", coord);
        params.put("v", TextUtils.isEmpty(version) ? deviceId : version);
        params.put("name", name);
        params.put("card", card);
        logger.log(">>>>>>活体人脸识别认证接口入参：" + params);
        ApiService apiService = RoutingApiClient.getInstance().createService(ApiService.class);
        apiService
                .uploadFace(authToken, RoutingApiClient.getInstance().buildParts(files, params, "files"))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("ums/auth/face", e);
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        logger.log(">>>>>>活体人脸识别认证接口出参：" + obj);
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
    }

}
