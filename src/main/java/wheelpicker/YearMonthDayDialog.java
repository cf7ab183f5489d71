/*
 * Full-width dialog for picking a year and month, plus a day when showDayWheel is set, where the
 * current year and month stop at today. Years run from the current year down to MINYEAR + 1. The
 * month and day lists are rebuilt from the shared maxMonth and maxDay fields, which getYearIndex,
 * getMonthIndex and updateMaxDay set as side effects. For that reason onCreate calls them in a
 * fixed order, and the year and month listeners repeat the chain, installing new adapters and
 * resetting the dependent wheels to their first row. setDate may preset the start before creation;
 * otherwise initToday starts at January of this year.
 */
package wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.widget.popwindow.sg.time.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

import wheeladapter.WheelTextAdapter;

public class YearMonthDayDialog extends Dialog implements View.OnClickListener {

    public interface OnDateSelectedListener {
        /**
         * Each value carries its unit suffix, e.g. "7月" rather than "7".
         */
        void onSelected(String year, String month, String day);
    }
    private WheelView yearWheel, dayWheel, monthWheel;
    private TextView cancelButton, confirmButton;
    private ArrayList<String> yearItems = new ArrayList<String>();
    private ArrayList<String> monthItems = new ArrayList<String>();
    private ArrayList<String> dayItems = new ArrayList<String>();
    private Context context;
    private OnDateSelectedListener selectListener;
    // 字符串格式的当前年月日
    private String year = getCurrentYear();
    /**
     * month and day hold plain numbers as strings; setDate, or initToday when setDate was not
     * called, overwrites them before onCreate positions the wheels from them.
     */
    private String month = getCurrentMonth();
    private String day = getCurrentDay();
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    /**
     * Day count for the month being shown, as a string; written by updateMaxDay and parsed by
     * loadDays.
     */
    private String maxDay;
    private int selectedTextSize = 18;
    private int normalTextSize = 14;
    /**
     * Set by setDate; when true, onCreate keeps the caller's date instead of calling initToday.
     */
    private boolean dateSet = false;
    /**
     * Month count for the year being shown, as set by getYearIndex: 12, or the current month for
     * the current year.
     */
    private String maxMonth;

    // 是否显示日
    private boolean showDayWheel = false;

    public YearMonthDayDialog(Context context, int theme){
        super(context, theme);
    }

