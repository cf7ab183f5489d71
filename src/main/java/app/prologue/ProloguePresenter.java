/*
 * Builds the network side of the prologue screen: each model operation attaches a response
 * listener to a new AideRequester, then runs a login check and sends the request with the returned
 * secret only if that check succeeds. Replies arrive as fastjson objects, and code "00000" counts
 * as success. Every outcome, including login failure and transport errors, becomes a BaseEntity
 * plus a flag and goes to the matching notify method of the dispatcher taken from presenter.
 * Results come back only through those callbacks, never as return values.
 */
package app.prologue;

import android.text.TextUtils;

import app.net.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.ProloguelistBean;
import com.talvelor.yunxiaohao.bean.UserAideConfigBean;

import app.audio.LoginChecker;
import app.aide.AideRequester;

public class ProloguePresenter extends BaseModel<PrologueView,PrologueModel> {

    public ProloguePresenter(PrologueView view) {
        super(view);
    }

    /**
     * Returns a new anonymous model on every call, so no state is kept between requests.
     */
    public PrologueModel getModel() {
        return new PrologueModel() {
            @Override
            public void fetchUserAideConfig(String session, String accNbr) throws Exception {
                AideRequester requester = new AideRequester(presenter.getView());
                // The listener is set before the login check below triggers the request, so the
                // reply has a handler when it arrives.
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object any) {
                        JSONObject jsonObject = (JSONObject) any;
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("message");
                        // A missing or empty code is taken as success here, unlike the other two
                        // requests; for example, a reply with no code but a data field is parsed
                        // as UserAideConfigBean and reported with true.
                        if(TextUtils.isEmpty(code)){
                            code = "00000";
                        }
                        if(code.equals("00000")) {
                            // Round-trips the JSON object through a string to bind it to the typed
                            // bean; a success code with null bean data is still reported as a
                            // failure carrying the server's code, api and message.
                            UserAideConfigBean bean = JSON.parseObject(jsonObject.toJSONString(),new TypeReference<UserAideConfigBean>(){});
                            if(bean != null && bean.getData() != null){
                                presenter.getDispatcher().notifyUserAideConfig(bean,true);
                            }else{
                                presenter.getDispatcher().notifyUserAideConfig(new BaseEntity(code,api,msg),false);
                            }
                        }else{
                            presenter.getDispatcher().notifyUserAideConfig(new BaseEntity(code,api,msg),false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable throwable) {
                       // Transport failures get the fixed code E00000 and a "system busy, please
                       // try again later" message, keeping the api name given to the callback.
                       presenter.getDispatcher().notifyUserAideConfig(new BaseEntity("E00000",api,"系统繁忙，请稍后再试"),false);
                    }
                });
                // The request is sent only after the login check reports success; otherwise the
                // screen is told through the same notify method with a BaseEntity built from true.
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String secret, boolean success) {
                        if(success){
                            requester.getDefaultTimbre(secret,"1","");
                        }else{
                            presenter.getDispatcher().notifyUserAideConfig(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void updatePrologue(String session, String accNbr, String prologueId, String title, String content, String settingTime, String switchState) throws Exception {
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object any) {
                        JSONObject jsonObject = (JSONObject) any;
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("message");
                        // Any success code is answered with a fixed "set successfully" message in
                        // place of the server's message; other codes keep the server message, or
                        // fall back to "failed" when it is empty.
                        if(code.equals("00000")){
                            presenter.getDispatcher().notifyUpdateResult(new BaseEntity("00000",api,"设置成功"),true);
                        }else{
                            if(TextUtils.isEmpty(msg)){
                                msg = "失败";
                            }
                            presenter.getDispatcher().notifyUpdateResult(new BaseEntity(code,api,msg),false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable throwable) {
                        presenter.getDispatcher().notifyUpdateResult(new BaseEntity("E00000",api,"系统繁忙，请稍后再试"),false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String secret, boolean success) {
                        if(success){
                            // The prologue fields are forwarded unchanged, after the secret and
                            // two fixed arguments.
                            requester.updatePrologue(secret,"1","",prologueId,title,content,settingTime,switchState);
                        }else{
                            presenter.getDispatcher().notifyUpdateResult(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void fetchPrologueList(String session, String accNbr) throws Exception {
                AideRequester requester = new AideRequester(presenter.getView());
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object any) {
                        JSONObject jsonObject = (JSONObject) any;
                        String api = jsonObject.getString("api");
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("message");
                        if(code.equals("00000")) {
                            ProloguelistBean bean = JSON.parseObject(jsonObject.toJSONString(),new TypeReference<ProloguelistBean>(){});
                            // A success code without data is reported as a failure that still has
                            // code 00000 and a "no data found" message, so the screen must check
                            // the flag, not the code.
                            if(bean != null && bean.getData() != null){
                                presenter.getDispatcher().notifyPrologueList(bean,true);
                            }else{
                                presenter.getDispatcher().notifyPrologueList(new BaseEntity(code,api,"未找到数据"),false);
                            }
                        }else{
                            presenter.getDispatcher().notifyPrologueList(new BaseEntity(code,api,msg),false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable throwable) {
                      presenter.getDispatcher().notifyPrologueList(new BaseEntity("E00000",api,"系统繁忙，请稍后再试"),false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String secret, boolean success) {
                        if(success){
                            // Unlike the other two requests, both arguments after the secret are
                            // empty strings here.
                            requester.getPrologueList(secret,"","");
                        }else{
                            presenter.getDispatcher().notifyPrologueList(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
