/*
 * Performs the screen's server requests with AideRequester. Each JSON response is turned into a
 * typed bean or an error BaseEntity and reported through the controller's contract with a success
 * flag. Most actions first get a session from LoginChecker and send the query only from its
 * callback; notifications and images are requested without a session. Each action builds its own
 * requester and listeners, so calls share no state. The response listener is set before anything
 * is sent, so a reply always has a handler.
 */
package app.sg.mvp;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.ApiLogTag;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgCityBean;
import com.talvelor.yunxiaohao.bean.sg.SgCoupGrantBean;
import com.talvelor.yunxiaohao.bean.sg.SgLoadImgsBean;
import com.talvelor.yunxiaohao.bean.sg.SgLoadNofityBean;
import com.talvelor.yunxiaohao.bean.sg.SgSystemMsgBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserMsgBean;

public class SgModel extends ApiLogTag<SgController, SgActions> {

    public SgModel(SgController controller) {
        super(controller);
    }

    /**
     * A new SgActions is returned on every call, and the controller calls this once per request.
     * Each request therefore runs on its own requester and callbacks.
     */
    public SgActions getActions() {
        return new SgActions() {

            @Override
            public void verifyAndSubmit(String phone, String imeiFull) {
                // This uses the attached view's context, so presenter.getView() must be non-null
                // when the call is made. loadCities, loadNotifications and loadCouponGrant use the
                // application context instead.
                AideRequester requester = new AideRequester(presenter.getView().getContext());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The requester's result is cast to a fastjson JSONObject. Only code
                        // "00000" counts as success; any other code is passed on with empty msg
                        // fields.
                        JSONObject jsonObject = (JSONObject)obj;
                        String code = jsonObject.getString("code");
                        if (code.equals("00000")){
                            // The object is serialised again and parsed into the typed bean
                            // through a TypeReference. A success code with a null bean or null
                            // data is still reported as a failure and carries a user-facing
                            // parse-error message.
                            SgSystemMsgBean entity = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgSystemMsgBean>() {});
                            if (entity != null && entity.getData() != null){
                                presenter.getContract().onSystemMsg(entity, true);
                            }else {
                                presenter.getContract().onSystemMsg(new BaseEntity(code, "", "数据解析异常，请重试"), false);
                            }
                        }else {
                            presenter.getContract().onSystemMsg(new BaseEntity(code, "", ""), false);
                        }
                    }
                    @Override
                    public void onFailure(String error_msg, Throwable ex) {
                        // A transport failure reports BaseEntity(false) with flag false; error_msg
                        // and ex are not passed on.
                        presenter.getContract().onSystemMsg(new BaseEntity(false), false);
                    }
                });
                // The request is only sent once a valid session has been obtained
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String sessionId, boolean isLoginSuccess) {
                        if (isLoginSuccess){
                            requester.querySystemMessages(sessionId, "", phone, imeiFull);
                        }else {
                            // A failed login is reported as BaseEntity(true) with flag false,
                            // unlike the BaseEntity(false) used for transport failures, and no
                            // query is sent.
                            presenter.getContract().onSystemMsg(new BaseEntity(true), false);
                        }
                    }
                });
                // This starts the session check. Nothing goes to the server until the
                // ResultListener above fires.
                checker.checkLoginStatus();
            }

            @Override
            public void loadCities() {
                AideRequester requester = new AideRequester(MyApp.getAppContext());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject = (JSONObject)obj;
                        String code = jsonObject.getString("code");
                        // Unlike verifyAndSubmit, this keeps the server's msg and puts it into
                        // every failure entity built in onSuccess.
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")){
                            SgCityBean entity = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgCityBean>() {});
                            // Any non-null bean counts as success, even if its data is empty. For
                            // example, a "00000" response with an empty city list still arrives
                            // with flag true.
                            if (entity != null){
                                presenter.getContract().onCities(entity, true);
                            }else {
                                presenter.getContract().onCities(new BaseEntity(code, "", msg), false);
                            }
                        }else {
                            presenter.getContract().onCities(new BaseEntity(code, "", msg), false);
                        }
                    }
                    @Override
                    public void onFailure(String error_msg, Throwable ex) {
                        presenter.getContract().onCities(new BaseEntity(false), false);
                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String sessionId, boolean isLoginSuccess) {
                        if (isLoginSuccess){
                            // Sends the session id together with the fixed arguments "1" and an
                            // empty string.
                            requester.queryDynamicCities(sessionId, "1", "");
                        }else {
                            presenter.getContract().onCities(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }

            @Override
            public void loadNotifications() {
                // There is no LoginChecker step here, so listNotices below is called directly,
                // with no session id.
                AideRequester requester = new AideRequester(MyApp.getAppContext());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject = (JSONObject)obj;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")){
                            SgLoadNofityBean entity = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgLoadNofityBean>() {});
                            // Success needs a non-empty data list. A missing or empty list is
                            // reported as a failure carrying the server's code and msg.
                            if (entity != null && entity.getData() != null && entity.getData().size() >0){
                                presenter.getContract().onNotifications(entity, true);
                            }else {
                                presenter.getContract().onNotifications(new BaseEntity(code, "", msg), false);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String error_msg, Throwable ex) {
                        presenter.getContract().onNotifications(new BaseEntity(false), false);
                    }
                });
                // The request goes out at once with fixed arguments, right after the listener is
                // set.
                requester.listNotices("1", "");
            }

            @Override
            public void loadUserMessage() {
                // This needs an attached view for its context, like verifyAndSubmit.
                AideRequester requester = new AideRequester(presenter.getView().getContext());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject = (JSONObject)obj;
                        String code = jsonObject.getString("code");
                        if (code.equals("00000")){
                            SgUserMsgBean entity = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgUserMsgBean>() {});
                            if (entity != null && entity.getData() != null){
                                presenter.getContract().onUserMsg(entity, true);
                            }else {
                                // A success code without parsable data is reported as a null
                                // entity with flag true, so the listener must accept null when the
                                // flag is true.
                                presenter.getContract().onUserMsg(null, true);
                            }
                        }else {
                            // A non-success code keeps only the code; the message fields are left
                            // empty.
                            presenter.getContract().onUserMsg(new BaseEntity(code, "", ""), false);
                        }
                    }
                    @Override
                    public void onFailure(String error_msg, Throwable ex) {
                        presenter.getContract().onUserMsg(new BaseEntity(false), false);
                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String sessionId, boolean isLoginSuccess) {
                        if (isLoginSuccess){
                            requester.queryUserMessages(sessionId, "", "");
                        }else {
                            presenter.getContract().onUserMsg(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }

            @Override
            public void loadCouponGrant(String cityId) {
                // The cityId given is passed unchanged to queryGrantableCoupons once a session
                // exists, and each path below reports through onCouponGrant.
                AideRequester requester = new AideRequester(MyApp.getAppContext());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject = (JSONObject)obj;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")){
                            SgCoupGrantBean entity = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgCoupGrantBean>() {});
                            // As in loadCities, any non-null bean is success, whatever its
                            // contents.
                            if (entity != null){
                                presenter.getContract().onCouponGrant(entity, true);
                            }else {
                                presenter.getContract().onCouponGrant(new BaseEntity(code, "", msg), false);
                            }
                        }else {
                            presenter.getContract().onCouponGrant(new BaseEntity(code, "", msg), false);
                        }
                    }
                    @Override
                    public void onFailure(String error_msg, Throwable ex) {
                        presenter.getContract().onCouponGrant(new BaseEntity(false), false);
                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String sessionId, boolean isLoginSuccess) {
                        if (isLoginSuccess){
                            // The trailing empty string is fixed; only the session id and cityId
                            // vary between calls.
                            requester.queryGrantableCoupons(sessionId, cityId, "");
                        }else {
                            presenter.getContract().onCouponGrant(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }

            @Override
            public void loadRecord(String money) {
                // This sends receiveCoupon with the given money string, and every result goes to
                // onRecord.
                AideRequester requester = new AideRequester(presenter.getView().getContext());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject = (JSONObject)obj;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // The response body is not parsed into a bean. Only code and msg are
                        // passed on, and the flag shows whether the code was "00000".
                        if (code.equals("00000")){
                            presenter.getContract().onRecord(new BaseEntity(code, "", msg), true);
                        }else {
                            presenter.getContract().onRecord(new BaseEntity(code, "", msg), false);
                        }
                    }
                    @Override
                    public void onFailure(String error_msg, Throwable ex) {
                        presenter.getContract().onRecord(new BaseEntity(false), false);
                    }
                });
                LoginChecker checker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String sessionId, boolean isLoginSuccess) {
                        if (isLoginSuccess){
                            // The money value is sent unchanged, between the fixed argument "1"
                            // and a trailing empty string.
                            requester.receiveCoupon(sessionId, "1", money, "");
                        }else {
                            presenter.getContract().onRecord(new BaseEntity(true), false);
                        }
                    }
                });
                checker.checkLoginStatus();
            }

            @Override
            public void loadImages() {
                // There is no session step: the request is sent directly after the listener is
                // set, using the view's context.
                AideRequester requester = new AideRequester(presenter.getView().getContext());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject = (JSONObject)obj;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")){
                            SgLoadImgsBean entity = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgLoadImgsBean>() {});
                            // Only a non-empty image list is passed on, with flag true.
                            if (entity != null && entity.getData() != null && entity.getData().size() >0){
                                presenter.getContract().onImages(entity, true);
                            }
                        }else {
                            // A non-success code is passed on with the server's code and msg and
                            // flag false.
                            presenter.getContract().onImages(new BaseEntity(code, "", msg), false);
                        }
                    }
                    @Override
                    public void onFailure(String error_msg, Throwable ex) {
                        presenter.getContract().onImages(new BaseEntity(false), false);
                    }
                });
                // The request uses fixed arguments only: "1", "1" and three empty strings.
                requester.loadDynamicImages("1", "1", "", "", "");
            }
        };
    }
}
