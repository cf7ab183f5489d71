/*
 * Pulls SMS records from the server through AideRequester and merges them into the local message
 * table. A run first registers the response handler, then checks the login state, and only a
 * logged-in check queries the server with its token. Records with a sid update every local row
 * whose CLIENT_ID equals it, or are inserted at once when none matches; records without a sid get
 * a generated client id and are saved together in one batch at the end. The controller's callback
 * then receives the parsed bean with true, or a BaseEntity with false on any other outcome.
 */
package app.smssync;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorriMexSmsBean;
import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.entity.SgMsg;

import app.aide.AideRequester;
import app.net.ResponseCallback;
import app.db.DaoProvider;
import app.audio.LoginChecker;
import state.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SmsSyncPresenter extends BaseModel<SmsSyncController, SmsSyncTask> {

    public SmsSyncPresenter(SmsSyncController controller) {
        super(controller);
    }

    public SmsSyncTask newTask() {
        return new SmsSyncTask() {
            @Override
            public void run() {
                // Built with the application context rather than the view.
                AideRequester aideRequester = new AideRequester(MyApp.getContext());
                // Registered before the login check at the end of run, so the handler is in place
                // whenever the query starts.
                aideRequester.setListener(new ResponseCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        // 请求成功，解析结果
                        JSONObject jsonObject = (JSONObject) object;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Only code 00000 goes on to parsing; any other code is reported with its
                        // msg and false. The response must carry a code, since equals is called on
                        // it.
                        if (code.equals("00000")) {
                            //请求成功，解析同步短信数据
                            LorriMexSmsBean lorriMexSmsBean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<LorriMexSmsBean>() {});
                            // The whole response is re-serialised and parsed into LorriMexSmsBean;
                            // a null bean, missing data or an empty list is reported as failure
                            // with the same code and msg, even though the code was 00000.
                            if (lorriMexSmsBean != null && lorriMexSmsBean.getData() != null && lorriMexSmsBean.getData().size() > 0 ){
                                //查数据库中是否存在，有则更新
                                List<SgMsg> sgMsgList = new ArrayList<>();
                                // sgMsgList collects only records without a sid; records with a
                                // sid are written one at a time inside this loop.
                                for (LorriMexSmsBean.DataBean dataBean : lorriMexSmsBean.getData()) {
                                    // TextUtils.isEmpty treats a null sid and an empty sid alike,
                                    // so both take the generated-id branch.
                                    if (!TextUtils.isEmpty(dataBean.getSid())){
                                        // The sid is matched against CLIENT_ID, the same column
                                        // the generated ids below go into; every matching row is
                                        // updated, so duplicates all receive the server's values.
                                        List<SgMsg> sgMsgs1 = DaoProvider.getInstance().getSgMsgManager().query("where CLIENT_ID = ?", dataBean.getSid());
                                        if (sgMsgs1 != null && sgMsgs1.size() > 0){
                                            for (SgMsg sgMsg : sgMsgs1) {
                                                sgMsg.setSend_type(dataBean.getSendType()); //1 发信 2 收信
                                                sgMsg.setCrt_time(dataBean.getCrtTime()); //短信发送时间
                                                sgMsg.setSendState(dataBean.getSendState());
                                                sgMsg.setUdi(dataBean.getUdi());
                                                // Writing the sid back leaves clientId as it was,
                                                // since the row was found by that value.
                                                sgMsg.setClientId(dataBean.getSid());
                                                DaoProvider.getInstance().getSgMsgManager().save(sgMsg);
                                            }
                                        }else {
                                            String sgPhone ;
                                            // The counterpart number depends on direction: for
                                            // sendType 1 it is the receiver, for any other value
                                            // the sender, so sendType 2 with sender 138 looks up
                                            // contact 138. sendType must be non-null, as equals is
                                            // called on it.
                                            if (dataBean.getSendType().equals("1")){
                                                sgPhone = dataBean.getReceiver();
                                            }else {
                                                sgPhone = dataBean.getSender();
                                            }
                                            // Only contacts whose is_del is null, the text null or
                                            // empty count; the first match supplies the display
                                            // name, and no match leaves name empty.
                                            List<SgContacts> sgContactss = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and  ipa_mobile = ?", sgPhone);
                                            String name = "";
                                            if (sgContactss != null && sgContactss.size() > 0){
                                                name = sgContactss.get(0).getIpaName();
                                            }
                                            //不存在，则新增
                                            SgMsg sgMsg = new SgMsg();
                                            sgMsg.setMsg(dataBean.getMsg());
                                            sgMsg.setUdi(dataBean.getUdi());
                                            // The sender column holds the logged-in username, or
                                            // empty without a session, whatever the direction; the
                                            // counterpart goes into receiver instead.
                                            if (UserSession.sgUser != null && UserSession.sgUser.getData() != null) {
                                                sgMsg.setSender(UserSession.sgUser.getData().getUsername());
                                            }else {
                                                sgMsg.setSender("");
                                            }
                                            // For sendType 1 the receiver is copied as is;
                                            // otherwise the server's sender becomes the local
                                            // receiver, so receiver holds the same number used for
                                            // the contact lookup.
                                            if (dataBean.getSendType().equals("1")){
                                                sgMsg.setReceiver(dataBean.getReceiver()); //接信人
                                            }else {
                                                sgMsg.setReceiver(dataBean.getSender()); //接信人
                                            }
                                            sgMsg.setPrivMobile(dataBean.getPrivMobile()); //所属隐私号
                                            sgMsg.setCrt_time(dataBean.getCrtTime()); //短信发送时间
                                            sgMsg.setSend_type(dataBean.getSendType()); //1 发信 2 收信
                                            sgMsg.setSendState(dataBean.getSendState());
                                            if (UserSession.sgUser != null && UserSession.sgUser.getData() != null) {
                                                sgMsg.setUsername(UserSession.sgUser.getData().getUsername()); // 当前登录用户
                                            }else {
                                                sgMsg.setUsername(""); // 当前登录用户
                                            }
                                            sgMsg.setName(name);
                                            sgMsg.setClientId(dataBean.getSid());
                                            // Inserted immediately, unlike the sid-less records
                                            // that wait for the batch save.
                                            DaoProvider.getInstance().getSgMsgManager().save(sgMsg);
                                        }
                                    }else {
                                        //无sid，生成clientId后批量新增
                                        String sgPhone ;
                                        // Same counterpart and contact-name rules as the sid
                                        // branch above.
                                        if (dataBean.getSendType().equals("1")){
                                            sgPhone = dataBean.getReceiver();
                                        }else {
                                            sgPhone = dataBean.getSender();
                                        }
                                        List<SgContacts> sgContactss = DaoProvider.getInstance().getSgContactsManager().query("where (is_del is null or is_del = 'null' or is_del = '') and  ipa_mobile = ?", sgPhone);
                                        String name = "";
                                        if (sgContactss != null && sgContactss.size() > 0){
                                            name = sgContactss.get(0).getIpaName();
                                        }
                                        // Built field by field like the insert above; only
                                        // clientId is set differently.
                                        SgMsg sgMsg = new SgMsg();
                                        sgMsg.setMsg(dataBean.getMsg());
                                        sgMsg.setUdi(dataBean.getUdi());
                                        if (UserSession.sgUser != null && UserSession.sgUser.getData() != null) {
                                            sgMsg.setSender(UserSession.sgUser.getData().getUsername());
                                        }else {
                                            sgMsg.setSender("");
                                        }
                                        if (dataBean.getSendType().equals("1")){
                                            sgMsg.setReceiver(dataBean.getReceiver()); //接信人
                                        }else {
                                            sgMsg.setReceiver(dataBean.getSender()); //接信人
                                        }
                                        sgMsg.setPrivMobile(dataBean.getPrivMobile()); //所属隐私号
                                        sgMsg.setCrt_time(dataBean.getCrtTime()); //短信发送时间
                                        sgMsg.setSend_type(dataBean.getSendType()); //1 发信 2 收信
                                        sgMsg.setSendState(dataBean.getSendState());
                                        if (UserSession.sgUser != null && UserSession.sgUser.getData() != null) {
                                            sgMsg.setUsername(UserSession.sgUser.getData().getUsername()); // 当前登录用户
                                        }else {
                                            sgMsg.setUsername(""); // 当前登录用户
                                        }
                                        sgMsg.setName(name);
                                        // The generated id is the username followed by the current
                                        // milliseconds, or the milliseconds alone without a
                                        // session, so user u1 at 1234 ms gets u11234. Records
                                        // built within the same millisecond share one id.
                                        if (UserSession.sgUser != null && UserSession.sgUser.getData() != null){
                                            sgMsg.setClientId(UserSession.sgUser.getData().getUsername() + System.currentTimeMillis());
                                        }else {
                                            sgMsg.setClientId(System.currentTimeMillis()+"");
                                        }
                                        sgMsgList.add(sgMsg);
                                    }
                                }
                                // saveAll runs only when at least one sid-less record was
                                // collected.
                                if (sgMsgList.size() > 0){
                                    DaoProvider.getInstance().getSgMsgManager().saveAll(sgMsgList);
                                }
                                // The parsed bean itself goes back as the result, not a new
                                // BaseEntity, once all writes above have finished.
                                presenter.getCallback().deliver(lorriMexSmsBean, true);//控制器层 结果传递
                            }else {
                                presenter.getCallback().deliver(new BaseEntity(code, "", msg), false);//控制器层 结果传递
                            }

                        }else {
                            //请求失败，解析结果，通过接口回调给控制器
                            presenter.getCallback().deliver(new BaseEntity(code, "", msg), false);//控制器层 结果传递
                        }
                    }

                    // A transport failure carries no server code; its BaseEntity is built from
                    // false, while the not-logged-in path below uses true.
                    @Override
                    public void onFailure(String requestCode, Throwable throwable) {
                        //请求失败，通过接口回调给控制器
                        presenter.getCallback().deliver(new BaseEntity(false), false);//控制器层 结果传递
                    }
                });
                // 登录状态检查
                LoginChecker loginChecker = new LoginChecker(new LoginChecker.ResultListener()
 {
                    @Override
                    public void onResult(String token, boolean isLoggedIn) {
                        // Only a logged-in check sends the query, with the token and the fixed
                        // arguments 1 and empty; otherwise the controller gets false and no
                        // request is made.
                        if (isLoggedIn){
                            aideRequester.queryUnpushedSms(token, "1", "");
                        }else {
                            presenter.getCallback().deliver(new BaseEntity(true), false);//控制器层 结果传递
                        }
                    }
                });
                // Runs last so the requester and its listener are fully set up before any callback
                // can use them.
                loginChecker.checkLoginStatus();
            }
        };
    }

}
