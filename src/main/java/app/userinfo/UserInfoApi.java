/*
 * Single user-info update call, taking either a field value or a list of image files.
 */
package app.userinfo;

import java.io.File;
import java.util.List;

public interface UserInfoApi {
    void updateUserInfo(String type, String userId, String fieldName, String fieldValue,List<File> headImg) throws Exception;
}
