/*
 * The request side that UploadPresenter implements; UploadController catches any thrown exception
 * and reports it as a failure.
 */
package upload;

import java.io.File;
import java.util.List;

public interface UploadService {
    void uploadAudio(String userId, String fslx, List<File> files) throws Exception;

    void updatePrologue(String userId, String userName, String haoma, String content, String voicePath, String backgroundPath, String picturePath) throws Exception;
}
