/*
 * Carries out the city and hmlb list queries for SgController. Each call builds an AideRequester,
 * attaches a response listener, then runs a LoginChecker whose onResult either sends the request
 * with yhId or reports failure at once. A response code of "00000" leads to parsing into
 * SgCityBean or SgHmlbListBean and a success notification. Other outcomes are reported as failed
 * BaseEntity objects, all through presenter.createContract().
 */
package lorrimex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgCityBean;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * 业务层
 */

public class SgPresenter extends BaseModel<SgController, SgService> {

    public SgPresenter(SgController presenter) {
        super(presenter);
    }

    public SgService createService() {
        return new SgService() {
            @Override
            public void queryCities() {
                // Built on the application context, while queryHmlbList builds its requester on
                // the view.
                AideRequester aideRequester=new AideRequester(MyApp.getContext());
                // The listener is attached before the login check, since the check's onResult is
                // what sends the request.
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only code "00000" leads to parsing. msg is kept so that a failure can
                        // carry the server's text in BaseEntity(code, "", msg).
                        if (code.equals("00000")) {
                            // The whole response, code and msg included, is serialised back to
                            // text and parsed into SgCityBean.
                            SgCityBean sgCityBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgCityBean>() {});
                            // A null parse result still counts as failure and reuses the
                            // response's code and msg.
                            if (sgCityBean != null) {
                                presenter.createContract().notifyCityResult(sgCityBean, true);
                            } else {
                                presenter.createContract().notifyCityResult(new BaseEntity(code, "", msg), false);
                            }
                        } else {
                            presenter.createContract().notifyCityResult(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String code, Throwable error) {
                        // Transport failures carry no code or msg here; only BaseEntity(false) is
                        // sent.
                        presenter.createContract().notifyCityResult(new BaseEntity(false), false);
                    }
                });
               new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String yhId, boolean isOpenDyn) {
                        // The request goes out only when isOpenDyn is true, using the yhId
                        // reported by the checker, with "1" and "" as fixed arguments.
                        if(isOpenDyn){
                            aideRequester.queryDynamicCities(yhId,"1","");
                        }else{
                            // Here the entity is built with true, while onFailure builds it with
                            // false; both report isSuccess false.
                            presenter.createContract().notifyCityResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();

            }

            @Override
            public void queryHmlbList(String cityCode, String hmClsx, String hmlxUuid, String goodCount, String goodSjq, String goodEjq, String hmsjMax, String hmsjMin, String ewmdq, String hmzz) {
                AideRequester aideRequester=new AideRequester(presenter.getView());
                aideRequester.setListener(new ResponseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if (code.equals("00000")) {
                            SgHmlbListBean sgHmlbListBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgHmlbListBean>() {});
                            if (sgHmlbListBean != null) {
                                // cityCode comes from the caller, not the response, and is handed
                                // back unchanged with every hmlb notification.
                                presenter.createContract().notifyHmlbResult(sgHmlbListBean, cityCode, true);
                            } else {
                                presenter.createContract().notifyHmlbResult(new BaseEntity(code, "", msg), cityCode, false);
                            }
                        } else {
                            presenter.createContract().notifyHmlbResult(new BaseEntity(code, "", msg), cityCode, false);
                        }
                    }

                    @Override
                    public void onFailure(String code, Throwable error) {
                        presenter.createContract().notifyHmlbResult(new BaseEntity(false),cityCode,false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String yhId, boolean isOpenDyn) {
                        if(isOpenDyn){
                            // cityCode is not part of this request; the filter arguments are
                            // passed on in the order they were received.
                            aideRequester.listPrivateNumbers(yhId,"1","",hmClsx,hmlxUuid,goodCount,goodSjq,goodEjq,hmsjMax,hmsjMin,ewmdq,hmzz);
                        }else{
                            presenter.createContract().notifyHmlbResult(new BaseEntity(true), cityCode,false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
