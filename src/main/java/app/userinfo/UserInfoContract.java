/*
 * Presenter-side user-info contract: one call starts the update, and the other reports its entity
 * and success flag.
 */
package app.userinfo;

import java.io.File;
import java.util.List;

public interface UserInfoContract<T> {
    void loadUserInfo(String type,String userId,String fieldName,String fieldValue,List<File> headImg);

    void notifyUserInfo(T entity,boolean success);
}
