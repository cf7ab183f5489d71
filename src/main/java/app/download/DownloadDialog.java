/*
 * Shows a non-cancelable dialog with the MyCheckDialog style and the dialog_loading layout,
 * holding a circular progress view and a message line.
 */
package app.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.utils.download.DownloadCircleView;

/**
 * 下载 loading 对话框
 */
public class DownloadDialog extends Dialog {
    DownloadCircleView progressView;
    TextView messageView;

    /**
     * progressView is found in onCreate, which runs on first show, so calling this or setMessage
     * before that hits a null field.
     */
    public void updateProgress(int progress) {
        progressView.setProgress(progress);
        progressView.postInvalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // The back key and outside taps do not dismiss it, so the owner must call dismiss.
        setCancelable(false);
        progressView = findViewById(R.id.progress_bar);
        messageView = findViewById(R.id.tv_msg);
    }

    public DownloadDialog(Context context) {
        super(context, R.style.MyCheckDialog);
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }
}
