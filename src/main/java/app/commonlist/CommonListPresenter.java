/*
 * Builds the model side of the list screen. getCommonListApi returns a new CommonListApi on each
 * call. Each onResult creates an AideRequester for the presenter's view and attaches a response
 * listener. It then checks the login state and sends the query only if login succeeds. Every
 * outcome is reported through presenter.getCallback().onEntity, where the boolean is true only
 * when the business code is "00000" and the parsed bean has data.
 */
package app.commonlist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CommonlistBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class CommonListPresenter extends BaseModel<TscjPresenter, CommonListApi> {

    public CommonListPresenter(TscjPresenter tscjPresenter) {
        super(tscjPresenter);
    }

    public CommonListApi getCommonListApi() {
        return new CommonListApi() {

            @Override
            public void onResult(String token, String userId) throws Exception {
                // This is created before the login check, so the login listener below can use it
                // to send the query.
                final AideRequester helper = new AideRequester(presenter.getView());
                //响应回调
                helper.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject responseBody = (JSONObject) response;
                        String api = responseBody.getString("api");
                        String istCode = responseBody.getString("code");
                        // A code of "00000" means the call succeeded; any other code is passed
                        // back as a plain BaseEntity.
                        String istMsg = responseBody.getString("message");

                        // 业务异常（比如参数异常、登录失败等）
                        if (istCode.equals("00000")) {
                            //数据正常，进行类型转换
                            CommonlistBean entity = JSON.parseObject(responseBody.toJSONString(), new TypeReference<CommonlistBean>() {
                            });

                            // A success code with a missing bean or missing data is still reported
                            // as failed, with the original code and message.
                            if (entity == null || entity.getData() == null) {
                                //数据异常，进行类型转换异常
                                presenter.getCallback().onEntity(new BaseEntity(istCode, api, istMsg), false);
                            } else {
                                //走到这里表示请求是正常的
                                presenter.getCallback().onEntity(entity, true);
                            }

                        } else {
                            //业务异常
                            presenter.getCallback().onEntity(new BaseEntity(istCode, api, istMsg), false);
                        }
                    }

                    // A transport failure uses the fixed code "E00000" and puts the error code in
                    // the second field.
                    @Override
                    public void onFailure(String errorCode, Throwable errorException) {
                        //请求失败
                        presenter.getCallback().onEntity(new BaseEntity("E00000", errorCode, "系统繁忙，请稍后再试"), false);
                    }
                });

                // The query is sent only from inside this listener, so nothing reaches the server
                // until the login check reports back.
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String apiName, boolean ifSucceed) {
                        if (ifSucceed) {
                            helper.queryScenes(apiName, "1", "");
                        } else {
                            //登录错误
                            presenter.getCallback().onEntity(new BaseEntity(true), false);
                        }
                    }
                });
                //确认登录状态
                loginChecker.checkLoginStatus();
            }


        };
    }
}
