/*
 * Contract that starts an update request and later receives its result entity and success flag.
 */
package app.password;

import java.io.File;
import java.util.List;

public interface UpdatePwdContract<T> {
    void requestUpdate(String cellCode, String userId, String type, String password, List<File> files, String token);
    void onResult(T t, boolean isSuccess);
}
