/*
 * Turns each page request into one server call. A method builds an AideRequester around the
 * presenter's view and attaches a reply listener, then runs LoginChecker and sends the request
 * only after a token arrives. Every outcome, whether a reply, a transport failure or a failed
 * token check, ends in a call on a fresh callback from presenter.createCallback(); that callback's
 * show methods drop the result when the view or its contract is gone. A reply counts as success
 * only when its code is 00000, and each method creates its own requester and checker, so no state
 * is kept between calls.
 */
package app.zentelin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;
import com.talvelor.yunxiaohao.bean.sg.SgSystemMsgBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * SG开通授权Presenter
 * 负责处理SG相关的业务逻辑和数据请求
 */
public class SgPresenter extends BaseModel<ZenteLinPresenter, SgApi> {

    /**
     * 构造函数
     * @param presenter ZenteLinPresenter实例
     */
    public SgPresenter(ZenteLinPresenter presenter) {
        super(presenter);
    }

    /**
     * 创建SgApi实例
     * @return SgApi实例
     */
    public SgApi createApi() {
        // A new SgApi is returned on each call, and ZenteLinPresenter builds a fresh model and api
        // for every request, so nothing here is shared between requests.
        return new SgApi() {
            /**
             * 获取系统消息
             * @param phoneNo 手机号
             * @param userId 用户ID
             */
            @Override
            public void fetchSystemMsg(String phoneNo, String userId) {
                // The requester is created and given its listener first. The login listener below
                // captures it, and that listener is the only place the request is sent.
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    /**
                     * 请求成功回调
                     * @param json JSON响应数据
                     */
                    @Override
                    public void onSuccess(Object json) {
                        // The listener casts the reply to a fastjson JSONObject and reads code
                        // before anything else; every onSuccess below opens with the same cast and
                        // code check.
                        JSONObject responseJson = (JSONObject) json;
                        String errorCode = responseJson.getString("code");
                        if (errorCode.equals("00000")) {
                            // The full reply is re-parsed into SgSystemMsgBean with fastjson.
                            // Success also needs a non-null data part; otherwise a parse-error
                            // text goes back with the server code.
                            SgSystemMsgBean baseEntity = JSON.parseObject(responseJson.toJSONString(), new TypeReference<SgSystemMsgBean>(){});
                            if (baseEntity != null && baseEntity.getData() != null) {
                                // System messages are reported through showStatus, not
                                // showSystemMsg, which this class uses for the auth submit result.
                                presenter.createCallback().showStatus(baseEntity, true);
                            } else {
                                // This fallback keeps the server's 00000 code but flags the call
                                // as failed.
                                presenter.createCallback().showStatus(new BaseEntity(errorCode, "", "数据解析异常，请重试"), false);
                            }
                        } else {
                            // A non-00000 code reports the server code with empty api and message
                            // texts.
                            presenter.createCallback().showStatus(new BaseEntity(errorCode, "", ""), false);
                        }
                    }

                    /**
                     * 请求失败回调
                     * @param api 接口名称
                     * @param ex 异常信息
                     */
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // API 请求失败时，设置 isSuccess = false
                        presenter.createCallback().showStatus(new BaseEntity(false), false);
                    }
                });
                
