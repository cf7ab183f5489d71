/*
 * Declares a second set of Retrofit endpoints, all POSTs that return the response as a fastjson
 * JSONObject through an Observable, and none taking an Authorization parameter. Most send
 * multipart form parts from a map, updateUser takes caller-built parts, and the two pay calls send
 * a JSON body. Several methods add a fixed url_name header, with the values jx_7004, cut, jx_call,
 * bh_7002, cut_7001 or recharge, alongside the relative path.
 */
package app.api;

import com.alibaba.fastjson.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * 用户相关接口
 */
public interface UserApi {

    /**
     * 用密码登录
     */
    @Multipart
    @POST("pwdLogin")
    Observable<JSONObject> loginByPassword(@PartMap Map<String, RequestBody> parameters);

    /**
     * 用验证码登录
     */
    @Multipart
    @POST("codeLogin")
    Observable<JSONObject> loginByCode(@PartMap Map<String, RequestBody> parameters);


    /**
     * Sends the static url_name value jx_7004 on every call, the same as checkUser.
     */
    @Multipart
    @POST("userAideConfig")
    @Headers("url_name:jx_7004")
    Observable<JSONObject> getAideConfig(@PartMap Map<String, RequestBody> parameters);

    /**
     * 获取验证码
     */
    @Multipart
    @POST("sendCode")
    Observable<JSONObject> sendCode(@PartMap Map<String, RequestBody> parameters);

    /**
     * 初始化城市信息
     */
    @Multipart
    @POST("initCity")
    Observable<JSONObject> initCity(@PartMap Map<String, RequestBody> parameters);

    /**
     * Not multipart: the JSON Content-Type overrides the body's own media type, and the
     * RequestBody is sent unconverted. Its url_name cut matches payByWechat.
     */
    @Headers({"Content-Type:application/json", "url_name:cut"})
    @POST("cutPayByAli")
    Observable<JSONObject> payByAlipay(@Body RequestBody body);

    @Headers("url_name:jx_7004")
    @Multipart
    @POST("checkUser")
    Observable<JSONObject> checkUser(@PartMap Map<String, RequestBody> parameters);

    /**
     * Takes prepared parts rather than a map, so file parts keep their filenames and media types.
     */
    @Multipart
    @POST("updUser")
    Observable<JSONObject> updateUser(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("updPwd")
    Observable<JSONObject> updatePassword(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("checkCode")
    Observable<JSONObject> checkCode(@PartMap Map<String, RequestBody> parameters);

    /**
     * Carries url_name jx_call, the same as queryRecords.
     */
    @Headers("url_name:jx_call")
    @Multipart
    @POST("delete")
    Observable<JSONObject> deleteRecord(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("loadFox")
    Observable<JSONObject> loadFoxData(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("cut")
    Observable<JSONObject> submitCut(@PartMap Map<String, RequestBody> parameters);

    /**
     * Its url_name bh_7002 is shared with notifySms.
     */
    @Headers("url_name:bh_7002")
    @Multipart
    @POST("logout")
    Observable<JSONObject> logout(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("getver")
    Observable<JSONObject> getVersion(@PartMap Map<String, RequestBody> parameters);

    @Headers("url_name:cut_7001")
    @Multipart
    @POST("checkCut")
    Observable<JSONObject> checkCut(@PartMap Map<String, RequestBody> parameters);

    @Headers("url_name:jx_call")
    @Multipart
    @POST("query")
    Observable<JSONObject> queryRecords(@PartMap Map<String, RequestBody> parameters);

    /**
     * 微信支付
     */
    @Headers({"Content-Type:application/json", "url_name:cut"})
    @POST("cutPayByWx")
    Observable<JSONObject> payByWechat(@Body RequestBody body);

    @Headers("url_name:bh_7002")
    @Multipart
    @POST("sms_notify")
    Observable<JSONObject> notifySms(@PartMap Map<String, RequestBody> parameters);

    /**
     * The only method with url_name recharge.
     */
    @Headers("url_name:recharge")
    @Multipart
    @POST("checkpay")
    Observable<JSONObject> checkPayment(@PartMap Map<String, RequestBody> parameters);
}
