/*
 * Feedback callback where submitFeedback starts a submission and onSubmitResult reports the entity
 * and completion flag.
 */
package feedback;

import java.io.File;
import java.util.List;

public interface FeedbackCallback<T> {

    void submitFeedback(String inputStr, String name, String phone, String namedSpace, List<File> checkList);

    void onSubmitResult(T t, boolean isFinish);

}
