/*
 * Presenter for ActivityTest. Its callback's initAide and createUser run the matching UserModel
 * operations, catching any exception thrown before the call returns and reporting it as a failure.
 * The deliver methods pass results on to the view's UserContract when both are present.
 */
package user;

import com.talvelor.yunxiaohao.activity.main.jx.ActivityTest;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class UserPresenter extends BasePresenter<ActivityTest, UserModel, UserCallback> {
    /**
     * A new anonymous callback is made on every call.
     */
    public UserCallback getCallback() {
        return new UserCallback<BaseEntity>() {
            @Override
            public void initAide(String userId, String authToken) {
                try {
                    // Uses the model field inherited from BasePresenter, not createModel(); the
                    // arguments named userId and authToken fill UserApi's initialCode and
                    // initialMessage positions.
                    model.createApi().initAide(userId, authToken);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only exceptions thrown synchronously land here; they are delivered as
                    // ("E00000", "initAide", fixed busy message) with success false.
                    deliverInitResult(new BaseEntity("E00000", "initAide", "系统繁忙，请稍后再试"),false);
                }
            }


            @Override
            public void createUser(String initialCode, String initialMessage) {
                try {
                    //创建用户
                    model.createApi().createUser(initialCode, initialMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    // These are reported the same way, with "createUser" in the api field.
                    deliverCreateResult(new BaseEntity("E00000", "createUser", "系统繁忙，请稍后再试"),false);
                }
            }


            @Override
            public void deliverCreateResult(BaseEntity baseEntity, boolean success) {
                // The result is dropped when there is no view or contract.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onCreateResult(baseEntity,success);
                }
            }

            @Override
            public void deliverInitResult(BaseEntity baseEntity, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onInitResult(baseEntity,success);
                }
            }
        };
    }

    @Override
    public UserModel createModel() {
        return new UserModel(this);
    }
}
