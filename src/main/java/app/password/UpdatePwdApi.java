/*
 * Single operation for submitting a user-field update, with optional files and a token.
 */
package app.password;

import java.io.File;
import java.util.List;

public interface UpdatePwdApi {
    void submitUpdate(String cellCode, String userId, String type, String password, List<File> files, String token) throws Exception;
}
