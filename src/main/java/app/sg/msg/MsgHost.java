package app.sg.msg;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgMsgActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * Connects SgMsgActivity to MsgPresenter.
 */
public class MsgHost extends BasePresenter<SgMsgActivity, MsgPresenter, MsgView> {
    @Override
    public MsgPresenter createPresenter() {
        return new MsgPresenter(this);
    }

    public MsgView getView() {
        return new MsgView<BaseEntity>() {
            @Override
            public void onDetail(BaseEntity d, boolean isSuccess) {
                // The result is dropped when the activity or contract is gone.
                if (getActivity() != null && getActivity().getContract() != null) {
                    getActivity().getContract().onResult(d, isSuccess);
                }
            }

            @Override
            public void requestDetail(String msgId, String typ, String tit) {
                // A new presenter is created for each request.
                createPresenter().createRequestInterface().fetchDetail(msgId, typ, tit);
            }

        };
    }

}
