/*
 * Callback the presenter gives the view: two request methods for profile and password updates,
 * plus deliver for returning their results.
 */
package app.account;

import java.io.File;
import java.util.List;

public interface UpdateCallback<T> {
    void requestUpdate(String userkey, String userId, String key, String value,
                       List<File> file, String imageKey);

    void requestPwdUpdate(String userkey, String userId,
                          String newPassword);

    void deliver(T data, boolean isSuccess);
}
