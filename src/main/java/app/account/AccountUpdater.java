/*
 * Declares the account operations a model performs: updating one profile field, possibly with
 * files and an image key, and changing a password.
 */
package app.account;

import java.io.File;
import java.util.List;

public interface AccountUpdater {
    void updateProfile(String userkey, String userId, String key, String value, List<File> file,
                       String imageKey) throws Exception;

    void updatePassword(String userkey, String userId,
                        String newPassword) throws Exception;
}
