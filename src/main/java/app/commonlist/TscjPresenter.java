/*
 * Presenter for the list screen. getCallback returns a new callback each time. That callback
 * starts requests through the model's list API and passes results on to the view's contract.
 */
package app.commonlist;

import com.talvelor.yunxiaohao.activity.main.jx.TscjActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class TscjPresenter extends BasePresenter<TscjActivity, CommonListPresenter, CommonListCallback> {

    public CommonListCallback getCallback() {
        return new CommonListCallback<BaseEntity>() {
            @Override
            public void requestCommonList(String errorCode, String detailMsg) {
                try {
                    // Any exception thrown while starting the request is turned into a failed
                    // result below, so the view always gets an answer.
                    model.getCommonListApi().onResult(detailMsg, detailMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onEntity(new BaseEntity("E00000", "commonlist", "系统繁忙，请稍后再试"), false);
                }

            }

            @Override
            public void onEntity(BaseEntity entity, boolean requestTimes) {
                // If the view or its contract is gone, the result is dropped without notice.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onEntity(entity, requestTimes);
                }
            }
        };
    }

    @Override
    public CommonListPresenter createModel() {
        return new CommonListPresenter(this);
    }

}
