/*
 * Runs the bill query for ZdPresenterHolder. onQuery builds an AideRequester on the holder's view,
 * attaches a response listener, then runs LoginChecker and sends queryBills only if the check
 * allows it. A "00000" answer is parsed into SgZdQueryBean, and every outcome reaches the screen
 * through presenter.getZdView().onQueryResult.
 */
package app.zd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgZdQueryBean;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * 实体presenter
 */
public class ZdPresenter extends BaseModel<ZdPresenterHolder, QueryCallback> {

    public ZdPresenter(ZdPresenterHolder contract) {
        super(contract);
    }

    /**
     * Returns a new callback on each call, and it keeps no state between queries.
     */
    public QueryCallback getQueryCallback() {
        return new QueryCallback() {
            @Override
            public void onQuery(final String tel, final String type, final String startMon, final String dueMon, final String mainUsrToken) {
                AideRequester requester = new AideRequester(presenter.getView());
                final AideRequester finalRequester = requester;
                final AideRequester finalRequester1 = requester;
                // The listener is set before the login check, so it is ready when queryBills
                // answers.
                finalRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        final JSONObject object = (JSONObject) result;
                        String code = object.getString("code");
                        String message = object.getString("msg");
                        // Only the exact code "00000" with a non-null parse counts as success.
                        // Otherwise a BaseEntity holding the server's code and msg is sent with
                        // false.
                        if (code.equals("00000")) {
                            SgZdQueryBean bean = JSON.parseObject(object.toJSONString(), new TypeReference<SgZdQueryBean>() {});
                            if (bean != null) {
                                ZdView view = presenter.getZdView();
                                view.onQueryResult(bean, true);
                            } else {
                                ZdView view = presenter.getZdView();
                                view.onQueryResult(new BaseEntity(code, "", message), false);
                            }
                        } else {      // 接口调用失败
                            ZdView view = presenter.getZdView();
                            view.onQueryResult(new BaseEntity(code, "", message), false);
                        }
                    }

                    @Override
                    public void onFailure(String result, Throwable throwable) {
                        // A transport failure sends new BaseEntity(false), while a refused login
                        // below sends new BaseEntity(true), so the two differ only in that
                        // argument.
                        ZdView view = presenter.getZdView();
                        view.onQueryResult(new BaseEntity(false), false);
                    }
                });
                // check用户是否登陆
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String subbalanceToken, boolean canNext) {
                        if (canNext) {
                            // Sends the token from the login check and fixed literals, followed by
                            // all five caller values in their given order.
                            finalRequester1.queryBills(subbalanceToken,
                                    "1", "",
                                    tel, type, startMon, dueMon, mainUsrToken);
                        } else {
                            ZdView view = presenter.getZdView();
                            view.onQueryResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();
            }
        };
    }
}
