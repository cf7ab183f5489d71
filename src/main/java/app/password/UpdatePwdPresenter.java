/*
 * Connects the password-update screen to UpdatePwdModel. The contract's requestUpdate runs the
 * model's submitUpdate, and onResult forwards each outcome to the view's contract. An exception
 * thrown during submission becomes a failed result instead of propagating.
 */
package app.password;

import com.talvelor.yunxiaohao.activity.main.wd.pwd.UpdatePwdByOldActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdByOldActivity, UpdatePwdModel, UpdatePwdContract> {

    /**
     * The model also calls this for every result it reports, and each call returns a new,
     * stateless object.
     */
    public UpdatePwdContract createContract() {
        return new UpdatePwdContract<BaseEntity>() {
            @Override
            public void requestUpdate(String cellCode, String userId, String type, String password,
                                      List<File> files, String token) {
                try{
                    model.createApi().submitUpdate(cellCode, userId, type, password, files, token);
                }catch (Exception ex){
                    ex.printStackTrace();
                    // The failure goes through this contract's own onResult, so the view sees code
                    // E00000 rather than the exception.
                    onResult(new BaseEntity("E00000", "updUser","系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onResult(BaseEntity baseEntity, boolean isSuccess) {
                // Unlike RealNamePresenter there is no null check here, so getView() and its
                // contract must be non-null when a result arrives.
                getView().getContract().onResult(baseEntity, isSuccess);
            }
        };
    }

    @Override
    public UpdatePwdModel createModel() {
        return new UpdatePwdModel(this);
    }
}
