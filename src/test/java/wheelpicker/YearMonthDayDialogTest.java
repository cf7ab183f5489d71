/*
 * Opens YearMonthDayDialog on the first of a given month and counts the items its day wheel
 * offers, for a leap February, a common February and a 30-day month.
 */
package wheelpicker;

import static org.junit.Assert.assertEquals;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.widget.popwindow.sg.time.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class YearMonthDayDialogTest {

    private int daysOffered(String year, String month) {
        YearMonthDayDialog dialog = new YearMonthDayDialog(RuntimeEnvironment.getApplication(), 0, true);
        dialog.setDate(year, month, "1");
        dialog.show();
        WheelView dayWheel = dialog.findViewById(R.id.day);
        // Counting the adapter's items reads the day range straight from the wheel's data after
        // setDate.
        return dayWheel.getViewAdapter().getItemsCount();
    }

    // 日滚轮按月份和闰年给出天数：2024 年 2 月 29 天，2023 年 2 月 28 天，4 月 30 天
    @Test
    public void dayWheelFollowsMonthLengthAndLeapYears() {
        assertEquals(29, daysOffered("2024", "2"));
        assertEquals(28, daysOffered("2023", "2"));
        assertEquals(30, daysOffered("2023", "4"));
    }
}
