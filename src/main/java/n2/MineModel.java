/*
 * Fetches the user's bound numbers once a login token is available and reports them through the
 * callback the attached view creates. callback() is looked up again at each step, so a view that
 * detaches mid-request receives nothing. Code "00000" yields a parsed LorriMexXhBean with success;
 * another code, a transport failure or a failed login each yields a failed BaseEntity.
 */
package n2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.ApiLogTag;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * 查询用户绑定的小号 (pms/priv-b), 结果交给页面的号码卡片
 */
public class MineModel extends ApiLogTag<MinePresenter, ResultCallback> {

    public MineModel(MinePresenter presenter) {
        super(presenter);
    }

    /**
     * Returns null once the presenter has lost its view.
     */
    private ResultCallback callback() {
        return presenter.getView() == null ? null : presenter.getView().createUserInfoCallback();
    }

    public void queryNumbers() {
        // Without a view there is no context to build the requester, so nothing is sent.
        if (presenter.getView() == null) {
            return;
        }
        final AideRequester requester = new AideRequester(presenter.getView().getContext());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = (JSONObject) obj;
                String code = jsonObject.getString("code");
                // Checked before parsing so no work is done when no one will receive it.
                if (callback() == null) return;
                if ("00000".equals(code)) {
                    LorriMexXhBean bean = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<LorriMexXhBean>() {
                    });
                    callback().onQueryResult(bean, true);
                } else {
                    callback().onQueryResult(new BaseEntity(code, "", jsonObject.getString("msg")), false);
                }
            }

            @Override
            public void onFailure(String api, Throwable e) {
                if (callback() != null) callback().onQueryResult(new BaseEntity(false), false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean isSuccess) {
                if (isSuccess) {
                    requester.queryPrivateBindList(token, "1", "");
                } else if (callback() != null) {
                    // A failed login reports BaseEntity(true), distinct from the transport
                    // failure's BaseEntity(false).
                    callback().onQueryResult(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }
}
