/*
 * Supplies rows for an Android list of exchange records: each row shows a prize icon, name, date,
 * result and points cost taken from one LoadExchangeBean.ResultBean. The adapter keeps the list
 * reference it was given, so its contents at draw time are what appear. getCount treats a null
 * list as empty, and getView recycles row views through a ViewHolder stored in each view's tag.
 */
package com.talvelor.yunxiaohao.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import app.common.TimeUtils;

import java.util.List;

public class ExchangeHistoryLvAdapter extends BaseAdapter {
    private Context context;
    private List<LoadExchangeBean.ResultBean> list;
    public ExchangeHistoryLvAdapter(Context context, List<LoadExchangeBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never asks getItem or getView for a
        // position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View item;
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with attachToRoot false so the parent supplies layout parameters while the
            // list itself adds the row.
            item = LayoutInflater.from(context).inflate(R.layout.item_exchange_history_lv,viewGroup,false);
            holder.img = (ImageView)item.findViewById(R.id.exchangeHistoryItemImg);
            holder.name = (TextView)item.findViewById(R.id.exchangeHistoryItemName);
            holder.time = (TextView)item.findViewById(R.id.exchangeHistoryItemTime);
            holder.status = (TextView)item.findViewById(R.id.exchangeHistoryItemStatus);
            holder.score = (TextView)item.findViewById(R.id.exchangeHistoryItemScore);
            // Caching the looked-up views in the tag lets a recycled row skip the findViewById
            // calls.
            item.setTag(holder);
        } else {
            item = view;
            holder = (ViewHolder)item.getTag();
        }
        LoadExchangeBean.ResultBean bean = list.get(position);
        String prizeName = bean.getPrizename();
        // The icon comes from the first of the three coupon labels the prize name contains, tested
        // in this order.
        if (prizeName.contains("折扣劵"))
            holder.img.setImageResource(R.mipmap.wd_jfdh_lsqtb);
        else if (prizeName.contains("礼品劵"))
            holder.img.setImageResource(R.mipmap.wd_jfdh_lslptb);
        else if (prizeName.contains("现金劵"))
            holder.img.setImageResource(R.mipmap.wd_jfdh_lscztb);
        holder.name.setText(prizeName);
        // Creation time is reformatted by TimeUtils.formatDate into a year-month-day pattern.
        holder.time.setText(TimeUtils.formatDate(bean.getCreatetime(),"","yyyy-MM-dd"));
        // Only the exact status "on" shows the success label; any other value shows the failure
        // label.
        holder.status.setText(bean.getStatus().equals("on") ? "兑换成功" : "兑换失败");
        holder.score.setText(bean.getUsedsign() + "积分");
        return item;
    }
    private class ViewHolder {
        ImageView img;
        TextView name;
        TextView time;
        TextView status;
        TextView score;
    }
}