    /**
     * When showDayWheel is false the day wheel is hidden, but it is still built and kept in sync.
     */
    public YearMonthDayDialog(Context context, int theme,boolean showDayWheel){
        super(context, theme);
        this.showDayWheel = showDayWheel;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        context = getContext();
        setContentView(R.layout.dialog_date);
        yearWheel = findViewById(R.id.year);
        monthWheel = findViewById(R.id.month);
        dayWheel = findViewById(R.id.day);

        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        if(showDayWheel){
            dayWheel.setVisibility(View.VISIBLE);
        }else{
            dayWheel.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if (dateSet == false) {
            initToday();
        }
        // Order matters: getYearIndex sets maxMonth before loadMonths parses it, and getMonthIndex
        // sets maxDay through updateMaxDay before loadDays parses it. After initToday, month is
        // "1", so maxDay becomes 31, or today's day if the current month is January.
        loadYears();
        yearAdapter = new DateWheelAdapter(context, yearItems,
                this.getYearIndex(year),
                selectedTextSize,
                normalTextSize);
        yearWheel.setVisibleItems(OPTION_COUNT);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(this.getYearIndex(year));

        loadMonths(Integer.parseInt(maxMonth));
        monthAdapter = new DateWheelAdapter(context, monthItems, this.getMonthIndex(month),selectedTextSize,normalTextSize);
        monthWheel.setVisibleItems(OPTION_COUNT);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(this.getMonthIndex(month));

        loadDays(Integer.parseInt(maxDay));
        // Day labels start at 1, so day d sits at index d - 1.
        dayAdapter = new DateWheelAdapter(context, dayItems, Integer.parseInt(day) - 1,selectedTextSize,normalTextSize);
        dayWheel.setVisibleItems(OPTION_COUNT);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(Integer.parseInt(day) - 1);

        // 设置滚动监听
        yearWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearAdapter.getItemText(wheel
                        .getCurrentItem());
                selectedYear = currentText;
                highlightSelected(currentText,yearAdapter);

                // Drops the one-character 年 suffix to leave the plain year number that
                // getYearIndex and updateMaxDay parse.
                year = currentText.substring(0, currentText.length()-1).toString();
                Log.d("currentYear==",year);
                // Called for its side effect: maxMonth becomes 12, or the current month when the
                // current year is picked; the returned index is not used.
                getYearIndex(year);
                loadMonths(Integer.parseInt(maxMonth));
                monthAdapter = new DateWheelAdapter(
                        context, monthItems, 0,selectedTextSize,normalTextSize);
                monthWheel.setVisibleItems(OPTION_COUNT);
                monthWheel.setViewAdapter(monthAdapter);
                // The month wheel restarts at its first row because the old index may not exist in
                // a shorter list.
                monthWheel.setCurrentItem(0);

                // Recomputes maxDay for the month at index 0 that is now shown, and rebuilds the days.
                updateMaxDay(year, "1");
                loadDays(Integer.parseInt(maxDay));
                dayAdapter = new DateWheelAdapter(
                        context, dayItems, 0,selectedTextSize,normalTextSize);
                dayWheel.setVisibleItems(OPTION_COUNT);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
            }
        });

        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) yearAdapter.getItemText(wheel
                        .getCurrentItem());
                highlightSelected(currentText,yearAdapter);
            }
        });

        monthWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel
                        .getCurrentItem());
                selectedMonth = currentText;
                highlightSelected(currentText,monthAdapter);
                // Drops the 月 suffix, e.g. "7月" becomes "7". getMonthIndex then passes it to
                // updateMaxDay to set maxDay for that month of the stored year before the day list
                // is rebuilt; February of a non-leap year yields 28 days.
                String currentMonth = currentText.substring(0, currentText.length() - 1);
                getMonthIndex(currentMonth);
                loadDays(Integer.parseInt(maxDay));
                dayAdapter = new DateWheelAdapter(
                        context, dayItems, 0,selectedTextSize,normalTextSize);
                dayWheel.setVisibleItems(OPTION_COUNT);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);

                updateMaxDay(year, maxMonth);
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText,monthAdapter);

            }
        });
        dayWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dayAdapter.getItemText(wheel
                        .getCurrentItem());
                highlightSelected(currentText,dayAdapter);
                // Day changes only update selectedDay; no other wheel depends on it.
                selectedDay = currentText;
            }
        });
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) dayAdapter.getItemText(wheel
                        .getCurrentItem());
                highlightSelected(currentText,dayAdapter);
            }
        });
    }



    // 加载年
    public void loadYears() {
        // Appends labels from the current year down to MINYEAR + 1 without clearing first, so it
        // runs once per onCreate; index 0 is the current year.
        int currentYear = Integer.parseInt(getCurrentYear());
        int i = currentYear;
        while (i > MINYEAR) {
            yearItems.add(i + "年");
            i--;
        }
    }

    // 加载月
    public void loadMonths(int count) {
        // Clears first because the month list is rebuilt whenever the year changes; a count of 12
        // gives 1月 through 12月.
        monthItems.clear();
        int i = 1;
        while (i <= count) {
            monthItems.add(i + "月");
            i++;
        }
    }

    /**
     * Returns the year's position in the descending list (the current year minus 3 gives 3) and
     * sets maxMonth as a side effect. A year outside the listed range returns the number of listed
     * years, one past the last index.
     */
    public int getYearIndex(String year) {

        if (year.equals(getCurrentYear()) == false) {
            maxMonth = "12";
        }else{
            maxMonth = getCurrentMonth();
        }
        int index = 0;
        int initialIndex = Integer.parseInt(getCurrentYear());
        while (initialIndex > MINYEAR) {
            if (initialIndex == Integer.parseInt(year)) {
                return index;
            }
            index++;
            initialIndex--;
        }
        return index;
    }

    /**
     * Updates maxDay for month in the stored year field, then returns month - 1 clamped to
     * maxMonth - 1. With maxMonth 12, month 5 gives 4 and month 12 gives 11; with maxMonth 3,
     * month 7 gives 2.
     */
    public int getMonthIndex(String month) {

        updateMaxDay(year,month);

        int index = 0;
        int intilMonth = 1;
        while (intilMonth < Integer.parseInt(maxMonth)) {
            if (Integer.parseInt(month) == intilMonth) {
                return index;
            }
            index++;
            intilMonth++;
        }
        return index;
    }



    /**
     * Holds the passed list itself, so the refills done by loadMonths and loadDays show up in
     * getItemsCount and getItemText.
     */
    private class DateWheelAdapter extends WheelTextAdapter {
        ArrayList<String> items;

        protected DateWheelAdapter(Context context, ArrayList<String> items,
                                   int current, int selectedsize, int normalSize) {
            super(context, R.layout.item_date, 0,current,selectedsize,normalSize);
            this.items = items;
            setItemTextResource(R.id.textviewitem);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + items.get(index);
        }
    }


    /**
     * Restyles the adapter's item views by matching their text: the row equal to tag gets the
     * selected size at full opacity, the rest get the normal size at 0.3 alpha. Each item view
     * must be a TextView for the cast.
     */
    public void highlightSelected(String tag, DateWheelAdapter t) {
        ArrayList<View> arrayList = t.getItemViews();
        int size = arrayList.size();
        for(int i=0;i<size;i++){
            TextView textView = (TextView) arrayList.get(i);
            if(tag.equals(textView.getText().toString())){
                textView.setTextSize(selectedTextSize);
                textView.setAlpha(1.0f);
            }else{
                textView.setTextSize(normalTextSize);
                textView.setAlpha(0.3f);
            }
        }
    }

    private DateWheelAdapter yearAdapter;
    private DateWheelAdapter monthAdapter;
    private DateWheelAdapter dayAdapter;

    public void setSelectListener(OnDateSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Confirm passes the labelled selections to the listener if one is set; the dialog is
     * dismissed whichever button was pressed.
     */
    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (null != selectListener) {
                selectListener.onSelected(selectedYear,selectedMonth,selectedDay);
                Log.d("cy",selectedYear+selectedMonth+selectedDay);
            }
        } else if (v != confirmButton) {
            dismiss();
        }
        dismiss();
    }

    public void updateMaxDay(String year,String month){

        // Leap-year rule: divisible by 4 but not by 100, or divisible by 400, so a year ending in
        // 00 is a leap year only when divisible by 400.
        boolean isLeapYear = ((Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0)
                || Integer.parseInt(year) % 400 == 0) ? true
                : false;
        for (int i = 1; i <= 12; i++) {
            // month must be a plain number from 1 to 12; any other value leaves maxDay unchanged.
            switch (Integer.parseInt(month)) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay = "31";
                    break;
                case 2:
                    if (isLeapYear) {
                        maxDay = "29";
                    } else {
                        maxDay = "28";
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = "30";
                    break;
            }
        }

        // 当前年月只显示到今天
        if (year.equals(getCurrentYear()) && month.equals(getCurrentMonth())) {
            // The comparison is on plain strings without leading zeros, so a month given as "07"
            // would not match the current month and would not be capped.
            maxDay = getCurrentDay();
        }
    }


    /**
     * Takes plain numbers and stores both the labelled selections (e.g. "7月") and the raw values.
     * It must be called before the first show() so that dateSet stops onCreate from replacing them
     * through initToday.
     */
    public void setDate(String year, String month, String day) {
        selectedYear = year + "年";
        selectedMonth = month + "月";
        selectedDay = day + "日";
        dateSet = true;
        this.year = year;
        this.month = month;
        this.day = day;

        if (year == getCurrentYear()) {
            maxMonth = getCurrentMonth();
        }else{
            maxMonth = "12";
        }

        updateMaxDay(this.year,this.month);

    }

    public String getCurrentDay() {
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    public String getCurrentMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12, as the month list and
        // updateMaxDay expect.
        return ""
                + (Calendar.getInstance().get(Calendar.MONTH) + 1);
    }
    public String getCurrentYear() {
        return "" + Calendar.getInstance().get(Calendar.YEAR);
    }
    /**
     * Order matters: setDate fills in maxDay from today, and then the start position and the
     * selections move to January 1.
     */
    public void initToday() {
        setDate(getCurrentYear(), getCurrentMonth(), getCurrentDay());
        day = "1";
        month = "1";
        // selectedYear keeps the current year's label set by setDate.
        selectedMonth = month + "月";
        selectedDay = day + "日";
    }


    // 加载日
    public void loadDays(int count) {
        // Clears first because the day list is rebuilt on every year or month change; a count of
        // 28 gives 1日 through 28日.
        dayItems.clear();
        int i = 1;
        while (i <= count ) {
            dayItems.add(i + "日");
            i++;
        }
    }
    // 显示的条目数
    private static final int OPTION_COUNT = 5;

    // 年份下限（不含）
    private static final int MINYEAR = 1950;

}
