/*
 * Runs each SgOperations request the same way. It builds an AideRequester on the host view's
 * context and gives it a ResponseCallback that turns the response into a BaseEntity and a success
 * flag. Then it runs a LoginChecker and, on success, calls one requester method with the imsi it
 * reports, "1", "" and the request's own arguments. Results go through presenter.createView(),
 * which SgPageHost forwards to the view's callback. Only syncCallRecords writes locally: it stores
 * the returned call records, tagged with a contact name and user, before reporting.
 */
package app.lorvalix;

import android.text.TextUtils;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.common.PreferenceStore;
import app.db.DaoProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.ApiLogTag;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorvaLixBean;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.entity.SgContacts;

import state.UserSession;
import app.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class SgPresenter extends ApiLogTag<SgPageHost, SgOperations> {
    public SgPresenter(SgPageHost host) {
        super(host);
    }

    public SgOperations createOperations() {
        return new SgOperations() {
            @Override
            public void queryXh() {
                // The host's view must be present when the request starts, since its context is
                // read here.
                AideRequester aideRequester=new AideRequester(presenter.
getView().getContext());
                // The listener is set before the login check, so it is in place before any request
                // method runs.
                aideRequester.setListener(new ResponseCallback(){
                    @Override
                    public void onSuccess(Object data) {
                        // The data is cast to a fastjson JSONObject, and a missing code makes
                        // code.equals throw. Only "00000" counts as success.
                        JSONObject dataJ=(JSONObject)data;
                        String code=dataJ.getString("code");
                        String msg=dataJ.getString("msg");
                        if(code.equals("00000")){
                            // The whole response is serialized and parsed again, so the bean is
                            // built from the full response rather than one field.
                            LorriMexXhBean lorriMexXhBean=JSON.parseObject(dataJ.toJSONString(),new TypeReference<LorriMexXhBean>(){});
                            if(lorriMexXhBean!=null){
                                presenter.
createView().onXhResult(lorriMexXhBean,true);
                            }else{
                                // A null parse result is reported as a failure with
                                // BaseEntity(false).
                                presenter.
createView().onXhResult(new BaseEntity(false),false);
                            }
                        }else{
                            // Any other code reaches the view with its code and msg, e.g. code
                            // "10001" with its msg, flagged false.
                            presenter.
createView().onXhResult(new BaseEntity(code,"",msg),false);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, Throwable e) {
                        // errMsg and the throwable are dropped; only BaseEntity(false) is
                        // reported.
                        presenter.
createView().onXhResult(new BaseEntity(false),false);
                    }
                });
                // On login failure, BaseEntity(true) is reported with false, while response
                // failures use BaseEntity(false), so the two cases can be told apart.
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String imsi, boolean isSuccess) {
                        if (isSuccess) {
                            aideRequester.queryPrivateBindList(imsi, "1", "");
                        }else{
                            presenter.
createView().onXhResult(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void queryCallLogs(String staTime, String endTime) {
                AideRequester aideRequester=new AideRequester(presenter.
getView().getContext());
                aideRequester.setListener(new ResponseCallback(){
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject dataJ=(JSONObject)data;
                        String code=dataJ.getString("code");
                        String msg=dataJ.getString("msg");
                        // Whatever the code, only code and msg are reported; no payload is parsed.
                        if(code.equals("00000")){
                            presenter.
createView().onCallLogsResult(new BaseEntity(code,"",msg),true);
                        }else{
                            presenter.
createView().onCallLogsResult(new BaseEntity(code,"",msg),false);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, Throwable e) {
                        presenter.
createView().onCallLogsResult(new BaseEntity(false),false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String imsi, boolean isSuccess) {
                        if (isSuccess) {
                            // The start and end times follow the imsi and fixed values unchanged.
                            aideRequester.updateNbootState(imsi, "1", "", staTime, endTime);
                        }else{
                            presenter.
createView().onCallLogsResult(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void syncCallRecords() {
                AideRequester aideRequester=new AideRequester(presenter.
getView().getContext());
                aideRequester.setListener(new ResponseCallback(){
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject dataJ=(JSONObject)data;
                        String code=dataJ.getString("code");
                        String msg=dataJ.getString("msg");
                        if(code.equals("00000")){
                            LorvaLixBean lorvaLixBean=JSON.parseObject(dataJ.toJSONString(),new TypeReference<LorvaLixBean>(){});
                            if(lorvaLixBean!=null){
                                // With null or empty data nothing is stored, but the bean is still
                                // reported as a success.
                                if (lorvaLixBean.getData()!=null&&lorvaLixBean.getData().size()>0){
                                    List<LorvaLixRecord> lorvaLixRecords = new ArrayList<>();
                                    for (LorvaLixBean.DataBean dataBean: lorvaLixBean.getData()) {
                                        // Resolve the caller's display name from the local contacts
                                        List<SgContacts> sgContacts = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and  ipa_mobile = ?", dataBean.getCalling());
                                        String name = (sgContacts != null && sgContacts.size() > 0) ? sgContacts.get(0).getIpaName() : "";
                                        LorvaLixRecord lorvaLixRecord=new LorvaLixRecord();
                                        lorvaLixRecord.setName(name);
                                        lorvaLixRecord.setCallId(String.valueOf(dataBean.getId()));
                                        lorvaLixRecord.setCalled(dataBean.getCalled());
                                        lorvaLixRecord.setCalling(dataBean.getCalling());
                                        lorvaLixRecord.setDuration(String.valueOf(dataBean.getDuration()));
                                        lorvaLixRecord.setConnect_type(dataBean.getConnectType());
                                        lorvaLixRecord.setStaTime(dataBean.getCrtTime());
                                        lorvaLixRecord.setConnect_state(dataBean.getConnectState());
                                        lorvaLixRecord.setPrivMobie(dataBean.getPrivMobile());
                                        lorvaLixRecord.setIsRecord(dataBean.getIsRecord());
                                        // The username comes from the session user when it and its
                                        // data exist, else from the stored "userName" preference,
                                        // else the literal "temp".
                                        SgUserBean user= UserSession.sgUser;
                                        if (user==null||user.getData()==null){
                                            String temp= PreferenceStore.getString2("userName");
                                            if (TextUtils.isEmpty(temp))temp="temp";
                                            lorvaLixRecord.setUsername(temp);
                                            // The client id is the username followed by the
                                            // current time in ms, e.g. "temp" at 1000 ms gives
                                            // "temp1000".
                                            lorvaLixRecord.setClientId(temp+System.currentTimeMillis());
                                        }else{
                                            lorvaLixRecord.setUsername(UserSession.sgUser.getData().getUsername());
                                            lorvaLixRecord.setClientId(UserSession.sgUser.getData().getUsername()+System.currentTimeMillis());
                                        }
                                        lorvaLixRecords.add(lorvaLixRecord);
                                    }
                                    // All records are inserted in one call after the loop, on the
                                    // thread running onSuccess, before the view hears of the
                                    // result.
                                    DaoProvider.getInstance().getLorvaLixRecordManager().insertList(lorvaLixRecords);
                                }
                                presenter.
createView().onCallRecordsResult(lorvaLixBean,true);
                            }else{
                                // A null parse with code "00000" is still reported as success,
                                // carrying only code and msg.
                                presenter.
createView().onCallRecordsResult(new BaseEntity(code,"",msg),true);
                            }
                        }else{
                            presenter.
createView().onCallRecordsResult(new BaseEntity(code,"",msg),false);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, Throwable e) {
                        presenter.
createView().onCallRecordsResult(new BaseEntity(false),false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String imsi, boolean isSuccess) {
                        if (isSuccess) {
                            // queryUnpushedCall takes only the imsi and the fixed "1" and ""
                            // values.
                            aideRequester.queryUnpushedCall(imsi, "1", "");
                        }else{
                            presenter.
createView().onCallRecordsResult(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }

            @Override
            public void queryCallDetails(String caller,String called,String id) {
                AideRequester aideRequester=new AideRequester(presenter.
getView().getContext());
                aideRequester.setListener(new ResponseCallback(){
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject dataJ=(JSONObject)data;
                        String code=dataJ.getString("code");
                        String msg=dataJ.getString("msg");
                        if(code.equals("00000")){
                            // Like queryCallLogs, only code and msg are reported.
                            presenter.
createView().onCallDetailResult(new BaseEntity(code,"",msg),true);
                        }else{
                            presenter.
createView().onCallDetailResult(new BaseEntity(code,"",msg),false);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, Throwable e) {
                        presenter.
createView().onCallDetailResult(new BaseEntity(false),false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String imsi, boolean isSuccess) {
                        if (isSuccess) {
                            // Caller, called and id follow the imsi and fixed values, in that
                            // order.
                            aideRequester.verifyCall(imsi, "1", "",caller,called,id);
                        }else{
                            presenter.
createView().onCallDetailResult(new BaseEntity(true),false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
