/*
 * Click callback receiving the wheel and an item index.
 */
package wheelpicker;

import com.talvelor.yunxiaohao.widget.popwindow.sg.time.WheelView;

public interface OnWheelClickListener {

    void onClicked(WheelView wheel, int itemIndex);

}
