/*
 * Each public method builds its own AideRequester for the presenter's view and sets a
 * ResponseCallback on it. That callback turns the JSON reply into a call on SgXjContract. Only
 * then does it run a LoginChecker, whose token starts the request. A reply counts as success only
 * when its "code" is "00000"; any other code is passed on with the server's code and msg.
 * Login-check failure and transport failure each deliver a bare BaseEntity, built with true and
 * false respectively, with the success flag false.
 */
package c3;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * The compose screen's requests: GET pms/priv-b, PUT pms/priv-b/nboot and POST sms/ctr/notify,
 * each after the login check; results are dropped once the activity is gone.
 */
public class SgXjModel extends BaseModel<SgXjPresenter, Object> {

    public SgXjModel(SgXjPresenter presenter) {
        super(presenter);
    }

    /**
     * Looked up on every call instead of being cached, so a callback that fires after the view is
     * gone sees null and drops the result.
     */
    private SgXjContract contract() {
        return presenter.getView() == null ? null : presenter.getView().getContract();
    }

    /**
     * Sends queryPrivateBindList with the token and the fixed values "1" and "". A success reply
     * is re-parsed whole into LorriMexXhBean, so the contract receives a typed bean rather than
     * raw JSON.
     */
    public void queryNumbers() {
        AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = (JSONObject) obj;
                String code = jsonObject.getString("code");
                // The null check runs before any bean is built, so a closed screen costs no
                // conversion.
                if (contract() == null) return;
                if ("00000".equals(code)) {
                    // Serialising the reply back to a string and parsing it with a TypeReference
                    // maps the whole reply onto LorriMexXhBean.
                    LorriMexXhBean bean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<LorriMexXhBean>() {
                    });
                    contract().onQueryNumbersResult(bean, true);
                } else {
                    contract().onQueryNumbersResult(new BaseEntity(code, "", jsonObject.getString("msg")), false);
                }
            }

            @Override
            public void onFailure(String api, Throwable e) {
                if (contract() != null) contract().onQueryNumbersResult(new BaseEntity(false), false);
            }
        });
        // The listener is already set when checkLoginStatus runs, and the request only starts
        // inside onResult, so the reply always finds a callback.
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                if (isSuccess) {
                    requester.queryPrivateBindList(token, "1", "");
                } else if (contract() != null) {
                    // The request is never sent here. This path differs from the transport-failure
                    // path only in the BaseEntity(true) argument.
                    contract().onQueryNumbersResult(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    /**
     * pbid and isMobActive go unchanged to updateNbootState, after the token and the fixed values
     * "1" and "". Only code and msg are read from the reply.
     */
    public void updateNumberState(String pbid, String isMobActive) {
        AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = (JSONObject) obj;
                String code = jsonObject.getString("code");
                if (contract() != null) {
                    // The same code decides the flag: "00000" gives true and anything else, for
                    // example "E1001", gives false. The entity is built the same way in both
                    // cases.
                    contract().onUpdateNumberStateResult(new BaseEntity(code, "", jsonObject.getString("msg")), "00000".equals(code));
                }
            }

            @Override
            public void onFailure(String api, Throwable e) {
                if (contract() != null) contract().onUpdateNumberStateResult(new BaseEntity(false), false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                if (isSuccess) {
                    requester.updateNbootState(token, "1", "", pbid, isMobActive);
                } else if (contract() != null) {
                    contract().onUpdateNumberStateResult(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    /**
     * bid, receiver, msg and clientId go to notifySmsAndVerify in that order, after the token and
     * the fixed values "1" and "".
     */
    public void sendMessage(String bid, String receiver, String msg, String clientId) {
        AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = (JSONObject) obj;
                String code = jsonObject.getString("code");
                if (contract() == null) return;
                if ("00000".equals(code)) {
                    // data.pushType: "1" appends " "+receiver to the SMS, "2" appends "@"+receiver
                    String pushType = jsonObject.getJSONObject("data").getString("pushType");
                    contract().onSendMessageResult(new BaseEntity(code, "", jsonObject.getString("msg")), true, pushType);
                } else {
                    // This path and the two failure paths below all pass an empty pushType, so
                    // only a "00000" reply carries one.
                    contract().onSendMessageResult(new BaseEntity(code, "", jsonObject.getString("msg")), false, "");
                }
            }

            @Override
            public void onFailure(String api, Throwable e) {
                if (contract() != null) contract().onSendMessageResult(new BaseEntity(false), false, "");
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                if (isSuccess) {
                    requester.notifySmsAndVerify(token, "1", "", bid, receiver, msg, clientId);
                } else if (contract() != null) {
                    contract().onSendMessageResult(new BaseEntity(true), false, "");
                }
            }
        }).checkLoginStatus();
    }
}
