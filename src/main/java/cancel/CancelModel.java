/*
 * Each request builds its own AideRequester with a callback from handler(kind), and the integer
 * kind decides which ZxInfoContract method gets the reply. Success means the reply code is
 * "00000". Login-check failure delivers BaseEntity(true) and transport failure delivers
 * BaseEntity(false), both with success false.
 */
package cancel;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * 注销账号: ums/user/checkLogout 校验能否注销, zms/authCode/send 发送验证码, ums/user/logout 带验证码注销
 */
public class CancelModel extends BaseModel<ActivityPresenter, ZxInfoContract> {

    /**
     * Route tags for deliver. Only 0 and 1 are matched explicitly; any other value, SUBMIT
     * included, ends in onSubmitResult.
     */
    private static final int INFO = 0, CODE = 1, SUBMIT = 2;

    public CancelModel(ActivityPresenter presenter) {
        super(presenter);
    }

    private ResponseCallback handler(final int kind) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject json = (JSONObject) obj;
                String code = json.getString("code");
                deliver(kind, new BaseEntity(code, "", json.getString("msg")), "00000".equals(code));
            }

            @Override
            public void onFailure(String api, Throwable e) {
                deliver(kind, new BaseEntity(false), false);
            }
        };
    }

    /**
     * Results are dropped when the view or its contract is null, so a reply after the screen
     * closes goes nowhere.
     */
    private void deliver(int kind, BaseEntity entity, boolean success) {
        if (presenter.getView() == null || presenter.getView().getContract() == null) {
            return;
        }
        ZxInfoContract contract = presenter.getView().getContract();
        if (kind == INFO) {
            contract.onInfoResult(entity, success);
        } else if (kind == CODE) {
            contract.onCodeResult(entity, success);
        } else {
            contract.onSubmitResult(entity, success);
        }
    }

    /**
     * The handler is set before the login check starts, so the logoutVerify reply always has a
     * callback.
     */
    public void requestCancelInfo() {
        final AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(handler(INFO));
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                if (isSuccess) {
                    requester.logoutVerify(token, "1", "");
                } else {
                    deliver(INFO, new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    /**
     * The code request goes out directly, without a login check or a token; mobile is sent with
     * the fixed values "1", "2" and "".
     */
    public void sendVerifyCode(String mobile) {
        AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(handler(CODE));
        requester.sendSmsCode("1", mobile, "2", "");
    }

    /**
     * code is final so the anonymous listener can pass it to cancelAccount once the login check
     * returns a token.
     */
    public void submitCancel(final String code) {
        final AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(handler(SUBMIT));
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                if (isSuccess) {
                    requester.cancelAccount(token, "1", "", code);
                } else {
                    deliver(SUBMIT, new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }
}
