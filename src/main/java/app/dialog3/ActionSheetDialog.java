/*
 * Shows a sheet with two option rows and a cancel view. Tapping an option calls its own
 * ActionSheetListener method and then closes the dialog. Cancel closes it without any callback.
 * The listener is read at tap time, so it can be set before or after showing.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class ActionSheetDialog extends Dialog {

    private ActionSheetListener listener;

    private LinearLayout firstOption;

    private LinearLayout secondOption;

    private TextView cancelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_action_sheet);
        // Only outside taps are ignored. The back key can still cancel the dialog, and that path
        // reaches no listener method.
        setCanceledOnTouchOutside(false);
        cancelView = findViewById(R.id.sheetDialogCancel);
        firstOption = findViewById(R.id.actionSheetFirst);
        secondOption = findViewById(R.id.actionSheetSecond);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The callback runs before dismiss, while the dialog is still showing. With no
                    // listener set, the tap only closes the dialog.
                    listener.onFirstOption();
                }
                dismiss();
            }
        });
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSecondOption();
                }
                dismiss();
            }
        });
    }

    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns this, so creating the dialog, setting its listener and showing it can be chained.
     */
    public ActionSheetDialog setActionListener(ActionSheetListener l) {
        listener = l;
        return this;
    }

    public interface ActionSheetListener {

        void onFirstOption();

        void onSecondOption();
    }
}
