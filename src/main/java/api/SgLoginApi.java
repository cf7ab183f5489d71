/*
 * Sends the requests made by the code-login screen and forwards their results to one shared
 * ResponseCallback. login posts its form directly through RoutingApiClient, works on the scheduler
 * from SchedulerHolder and delivers on the main thread. The other calls each build a fresh
 * AideRequester through requester(), wired to whatever callback is set at that moment. setCallback
 * should run before any request: requester() reads the field when the requester is built, while
 * login reads it only when the reply arrives.
 */
package api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.aide.AideRequester;
import app.api.ApiService;
import app.net.ResponseCallback;
import app.network.ProgressObserver;
import app.network.RoutingApiClient;
import app.network.SchedulerHolder;
import schedulers.MainScheduler;

/**
 * 验证码登录页的接口：登录（额外带渠道与 oaid）、发送验证码、用户信息与活跃数据。
 * 通用请求交给 AideRequester；结果经 ResponseCallback 回到主线程。
 */
public class SgLoginApi {
    private final Context context;
    /**
     * Mutable and possibly null; login checks for null before each use, while requester() hands on
     * whatever value is current.
     */
    private ResponseCallback callback;

    public SgLoginApi(Context context) {
        this.context = context;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    private AideRequester requester() {
        AideRequester requester = new AideRequester(context);
        requester.setListener(callback);
        return requester;
    }

    /**
     * auth/oauth/token 的字段之外再带上分发渠道 channel 与 oaid
     */
    public void login(String clientId, String clientSecret, String grantType, String mobile, String password, String smsCode, String umengKey, String os, String udid, String channel, String oaid) {
        // Keys are the form field names the token endpoint reads; channel and oaid are added next
        // to the standard fields.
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
        params.put("channel", channel);
        params.put("oaid", oaid);
        // The request body is built from the map by the same client that creates the service.
        RoutingApiClient.getInstance().createService(ApiService.class)
                .getOauthToken(RoutingApiClient.getInstance().toRequestBodies(params))
                .subscribeOn(SchedulerHolder.getScheduler())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ProgressObserver(context) {
                    @Override
                    public void onError(Throwable e) {
                        // super runs first so ProgressObserver's own handling happens before the
                        // callback hears of the error.
                        super.onError(e);
                        if (callback != null) callback.onFailure("auth/oauth/token", e);
                    }

                    @Override
                    public void onNext(Object obj) {
                        // super runs first for the same reason; the raw reply object goes to
                        // onSuccess unparsed.
                        super.onNext(obj);
                        if (callback != null) callback.onSuccess(obj);
                    }
                });
    }

    /**
     * zms/authCode/send 只收 coord、mobile、temp、v，设备号与人机验证结果没有对应字段
     */
    public void sendSmsCode(String coord, String mobile, String temp, String version, String deviceId, String captchaValidate) {
        requester().sendSmsCode(coord, mobile, temp, version);
    }

    /**
     * 接口中没有获取人机验证 id 的地址，直接回报失败
     */
    public void requestCaptcha(String coord, String mobile, String version) {
        if (callback != null) {
            callback.onFailure("captcha", new UnsupportedOperationException("no captcha id endpoint in the API"));
        }
    }

    public void getUserInfo(String token, String coord, String version) {
        // Each call builds a new requester, so no state carries over from one request to the next.
        requester().getUserBasicInfo(token, coord, version);
    }

    public void getUserActiveInfo(String token, String coord, String queryVip) {
        requester().getUserFrequentData(token, coord, queryVip);
    }
}
