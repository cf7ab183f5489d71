/*
 * Single-method contract FeedbackPresenter implements to start a feedback submission.
 */
package app.feedback;

import java.io.File;
import java.util.List;

public interface FeedbackSubmitter {
    void submit(String problem, String telNumber,String pic,String content,List<File> files);
}
