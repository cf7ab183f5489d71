/*
 * Sends every detail-screen request through one helper. request() attaches a response listener,
 * asks LoginChecker for a token, and then lets the caller's Call lambda pick the AideRequester
 * method. Replies become a BaseEntity, or an SgDetailsBean for a successful details query.
 * deliver() routes them by kind to one of the four SgDetailContract callbacks and drops them once
 * the screen has no contract. A failed login never sends the request.
 */
package sgdetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgDetailsBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * 小号详情 (pms/priv-b/details) 与各项开关: 备注 updPbName, 来电 nboot, 短信 sboot, 自动续费 iboot,
 * 录音 rboot, 解绑 unboot, 短信刷新周期 updSmsRefreshCycle。每个请求先取登录令牌。
 */
public class SgDetailModel extends BaseModel<SgDetailPresenter, SgDetailContract> {

    /**
     * Request kinds. deliver() maps each one to a contract callback, and any other value falls
     * through to the unbind callback.
     */
    private static final int DETAILS = 0, SMS_CYCLE = 1, UPDATE = 2, UNBIND = 3;

    public SgDetailModel(SgDetailPresenter presenter) {
        super(presenter);
    }

    /**
     * Lets each public method pass a lambda that chooses the endpoint once the token is known.
     */
    private interface Call {
        void send(AideRequester requester, String token);
    }

    private void request(final int kind, final Call call) {
        final AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject json = (JSONObject) obj;
                String code = json.getString("code");
                String msg = json.getString("msg");
                // Only a successful details reply is parsed. For the other kinds, the code alone
                // decides success.
                if (kind == DETAILS && "00000".equals(code)) {
                    SgDetailsBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<SgDetailsBean>() {
                    });
                    if (bean != null && bean.getData() != null) {
                        deliver(kind, bean, true);
                        return;
                    }
                }
                // Also reached by a details reply with code "00000" but null data, which is then
                // delivered as a plain entity with success true.
                deliver(kind, new BaseEntity(code, "", msg), "00000".equals(code));
            }

            @Override
            public void onFailure(String api, Throwable e) {
                // Network failure: a BaseEntity built with false, always reported as unsuccessful.
                deliver(kind, new BaseEntity(false), false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                if (isSuccess) {
                    call.send(requester, token);
                } else {
                    // Login failed: a BaseEntity built with true, still reported as unsuccessful.
                    deliver(kind, new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    private void deliver(int kind, BaseEntity entity, boolean success) {
        SgDetailContract contract = presenter.getContract();
        if (contract == null) {
            return;
        }
        if (kind == DETAILS) {
            contract.onDetailsResult(entity, success);
        } else if (kind == SMS_CYCLE) {
            contract.onSmsCycleResult(entity, success);
        } else if (kind == UPDATE) {
            contract.onUpdateResult(entity, success);
        } else {
            contract.onUnbindResult(entity, success);
        }
    }

    public void requestDetails(final String pbid) {
        request(DETAILS, (r, token) -> r.getPrivateNumberDetail(token, "1", "", pbid));
    }

    /**
     * 只有一个参数非空: 按非空的那一项调用对应的开关接口
     */
    public void updateSettings(final String pbid, final String privName, final String isMobActive,
                               final String isSmsActive, final String isAutoContinue, final String isRecord) {
        // The first non-empty field wins, in this order: privName, isMobActive, isSmsActive,
        // isAutoContinue. Otherwise isRecord is sent even if empty. For example, privName "" and
        // isSmsActive "1" calls updateSmsState.
        request(UPDATE, (r, token) -> {
            if (!TextUtils.isEmpty(privName)) {
                r.updatePrivateNote(token, "1", "", pbid, privName);
            } else if (!TextUtils.isEmpty(isMobActive)) {
                r.updateNbootState(token, "1", "", pbid, isMobActive);
            } else if (!TextUtils.isEmpty(isSmsActive)) {
                r.updateSmsState(token, "1", "", pbid, isSmsActive);
            } else if (!TextUtils.isEmpty(isAutoContinue)) {
                r.updateIbootState(token, "1", "", pbid, isAutoContinue);
            } else {
                r.updateRecordState(token, "1", "", pbid, isRecord);
            }
        });
    }

    public void unbind(final String pbid) {
        request(UNBIND, (r, token) -> r.unbindPrivateNumber(token, "1", "", pbid));
    }

    public void setSmsRefreshCycle(final String pbid, final String cycle) {
        request(SMS_CYCLE, (r, token) -> r.updateSmsRefreshCycle(token, "1", "", pbid, cycle));
    }
}
