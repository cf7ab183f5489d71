/*
 * Presenter that builds a ProfilePresenter as its model and gives the view an UpdateCallback.
 * Requests made through that callback go to the model's AccountUpdater, and every result comes
 * back through the same callback's deliver, which forwards it to the view's contract.
 */
package app.account;

import com.talvelor.yunxiaohao.activity.main.wd.pwd.InitPwdActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

public class InitPwdPresenter extends BasePresenter<InitPwdActivity, ProfilePresenter, UpdateCallback> {


    @Override
    public ProfilePresenter createModel() {
        return new ProfilePresenter(this);
    }

    public UpdateCallback getCallback() {
        // A new callback object is returned on each call; it holds no state of its own, so
        // separate instances behave the same.
        return new UpdateCallback<BaseEntity>() {
            @Override
            public void requestUpdate(String userkey, String userId, String key, String value, List<File> file, String imageKey) {
                try {
                    // An exception thrown while starting the update becomes a failure result
                    // tagged updUser, so the view still gets an answer.
                    model.getUpdater().updateProfile(userkey, userId, key, value, file, imageKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    deliver(new BaseEntity("E00000", "updUser", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void requestPwdUpdate(String number, String code, String newPassword) {
                try {
                    // The number and code arguments fill the updater's first two slots, which the
                    // interface names userkey and userId.
                    model.getUpdater().updatePassword(number, code, newPassword);
                } catch (Exception e) {
                    e.printStackTrace();
                    deliver(new BaseEntity("E00000", "updPwd", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void deliver(BaseEntity result, boolean isSuccess) {
                // Results from both update paths end here and go straight to the view's contract.
                getView().getContract().deliver(result, isSuccess);
            }
        };
    }
}
