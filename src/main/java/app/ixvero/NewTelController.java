/*
 * Links InputNewTelActivity and NewTelPresenter: submitNewTel hands the old number, new number and
 * SMS code to the model's submitter, and onResult relays each outcome to the activity's contract.
 */
package app.ixvero;

import com.talvelor.yunxiaohao.activity.main.wd.ixvero.InputNewTelActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class NewTelController extends BasePresenter<InputNewTelActivity,NewTelPresenter,NewTelCallback> {
    public NewTelCallback getCallback() {
        return new NewTelCallback<BaseEntity>() {
            @Override
            public void submitNewTel(String oldTel, String newTel, String msgCode) {
                try {
                    // Uses the inherited model field rather than calling createModel.
                    model.getSubmitter().submit(oldTel,newTel,msgCode);
                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception thrown while starting the request becomes an "E00000" failure
                    // tagged "cut" with the generic busy text, reported through this callback's
                    // own onResult.
                    onResult(new BaseEntity("E00000","cut","系统繁忙，请稍后再试"),false);
                }
            }

            @Override
            public void onResult(BaseEntity data, boolean success) {
                // A result arriving after the view is gone is ignored.
                if (getView() != null) {
                    getView().getContract().onResult(data, success);
                }
            }
        };
    }

    @Override
    public NewTelPresenter createModel() {
        return new NewTelPresenter(this);
    }
}
