/*
 * Task entry point that receives one profile update request, tagged by requestCode, with its
 * fields and files.
 */
package app.myinfo;

import java.io.File;
import java.util.List;

public interface SendCallback {

    void submit(String requestCode, String username, String imgUrl, String pppRdm, String privState,
                String sgMoney, String receType, String replyClass, List<File> files);

}
