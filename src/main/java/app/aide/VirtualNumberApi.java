/*
 * Sends the app's account, verification, payment, call-record, SMS and configuration requests to a
 * remote service and hands each result to one shared callback. Each public method follows the same
 * path: check connectivity, build a map of string parameters, log it, call a UserApi method on a
 * service created by ApiClient, then subscribe with a subscriber that forwards to the listener.
 * The requests run on the scheduler from SchedulerHolder and report on the scheduler from
 * MainScheduler.mainThread(), so listener code runs there. The context and default version are
 * fixed at construction, and setListener must be called before a request whose result is needed.
 */
package app.aide;

import android.content.Context;
import android.text.TextUtils;

import app.api.UserApi;
import app.net.ResponseCallback;
import app.common.AppInfo;
import app.common.TagLogger;
import net.NetworkUtils;
import app.network.ApiClient;
import app.network.ProgressObserver;
import app.network.SchedulerHolder;
import schedulers.MainScheduler;
import subscriber.ApiSubscriber;
import toast.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request state: each call builds its own map and anonymous subscriber, so nothing
 * stops several requests from running at once. All of them report to the same listener field, and
 * only failures carry a tag telling them apart.
 */
public class VirtualNumberApi {

    /**
     * Every request method logs its input map before sending and the raw response on success, both
     * through this logger.
     */
    private final TagLogger logger = new TagLogger(VirtualNumberApi.class);

    /**
     * Read when each callback fires, not when the request starts. If setListener replaces it while
     * a request is pending, the new listener gets that result. If it is null, the subscriber's
     * base handling still runs and the result is dropped.
     */
    private ResponseCallback listener;
    /**
     * Default version name, read once in the constructor. Each method that takes a version
     * argument sends this value when the argument is null or empty.
     */
    private String version;
    /**
     * Used by checkNetwork for the connectivity test and the toast, and by the ProgressObserver in
     * deleteCallRecord. It is assigned only in the constructor.
     */
    private Context context;

    /**
     * The version name is captured here once, so later requests all default to the value read at
     * construction time.
     */
    public VirtualNumberApi(Context context) {
        this.context = context;
        this.version = AppInfo.getVersionName(context);
    }

