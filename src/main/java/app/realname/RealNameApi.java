/*
 * Four real-name operations: ID check with face request, face verification, photo upload and
 * status query.
 */
package app.realname;

import java.io.File;
import java.util.List;

public interface RealNameApi {
    void verifyIdCard(String name, String idCard);
    void submitFace(String name, String idCard);
    void uploadPhotos(String name, String idCard, List<File> files);
    void queryRealNameInfo();
}
