/*
 * Each action method catches exceptions from the SMS service and turns them into an "E00000"
 * failure whose second field names the action, then every result goes through onResult to the
 * activity's contract, only when both view and contract exist.
 */
package app.ixvero;

import com.talvelor.yunxiaohao.activity.main.wd.ixvero.IxveRoMatchCodeActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * Connects IxveRoMatchCodeActivity to VerifyCodePresenter for sending and checking SMS codes.
 */
public class VerifyCodeController extends BasePresenter<IxveRoMatchCodeActivity, VerifyCodePresenter, VerifyCodeCallback> {

    /**
     * Returns a new callback on every call; all three methods work through the stored model.
     */
    public VerifyCodeCallback getCallback() {
        return new VerifyCodeCallback<BaseEntity>() {

            @Override
            public void sendCode(String tel) {
                try {
                    model.getSmsService().sendCode(tel);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The "sendCode" tag matches the one VerifyCodePresenter uses for send
                    // results.
                    onResult(new BaseEntity("E00000", "sendCode","系统繁忙，请稍后再试"),false);
                }
            }

            @Override
            public void checkCode(String tel, String code) {
                try {
                    model.getSmsService().checkCode(tel, code);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same handling as sendCode, tagged "checkCode" instead.
                    onResult(new BaseEntity("E00000", "checkCode","系统繁忙，请稍后再试"),false);
                }
            }

            @Override
            public void onResult(BaseEntity data, boolean success) {
                if (getView() != null && getView().getContract()!=null){
                    getView().getContract().onResult(data,success);
                }
            }
        };
    }

    @Override
    public VerifyCodePresenter createModel() {
        return new VerifyCodePresenter(this);
    }
}