    /**
     * 检测网络
     * @return  true-无网络  false-有网络
     */
    private boolean checkNetwork() {
        // A missing context is treated as a setup error, not as being offline. The
        // RuntimeException is not caught by any caller, so it escapes from whichever public
        // request method triggered the check.
        if (context == null) {
            throw new RuntimeException("请先初始化上下文");
        }
        // Shows a toast as a side effect before returning. Every caller returns at once on true,
        // so an offline call sends nothing and, except in loadHome, never reaches the listener.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "当前无网络!", false);
            // true means there is no network, as the Javadoc says, which is why each call site
            // reads if (checkNetwork()) return.
            return true;
        }
        return false;
    }

    /**
     * 支付宝支付状态查询接口
     * @param version  版本号
     * @param outTradeNo  订单号
     */
    public void checkPay(String version, String outTradeNo) {
        // Offline means a silent return here: no request is sent and the listener is not called.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty covers both null and "", so checkPay(null, "A1") and checkPay("",
        // "A1") both send the constructor's version name, while checkPay("2.0", "A1") sends "2.0".
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("outTradeNo", outTradeNo);
        logger.log("支付宝支付状态查询接口入参：" + params);
        // The service comes from the client created with its own base URL, but the form bodies are
        // built by the default ApiClient instance. The chain subscribes on SchedulerHolder's
        // scheduler and delivers results on MainScheduler.mainThread().
        ApiClient.getInstanceWithBaseUrl("http://www.service-host.example:7000/api/v2/recharge/")
                .createService(UserApi.class)
                .checkPayment(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    // super.onError runs first, so the base ApiSubscriber's own error handling
                    // always happens, even when no listener is set. The listener then gets the tag
                    // "checkpay", which is all lowercase and differs from the method name.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure("checkpay", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        // The response is passed on untyped after the base handling. Because
                        // onSuccess carries no tag, the listener must know which request it sent
                        // in order to interpret the object.
                        super.onNext(response);
                        logger.log("支付宝支付状态查询接口出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 验证码校验接口
     */
    public void checkCode(String userkey, String code) {
        // A failed connectivity check ends the call with only a toast.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userkey);
        params.put("code", code);
        logger.log("校验验证码入参：" + params);
        // No version key is sent for this call, so the default-version rule does not apply.
        ApiClient.getInstance()
                .createService(UserApi.class)
                .checkCode(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Listeners match this failure by the string "checkCode".
                            listener.onFailure("checkCode", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("校验验证码出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 验证用户是否开通来电助手业务
     * @param version  版本号
     */
    public void checkUser(String version, String userkey) {
        // Same offline rule as the other methods: the result is dropped with a toast.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        // A null or empty version falls back to the version name read in the constructor.
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        logger.log("验证用户是否开通来电助手业务入参：" + params);
        // Posts through UserApi.checkUser on the default client.
        ApiClient.getInstance()
                .createService(UserApi.class)
                .checkUser(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // The failure tag matches the method name here, which is not the case
                            // for every method.
                            listener.onFailure("checkUser", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("验证用户是否开通来电助手业务出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 验证更换号码是否成功接口
     */
    public void checkNewTel(String userkey, String newTel) {
        // Returns early when offline, without notifying the listener.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userkey);
        params.put("newTel", newTel);
        logger.log("验证更换号码是否成功入参：" + params);
        // This goes through UserApi.checkCut, and its failure tag is "checkCut" rather than the
        // method's own name.
        ApiClient.getInstance()
                .createService(UserApi.class)
                .checkCut(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Listeners that switch on tags must use "checkCut" for this method.
                            listener.onFailure("checkCut", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("验证更换号码是否成功出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 验证码登录
     * @param version  版本号
     * @param code  验证码
     */
    public void loginByCode(String version, String os, String username, String code, String token) {
        // No request is made offline, and the listener is not told.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("os", os);
        params.put("username", username);
        params.put("code", code);
        // The token argument is sent under the key "udid", the same key that loginByPassword fills
        // from its udid argument.
        params.put("udid", token);
        logger.log("验证码登录入参：" + params);
        // Login goes through UserApi.loginByCode on the default client, with the version defaulted
        // as in the other methods.
        ApiClient.getInstance()
                .createService(UserApi.class)
                .loginByCode(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "codeLogin", not the method name.
                            listener.onFailure("codeLogin", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("验证码登录出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 换新手机号时验证手机号码是否符合变更条件
     * @param version  版本号
     */
    public void verifyChangeNumber(String version, String userkey, String newTel) {
        // An offline call returns with only a toast.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        params.put("newTel", newTel);
        logger.log("换手机号码时验证手机号码是否符合变更条件入参：" + params);
        // Uses the same base-URL client as prepayByAli and prepayByWx but calls UserApi.submitCut.
        // The body still comes from the default instance's toRequestBodies.
        ApiClient.getInstanceWithBaseUrl("http://www.service-host.example:7001/api/v2/cut/buy/cutPayByAli")
                .createService(UserApi.class)
                .submitCut(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failures are reported with the short tag "cut".
                            listener.onFailure("cut", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("换手机号码时验证手机号码是否符合变更条件出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 更换手机号码支付宝预支付
     */
    public void prepayByAli(String tel) {
        // Returns early when offline.
        if (checkNetwork()) return;
        // The phone number is logged as is, with no map around it.
        logger.log("更换手机号支付宝预支付接口入参：" + tel);
        // Unlike the map-based calls, the phone number is sent as one text body built by
        // createTextBody on the default instance, with no version or other fields.
        ApiClient.getInstanceWithBaseUrl("http://www.service-host.example:7001/api/v2/cut/buy/cutPayByAli")
                .createService(UserApi.class)
                .payByAlipay(ApiClient.getInstance().createTextBody(tel))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Tag "cutPayByAli" tells listeners this failure came from the Alipay
                            // prepay call.
                            listener.onFailure("cutPayByAli", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("更换手机号支付宝预支付接口出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 更换手机号码微信预支付接口
     */
    public void prepayByWx(String tel) {
        // Returns early when offline, like prepayByAli.
        if (checkNetwork()) return;
        logger.log("更换手机号微信预支付接口入参：" + tel);
        // Same base URL and single text body as prepayByAli, but calls UserApi.payByWechat.
        ApiClient.getInstanceWithBaseUrl("http://www.service-host.example:7001/api/v2/cut/buy/cutPayByAli")
                .createService(UserApi.class)
                .payByWechat(ApiClient.getInstance().createTextBody(tel))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Tag "cutPayByWx" separates this failure from the Alipay one.
                            listener.onFailure("cutPayByWx", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("更换手机号微信预支付接口出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 删除通话记录接口
     * @param version  版本号
     * @param userkey  用户标识
     * @param sessionId  通话记录ID
     */
    public void deleteCallRecord(String version, String userkey, String sessionId) {
        // No request is sent without a network.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        params.put("sessionId", sessionId);
        logger.log("删除通话记录入参：" + params);
        // This is the only method that subscribes with a ProgressObserver built from the context
        // instead of an ApiSubscriber. Its overrides still call super first, so whatever that
        // observer does on error or completion happens before the listener runs.
        ApiClient.getInstance()
                .createService(UserApi.class)
                .deleteRecord(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "delete".
                            listener.onFailure("delete", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("删除通话记录出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 检测是否为最新版本并带出显示内容
     * @param os  操作系统
     * @param ver  版本号
     */
    public void checkVersion(String os, String appname, String ver) {
        // Offline calls return silently.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        // This call sends no version key. The app version travels under "ver" exactly as the
        // caller gives it, with no fallback to the constructor's value, so a null ver is put into
        // the map as null.
        params.put("os", os);
        params.put("appname", appname);
        params.put("ver", ver);
        logger.log("检测是否为最新版本并带出显示内容入参：" + params);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .getVersion(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "getver".
                            listener.onFailure("getver", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("检测是否为最新版本并带出显示内容出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 获取手机定位城市接口
     * @param version  版本号
     * @param userkey  用户key值
     * @param x  定位X坐标
     * @param y  定位Y坐标
     */
    public void initCity(String version, String userkey, String x, String y, String udid) {
        // Returns early when there is no network.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        // The coordinates arrive as strings and go out unchanged; they are not parsed or
        // range-checked here.
        params.put("x", x);
        params.put("y", y);
        // The device identifier goes under "udid", the same key the login methods use.
        params.put("udid", udid);
        logger.log("获取手机定位城市入参：" + params);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .initCity(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "initCity".
                            listener.onFailure("initCity", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("获取手机定位城市出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 加载首页显示素材
     * @param os  操作系统
     */
    public void loadHome(String version, String os, String nav, String tagid, String shape, String title) {
        // Unlike every other method, this one also tells the listener when offline, with the tag
        // "loadFox" and a null Throwable. A listener's onFailure must therefore handle a null
        // error for this tag.
        if (checkNetwork()) {
            if (listener != null) {
                listener.onFailure("loadFox", null);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("os", os);
        // nav, tagid, shape and title are passed through unchecked; any of them may be null in the
        // map.
        params.put("nav", nav);
        params.put("tagid", tagid);
        params.put("shape", shape);
        params.put("title", title);
        logger.log("加载首页显示素材入参：" + params);
        // Goes through UserApi.loadFoxData, which is where the "loadFox" tag name comes from.
        ApiClient.getInstance()
                .createService(UserApi.class)
                .loadFoxData(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Network failures use the same "loadFox" tag as the offline case, but
                            // here the Throwable is not null, which is how a listener can tell the
                            // two apart.
                            listener.onFailure("loadFox", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("加载首页显示素材出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 登出账号
     */
    public void logout(String userkey, String uuid) {
        // Returns early when offline, so no logout request is sent and the listener is not told.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        // Sends only the user key and uuid; no version is included.
        params.put("userkey", userkey);
        params.put("uuid", uuid);
        logger.log("登出账号入参：" + params);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .logout(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "logout".
                            listener.onFailure("logout", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("登出账号出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 密码登录
     * @param version  版本号
     */
    public void loginByPassword(String version, String os, String username, String pwd, String udid) {
        // Offline calls return with only a toast.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("os", os);
        params.put("username", username);
        params.put("pwd", pwd);
        params.put("udid", udid);
        // 日志中隐藏密码
        Map<String, String> logParams = new HashMap<>(params);
        logParams.put("pwd", "***");
        logger.log("密码登录入参：" + logParams);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .loginByPassword(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "pwdLogin", which differs from the method name.
                            listener.onFailure("pwdLogin", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("密码登录出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 分页查询来电助手的通话记录
     * @param version  版本号
     * @param userkey  用户key值
     * @param pageSize  每页记录数
     * @param pageNum  当前页码
     */
    public void queryCallRecords(String version, String userkey, String pageSize, String pageNum) {
        // Returns early when offline.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        // Paging values stay strings and are sent as given, with no parsing. For example, pageSize
        // "20" with pageNum "3" goes out exactly as "20" and "3".
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        logger.log("分页查询来电助手的通话记录入参：" + params);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .queryRecords(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is the generic "query".
                            listener.onFailure("query", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("分页查询来电助手的通话记录出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 短信验证码发送接口
     * @param tel  手机号码
     */
    public void sendCode(String tel) {
        // Offline calls return without a callback.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        // The only field is tel, with no version and no user key.
        params.put("tel", tel);
        logger.log("短信验证码发送接口入参：" + params);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .sendCode(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "sendCode".
                            listener.onFailure("sendCode", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("短信验证码发送接口出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 短信发送通知接口
     * @param version  版本号
     * @param userkey  用户key值
     * @param content  短信内容
     */
    public void sendSmsNotify(String version, String userkey, String content, String recipientNumber, String virtualNumber) {
        // Returns early when there is no network.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        params.put("content", content);
        params.put("recipientNumber", recipientNumber);
        // Both numbers are sent as the caller gives them, with no format check here.
        params.put("virtualNumber", virtualNumber);
        logger.log("短信发送通知接口入参：" + params);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .notifySms(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // The failure tag "sms_notify" uses an underscore, unlike the
                            // camel-case tags of the other methods.
                            listener.onFailure("sms_notify", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("短信发送通知接口出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 我的-个人信息 - 修改
     * @param version  版本号
     * @param val  修改内容
     */
    public void updateUser(String version, String userkey, String param, String val, List<File> files, String pwd_o) {
        // Returns without sending when offline.
        if (checkNetwork()) return;
        // param names which field to change and val holds its new value, so one call handles many
        // kinds of profile edits.
        HashMap<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        params.put("param", param);
        params.put("val", val);
        params.put("pwd_o", pwd_o);
        // 日志中隐藏原密码
        Map<String, String> logParams = new HashMap<>(params);
        // Only the log copy is masked. The old password still goes to buildParts unmasked.
        logParams.put("pwd_o", "***");
        logger.log("我的-个人信息 - 修改入参：" + logParams);
        // The files and the text fields go out together through buildParts, with "file" as the
        // part name. The files list is passed as given, without any null or empty check here.
        ApiClient.getInstance()
                .createService(UserApi.class)
                .updateUser(ApiClient.getInstance().buildParts(files, params, "file"))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "updUser".
                            listener.onFailure("updUser", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("我的-个人信息 - 修改出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 验证码验证后修改密码
     * @param version  版本号
     * @param userkey  key值
     * @param pwd  新密码
     */
    public void updatePassword(String version, String userkey, String pwd) {
        // No request is sent offline.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        params.put("pwd", pwd);
        // 日志中隐藏密码
        Map<String, String> logParams = new HashMap<>(params);
        // As in loginByPassword, the mask applies only to the logged copy, and the request carries
        // the real new password.
        logParams.put("pwd", "***");
        logger.log(" 验证码验证后修改密码入参：" + logParams);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .updatePassword(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Failure tag is "updPwd".
                            listener.onFailure("updPwd", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log(" 验证码验证后修改密码出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * 获取用户默认配置音色和配置开场白
     * @param version  版本号
     * @param userkey  用户key值
     */
    public void getUserConfig(String version, String userkey) {
        // Returns early without a network.
        if (checkNetwork()) return;
        Map<String, String> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? this.version : version);
        params.put("userkey", userkey);
        logger.log("获取用户默认配置音色和配置开场白入参：" + params);
        // The service method is named getAideConfig, and its failure tag below is
        // "userAideConfig".
        ApiClient.getInstance()
                .createService(UserApi.class)
                .getAideConfig(ApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            // Listeners match this failure by "userAideConfig".
                            listener.onFailure("userAideConfig", e);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        logger.log("获取用户默认配置音色和配置开场白出参：" + response);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                });
    }

    /**
     * Replaces the one listener that every request method reports to. Passing null stops all
     * delivery. Because callbacks read the field only when they fire, set it before starting any
     * request whose outcome matters.
     */
    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }
}
