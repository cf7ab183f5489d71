/*
 * Dialog whose texts come from setVersion and setContent. onCreate reads them only once, so both
 * must be set before the dialog is first shown. Confirm only calls the listener and leaves closing
 * to it; cancel dismisses.
 */
package update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * 版本更新提示: 显示新版本号与更新内容, "立即更新" 交给监听者, "以后再说" 关闭
 */
public class UpdateDialog extends Dialog {

    /**
     * Empty by default, and the setters map null to empty, so the labels never show "null".
     */
    private String version = "";
    private String content = "";
    private UpdateListener listener;

    public interface UpdateListener {
        void onConfirm();
    }

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_version)).setText("发现新版本 " + version);
        ((TextView) findViewById(R.id.tv_update_content)).setText(content);
        findViewById(R.id.tv_update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.tv_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setVersion(String version) {
        this.version = version == null ? "" : version;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setOnConfirmListener(UpdateListener listener) {
        this.listener = listener;
    }
}
