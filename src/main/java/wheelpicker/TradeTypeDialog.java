/*
 * Full-width dialog that lets the user pick a trade type and, depending on it, a sub-type from
 * scrolling wheels, then reports the choice to a listener. onCreate fills typeItems, builds one
 * TypeAdapter per wheel and wires the listeners. When the type wheel changes, loadSubTypes refills
 * the shared subTypeItems list and a fresh adapter is installed on the sub-type wheel, reset to
 * its first row. Wheel listeners keep selectedType and selectedSubType current and restyle the
 * visible rows through highlightSelected. The confirm button passes the stored selections to
 * OnTypeSelectedListener, and each button click closes the dialog.
 */
package wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class TradeTypeDialog extends Dialog implements View.OnClickListener {

    private WheelView typeWheel, subTypeWheel, detailWheel;
    private TextView cancelButton, confirmButton;
    private ArrayList<String> typeItems = new ArrayList<String>();
    private ArrayList<String> subTypeItems = new ArrayList<String>();
    private ArrayList<String> detailItems = new ArrayList<String>();
    private Context context;
    private OnTypeSelectedListener selectListener;
    /**
     * Initial values come from the getters below; initialType is later overwritten with the label
     * picked on the type wheel.
     */
    private String initialType = getDefaultType();
    private String initialSubType = getDefaultSubType();
    private String initialDay = getCurrentDay();
    private String selectedType;
    private String selectedSubType;
    private String selectedDetail;

    /**
     * Sizes passed to every adapter and reused by highlightSelected: 18 for the row matching the
     * selection, 14 for the others.
     */
    private int selectedTextSize = 18;
    private int normalTextSize = 14;
    private TypeAdapter typeAdapter;
    private TypeAdapter subTypeAdapter;
    private TypeAdapter detailAdapter;
    private boolean changed = false;


    public TradeTypeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * loadTypes and loadSubTypes compare against the literal strings, not this getter, so
     * overriding it alone does not change which sub-types appear.
     */
    public String getDefaultType(){ return "订单类型"; }

    public String getDefaultSubType(){ return "话单类型"; }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the params are changed on the window now showing: full
        // screen width, and only as tall as the content.
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    /**
     * Callback when the selection is confirmed
     */
    public interface OnTypeSelectedListener {
        /**
         * If the user never scrolled, type and subType are the defaults set by loadTypes and
         * loadSubTypes.
         */
        void onSelected(String type,String subType,String detail);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close the dialog, so it ends through its buttons.
        setCanceledOnTouchOutside(false);
        context = getContext();
        // Reuses the date layout: the views with ids year, month and day hold the type, sub-type
        // and detail wheels.
        setContentView(R.layout.dialog_date);
        TextView tv_title = findViewById(R.id.title_text);
        typeWheel = findViewById(R.id.year);
        subTypeWheel = findViewById(R.id.month);
        detailWheel = findViewById(R.id.day);

        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        tv_title.setText("交易类型");
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // loadTypes must run before the adapter is built, because TypeAdapter keeps the typeItems
        // list itself and reads its size as the item count.
        loadTypes();
        typeAdapter = new TypeAdapter(context, typeItems,
                0,
                selectedTextSize,normalTextSize);
        typeWheel.setVisibleItems(OPTION_COUNT);
        typeWheel.setViewAdapter(typeAdapter);
        typeWheel.setCurrentItem(0);

        // Seeds the sub-type wheel with the list for "订单类型", which matches the type wheel's first
        // row.
        loadSubTypes("订单类型");
        subTypeAdapter = new TypeAdapter(context, subTypeItems,
                0,selectedTextSize,normalTextSize);
        subTypeWheel.setVisibleItems(OPTION_COUNT);
        subTypeWheel.setViewAdapter(subTypeAdapter);
        subTypeWheel.setCurrentItem(0);


        detailAdapter = new TypeAdapter(context, detailItems, Integer.parseInt(initialDay) - 1,selectedTextSize,normalTextSize);
        detailWheel.setVisibleItems(OPTION_COUNT);
        detailWheel.setViewAdapter(detailAdapter);

        // 设置滚动监听
        typeWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) typeAdapter.getItemText(wheel
                        .getCurrentItem());
                selectedType = currentText;
                highlightSelected(currentText, typeAdapter);

                // The sub-type list is refilled in place and then wrapped in a new adapter so the
                // wheel is rebound to the new contents; it goes back to row 0 because the old
                // index may not exist in the new list (six entries for "订单类型", two for "话单类型").
                initialType = currentText;
                Log.d("currentYear==",initialType);
                loadSubTypes(initialType);
                subTypeAdapter = new TypeAdapter(
                        context, subTypeItems, 0,selectedTextSize,normalTextSize);
                subTypeWheel.setVisibleItems(OPTION_COUNT);
                subTypeWheel.setViewAdapter(subTypeAdapter);
                subTypeWheel.setCurrentItem(0);

            }
        });

        typeWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Re-applies highlighting once scrolling stops, using the same current-item lookup
                // as the change listener.
                String currentText = (String) typeAdapter.getItemText(wheel
                        .getCurrentItem());
                highlightSelected(currentText, typeAdapter);

            }
        });

        subTypeWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) subTypeAdapter.getItemText(wheel
                        .getCurrentItem());

                // Only the sub-type selection changes here; the type wheel's state is left alone.
                selectedSubType = currentText;
                highlightSelected(currentText, subTypeAdapter);
            }
        });
        subTypeWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) subTypeAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, subTypeAdapter);

            }
        });

    }


    /**
     * Clears and refills the shared list: an empty type or "订单类型" gives six entries, "话单类型" gives
     * two, and anything else gives only "全部".
     */
    public void loadSubTypes(String type){
        subTypeItems.clear();
        if(TextUtils.isEmpty(type)||type.equals("订单类型")) {
            subTypeItems.add("全部");
            subTypeItems.add("新购号码");
            subTypeItems.add("续期号码");
            subTypeItems.add("充值账号");
            subTypeItems.add("押金");
            subTypeItems.add("VIP费用");
        }else if(type.equals("话单类型")){
            subTypeItems.add("通话扣费");
            subTypeItems.add("短信扣费");
        }else{
            subTypeItems.add("全部");
        }
        selectedSubType = "全部";
    }

    /**
     * Appends without clearing, so it runs once per onCreate; it also sets selectedType to the
     * first entry.
     */
    public void loadTypes() {
        typeItems.add("订单类型");
        typeItems.add("话单类型");
        selectedType = "订单类型";
    }

    /**
     * Holds the passed list itself rather than a copy, so clearing and refilling that list changes
     * what getItemsCount and getItemText return.
     */
    private class TypeAdapter extends WheelTextAdapter {
        ArrayList<String> items;

        protected TypeAdapter(Context context, ArrayList<String> items,
                              int current, int selectedSize, int normalSize) {
            super(context, R.layout.item_date, 0,current,selectedSize,normalSize);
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
            // Concatenating with an empty string turns a null entry into the text "null" instead
            // of throwing.
            return "" + items.get(index);
        }
    }


    /**
     * Compares the text of each view from getItemViews with tag: a match gets the selected size at
     * full opacity, the rest get the normal size at 0.3 alpha. Each item view must be a TextView
     * for the cast, and repeated labels would all be highlighted.
     */
    public void highlightSelected(String tag, TypeAdapter t) {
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

    public void setSelectListener(OnTypeSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        // Confirm reports the stored selections only when a listener is set; whichever button is
        // pressed, the dialog is dismissed afterwards.
        if (v == confirmButton) {
            if (null != selectListener) {
                selectListener.onSelected(selectedType,selectedSubType,selectedDetail);
                Log.d("cy",selectedType+selectedSubType+selectedDetail);
            }
        } else if (v != confirmButton) {
            dismiss();
        }
        dismiss();
    }

    public String getCurrentDay() {
        // Day of month as a string without a leading zero, e.g. "7" rather than "07".
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    // 显示的条目数
    private static final int OPTION_COUNT = 5;

}
