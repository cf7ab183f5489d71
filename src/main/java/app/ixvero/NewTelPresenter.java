/*
 * Runs the change-number request: the submitter creates a VirtualNumberApi, attaches a listener,
 * then calls verifyChangeNumber. A "00000" reply is re-parsed into a CutBean and reported as
 * success; any other code or a transport failure becomes a BaseEntity failure, with a default
 * message filled in when the server sends none.
 */
package app.ixvero;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CutBean;
import app.aide.VirtualNumberApi;
import app.net.ResponseCallback;

public class NewTelPresenter extends BaseModel<NewTelController, NewTelSubmitter> {
    private String pendingTag = "";

    NewTelPresenter(NewTelController controller) {
        super(controller);
    }

    public NewTelSubmitter getSubmitter() {
        return new NewTelSubmitter() {
            @Override
            public void submit(String oldTel, String newTel, String msgCode) throws Exception {
                VirtualNumberApi api = new VirtualNumberApi(MyApp.getContext());
                api.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        JSONObject ob = (JSONObject) entity;
                        // This String named api shadows the VirtualNumberApi named api for the
                        // rest of onSuccess.
                        String api  = ob.getString("api");
                        String code = ob.getString("code");
                        String message  = ob.getString("message");
                        if (code.equals("00000")){
                            // The whole reply is turned back into JSON text and parsed into a
                            // CutBean, so every CutBean field present in the reply is kept, not
                            // just code and message.
                            CutBean bean = JSON.parseObject(ob.toJSONString(), new TypeReference<CutBean>() {
                            }) ;
                            if(TextUtils.isEmpty(bean.getMessage())){
                                bean.setMessage("修改成功");
                            }
                            presenter.getCallback().onResult(bean,true);
                        } else {
                            // A non-"00000" code with a blank message still reports failure,
                            // carrying the fixed fallback text instead.
                            if(TextUtils.isEmpty(message)){
                                message  = "修改失败" ;
                            }
                            presenter.getCallback().onResult(new BaseEntity(code,api,message),false);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, Throwable t) {
                        // The second field holds errCode here, where the server-failure path puts
                        // the reply's "api" value.
                        presenter.getCallback().onResult(new BaseEntity("E00000", errCode,"系统繁忙，请稍后再试"),false);
                    }
                });
                // Runs after setListener, so the reply reaches the listener above.
                api.verifyChangeNumber(oldTel,newTel,msgCode);
            }
        };
    }
}
