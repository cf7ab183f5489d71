/*
 * Contract for real-name certification with four request methods, each answered later by a result
 * callback. verifyIdCard answers through onFaceResult and submitFace through onVerifyResult;
 * onInfoResult also carries the name and ID number.
 */
package app.realname;

import java.io.File;
import java.util.List;

public interface RealNameContract<T> {
    void verifyIdCard(String name, String idCard);
    void submitFace(String name, String idCard);
    void uploadPhotos(String name, String idCard, List<File> files);
    void queryRealNameInfo();
    void onFaceResult(T t, boolean isSuccess);
    void onVerifyResult(T t, boolean isSuccess);
    void onUploadResult(T t, boolean isSuccess);
    void onInfoResult(T t, String realName, String idCardNumber, boolean isSuccess);
}
