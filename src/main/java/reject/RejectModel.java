/*
 * Runs both reject operations as a login-gated request whose reply arrives later through a
 * callback. Each call builds a fresh AideRequester bound to the presenter's view and attaches a
 * callback that turns the reply into a BaseEntity plus a success flag. It then runs a login check,
 * which either sends the request under the returned account id or reports failure at once. Every
 * outcome goes through presenter.getRejectView(), which forwards it to the screen's contract.
 */
package reject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.RejectlistBean;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class RejectModel extends BaseModel<RejectPresenter, RejectApi>{

    public RejectModel(RejectPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns a new anonymous implementation on every call; it has no fields, so callers need not
     * cache it.
     */
    public RejectApi getApi() {
        return new RejectApi(){
            @Override
            public void loadRejectList(String merId,String pCustGroup) throws Exception {

                final  AideRequester mRAide = new AideRequester(presenter.getView());
                mRAide.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject bobj = (JSONObject)response;
                        String api = bobj.getString("api");
                        String code = bobj.getString("code");
                        String message = bobj.getString("message");
                        // Only code "00000" counts as success; any other code is passed back with
                        // the server's own code, api and message and a false flag.
                        if(code.equals("00000")){
                            String respstr = bobj.toJSONString();
                            // The whole reply is serialised again and parsed into RejectlistBean,
                            // so the bean is filled from the same fields as the raw JSON.
                            RejectlistBean lbean = JSON.parseObject(respstr, new TypeReference<RejectlistBean>(){});
                            // A success code alone is not enough: the bean, its data and the
                            // data's sys part must all be present, or failure is reported with the
                            // original code.
                            if(lbean != null && lbean.getData() != null && lbean.getData().getSys() != null) {
                                presenter.getRejectView().onRejectListResult(lbean, true);
                            }else{
                                presenter.getRejectView().onRejectListResult(new BaseEntity(code,api,message), false);
                            }
                        }else{
                            presenter.getRejectView().onRejectListResult(new BaseEntity(code,api,message), false);
                        }
                    }
                    @Override
                    public void onFailure(String method,Throwable exp) {
                        // Transport failures use code E00000, the failing method name and a fixed
                        // busy message, matching the shape of a server error.
                        presenter.getRejectView().onRejectListResult(new BaseEntity("E00000",method,"系统繁忙，请稍后再试"), false);
                    }
                });

                // The request is sent only from inside the login result, so the listener set above
                // is already in place when a reply can arrive.
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String accountId, boolean isLogin) {
                        if(isLogin){
                            String mobile = "";
                            // The logged-in account id identifies the caller; an empty mobile is
                            // passed along with the literal "1".
                            mRAide.queryRejectScenes(accountId, "1", mobile);
                        }else{
                            // When not logged in, no request is made and failure is reported with
                            // a BaseEntity built from true.
                            presenter.getRejectView().onRejectListResult(new BaseEntity(true),false);
                        }

                    }
                });
                loginChecker.checkLoginStatus();
            }

            @Override
            public void updateRejectDialog(String mobile,String phone,String pCustGroup,String pSceneDesc) throws Exception {

                final  AideRequester mRAide = new AideRequester(presenter.getView());
                mRAide.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject bobj = (JSONObject)response;
                        String api = bobj.getString("api");
                        String code = bobj.getString("code");
                        String message = bobj.getString("message");
                        // Update replies carry only code, api and message; the flag alone tells
                        // success from failure.
                        if(code.equals("00000")){
                            presenter.getRejectView().onUpdateDialogResult(new BaseEntity(code, api, message), true);
                        }else{
                            presenter.getRejectView().onUpdateDialogResult(new BaseEntity(code, api, message), false);
                        }
                    }
                    @Override
                    public void onFailure(String method,Throwable exp) {
                        presenter.getRejectView().onUpdateDialogResult(new BaseEntity("E00000",method,"系统繁忙，请稍后再试"), false);
                    }
                });

                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String accountId, boolean isLogin) {
                        if(isLogin){
                            String mobile = "";
                            // Sends the update under the logged-in account id with the caller's
                            // custom group and scene description.
                            mRAide.updateRejectScene(accountId, "1", mobile, pCustGroup, pSceneDesc);
                        }else{
                            presenter.getRejectView().onUpdateDialogResult(new BaseEntity(true),false);
                        }
                    }
                });
                loginChecker.checkLoginStatus();
            }
        };
    }
}
