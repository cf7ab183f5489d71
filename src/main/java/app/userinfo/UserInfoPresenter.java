/*
 * Presenter tied to UpdateTxActivity that passes user-info updates to the model and relays results
 * to the view. Each getUserInfoCallback call builds a new callback with no fields, and the model
 * fetches one again to report each result.
 */
package app.userinfo;

import com.talvelor.yunxiaohao.activity.main.wd.UpdateTxActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

public class UserInfoPresenter extends BasePresenter<UpdateTxActivity,UserInfoModel,UserInfoContract> {

    public UserInfoContract getUserInfoCallback() {
        return new UserInfoContract<BaseEntity>() {
            @Override
            public void loadUserInfo(String type, String userId, String fieldName, String fieldValue,List<File>headImg) {
                // Exceptions raised while starting the update become an E00000 failure labelled
                // updUser, so the view still gets a result.
                try {
                    model.getUserInfoApi().updateUserInfo(type, userId, fieldName, fieldValue,headImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyUserInfo(new BaseEntity("E00000","updUser","系统繁忙，请稍后再试"),false);
                }
            }

            @Override
            public void notifyUserInfo(BaseEntity entity, boolean success) {
                getView().getContract().showUserInfo(entity,success);
            }
        };
    }

    @Override
    public UserInfoModel createModel() {
        return new UserInfoModel(this);
    }
}
