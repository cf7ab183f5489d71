/*
 * Connects the reject screen to its model: the view object it hands out starts requests through
 * the model and routes every result back to the screen's contract.
 */
package reject;

import com.talvelor.yunxiaohao.activity.main.jx.HjhfActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class RejectPresenter extends BasePresenter<HjhfActivity, RejectModel, RejectView>{
    @Override
    public RejectModel createModel() {
        return new RejectModel(this);
    }

    public RejectView getRejectView(){
        // A new stateless view object is created on every call; the model also calls this method
        // for each result.
        return new RejectView<BaseEntity>(){
            @Override
            public void requestRejectList(String merId,String pCustGroup) {
                // The catch covers only exceptions thrown while starting the request; replies
                // arrive later through the result methods below.
                try{
                    model.getApi().loadRejectList(merId,pCustGroup);
                }catch(Exception e){
                    e.printStackTrace();
                    // A synchronous failure is reported like a network failure, with code E00000
                    // and a fixed busy message.
                    onRejectListResult(new BaseEntity("E00000","rejectlist","系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void requestUpdateDialogReject(String mobile,String phone,String pCustGroup,String pSceneDesc) {
                try{
                    model.getApi().updateRejectDialog(mobile,  phone,  pCustGroup,  pSceneDesc);
                }catch(Exception e){
                    e.printStackTrace();
                    onUpdateDialogResult(new BaseEntity("E00000","updateDialogReject","系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onRejectListResult(BaseEntity data, boolean isSuccess) {
                // Results are dropped without notice when the screen or its contract is gone.
                if(getView() != null && getView().getContract() != null){
                    getView().getContract().handleRejectListResult(data, isSuccess);
                }
            }

            @Override
            public void onUpdateDialogResult(BaseEntity data, boolean isSuccess) {
                if(getView() != null && getView().getContract() != null){
                    getView().getContract().handleUpdateDialogResult(data, isSuccess);
                }
            }
        };
    }
}
