/*
 * Links the SgDxInfoActivity screen to DxInfoPresenter through a DxInfoView callback with three
 * request methods and three result methods. Each request method builds a model with createModel
 * and starts the matching call on it. Each result method reaches the screen's contract only when
 * the view and its contract are both present, so replies that arrive after the screen is gone are
 * dropped.
 */
package app.sg.dxinfo;

import com.talvelor.yunxiaohao.activity.main.dx.sg.SgDxInfoActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class DxInfoHost extends BasePresenter<SgDxInfoActivity, DxInfoPresenter, DxInfoView> {
    @Override
    public DxInfoPresenter createModel() {
        return new DxInfoPresenter(this);
    }

    /**
     * Returns a new stateless anonymous callback on each call; DxInfoPresenter calls this for
     * every result it delivers.
     */
    public DxInfoView getCallback() {
        return new DxInfoView<BaseEntity>() {
            @Override
            public void onPushResult(BaseEntity entity, boolean isSuccess, String pushType) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onPush(entity, isSuccess, pushType);
                }
            }

            @Override
            public void onModifyResult(BaseEntity entity, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onModify(entity, isSuccess);
                }
            }

            @Override
            public void onQueryResult(BaseEntity entity, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onQuery(entity, isSuccess);
                }
            }

            @Override
            public void requestQuery() {
                // createModel builds a new DxInfoPresenter for every request rather than using a
                // shared model, unlike MsgHost's readMessage, which goes through model.
                createModel().createRequestInterface()
.queryInfo();

            }

            @Override
            public void requestModify(String show, String nid) {
                createModel().createRequestInterface()
.submitDetail(show, nid);
            }

            @Override
            public void requestPush(String renew, String smss, String bind, String authsts) {
                createModel().createRequestInterface()
.updatePush(renew, smss, bind, authsts);
            }

        };
    }

}
