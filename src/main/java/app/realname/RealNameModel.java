/*
 * Implements the four real-name requests with one shared pattern. Each creates an AideRequester
 * bound to the presenter's view and attaches a ResponseCallback that maps the JSON reply to a
 * contract callback. It then runs LoginChecker and sends the request only with the token that the
 * check yields. verifyIdCard reports through onFaceResult and submitFace through onVerifyResult.
 * Transport errors report BaseEntity(false) and a failed login check reports BaseEntity(true),
 * both with isSuccess false.
 */
package app.realname;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.GetFaceIdBean;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

import java.io.File;
import java.util.List;

public class RealNameModel extends BaseModel<RealNamePresenter, RealNameApi> {

    public RealNameModel(RealNamePresenter presenter) {
        super(presenter);
    }

    /**
     * Returns a new stateless implementation per call; RealNamePresenter builds a fresh model and
     * api for every request.
     */
    public RealNameApi createApi() {
        return new RealNameApi() {
            @Override
            public void verifyIdCard(String name, String idCard) {
                // The requester and its listener are created per request, so concurrent calls
                // share nothing. The listener is attached before the login check starts, so it is
                // in place when the check's callback sends the request.
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) obj;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only code "00000" counts as success. The whole reply is then parsed
                        // again into a GetFaceIdBean, which is passed on as the entity so the view
                        // gets the face request data.
                        if (code.equals("00000")){
                            GetFaceIdBean bean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<GetFaceIdBean>(){});
                            if (bean != null){
                                presenter.createContract().onFaceResult(bean, true);
                            }else{
                                // If parsing returns null, this falls back to a plain failure
                                // entity carrying the server code and msg, with an empty api.
                                presenter.createContract().onFaceResult(new BaseEntity(code, "", msg), false);
                            }
                        }else{
                            presenter.createContract().onFaceResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable ex) {
                        // Network or transport failure: the api name and exception are dropped and
                        // only BaseEntity(false) is reported.
                        presenter.createContract().onFaceResult(new BaseEntity(false), false);
                    }
                });
                // the request is sent only once the login check passes
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess){
                            // The fixed arguments "1" and "" are sent with the token by every
                            // request in this class; name and idCard are the values captured from
                            // the outer call.
                            aideRequester.reserveFaceRequest(token, "1", "", name, idCard);
                        }else{
                            // The login check failed, so no request is sent; BaseEntity(true)
                            // marks this case apart from the transport failure above.
                            presenter.createContract().onFaceResult(new BaseEntity(true), false);
                        }
                    }
                });
                // This call starts the whole flow; nothing reaches the server before the check
                // reports a token.
                loginChecker.checkLoginStatus();
            }

            @Override
            public void submitFace(String name, String idCard) {
                //核验人脸
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) obj;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Success needs only code "00000"; no data is read from the reply, and the
                        // code and msg are passed on as a plain entity.
                        if (code.equals("00000")){
                            presenter.createContract().onVerifyResult(new BaseEntity(code, "", msg), true);
                        }else{
                            presenter.createContract().onVerifyResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable ex) {
                        presenter.createContract().onVerifyResult(new BaseEntity(false), false);
                    }
                });
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess){
                            // Sent only after a successful login check, with the same token and
                            // fixed arguments as the other requests.
                            aideRequester.faceVerifyNotify(token, "1", "", name, idCard);
                        }else{
                            presenter.createContract().onVerifyResult(new BaseEntity(true), false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }

            @Override
            public void uploadPhotos(String name, String idCard, List<File> files) {
                //上传认证照片
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) obj;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")){
                            presenter.createContract().onUploadResult(new BaseEntity(code, "", msg), true);
                        }else{
                            presenter.createContract().onUploadResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable ex) {
                        presenter.createContract().onUploadResult(new BaseEntity(false), false);
                    }
                });
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess){
                            // This method does not check files itself, so the list reaches
                            // faceAuthUpload exactly as the caller gave it.
                            aideRequester.faceAuthUpload(token, "1", "", name, idCard, files);
                        }else{
                            presenter.createContract().onUploadResult(new BaseEntity(true), false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }

            @Override
            public void queryRealNameInfo() {
                //查询实名认证
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) obj;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // On success, name and cardid are read from the data object and passed to
                        // onInfoResult as the real name and ID card number.
                        if (code.equals("00000")){
                            JSONObject object = jsonObject.getJSONObject("data");
                            String realName = object.getString("name");
                            String idCard = object.getString("cardid");
                            presenter.createContract().onInfoResult(new BaseEntity(code, "", msg), realName, idCard, true);
                        }else{
                            // A reply with any code other than "00000", and every failure path
                            // below, passes empty strings rather than null for the name and ID
                            // card.
                            presenter.createContract().onInfoResult(new BaseEntity(code, "", msg), "", "", false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable ex) {
                        presenter.createContract().onInfoResult(new BaseEntity(false), "", "", false);
                    }
                });
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String token, boolean isSuccess) {
                        if (isSuccess){
                            // The query sends only the token and the fixed arguments; no name or
                            // ID card is included.
                            aideRequester.getFaceAuthInfo(token, "1", "");
                        }else{
                            presenter.createContract().onInfoResult(new BaseEntity(true), "", "", false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }
        };
    }
}
