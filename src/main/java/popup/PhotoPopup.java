/*
 * Builds a full-width popup that slides in from the bottom using the popup_photo layout. The
 * take-photo and pick-photo buttons share the caller's one listener, so it receives both clicks.
 * Cancel only dismisses.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.talvelor.yunxiaohao.R;

/**
 * 选择头像: 拍照 (btn_take_photo) / 从相册选择 (btn_pick_photo) 交给调用方的监听, 取消关闭弹出框
 */
public class PhotoPopup extends PopupWindow {

    public PhotoPopup(Activity context, View.OnClickListener listener) {
        super(context);
        View contentView = View.inflate(context, R.layout.popup_photo, null);
        contentView.findViewById(R.id.btn_take_photo).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_pick_photo).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input, which lets the back key close it.
        setFocusable(true);
        setAnimationStyle(R.style.BottomPopAnimation);
        // Semi-transparent black fill with alpha 0xb0 behind the popup's content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
