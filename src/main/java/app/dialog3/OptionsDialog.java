/*
 * Offers three option rows and a cancel button, reports taps through an optional OnOptionListener,
 * and dismisses on every tap. The rows map to the listener methods in a different order: the first
 * row calls onSecondOption, the second calls onThirdOption and the third calls onFirstOption. The
 * first row dismisses before calling back and the other two after, and cancel dismisses with no
 * callback.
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
 * @description: 三个选项的弹窗
 */
public class OptionsDialog extends Dialog {

    private LinearLayout firstOption, secondOption;
    private LinearLayout thirdOption;
    private TextView cancelButton;
    // 回调
    private OnOptionListener optionListener;

    public OptionsDialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_options);
        setCanceledOnTouchOutside(false);

        // 绑定视图
        firstOption = findViewById(R.id.optionsDialogFirst);
        secondOption = findViewById(R.id.optionsDialogSecond);
        thirdOption = findViewById(R.id.optionsDialogThird);
        cancelButton = findViewById(R.id.optionsDialogCancel);

        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (optionListener != null) {
                    optionListener.onSecondOption();
                }
            }
        });
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionListener != null) {
                    optionListener.onThirdOption();
                }
                dismiss();
            }
        });
        thirdOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionListener != null) {
                    optionListener.onFirstOption();
                }
                dismiss();
            }
        });

        // 取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 回调
     */
    public interface OnOptionListener {
        void onFirstOption();
        void onSecondOption();
        void onThirdOption();
    }
    /**
     * The listener is looked up at click time, so it can be set before or after show. With none
     * set, the rows only close the dialog.
     */
    public void setOnOptionListener(OnOptionListener listener) {
        this.optionListener = listener;
    }
}
