/*
 * Contract whose submit sends a feedback form and whose onResult reports the outcome back.
 */
package app.feedback;

import java.io.File;
import java.util.List;

public interface FeedbackCallback<T> {
    void submit(String problem, String telNumber,String pic,String content,List<File> files);
    void onResult(T data, boolean success);
}
