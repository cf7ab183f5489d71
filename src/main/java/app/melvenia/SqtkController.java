/*
 * The callback forwards submit to a newly created SqtkPresenter's submitter and passes results to
 * the activity's contract only when both view and contract are non-null.
 */
package app.melvenia;

import com.talvelor.yunxiaohao.activity.main.wd.sg.MelveNiaActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * Connects MelveNiaActivity to SqtkPresenter.
 */
public class SqtkController extends BasePresenter<MelveNiaActivity,SqtkPresenter,SqtkCallback>{
    /**
     * Builds a new callback on each call.
     */
    public SqtkCallback getCallback() {
        return new SqtkCallback<BaseEntity>() {
            @Override
            public void onResult(BaseEntity data, boolean success) {
                if(getView()!=null && getView().getContract() != null) {
                    getView().getContract().onResult(data, success);
                }
            }

            @Override
            public void submit(String operType , String reason) {
                // createModel runs on every submit, so each request gets a new SqtkPresenter.
                createModel().getSubmitter().submit(operType,reason);
            }
        };
    }

    @Override
    public SqtkPresenter createModel() {
        return new SqtkPresenter(this);
    }
}
