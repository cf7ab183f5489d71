/*
 * Carries out the upload requests for UploadController. Each method builds an AideRequester on the
 * view, attaches a response listener, then runs a LoginChecker whose onResult sends the request
 * with yhId when isOpenDyn is true and otherwise reports failure at once. Responses are JSON
 * objects read for api, code and message. Outcomes go back through presenter.createContract(),
 * which passes them to LzActivity's contract while it is present.
 */
package upload;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.UploadAudioBean;

import java.io.File;
import java.util.List;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class UploadPresenter extends BaseModel<UploadController, UploadService> {

    public UploadPresenter(UploadController presenter) {
        super(presenter);
    }

    public UploadService getUploadService() {
        // A fresh service with its own requesters is made on each call, so nothing is shared
        // between requests.
        return new UploadService() {

            @Override
            public void updatePrologue(String userId, String userName, String haoma, String content, String voicePath, String backgroundPath, String picturePath) throws Exception {
                 AideRequester aideRequester = new AideRequester(presenter.getView());
                 aideRequester.setListener(new ResponseCallback() {
                     @Override
                     public void onSuccess(Object data) {
                         JSONObject jsonObject = (JSONObject) data;
                         String api = jsonObject.getString("api");
                         String code = jsonObject.getString("code");
                         String message = jsonObject.getString("message");
                         // Code "00000" gives a success entity with a fixed message in place of
                         // the server's; no body is parsed for a prologue.
                         if (code.equals("00000")) {
                             presenter.createContract().notifyPrologueResult(new BaseEntity("00000", api, "设置成功"), true);
                         } else {
                             // An empty or null message falls back to a fixed default text, so the
                             // view has something to show.
                             String msg = TextUtils.isEmpty(message) ? "失败" : message;
                             presenter.createContract().notifyPrologueResult(new BaseEntity(code, api, msg), false);
                         }
                     }

                     @Override
                     public void onFailure(String api, Throwable error) {
                         // The api passed to onFailure is copied into the entity, together with
                         // "E00000" and the same text UploadController uses.
                         presenter.createContract().notifyPrologueResult(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                     }
                 });
                 new LoginChecker(new LoginChecker.ResultListener() {
                     @Override
                     public void onResult(String yhId, boolean isOpenDyn) {
                         if(isOpenDyn){
                             // The request uses yhId from the checker, with "1" and "" fixed;
                             // haoma, content and the three paths pass through unchanged.
                             aideRequester.updatePrologue(yhId,"1","",haoma,content,voicePath,backgroundPath,picturePath);
                         }else{
                             // BaseEntity(true) with isSuccess false, the same pattern as the
                             // other requests.
                             presenter.createContract().notifyPrologueResult(new BaseEntity(true), false);
                         }
                     }
                 }).checkLoginStatus();
            }

            @Override
            public void uploadAudio(String userId, String fslx, List<File> files) throws Exception {
                AideRequester aideRequester = new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // A missing or empty code counts as "00000", so success then depends only
                        // on the parsed bean.
                        if (TextUtils.isEmpty(code)) {
                            code = "00000";
                        }
                        if (code.equals("00000")) {
                            UploadAudioBean uploadAudioBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<UploadAudioBean>() {});
                            // Success also needs getData() to be non-null. For example, a response
                            // with code "00000" but no data is reported as a failure with the raw
                            // message, which may be null here since no default is applied.
                            if (uploadAudioBean != null && uploadAudioBean.getData() != null) {
                                presenter.createContract().notifyUploadResult(uploadAudioBean, true);
                            } else {
                                presenter.createContract().notifyUploadResult(new BaseEntity(code, api, message), false);
                            }
                        } else {
                            // Its default text differs from the one in updatePrologue.
                            String msg = TextUtils.isEmpty(message) ? "提交失败" : message;
                            presenter.createContract().notifyUploadResult(new BaseEntity(code, api, msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable error) {
                        presenter.createContract().notifyUploadResult(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String yhId, boolean isOpenDyn) {
                        if(isOpenDyn){
                            // The request carries yhId and the file list, with "1" and "" fixed.
                            aideRequester.uploadPrologueAudio(yhId,"1","",files);
                        }else{
                            presenter.createContract().notifyUploadResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
