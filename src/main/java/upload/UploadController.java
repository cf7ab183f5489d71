/*
 * Links LzActivity to UploadPresenter. The contract's two request methods call the model's
 * UploadService, and its two notify methods hand results to the activity's contract as
 * onUploadResult and onPrologueResult. An exception thrown while starting a request is caught and
 * reported to the activity as a failed result.
 */
package upload;

import com.talvelor.yunxiaohao.activity.main.jx.LzActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

public class UploadController extends BasePresenter<LzActivity, UploadPresenter, UploadContract> {

    /**
     * The returned contract reaches the service through the inherited model field rather than
     * through createModel.
     */
    public UploadContract createContract() {
        return new UploadContract<BaseEntity>() {
            @Override
            public void notifyUploadResult(BaseEntity data, boolean isSuccess) {
                // Dropped silently when the view or its contract is absent.
                if(getView()!=null&&getView().getContract()!=null)
                    getView().getContract().onUploadResult(data,isSuccess);
            }

            @Override
            public void notifyPrologueResult(BaseEntity data, boolean isSuccess) {
                if(getView()!=null&&getView().getContract()!=null)
                    getView().getContract().onPrologueResult(data,isSuccess);
            }

            @Override
            public void updatePrologue(String userId, String userName, String haoma, String content, String voicePath, String backgroundPath, String picturePath) {
                try {
                    model.getUploadService().updatePrologue(userName,userName,haoma,content,voicePath,backgroundPath,picturePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch builds an "E00000" BaseEntity naming the method, the same code
                    // UploadPresenter uses for transport failures.
                    notifyPrologueResult(new BaseEntity("E00000", "updatePrologue", "系统繁忙，请稍后再试"), false);
                }

            }

            @Override
            public void uploadAudio(String userId, String fslx, List<File> files) {
                try {
                    model.getUploadService().uploadAudio(userId, fslx, files);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same handling as updatePrologue, tagged "uploadAudio".
                    notifyUploadResult(new BaseEntity("E00000", "uploadAudio", "系统繁忙，请稍后再试"), false);
                }
            }
        };
    }

    @Override
    public UploadPresenter createModel() {
        return new UploadPresenter(this);
    }
}
