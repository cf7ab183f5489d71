/*
 * Sends the caller-mark request for the call detail screen. LoginChecker supplies a token, and
 * AideRequester posts the mark. The reply or failure is wrapped in a BaseEntity and handed to the
 * screen's contract if both still exist.
 */
package thxq;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class ThxqModel extends BaseModel<ThxqPresenter, ThxqContract> {

    public ThxqModel(ThxqPresenter presenter) {
        super(presenter);
    }

    /**
     * 标记来电号码: 先取登录令牌 (界面传入的 token 为空), 再把该号码的标记发给 aide/call/updateMark,
     * 服务器的回复交给界面。
     */
    public void requestCallerMark(String token, final String phone, final String callerMark) {
        final AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                String code = json.getString("code");
                // This reply is read with the keys "api" and "message". Success means code
                // "00000".
                deliver(new BaseEntity(code, json.getString("api"), json.getString("message")), "00000".equals(code));
            }

            @Override
            public void onFailure(String api, Throwable e) {
                // Network failure: fixed code E00000 and a busy-system message, with the failing
                // api name.
                deliver(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String loginToken, boolean success) {
                if (success) {
                    requester.markCaller(loginToken, "1", "", phone, callerMark);
                } else {
                    // Login failed: a BaseEntity built with true, reported as unsuccessful.
                    deliver(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    private void deliver(BaseEntity entity, boolean success) {
        if (presenter.getView() != null && presenter.getView().getContract() != null) {
            presenter.getView().getContract().handleResult(entity, success);
        }
    }
}
