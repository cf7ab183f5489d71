/*
 * Runs one profile update per submit: a new AideRequester gets its response handler first, then
 * the login state is checked, and only a logged-in check sends the update. Every outcome ends in a
 * deliver call on the controller's callback, tagged with the caller's requestCode.
 */
package app.myinfo;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.AideRequester;
import app.net.ResponseCallback;
import app.audio.LoginChecker;

import java.io.File;
import java.util.List;

public class SendPresenter extends BaseModel<MyInfoSendController, SendCallback> {

    public SendPresenter(MyInfoSendController controller) {
        super(controller);
    }

    public SendCallback newTask() {
        return new SendCallback() {
            @Override
            public void submit(String requestCode, String username, String imgUrl, String pppRdm, String privState, String sgMoney, String receType, String replyClass, List<File> files) {
                AideRequester aideRequester = new AideRequester(presenter.getView());
                // Registered before the login check below, so the handler is ready even if the
                // check answers at once and starts the request.
                aideRequester.setListener(new ResponseCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        // 请求成功，解析结果
                        JSONObject jsonObject = (JSONObject) object;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only 00000 counts as success; any other code goes back with the server's
                        // msg and false. The response must carry a code, since equals is called on
                        // it.
                        if (code.equals("00000")) {
                            //控制器层 结果传递
                            presenter.getCallback().deliver(requestCode, new BaseEntity(code, "", msg), true);
                        }else {
                            //控制器层 结果传递
                            presenter.getCallback().deliver(requestCode, new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, Throwable throwable) {
                        //请求失败，通过接口回调给控制器
                        //控制器层结果传递
                        presenter.getCallback().deliver(requestCode, new BaseEntity(false), false);
                    }
                });
                // 登录状态检查
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.Callback() {
                    @Override
                    public void onResult(String token, boolean isLoggedIn) {
                        // When logged in, the update is sent with the fresh token and the fixed
                        // arguments 1, empty and 1 ahead of the user's fields; otherwise false is
                        // returned with BaseEntity(true), unlike the BaseEntity(false) of a
                        // transport failure.
                        if (isLoggedIn){
                            aideRequester.updateUserInfo(token, "1", "", "1",
                                    username, imgUrl, pppRdm, privState, sgMoney, receType, replyClass, files);
                        }else {
                            //控制器层 结果传递
                            presenter.getCallback().deliver(requestCode, new BaseEntity(true), false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }


        };
    }

}
