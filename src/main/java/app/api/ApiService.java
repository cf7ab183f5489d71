/*
 * Declares the Retrofit endpoints of the main backend, each returning an RxJava Observable that
 * delivers the response body as a fastjson JSONObject. Paths are relative, so they resolve against
 * the base URL of the Retrofit instance that creates this interface. Reads are GETs with their
 * values in the query string, most of them carrying coord and v. Writes send their values as
 * multipart form parts through @PartMap, or as caller-built parts or a JSON body. Most methods
 * take the token as the Authorization header, and Retrofit leaves that header out when the value
 * passed is null.
 */
package app.api;

import com.alibaba.fastjson.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * 用户相关接口
 */
public interface ApiService {

    /**
     * Each map entry becomes one form-data part named by its key. Retrofit throws
     * IllegalArgumentException for a null map, a null key or a null value, so every key added
     * needs a non-null RequestBody.
     */
    @Multipart
    @POST("aide/checkUser")
    Observable<JSONObject> checkAideUser(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @PUT("ums/user/getVipMinute")
    Observable<JSONObject> getVipMinute(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 获取卡片信息
     */
    @GET("ums/auth/getCard")
    Observable<JSONObject> getCard(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Sends only the token, coord and v; the Observable yields the parsed JSON reply, not a byte
     * stream of a file.
     */
    @GET("cms/ipa/download")
    Observable<JSONObject> downloadIpa(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @Multipart
    @PUT("pms/priv-b/updSmsRefreshCycle")
    Observable<JSONObject> updateSmsRefreshCycle(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @PUT("aide/timbre/update")
    Observable<JSONObject> updateTimbre(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * This method takes no Authorization value, so the request carries only the parts passed in
     * and no token header from here.
     */
    @Multipart
    @POST("ums/user/updatePwd")
    Observable<JSONObject> updatePassword(@PartMap Map<String, RequestBody> parameters);

    /**
     * Query values follow parameter order: grantCoupon(token, "c1", "3") requests
     * mms/coup/grant?coord=c1&v=3, and a null value leaves its key out of the URL.
     */
    @GET("mms/coup/grant")
    Observable<JSONObject> grantCoupon(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * The fixed Content-Type header overrides the media type of the RequestBody given. A
     * RequestBody passes through Retrofit unconverted, so the caller must supply already
     * serialized JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("cms/ipa/upload")
    Observable<JSONObject> uploadIpa(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 用户退出
     */
    @GET("ums/user/logout")
    Observable<JSONObject> logoutUser(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v, @Query("code") String code);

    @GET("ums/user/checkLogout")
    Observable<JSONObject> checkLogout(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Targets sms/crs, while updatePushStateFromSocketCrc sends the same shape to cms/crc; the two
     * share a signature, so picking the wrong one still compiles.
     */
    @Multipart
    @PUT("sms/crs/updPushStateFromSocket")
    Observable<JSONObject> updatePushStateFromSocket(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("ums/device/add")
    Observable<JSONObject> addDevice(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * All six query values are Strings in the order coord, mobileId, v, payScene, mobile, pbid,
     * with v third rather than second. Swapped arguments therefore still compile and send the
     * wrong values.
     */
    @GET("dms/psOrder/confirm")
    Observable<JSONObject> confirmPsOrder(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("mobileId") String mobileId,
                                   @Query("v") String v, @Query("payScene") String payScene, @Query("mobile") String mobile, @Query("pbid") String pbid);

    /**
     * syncSms sends the same three values to domain/sync/sms.
     */
    @GET("domain/sync/call")
    Observable<JSONObject> syncCall(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * startPrivBoot, restartBoot, stopBoot, initBoot and unboot share this multipart PUT shape and
     * differ only in the last path segment.
     */
    @Multipart
    @PUT("pms/priv-b/sboot")
    Observable<JSONObject> startPrivBoot(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @PUT("ums/pledge/back/apply")
    Observable<JSONObject> applyPledgeBack(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * Takes no token; its values run coord, mobile, temp, v, so v comes last here rather than
     * second as in most GETs of this interface.
     */
    @GET("zms/authCode/send")
    Observable<JSONObject> sendAuthCode(@Query("coord") String coord, @Query("mobile") String mobile, @Query("temp") String temp, @Query("v") String v);

    /**
     * Uses PUT, while checkAideUser under the same aide prefix uses POST, so the verb must be kept
     * with the path when copying either.
     */
    @Multipart
    @PUT("aide/createUser")
    Observable<JSONObject> createAideUser(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @GET("ums/user/account")
    Observable<JSONObject> getAccount(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @Multipart
    @POST("cms/call/bindxB")
    Observable<JSONObject> bindCallB(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 更新用户信息
     */
    @Multipart
    @POST("ums/user/update")
    Observable<JSONObject> updateUserInfo(@Header("Authorization") String Authorization, @Part List<MultipartBody.Part> parts);

    /**
     * The only GET here without a v value; queryVip is its second query key, and passing null for
     * it sends coord alone.
     */
    @GET("ums/user/active")
    Observable<JSONObject> activeUser(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("queryVip") String queryVip);

    /**
     * msgType sits between coord and v, unlike getUserMsg, which takes only coord and v.
     */
    @GET("zms/msg/system")
    Observable<JSONObject> getSystemMsg(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("msgType") String msgType, @Query("v") String v);

    @GET("aide/userAideConfig")
    Observable<JSONObject> getUserAideConfig(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @GET("domain/sync/sms")
    Observable<JSONObject> syncSms(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @Multipart
    @PUT("ums/pledge/back/cancel")
    Observable<JSONObject> cancelPledgeBack(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * state comes after v; a null state drops that key, leaving only coord and v in the URL.
     */
    @GET("ums/coup/list")
    Observable<JSONObject> listCoupons(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v, @Query("state") String state);

    /**
     * Takes caller-built MultipartBody.Part objects instead of a map, so file parts keep the
     * names, filenames and media types they were created with.
     */
    @Multipart
    @POST("ums/userSuggest/upload")
    Observable<JSONObject> uploadSuggest(@Header("Authorization") String Authorization, @Part List<MultipartBody.Part> parts);

    /**
     * makeScene1Pay, makeScene2Pay, makeScene3Pay, makeScene5Pay and makeScene6Pay share this
     * multipart POST shape and differ only in the scene path prefix.
     */
    @Multipart
    @POST("scene5/pay/make")
    Observable<JSONObject> makeScene5Pay(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("ums/auth2/getFaceId")
    Observable<JSONObject> getFaceId(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * Like uploadSuggest, it takes prepared parts, which lets an audio file go as a file part;
     * updatePrologue takes plain form values instead.
     */
    @Multipart
    @POST("aide/prologue/uploadAudio")
    Observable<JSONObject> uploadPrologueAudio(@Header("Authorization") String Authorization, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("scene3/pay/make")
    Observable<JSONObject> makeScene3Pay(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @PUT("aide/prologue/update")
    Observable<JSONObject> updatePrologue(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * After the token come coord, v, group, payScene, crtTime, page and limit, all Strings, so
     * numbers are converted first. Page 2 with limit 20 ends the URL with page=2&limit=20, and
     * null filters are omitted.
     */
    @GET("dms/detail/query")
    Observable<JSONObject> queryDetail(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v, @Query("group") String group,
                                @Query("payScene") String payScene, @Query("crtTime") String crtTime,
                                @Query("page") String page,@Query("limit")String limit);

    @GET("aide/prologue/list")
    Observable<JSONObject> listPrologue(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Takes no token; sends coord, v, isValid and the mode value in that order.
     */
    @GET("zms/specMoney")
    Observable<JSONObject> getSpecMoney(@Query("coord") String coord, @Query("v") String v, @Query("isValid") String isValid, @Query("qureyMode") String qureyMode);

    /**
     * 查询通话记录
     */
    @GET("aide/call/query")
    Observable<JSONObject> queryCall(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v, @Query("page") String page, @Query("limit") String limit);

    @Multipart
    @POST("scene6/pay/make")
    Observable<JSONObject> makeScene6Pay(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("ums/auth2/faceNotify")
    Observable<JSONObject> notifyFaceResult(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @GET("aide/audio/demo")
    Observable<JSONObject> getAudioDemo(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Adds entries by multipart PUT; removal goes through deleteBlack's DELETE with a body, and
     * listing goes through selectBlack's GET.
     */
    @Multipart
    @PUT("aide/black/insert")
    Observable<JSONObject> insertBlack(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 更新常用话术
     */
    @Multipart
    @PUT("aide/dialog/updateDialogCommon")
    Observable<JSONObject> updateDialogCommon(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @GET("ums/pledge/back/state")
    Observable<JSONObject> getPledgeBackState(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Takes no token; the five Strings go as coord, v, os, imgSize, imgRatio, so the caller
     * formats sizes and ratios as text.
     */
    @GET("zms/load/imgs")
    Observable<JSONObject> loadImages(@Query("coord") String coord, @Query("v") String v, @Query("os") String os,
                               @Query("imgSize") String imgSize, @Query("imgRatio") String imgRatio);

    @GET("ums/vip")
    Observable<JSONObject> getVip(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * 获取系统配置参数
     */
    @GET("zms/sys/config")
    Observable<JSONObject> getSysConfig(@Query("coord") String coord, @Query("v") String v);

    /**
     * Shares the aide/dialog prefix with getDialogRejectList and updateDialogCommon, using the
     * same token-plus-parts shape as the latter.
     */
    @Multipart
    @PUT("aide/dialog/updateDialogReject")
    Observable<JSONObject> updateDialogReject(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("scene2/pay/make")
    Observable<JSONObject> makeScene2Pay(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 删除黑名单
     */
    @HTTP(method = "DELETE", path = "aide/black/delete", hasBody = true)
    @Multipart
    Observable<JSONObject> deleteBlack(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 获取公告
     */
    @GET("zms/notice/load")
    Observable<JSONObject> loadNotice(@Query("coord") String coord, @Query("v") String v);

    @Multipart
    @PUT("pms/priv-b/rboot")
    Observable<JSONObject> restartBoot(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 初始化 aide
     */
    @Multipart
    @PUT("aide/initAide")
    Observable<JSONObject> initAide(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * Twelve Strings follow the token in a fixed order, and any null one is left out of the URL,
     * so unused filters can be null. For example, coord c, v 2, page 1, limit 10 and nulls
     * elsewhere request pms/priv-m?coord=c&v=2&page=1&limit=10.
     */
    @GET("pms/priv-m")
    Observable<JSONObject> listPrivM(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v, @Query("page") String page, @Query("limit") String limit,
                              @Query("queryMode") String queryMode, @Query("search") String search, @Query("indateId") String indateId, @Query("city") String city,
                              @Query("operator") String operator, @Query("kindType") String kindType, @Query("gradeType") String gradeType);

    @Multipart
    @POST("scene1/pay/make")
    Observable<JSONObject> makeScene1Pay(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * Posts parts with no Authorization value, unlike getSystemMsg and getUserMsg, which send the
     * token as a header.
     */
    @Multipart
    @POST("zms/msg/read")
    Observable<JSONObject> readMsg(@PartMap Map<String, RequestBody> parameters);

    /**
     * Takes no token; the order is coord, os, v, so v comes last here, unlike loadImages, where os
     * follows v.
     */
    @GET("zms/version")
    Observable<JSONObject> getVersionInfo(@Query("coord") String coord, @Query("os") String os, @Query("v") String v);

    /**
     * 删除呼叫记录
     */
    @HTTP(method = "DELETE", path = "aide/call/delete", hasBody = true)
    @Multipart
    Observable<JSONObject> deleteCall(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 标记来电号码: callerNum 的通话记录都记上 callerMark (aide/call/query 返回的 callermark)
     */
    @Multipart
    @PUT("aide/call/updateMark")
    Observable<JSONObject> updateCallMark(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 获取常用话术列表
     */
    @GET("aide/dialog/commonlist")
    Observable<JSONObject> getDialogCommonList(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @GET("pms/priv-m/free/city")
    Observable<JSONObject> getFreeCity(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @GET("ums/pledge/quota")
    Observable<JSONObject> getPledgeQuota(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @GET("aide/timbre/list")
    Observable<JSONObject> listTimbre(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Takes only coord and v; getPrivBDetails adds pbid as a third query value.
     */
    @GET("pms/priv-b")
    Observable<JSONObject> getPrivB(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @Multipart
    @POST("ums/auth2/checkIdCardAndPhone")
    Observable<JSONObject> checkIdCardAndPhone(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * Sends the same kind of query values as getSpecMoney, but adds the token header.
     */
    @GET("zms/specVip")
    Observable<JSONObject> getSpecVip(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v, @Query("isValid") String isValid, @Query("queryMode") String queryMode);

    @Multipart
    @PUT("pms/priv-b/updPbName")
    Observable<JSONObject> updatePbName(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @PUT("pms/priv-b/nboot")
    Observable<JSONObject> stopBoot(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * With coord a, v 2 and pbid p1, the request is pms/priv-b/details?coord=a&v=2&pbid=p1.
     */
    @GET("pms/priv-b/details")
    Observable<JSONObject> getPrivBDetails(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v, @Query("pbid") String pbid);

    @Multipart
    @PUT("pms/priv-m/lock")
    Observable<JSONObject> lockPrivM(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * 获取黑名单列表
     */
    @GET("aide/black/select")
    Observable<JSONObject> selectBlack(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @Multipart
    @PUT("ums/coup/getVipCoup")
    Observable<JSONObject> getVipCoupon(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @GET("ums/user")
    Observable<JSONObject> getUser(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Like uploadSuggest, it takes prepared parts, so a file can travel with its own filename and
     * media type.
     */
    @Multipart
    @POST("ums/auth/face")
    Observable<JSONObject> uploadFace(@Header("Authorization") String Authorization, @Part List<MultipartBody.Part> parts);

    /**
     * 接收优惠券
     */
    @Multipart
    @POST("mms/coup/receive")
    Observable<JSONObject> receiveCoupon(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    /**
     * Takes no token; shares the zms/authCode prefix with sendAuthCode but posts parts instead of
     * query values.
     */
    @Multipart
    @POST("zms/authCode/check")
    Observable<JSONObject> checkAuthCode(@PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("ums/auth2/getOcrSign")
    Observable<JSONObject> getMelreZa(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("ums/auth2/cardNotify")
    Observable<JSONObject> notifyCard(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @POST("sms/ctr/notify")
    Observable<JSONObject> notifyCtr(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @PUT("pms/priv-b/unboot")
    Observable<JSONObject> unboot(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @GET("aide/dialog/rejectlist")
    Observable<JSONObject> getDialogRejectList(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Same shape as updatePushStateFromSocket, but aimed at cms/crc instead of sms/crs.
     */
    @Multipart
    @PUT("cms/crc/updPushStateFromSocket")
    Observable<JSONObject> updatePushStateFromSocketCrc(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @Multipart
    @PUT("pms/priv-b/iboot")
    Observable<JSONObject> initBoot(@Header("Authorization") String Authorization, @PartMap Map<String, RequestBody> parameters);

    @GET("mms/msg/user")
    Observable<JSONObject> getUserMsg(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    @GET("ums/user/getAuth")
    Observable<JSONObject> getAuth(@Header("Authorization") String Authorization, @Query("coord") String coord, @Query("v") String v);

    /**
     * Takes no Authorization value; every field of the token request goes as a form part.
     */
    @Multipart
    @POST("auth/oauth/token")
    Observable<JSONObject> getOauthToken(@PartMap Map<String, RequestBody> parameters);
}
