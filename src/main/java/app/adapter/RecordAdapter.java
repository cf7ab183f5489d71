/*
 * Binds account-flow records to rows showing a description, a creation time and a negative amount.
 * Records in group "1" show only a price; records in group "2" also show minutes in a second text
 * view. The icon is set and then hidden on every row.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgZdQueryBean;

import java.util.List;

public class RecordAdapter extends BaseAdapter {

    private Context context;
    private List<SgZdQueryBean.DataBean.RecordsBean> records;

    public RecordAdapter(Context context, List<SgZdQueryBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.records = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account_flow, null);
            holder.iconView = convertView.findViewById(R.id.item_account_flow_icon_img);
            holder.titleView = convertView.findViewById(R.id.item_account_flow_title);
            holder.timeView = convertView.findViewById(R.id.item_account_flow_time);
            holder.amountView = convertView.findViewById(R.id.item_account_flow_amount_tv);
            holder.extraView = convertView.findViewById(R.id.item_account_flow_time_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SgZdQueryBean.DataBean.RecordsBean info = (SgZdQueryBean.DataBean.RecordsBean) getItem(position);

        // getGroup and getPayScene must not be null, because equals is called on them.
        if (info.getGroup().equals("1")) {

            // Group "1" hides the minutes view and shows only the price.
            holder.extraView.setVisibility(View.GONE);

            if(info.getPayScene().equals("1")){
                // Each scene from "1" to "5" shows the same text: a minus sign, the pay price and
                // the yuan unit. For example, a price of 12.5 shows "-12.5元".
                holder.amountView.setText("-" + String.valueOf(info.getPayPrice())+"元");
            }else if(info.getPayScene().equals("2")){
                holder.amountView.setText("-" + String.valueOf(info.getPayPrice())+"元");
            }else if(info.getPayScene().equals("3")){
                holder.amountView.setText("-" + String.valueOf(info.getPayPrice())+"元");
            }else if(info.getPayScene().equals("4")){
                holder.amountView.setText("-" + String.valueOf(info.getPayPrice())+"元");
            }else if(info.getPayScene().equals("5")){
                holder.amountView.setText("-" + String.valueOf(info.getPayPrice())+"元");
            }
        }else if(info.getGroup().equals("2")){
            // Group "2" shows both the spent price and the spent minutes, and only scenes "1" and
            // "2" set them.
            holder.extraView.setVisibility(View.VISIBLE);
            // String.valueOf turns a null value into the text "null". Comparing with this string
            // lets a missing price or minute count display as zero.
            String regExp = "null";
            if(info.getPayScene().equals("1")){
                String cost = String.valueOf(info.getExpPrice());
                String time = String.valueOf(info.getExpMinute());
                // For example, a price of 3 with null minutes shows "-3元" and "-0分".
                if (TextUtils.isEmpty(cost)||cost.equals(regExp)){
                    cost = "0";
                }
                if (TextUtils.isEmpty(time)||time.equals(regExp)){
                    time = "0";
                }
                holder.amountView.setText("-" + cost + "元");
                holder.extraView.setText("-" + time + "分");

            }else if(info.getPayScene().equals("2")){

                String cost = String.valueOf(info.getExpPrice());
                String time = String.valueOf(info.getExpMinute());
                if (TextUtils.isEmpty(cost)||cost.equals(regExp)){
                    cost = "0";
                }
                if (TextUtils.isEmpty(time)||time.equals(regExp)){
                    time = "0";
                }
                holder.amountView.setText("-" + cost + "元");
                holder.extraView.setText("-" + time + "分");
            }
        }

        holder.iconView.setImageResource(R.drawable.icon_account_flow);
        // The icon resource is set but the view is then hidden, so no icon appears in any row.
        holder.iconView.setVisibility(View.GONE);
        holder.titleView.setText(info.getPayDesc());

        // The creation time is shown as it comes from the record, with no formatting.
        holder.timeView.setText(info.getCrtTime());
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero.
        return records == null ? 0 : records.size();
    }


    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView timeView;
        TextView amountView;
        TextView extraView;
    }



}
