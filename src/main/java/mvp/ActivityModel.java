/*
 * Runs the confirm and lock requests for the confirmation and renewal screens. Each request starts
 * only after LoginChecker returns a token. A failed login reports BaseEntity(true), while a
 * transport failure reports BaseEntity(false). Confirm results go through result to whichever
 * contracts the screen implements. Lock results go only to the BaseFragment contract, together
 * with the mobileId.
 */
package mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgQrddConfirmBean;

import app.aide.AideRequester;
import app.audio.LoginChecker;
import app.net.ResponseCallback;

/**
 * 确认订单：获取订单确认数据，提交时锁定号码。
 */
public class ActivityModel extends BaseModel<ActivityPresenter, BaseFragment> {

    public ActivityModel(ActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * GET dms/psOrder/confirm for a new purchase (payScene 1).
     */
    public void loadConfirmInfo(String coord, String mobileId, String version) {
        // A new purchase sends mobileId and leaves mobile and pbid empty.
        confirmOrder(coord, mobileId, version, "1", "", "");
    }

    /**
     * GET dms/psOrder/confirm for a renewal (payScene 3, paid by scene3) of the bound number pbid.
     */
    public void requestConfirmOrder(String coord, String mobile, String version, String pbid) {
        // A renewal sends an empty mobileId and puts this method's mobile into the mobile slot,
        // together with pbid.
        confirmOrder(coord, "", version, "3", mobile, pbid);
    }

    /**
     * Shared by both entry points; only the argument values differ.
     */
    private void confirmOrder(String coord, String mobileId, String version, String payScene, String mobile, String pbid) {
        AideRequester requester = new AideRequester(MyApp.getContext());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // Only code "00000" is parsed; any other code skips parsing and takes the failure
                // branch.
                SgQrddConfirmBean bean = "00000".equals(code)
                        ? JSON.parseObject(jsonObject.toJSONString(), new TypeReference<SgQrddConfirmBean>() {}) : null;
                // A "00000" response whose bean has null data still counts as a failure, carrying
                // the server's code and msg.
                if (bean != null && bean.getData() != null) {
                    result(bean, true);
                } else {
                    result(new BaseEntity(code, "", msg), false);
                }
            }

            @Override
            public void onFailure(String code, Throwable error) {
                // Network or transport failure, as opposed to the login failure below.
                result(new BaseEntity(false), false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean ok) {
                if (ok) {
                    requester.confirmOrderData(token, coord, mobileId, version, payScene, mobile, pbid);
                } else {
                    result(new BaseEntity(true), false);
                }
            }
        }).checkLoginStatus();
    }

    /**
     * PUT pms/priv-m/lock for the chosen number; mobileId goes back with the result for the pay
     * screen.
     */
    public void submitOrder(String mobileId, String coord, String version, String mobile) {
        // The request context here is the presenter's view, unlike confirmOrder.
        AideRequester requester = new AideRequester(presenter.getView());
        requester.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                String code = jsonObject.getString("code");
                BaseEntity entity = new BaseEntity(code, "", jsonObject.getString("msg"));
                // Success means code "00000"; the msg is kept either way so the screen can show
                // it.
                if (presenter.getContract() != null) presenter.getContract().onSubmitOrder(entity, mobileId, "00000".equals(code));
            }

            @Override
            public void onFailure(String code, Throwable error) {
                if (presenter.getContract() != null) presenter.getContract().onSubmitOrder(new BaseEntity(false), mobileId, false);
            }
        });
        new LoginChecker(new LoginChecker.ResultListener() {
            @Override
            public void onResult(String token, boolean ok) {
                if (ok) {
                    requester.lockPrivateNumber(token, coord, version, mobile);
                } else if (presenter.getContract() != null) {
                    presenter.getContract().onSubmitOrder(new BaseEntity(true), mobileId, false);
                }
            }
        }).checkLoginStatus();
    }

    /**
     * Each getter returns null when the screen lacks that contract, so a screen implementing both
     * interfaces hears both calls.
     */
    private void result(BaseEntity entity, boolean flag) {
        if (presenter.getContract() != null) presenter.getContract().onConfirmInfo(entity, flag);
        if (presenter.getViewContract() != null) presenter.getViewContract().onResult(entity, flag);
    }
}
