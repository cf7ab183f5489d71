/*
 * Shows a fixed message with a bold-italic title and two close controls. onCreate binds the views,
 * styles the title and wires both the bottom view and the close icon to dismiss. Outside touches
 * do not close it, and no callback reports the close.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * @description: 带标题的提示弹窗
 */
public class TitledMessageDialog extends Dialog {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView closeIcon;

    public TitledMessageDialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_titled_message);
        setCanceledOnTouchOutside(false);

        bindViews();
        applyFont();
        setupListeners();
    }

    /**
     * 初始化视图，并绑定id
     */
    private void bindViews() {
        titleView = findViewById(R.id.zenteLinZxtqTitleTv);
        // This view is the layout's bottom button and serves as the second close control.
        subtitleView = findViewById(R.id.zenteLinZxtqBottomBtn);
        closeIcon = findViewById(R.id.zenteLinZxtqcloseBtn);
    }

    /**
     * 设置字体
     */
    private void applyFont() {
        // 设置标题为粗斜体
        titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
    }

    /**
     * 设置监听
     */
    private void setupListeners() {
        // 关闭按钮
        subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 关闭图标
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
