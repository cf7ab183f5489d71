/*
 * Supplies the my-info screen's update callback: updateUser gets a new request from the model and
 * runs it, while onResult passes every outcome to the view's contract. If building or running the
 * request throws, the stack trace is printed and a busy-service failure goes through that same
 * onResult.
 */
package app.myinfo2;

import com.talvelor.yunxiaohao.activity.main.wd.MyInfoActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

/**
 * 我的信息页面Presenter
 * 负责协调修改用户信息功能的业务逻辑
 */
public class MyInfoPresenter extends BasePresenter<MyInfoActivity, UpdateUserPresenter, UpdateUserCallback> {

    /**
     * 获取回调实例
     * @return UpdateUserCallback实例
     */
    public UpdateUserCallback getCallback() {
        return new UpdateUserCallback<BaseEntity>() {
            @Override
            public void updateUser(String headimgOrName, String userId, String type, String info, List<File> files) {
                try {
                    UpdateUserRequest request=model.createUpdateRequest();
                    request.updateUser(headimgOrName, userId, type, info, files);
                } catch (Exception e) {
                    e.printStackTrace();
                    onResult(new BaseEntity("E00000", "updUser", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onResult(BaseEntity baseEntity, boolean isSuccess) {
                getView().getContract().onResult(baseEntity, isSuccess);
            }
        };
    }


    /**
     * 创建Presenter实例
     * @return UpdateUserPresenter实例
     */
    @Override
    public UpdateUserPresenter createModel() {
        // The model is given this presenter so its requests can report back through getCallback().
        return new UpdateUserPresenter(this);
    }

}
