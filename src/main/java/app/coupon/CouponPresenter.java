/*
 * Loads the user's coupon list. Each onRequest call builds a requester, attaches a response
 * listener, then checks login; only a logged-in result sends the query, using the returned account
 * id. Every outcome is reported through getCallback on presenter with a load flag, which is true
 * only when a parsed coupon list arrives and false for error codes, transport failures and a
 * logged-out user.
 */
package app.coupon;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgCoupListBean;
import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

public class CouponPresenter extends BaseModel<CouponController, ApiLogTag> {

    public CouponPresenter(CouponController controller) {
        super(controller);
    }

    public ApiLogTag createCallback() {

        return new ApiLogTag() {
            @Override
            public void onRequest(String pagestr) {
                // A fresh requester is made for each call and bound to the application instance
                // rather than to an activity.
                AideRequester requester = new AideRequester(MyApp.getInstance());
                // The listener is attached before the login check so that it is in place when the
                // query's response arrives.
                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject object = (JSONObject) response;
                        String code = object.getString("code");
                        String message = object.getString("msg");
                        // Only code "00000" counts as success; the whole response object is
                        // serialised again and parsed into SgCoupListBean.
                        if (code.equals("00000")) {
                            SgCoupListBean coupbean = JSON.parseObject(object.toJSONString(), new TypeReference<SgCoupListBean>() {
                            });
                            if (coupbean != null) {
                                presenter.getCallback().onResult(coupbean, true);
                            } else {
                                // A null parse result is reported like a server error, with the
                                // response code and msg.
                                presenter.getCallback().onResult(new BaseEntity(code, "", message), false);
                            }
                        } else {
                            presenter.getCallback().onResult(new BaseEntity(code, "", message), false);
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable throwable) {
                        // Transport failures carry no code or message; the entity is built from
                        // false.
                        presenter.getCallback().onResult(new BaseEntity(false), false);
                    }
                });
                new LoginChecker(new LoginChecker.ResultListener() {
                    @Override
                    public void onResult(String accountId, boolean login) {
                        if (login) {
                            // Passes the account id with fixed "1" and "" arguments and the page
                            // string from the caller.
                            requester.queryUserCoupons(accountId, "1", "", pagestr);
                        } else {
                            // Not logged in: no request is sent, and a BaseEntity(true) is
                            // reported with load false.
                            presenter.getCallback().onResult(new BaseEntity(true), false);
                        }
                    }
                }).checkLoginStatus();

            }
        };
    }
}
