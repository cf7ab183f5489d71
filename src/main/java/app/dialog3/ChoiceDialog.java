/*
 * Presents two option rows and a cancel button, and reports which option was tapped through an
 * optional OnChoiceListener. Each option calls its matching listener method, if one is set, and
 * then dismisses, while cancel only dismisses. Outside touches do not close it, and the setter
 * returns the dialog so it can be chained after construction.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * @description: 两个选项的弹窗
 */
public class ChoiceDialog extends Dialog {

    private LinearLayout firstOption;
    private LinearLayout secondOption;
    private TextView cancelButton;
    // 回调
    private OnChoiceListener choiceListener;

    public ChoiceDialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_choice);
        setCanceledOnTouchOutside(false);

        // 绑定视图
        cancelButton = findViewById(R.id.sheetDialogCancel);
        firstOption = findViewById(R.id.choiceDialogFirst);
        secondOption = findViewById(R.id.choiceDialogSecond);

        // 取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 选项按钮
        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed. In that case the option just closes the dialog with
                // no callback.
                if (choiceListener != null) {
                    choiceListener.onFirstOption();
                }
                dismiss();
            }
        });
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceListener != null) {
                    choiceListener.onSecondOption();
                }
                dismiss();
            }
        });
    }

    public interface OnChoiceListener {
        void onFirstOption();
        void onSecondOption();
    }
    /**
     * The listener is read at click time, not in onCreate, so it can be set before or after show.
     */
    public ChoiceDialog setOnChoiceListener(OnChoiceListener listener) {
        this.choiceListener = listener;
        return this;
    }
}
