/*
 * Joins the two upload requests with their result notifications; UploadController implements it
 * and UploadPresenter calls the notify methods.
 */
package upload;

import java.io.File;
import java.util.List;

public interface UploadContract<T> {
    void uploadAudio(String userId, String fslx, List<File> files);

    void updatePrologue(String userId, String userName, String haoma, String content, String voicePath, String backgroundPath, String picturePath);

    void notifyUploadResult(T entity, boolean isSuccess);

    void notifyPrologueResult(T entity, boolean isSuccess);
}
