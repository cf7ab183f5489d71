/*
 * Full-screen popup that shows four buttons from item_four_button_list at half the screen width
 * and at the layout's natural height. The overridden hooks supply the width, the height and the
 * content view to FullScreenPopup. createContentView also measures the layout and wires the
 * buttons. Each button calls one FourButtonListener method when a listener is set and then
 * dismisses the popup.
 */
package popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

import app.common.ScreenUtils;
import popup.FullScreenPopup;

public class FourButtonPopup extends FullScreenPopup {

    private View contentView;

    /** 弹窗内容高度 */
    private int contentHeight;
    private TextView buttonOne;
    private TextView buttonTwo;
    private TextView buttonThree;
    private TextView buttonFour;
    private FourButtonListener listener;

    public interface FourButtonListener {
        void onFirstClick();
        void onSecondClick();
        void onThirdClick();
        void onFourthClick();
    }

    public void setListener(FourButtonListener listener) {
        this.listener = listener;
    }

    public FourButtonPopup(Activity context) {
        super(context);
    }

    @Override
    protected int getContentWidth() {
        // Half the screen width, truncated toward zero: a 1080 px screen gives 540, and a 1081 px
        // screen also gives 540.
        return (int) (ScreenUtils.getScreenWidth(context) * 0.5);
    }

    @Override
    protected int getContentHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View createContentView() {
        contentView = View.inflate(context, R.layout.item_four_button_list, null);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the measured height is the layout's
        // natural height and is not limited by any parent.
        contentView.measure(0, 0);
        contentHeight = contentView.getMeasuredHeight();

        bindViews(contentView);
        bindClickListeners();

        return contentView;
    }

    private void bindViews(View contentView) {
        buttonOne = contentView.findViewById(R.id.button_one);
        buttonTwo = contentView.findViewById(R.id.button_two);
        buttonThree = contentView.findViewById(R.id.button_three);
        buttonFour = contentView.findViewById(R.id.button_four);
    }

    /**
     * Needs bindViews to have run first, because the button fields are null until then.
     */
    private void bindClickListeners() {
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onFourthClick();
                }
                dismiss();
            }
        });
        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onThirdClick();
                }
                dismiss();
            }
        });
        buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSecondClick();
                }
                dismiss();
            }
        });
        buttonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onFirstClick();
                }
                dismiss();
            }
        });
    }


    /**
     * Returns the pixel height measured in createContentView, whereas getContentHeight returns the
     * WRAP_CONTENT constant. It stays 0 until createContentView has run.
     */
    public int getContentHeight2() {
        return contentHeight;
    }


}
