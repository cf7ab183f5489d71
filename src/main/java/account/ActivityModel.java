/*
 * Fetches the account overview for the presenter's view and hands the outcome to the view's
 * contract. requestAccountInfo first builds a requester and attaches the callback that parses the
 * reply, then checks the stored login token; the overview request is sent only when a token
 * exists. Every path ends in deliver: success, a non-success server code, a network failure or no
 * login. deliver passes an entity and a success flag to onAccountResult.
 */
package account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgAccountBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * 账户总览 (ums/user/account)
 */
public class ActivityModel extends BaseModel<ActivityPresenter, BaseFragment> {

    public ActivityModel(ActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * Drops the result when the view or its contract is already gone, for example when the screen
     * closed before the reply arrived.
     */
    private void deliver(BaseEntity entity, boolean success) {
        if (presenter.getView() != null && presenter.getView().getContract() != null) {
            presenter.getView().getContract().onAccountResult(entity, success);
        }
    }

    public void requestAccountInfo() {
        final AideRequester requester = new AideRequester(presenter.getView());
        // The listener is attached before the login check runs, because checkLoginStatus calls
        // back synchronously and may send the request at once.
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject json = (JSONObject) obj;
                String code = json.getString("code");
                // Only code "00000" counts as success, and even then a bean without data falls
                // through to the failure entity below.
                if ("00000".equals(code)) {
                    SgAccountBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<SgAccountBean>() {
                    });
                    if (bean != null && bean.getData() != null) {
                        deliver(bean, true);
                        return;
                    }
                }
                // The failure entity carries the server's code and msg so the view can show the
                // message.
                deliver(new BaseEntity(code, "", json.getString("msg")), false);
            }

            @Override
            public void onFailure(String api, Throwable e) {
                // A network failure passes false to BaseEntity, while the not-logged-in branch
                // below passes true, so the view receives two differently built failures.
                deliver(new BaseEntity(false), false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                if (isSuccess) {
                    requester.getAccountOverview(token, "1", "");
                } else {
                    // Not logged in: no request is sent and the view is told of failure straight
                    // away.
                    deliver(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }
}
