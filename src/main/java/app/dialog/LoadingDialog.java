/*
 * Centered loading dialog made by a Builder, which inflates a layout and can set text, visibility
 * and click handlers on its views. The dialog is held in a static field and reused: build returns
 * the existing one while its context matches, and otherwise replaces it. Width and height come
 * from dimension resources and are applied to the window in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    /**
     * Shared across all builders; build and dismissInstance read and write it.
     */
    private static LoadingDialog instance;
    private Context context;
    private int height;
    private int width;
    private boolean cancelable;
    private View view;

    private LoadingDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelable = builder.cancelable;
        this.view = builder.view;
    }

    private LoadingDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelable = builder.cancelable;
        this.view = builder.view;
    }

    /**
     * Dismisses the shared dialog and clears it, so the next build creates a new one.
     */
    public static void dismissInstance() {
        instance.dismiss();
        instance = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view inflated by the builder becomes the whole content.
        this.setContentView(this.view);
        // The cancelable flag governs only outside taps.
        this.setCanceledOnTouchOutside(this.cancelable);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Pixel sizes come from setHeight and setWidth, and any left unset stay 0.
        lp.height = this.height;
        lp.width = this.width;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // Repeated show calls while the dialog is visible are ignored.
        if (!isShowing()) {
            super.show();
        }
    }

    public static final class Builder {
        private Context context;
        private int width;
        private int height;
        private boolean cancelable;
        private View view;
        /**
         * -1 means no theme was given, so the plain constructor is used.
         */
        private int style = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int resId) {
            // Inflated without a parent, so the layout root's size is not applied; the dialog's
            // size comes from setWidth and setHeight instead.
            this.view = LayoutInflater.from(this.context).inflate(resId, null);
            return this;
        }

        /**
         * setView must come first, because these helpers look up views in the inflated layout.
         */
        public Builder setText2(int resId, String text1) {
            TextView msgTxt = this.view.findViewById(resId);
            msgTxt.setText(text1);
            return this;
        }


        public Builder setVisibility2(int resId, int state) {
            // The target view must be a RelativeLayout, or the cast fails.
            RelativeLayout msgTxt = this.view.findViewById(resId);
            msgTxt.setVisibility(state);
            return this;
        }

        public Builder setOnClick(int resId, View.OnClickListener onClick) {
            View msgTxt = this.view.findViewById(resId);
            msgTxt.setOnClickListener(onClick);
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setHeight(int resId) {
            // Converts a dimension resource to whole pixels, so 100dp at density 2.0 gives 200.
            this.height = this.context.getResources().getDimensionPixelOffset(resId);
            return this;
        }

        public Builder setStyle(int resId) {
            this.style = resId;
            return this;
        }

        public Builder setWidth(int resId) {
            this.width = this.context.getResources().getDimensionPixelOffset(resId);
            return this;
        }

        /**
         * Once an instance exists for this builder's context, later builders for it return it
         * unchanged and their settings are ignored; another screen's context gets a new one.
         */
        public LoadingDialog build() {
            // The context is compared by identity, not by equals.
            if (instance == null || instance.context != Builder.this.context) {
                // style applies only when a new dialog is built.
                if (Builder.this.style != -1) {
                    instance = new LoadingDialog(Builder.this, Builder.this.style);
                } else {
                    instance = new LoadingDialog(Builder.this);
                }
            }
            return instance;
        }
    }
}
