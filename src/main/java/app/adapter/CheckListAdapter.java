/*
 * Binds a list of TscjInfoBean items to rows that show the item's text and a selected or
 * unselected icon, reusing row views through a holder kept in the view's tag. A tap on the icon is
 * passed by position to an optional listener. The adapter never changes the bean's check flag
 * itself, so the icon changes only after the listener updates the bean and the row is bound again.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.TscjInfoBean;

import java.util.List;

public class CheckListAdapter extends BaseAdapter {

    private Context context;
    private List<TscjInfoBean> items;
    private CheckListAdapter.OnCheckClickListener clickListener;

    public CheckListAdapter(Context context, List<TscjInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setClickListener(CheckListAdapter.OnCheckClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never asked for a position.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        if (convertView == null) {
            // Only runs for a fresh row; a recycled row reuses the views already found and stored
            // in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_type, null);
            holder = new ItemHolder();
            holder.icon = convertView.findViewById(R.id.iv_check_type);
            holder.text = convertView.findViewById(R.id.text_check_type);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        TscjInfoBean gmml = (TscjInfoBean) getItem(position);
        holder.text.setText(gmml.getText());

        // Both images are set explicitly because a recycled row still shows the icon of the item
        // it last displayed.
        if (gmml.isCheck()){
            holder.icon.setImageResource(R.drawable.ic_select);
        }else {
            holder.icon.setImageResource(R.drawable.ic_normal);
        }

        // A new listener replaces the old one on every bind, so a recycled icon reports the
        // current position and not the one it was created for.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCheckClick(position);
                }
            }
        });

        return convertView;
    }

    public interface OnCheckClickListener {
        void onCheckClick(int position);
    }


    class ItemHolder {
        TextView text;
        ImageView icon;
    }
}
