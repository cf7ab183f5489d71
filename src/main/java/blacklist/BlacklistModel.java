/*
 * Runs the three blacklist operations. Each one builds a fresh AideRequester and attaches a
 * callback that turns the JSON reply into a BaseEntity and a success flag. It then asks
 * LoginChecker for a token and sends the request only once a token arrives. Results go through the
 * presenter's BlacklistView to onSelectResult, onAddResult or onDeleteResult. A failed login check
 * reports failure with new BaseEntity(true) and sends nothing. The listener is attached before the
 * login check starts, so it is in place by the time the request goes out.
 */
package blacklist;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.HmdSelectBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * 黑名单的查询、添加、删除: 先取登录令牌, 再发请求, 每个请求回报一次结果
 */
public class BlacklistModel extends BaseModel<BlacklistPresenter, BlacklistView> {

    public BlacklistModel(BlacklistPresenter presenter) {
        super(presenter);
    }

    /**
     * A query succeeds only with code "00000" and a parsed HmdSelectBean whose data is non-null.
     * Otherwise, for example code "00000" with null data, the reply's code, api and message are
     * reported as a failure.
     */
    public void queryBlacklist() {
        final AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                String api = json.getString("api");
                String code = json.getString("code");
                String message = json.getString("message");
                if ("00000".equals(code)) {
                    // Re-serializes the JSONObject so it can be parsed into the typed
                    // HmdSelectBean.
                    HmdSelectBean bean = JSON.parseObject(json.toJSONString(), new TypeReference<HmdSelectBean>() {
                    });
                    if (bean != null && bean.getData() != null) {
                        presenter.getBlacklistView().onSelectResult(bean, true);
                        return;
                    }
                }
                presenter.getBlacklistView().onSelectResult(new BaseEntity(code, api, message), false);
            }

            @Override
            public void onFailure(String api, Throwable e) {
                // On a network failure, the api path is kept and paired with the fixed code
                // "E00000" and a generic busy message.
                presenter.getBlacklistView().onSelectResult(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean success) {
                if (success) {
                    requester.queryBlacklist(token, "1", "");
                } else {
                    presenter.getBlacklistView().onSelectResult(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    /**
     * Add and delete share ResultHandler; its boolean decides which view callback gets the result
     * and which fixed messages are used.
     */
    public void addBlacklist(final String blackNum, final String blackName) {
        final AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResultHandler(true));
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean success) {
                if (success) {
                    requester.addBlacklistEntry(token, "1", "", blackNum, blackName);
                } else {
                    presenter.getBlacklistView().onAddResult(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    public void deleteBlacklist(final String blackNum) {
        final AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResultHandler(false));
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean success) {
                if (success) {
                    requester.deleteBlacklistEntry(token, "1", "", blackNum);
                } else {
                    presenter.getBlacklistView().onDeleteResult(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    /**
     * 添加与删除的结果: 成功时提示固定文字, 失败时提示服务器的说明
     */
    private class ResultHandler implements ResponseCallback {
        /**
         * true sends results to onAddResult with the add texts, and false sends them to
         * onDeleteResult with the delete texts.
         */
        private final boolean add;

        ResultHandler(boolean add) {
            this.add = add;
        }

        @Override
        public void onSuccess(Object response) {
            JSONObject json = (JSONObject) response;
            String api = json.getString("api");
            String code = json.getString("code");
            String message = json.getString("message");
            // A delete with code "00000" always reports "删除成功", whatever the server's text. A
            // failing code keeps a non-empty server message, and an empty one becomes "删除失败".
            boolean success = "00000".equals(code);
            if (success) {
                message = add ? "添加成功" : "删除成功";
            } else if (TextUtils.isEmpty(message)) {
                message = add ? "添加失败" : "删除失败";
            }
            deliver(new BaseEntity(code, api, message), success);
        }

        @Override
        public void onFailure(String api, Throwable e) {
            deliver(new BaseEntity("E00000", api, "系统繁忙，请稍后再试"), false);
        }

        private void deliver(BaseEntity entity, boolean success) {
            if (add) {
                presenter.getBlacklistView().onAddResult(entity, success);
            } else {
                presenter.getBlacklistView().onDeleteResult(entity, success);
            }
        }
    }
}
