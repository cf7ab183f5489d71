/*
 * Change callback taking the wheel plus its old and new values.
 */
package wheelpicker;

import com.talvelor.yunxiaohao.widget.popwindow.sg.time.WheelView;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);

}
