/*
 * Binds rental phone number records to list rows: the masked number, city, intro text and price,
 * plus icons and labels chosen from the record's code fields for kind, carrier and grade. Each
 * code test ends in a default branch, so unknown codes still render. Only the call button reacts
 * to taps. It reports its row position to the listener, which can fetch the record through
 * getItem.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;

import app.audio.AppUtils;

import java.util.List;

/**
 * 描述：租用号码适配器
 */
public class NumberListAdapter2 extends BaseAdapter {

    private Context context;
    private List<SgHmlbListBean.DataBean.RecordsBean> records;
    private OnCallClickListener listener;

    public NumberListAdapter2(Context context, List<SgHmlbListBean.DataBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NumberViewHolder holder = null;
        // New rows inflate the layout and cache every child view; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            holder = new NumberViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.number_action_list_item2, null);
            holder.titleView = convertView.findViewById(R.id.number_action_list_item_title);
            holder.phoneView = convertView.findViewById(R.id.number_action_list_item_phone);
            holder.operatorIcon = convertView.findViewById(R.id.number_action_list_item_operator_icon);
            holder.cityView = convertView.findViewById(R.id.number_action_list_item_city);
            holder.numberTypeView = convertView.findViewById(R.id.number_action_list_item_type);
            holder.introView = convertView.findViewById(R.id.number_action_list_item_intro);
            holder.gradeIcon = convertView.findViewById(R.id.number_action_list_item_grade_icon);
            holder.typeIcon = convertView.findViewById(R.id.number_action_list_item_type_icon);
            holder.priceView = convertView.findViewById(R.id.number_action_list_item_price);
            holder.gradeLayout = convertView.findViewById(R.id.include_number_action_list_item_price_layout);
            holder.callButton = convertView.findViewById(R.id.number_action_list_item_call_button);
            convertView.setTag(holder);
        } else {
            holder = (NumberViewHolder) convertView.getTag();
        }
        // getItem is declared as returning Object, hence the cast.
        SgHmlbListBean.DataBean.RecordsBean numberAction = (SgHmlbListBean.DataBean.RecordsBean) getItem(position);
        // The number is always passed through AppUtils.maskPhone before it is shown.
        holder.phoneView.setText(AppUtils.maskPhone(numberAction.getMobile()));
        holder.cityView.setText(numberAction.getCity());
        holder.introView.setText(numberAction.getIntro());
        // String concatenation turns the price into text before it is passed to setText.
        holder.priceView.setText(numberAction.getPrice() + "");
        // Exactly two intro values get the red type icon; every other intro gets the green one.
        if (numberAction.getIntro().equals("日租") || numberAction.getIntro().equals("周租")) {
            holder.typeIcon.setImageResource(R.drawable.number_action_list_item_type_bg_red_pic);
        } else {
            holder.typeIcon.setImageResource(R.drawable.number_action_list_item_type_bg_green_pic);
        }
        // Kind "1" gets the first label, and every other value gets the second.
        if (numberAction.getKindType().equals("1")) {
            holder.numberTypeView.setText("虚拟号");
        } else {
            holder.numberTypeView.setText("实体号");
        }
        // Operator codes "1" and "2" each have their own icon, and any other code gets the third,
        // so a recycled row always receives a fresh icon.
        if (numberAction.getOperator().equals("1")) {
            holder.operatorIcon.setImageResource(R.drawable.cmcc_icon);
        } else if (numberAction.getOperator().equals("2")) {
            holder.operatorIcon.setImageResource(R.drawable.cunt_icon);
        } else {
            holder.operatorIcon.setImageResource(R.drawable.ctct_icon);
        }
        // Grade "1" uses the green title and hides the grade price layout with INVISIBLE, which
        // keeps its space so rows stay aligned; every other grade shows that layout with the red
        // title.
        if (numberAction.getGradeType().equals("1")) {
            holder.titleView.setText("普通号码");
            holder.titleView.setBackgroundResource(R.drawable.text_bg_green04);
            holder.gradeLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.titleView.setText("精品号码");
            holder.titleView.setBackgroundResource(R.drawable.text_bg_red04);
            holder.gradeLayout.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's position; if no listener is set, taps are ignored.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnCallClickListener(OnCallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // records must be non-null, because its size is read directly here.
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class NumberViewHolder {
        TextView titleView;
        TextView phoneView;
        ImageView operatorIcon;
        TextView cityView;
        TextView numberTypeView;
        TextView introView;

        ImageView gradeIcon;
        ImageView typeIcon;
        TextView priceView;
        LinearLayout gradeLayout;
        TextView callButton;
    }

    public interface OnCallClickListener {
        void onCallClick(int position);
    }
}
