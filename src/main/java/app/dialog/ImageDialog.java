/*
 * Dialog pinned to the top of the screen that shows an optional title, content text and icon. Each
 * one keeps the layout's default when unset. The setters only store values and onCreate applies
 * them, so the setters must be called before the first show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class ImageDialog extends Dialog {

    private Context context;
    /**
     * -1 means no icon was chosen, so the layout's own image stays.
     */
    private int iconRes = -1;
    private String titleText;
    private String contentText;

    public ImageDialog(@NonNull Context context) {
        // Defaults to the CustomerDialog theme.
        this(context, R.style.CustomerDialog);
    }

    public ImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ImageDialog setContent(String content) {
        this.contentText = content;
        return this;
    }

    public ImageDialog setIcon(int icon) {
        this.iconRes = icon;
        return this;
    }

    public ImageDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    private void initWindow() {
        Window window = getWindow();
        // A plain ColorDrawable replaces the default dialog frame, so only the layout's own
        // background shows.
        window.setGravity(Gravity.TOP);
        //去掉dialog的默认背景
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_image);

        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.dialog_content);
        ImageView icon = findViewById(R.id.icon);

        // Empty or null values leave the layout's text in place.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            content.setText(contentText);
        }

        if (iconRes != -1) {
            icon.setImageResource(iconRes);
        }
        // Window setup runs after setContentView, once the window has its content.
        initWindow();
    }
}
