/*
 * Shows an HTML string given at construction in a scrollable text view. A bottom button and a
 * close icon both just dismiss the dialog. onCreate binds the views, renders the content and wires
 * the listeners in that order, and outside touches do not close the dialog.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

/**
 * @description: 显示 HTML 内容的对话框
 */
public class HtmlContentDialog extends Dialog {

    private ImageView closeIcon;
    private TextView titleView, contentView, closeButton;
    private String html;

    public HtmlContentDialog(Context context, int theme, String html) {
        super(context, theme);
        this.html = html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_html_content);
        setCanceledOnTouchOutside(false);

        bindViews();
        setupContent();
        setupListeners();
    }

    /**
     * 初始化视图，并绑定id
     */
    private void bindViews() {
        // titleView is bound but never set here, so its text comes from the layout.
        titleView = findViewById(R.id.zenteLinWgsmTitleTv);
        contentView = findViewById(R.id.zenteLinWgsmContentTv);
        closeButton = findViewById(R.id.zenteLinWgsmBottomBtn);
        closeIcon = findViewById(R.id.zenteLinWgsmcloseBtn);
    }

    /**
     * 设置内容区域的滚动功能
     */
    private void setupContent() {
        // 启用滚动功能
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 设置 HTML 内容
        if (!TextUtils.isEmpty(html)) {
            // A null or empty string leaves whatever text the layout defines. Otherwise
            // Html.fromHtml turns the tags into styled spans.
            contentView.setText(Html.fromHtml(html));
        }
    }

    /**
     * 设置点击监听
     */
    private void setupListeners() {
        // 关闭按钮
        closeButton.setOnClickListener(new View.OnClickListener() {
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
