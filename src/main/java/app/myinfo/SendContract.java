/*
 * Controller contract: send starts a profile update, and deliver returns its result under the same
 * requestCode with a success flag.
 */
package app.myinfo;

import java.io.File;
import java.util.List;

public interface SendContract<T> {

    void send(String requestCode, String username, String imgUrl, String pppRdm, String privState,
              String sgMoney, String receType, String replyClass, List<File> files);

    void deliver(String requestCode, T entity, boolean isSuccess);

}
