/*
 * Links the SgMsgActivity screen to MsgPresenter. readMessage starts the read report through the
 * model field. onDetail passes the result to the screen's contract only when the view and the
 * contract both exist.
 */
package app.sg.msg;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgMsgActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class MsgHost extends BasePresenter<SgMsgActivity, MsgPresenter, MsgView> {
    @Override
    public MsgPresenter createModel() {
        return new MsgPresenter(this);
    }

    public MsgView getContract() {
        return new MsgView<BaseEntity>() {
            @Override
            public void onDetail(BaseEntity d, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onResult(d, isSuccess);
                }
            }

            @Override
            public void readMessage(String msgId, String typ, String tit) {
                // No catch is needed, since fetchDetail declares no checked exception; results and
                // failures come back through onDetail.
                model.createRequestInterface().fetchDetail(msgId, typ, tit);
            }

        };
    }

}
