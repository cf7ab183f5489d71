/*
 * Connects the certification screen to RealNameModel. Each request method of the contract builds a
 * new model via createModel and calls the api method of the same name. Each result method forwards
 * to the view's contract. Results are dropped silently when the view or its contract is null, so a
 * reply that arrives while either is null does nothing.
 */
package app.realname;

import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqTwoActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

public class RealNamePresenter extends BasePresenter<SgRzsqTwoActivity, RealNameModel, RealNameContract> {

    public RealNameContract createContract() {
        // The model calls createContract for every result and gets a new instance each time, so a
        // result never depends on which instance started the request.
        return new RealNameContract<BaseEntity>() {

            @Override
            public void verifyIdCard(String realName, String idCardNumber) {
                // createModel() is called directly instead of reusing a stored model, so every
                // request gets its own RealNameModel. The parameter names differ from the
                // interface, but the order is still name, then ID card.
                createModel().createApi().verifyIdCard(realName, idCardNumber);
            }

            @Override
            public void submitFace(String name, String idCard) {
                createModel().createApi().submitFace(name, idCard);
            }

            @Override
            public void uploadPhotos(String name, String idCard, List<File> files) {
                createModel().createApi().uploadPhotos(name, idCard, files);
            }

            @Override
            public void queryRealNameInfo() {
                createModel().createApi().queryRealNameInfo();
            }

            @Override
            public void onFaceResult(BaseEntity baseEntity, boolean isSuccess) {
                // Both the view and its contract are checked, so a reply with no target is ignored
                // rather than throwing; the other three result methods follow the same rule.
                if (getView() != null && getView().getContract() != null)
                    getView().getContract().onFaceResult(baseEntity, isSuccess);
            }

            @Override
            public void onVerifyResult(BaseEntity baseEntity, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null)
                    getView().getContract().onVerifyResult(baseEntity, isSuccess);
            }

            @Override
            public void onUploadResult(BaseEntity baseEntity, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null)
                    getView().getContract().onUploadResult(baseEntity, isSuccess);
            }

            @Override
            public void onInfoResult(BaseEntity baseEntity, String realName, String idCardNumber, boolean isSuccess) {
                // The model passes realName and idCardNumber as empty strings on every failure
                // path.
                if (getView() != null && getView().getContract() != null)
                    getView().getContract().onInfoResult(baseEntity, realName, idCardNumber, isSuccess);
            }
        };
    }

    /**
     * Returns a new model on each call; the model receives this presenter so its callbacks can
     * reach createContract and getView.
     */
    @Override
    public RealNameModel createModel() {
        return new RealNameModel(this);
    }
}
