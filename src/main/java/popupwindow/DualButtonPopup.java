/*
 * Shows a two-button popup inflated from item_dual_button and sized to wrap its content. Each
 * button click calls the optional DualButtonListener when one is set and then dismisses the popup,
 * so the listener runs while the popup is still showing. With no listener set, either button only
 * dismisses.
 */
package popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class DualButtonPopup extends PopupWindow {

    private View contentView;
    private TextView positiveButton;
    private TextView negativeButton;
    private DualButtonListener listener;

    public interface DualButtonListener {
        void onPositiveClick();
        void onNegativeClick();
    }

    public DualButtonPopup(Activity activity) {
        super(activity);
        contentView = View.inflate(activity, R.layout.item_dual_button, null);
        positiveButton = contentView.findViewById(R.id.btn_complete);
        negativeButton = contentView.findViewById(R.id.btn_back);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onNegativeClick();
                }
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPositiveClick();
                }
                dismiss();
            }
        });
        // Outside touches dismiss the popup, and because it is focusable it takes input focus and
        // the back key.
        setOutsideTouchable(true);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The listener can be set or replaced at any time, because each click reads the field when it
     * happens.
     */
    public void setListener(DualButtonListener listener) {
        this.listener = listener;
    }

}
