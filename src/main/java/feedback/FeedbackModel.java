/*
 * Submits feedback text, contact fields, a named space and files.
 */
package feedback;

import java.io.File;
import java.util.List;

public interface FeedbackModel {

    void submitFeedback(String inputStr, String name, String phone, String namedSpace, List<File> checkList);

}