                // 登录检查
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        // A failed check differs from the transport-failure path only in passing
                        // true rather than false to BaseEntity.
                        if (isSuccess){
                            // The query is sent only when the check succeeds: the token comes
                            // first, an empty string second, and phoneNo and userId go through
                            // unchanged.
                            requester.querySystemMessages(token, "", phoneNo, userId);
                        }else {
                            // Token 获取失败时，设置 isSuccess = false
                            presenter.createCallback().showStatus(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }

            /**
             * 绑定号码
             * @param phoneNo 手机号
             * @param userId 用户ID
             * @param message 消息内容
             * @param user_remark 用户备注
             */
            @Override
            public void bindNumber(String phoneNo, String userId, String message, String user_remark) {
                // bindNumber uses the same requester-then-login order as fetchSystemMsg.
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    /**
                     * 请求成功回调
                     * @param json JSON响应数据
                     */
                    @Override
                    public void onSuccess(Object json) {
                        JSONObject responseJson = (JSONObject) json;
                        String errorCode = responseJson.getString("code");
                        String errorMsg = responseJson.getString("msg");
                        // Both outcomes carry the server msg and pass the phoneNo given to
                        // bindNumber back to showBindResult.
                        if (errorCode.equals("00000")) {
                            presenter.createCallback().showBindResult(new BaseEntity(errorCode, "", errorMsg), phoneNo, true);
                        } else {
                            presenter.createCallback().showBindResult(new BaseEntity(errorCode, "", errorMsg), phoneNo, false);
                        }
                    }

                    /**
                     * 请求失败回调
                     * @param api 接口名称
                     * @param ex 异常信息
                     */
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // API 请求失败时，设置 isSuccess = false
                        presenter.createCallback().showBindResult(new BaseEntity(false), phoneNo, false);
                    }
                });
                
                // 登录检查
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        // As in every method here, a failed token check sends nothing to the
                        // server.
                        if (isSuccess){
                            // The lock request sends the token, the fixed value "1", an empty
                            // string and user_remark.
                            requester.lockPrivateNumber(token, "1", "", user_remark);
                        }else {
                            // Token 获取失败时，设置 isSuccess = false
                            presenter.createCallback().showBindResult(new BaseEntity(true), phoneNo, false);
                        }
                    }
                }).checkLoginStatus();
            }

            /**
             * 提交授权
             * @param phoneNo 未使用
             * @param no 手机号
             * @param name 姓名
             * @param identifyType 证件类型
             * @param legalNo 证件号码
             * @param authId 授权ID
             * @param isCard 是否有认证卡
             * @param isLegal 是否携带个人证件原件
             * @param isPledge 是否签署个人承诺函
             * @param legalPic1 证件正面照
             * @param legalPic2 证件反面照
             * @param authType 授权类型
             */
            @Override
            public void submitAuth(String phoneNo, String no, String name, String identifyType, String legalNo, String authId, String isCard, String isLegal, String isPledge, String legalPic1, String legalPic2, String authType) {
                // Without a view, the method reports a failed submit at once through showSystemMsg
                // and builds no requester or checker.
                if (presenter.getView() == null) {
                    presenter.createCallback().showSystemMsg(new BaseEntity(true), false);
                    return;
                }
                // The view is read once into baseView, so the requester is built on the same
                // instance that passed the null check.
                BaseView baseView = presenter.getView();
                AideRequester requester = new AideRequester(baseView);
                requester.setListener(new ResponseCallback() {
                    /**
                     * 请求成功回调
                     * @param json JSON响应数据
                     */
                    @Override
                    public void onSuccess(Object json) {
                        JSONObject responseJson = (JSONObject) json;
                        String errorCode = responseJson.getString("code");
                        String errorMsg = responseJson.getString("msg");
                        // On code 00000 the server msg is shown as success; any other code shows
                        // the same msg as a failure.
                        if (errorCode.equals("00000")) {
                            presenter.createCallback().showSystemMsg(new BaseEntity(errorCode, "", errorMsg), true);
                        }else {
                            presenter.createCallback().showSystemMsg(new BaseEntity(errorCode, "", errorMsg), false);
                        }
                    }

                    /**
                     * 请求失败回调
                     * @param api 接口名称
                     * @param ex 异常信息
                     */
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // API 请求失败时，设置 isSuccess = false
                        presenter.createCallback().showSystemMsg(new BaseEntity(false), false);
                    }
                });
                
                // 登录检查
                LoginChecker.ResultListener loginListener = new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess){
                            // The submit fields after phoneNo go to uploadUserDeviceInfo in the
                            // same order, after the token; e.g. authType is the last argument on
                            // both sides.
                            requester.uploadUserDeviceInfo(token, no, name, identifyType, legalNo, authId, isCard, isLegal, isPledge, legalPic1, legalPic2, authType);
                        }else {
                            // Token 获取失败时，设置 isSuccess = false
                            presenter.createCallback().showSystemMsg(new BaseEntity(true), false);
                        }
                    }
                };
                // The listener is built as a variable first and then handed to a new LoginChecker,
                // the same flow the other methods write inline.
                new LoginChecker(loginListener).checkLoginStatus();
            }

            /**
             * 获取授权状态
             */
            @Override
            public void fetchAuthStatus() {
                // fetchAuthStatus takes no arguments, so its request carries only fixed values and
                // the token.
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    /**
                     * 请求成功回调
                     * @param json JSON响应数据
                     */
                    @Override
                    public void onSuccess(Object json) {
                        JSONObject responseJson = (JSONObject) json;
                        String errorCode = responseJson.getString("code");
                        String errorMsg = responseJson.getString("msg");
                        if (errorCode.equals("00000")) {
                            // Success reads the five auth fields as strings from the data object;
                            // e.g. data {isAuth:"1", authId:"a1"} gives showAuthStatus "1" and
                            // "a1", and null for any missing field.
                            JSONObject data = responseJson.getJSONObject("data");
                            String isAuth = data.getString("isAuth");
                            String authId = data.getString("authId");
                            String isCard = data.getString("isCard");
                            String isLegal = data.getString("isLegal");
                            String isPledge = data.getString("isPledge");
                            presenter.createCallback().showAuthStatus(new BaseEntity(errorCode, "", errorMsg), isAuth, authId, isCard, isLegal, isPledge, true);
                        } else {
                            // This path, and the transport and token failure paths below, pass
                            // five empty strings in place of the auth fields.
                            presenter.createCallback().showAuthStatus(new BaseEntity(errorCode, "", errorMsg), "", "", "", "", "", false);
                        }
                    }

                    /**
                     * 请求失败回调
                     * @param api 接口名称
                     * @param ex 异常信息
                     */
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // API 请求失败时，设置 isSuccess = false
                        presenter.createCallback().showAuthStatus(new BaseEntity(false), "", "", "", "", "", false);
                    }
                });
                
                // 登录检查
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess){
                            // The auth flow query sends the token with "1" and an empty string,
                            // and no user fields.
                            requester.getUserAuthFlow(token, "1", "");
                        }else {
                            // Token 获取失败时，设置 isSuccess = false
                            presenter.createCallback().showAuthStatus(new BaseEntity(true), "", "", "", "", "", false);
                        }
                    }
                }).checkLoginStatus();
            }

            /**
             * 获取号码列表
             * @param phoneNo 手机号
             * @param userId 用户ID
             * @param status 状态
             * @param type 类型
             * @param startTime 开始时间
             * @param endTime 结束时间
             * @param pageNum 页码
             * @param pageSize 页面大小
             * @param startNum 起始号码
             */
            @Override
            public void fetchHmlbList(String phoneNo, String userId, String status, String type, String startTime, String endTime, String pageNum, String pageSize, String startNum) {
                // fetchHmlbList keeps the same requester-then-login order and the same 00000
                // success rule as the methods above.
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    /**
                     * 请求成功回调
                     * @param json JSON响应数据
                     */
                    @Override
                    public void onSuccess(Object json) {
                        JSONObject responseJson = (JSONObject) json;
                        String errorCode = responseJson.getString("code");
                        String errorMsg = responseJson.getString("msg");
                        if (errorCode.equals("00000")) {
                            // 使用SgHmlbListBean解析数据
                            SgHmlbListBean result = JSON.parseObject(responseJson.toJSONString(), new TypeReference<SgHmlbListBean>(){});
                            if (result != null) {
                                // On success the parsed bean itself is handed to showHmlbList, so
                                // the view receives the SgHmlbListBean subtype.
                                presenter.createCallback().showHmlbList(result, true);
                            } else {
                                presenter.createCallback().showHmlbList(new BaseEntity(errorCode, "", errorMsg), false);
                            }
                        } else {
                            presenter.createCallback().showHmlbList(new BaseEntity(errorCode, "", errorMsg), false);
                        }
                    }

                    /**
                     * 请求失败回调
                     * @param api 接口名称
                     * @param ex 异常信息
                     */
                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // API 请求失败时，设置 isSuccess = false
                        presenter.createCallback().showHmlbList(new BaseEntity(false), false);
                    }
                });
                
                // 登录检查
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess){
                            // Filter and paging values stay strings and are forwarded as given;
                            // e.g. pageNum "2" with pageSize "20" is sent as those two strings,
                            // after the token, "1", an empty string, phoneNo and userId.
                            requester.listPrivateNumbers(token, "1", "", phoneNo, userId, status, type, startTime, endTime, pageNum, pageSize, startNum);
                        }else {
                            // Token 获取失败时，设置 isSuccess = false
                            presenter.createCallback().showHmlbList(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
