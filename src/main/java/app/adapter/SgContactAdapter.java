/*
 * Shows each SgContacts entry as a single text row holding its getIpaName value. Recycled views
 * carry a ViewHolder in their tag, and a null list yields no rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.SgContacts;

import java.util.List;

public class SgContactAdapter extends BaseAdapter {

    private Context context;
    private List<SgContacts> contacts;

    public SgContactAdapter(Context context, List<SgContacts> list) {
        this.context = context;
        this.contacts = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the view lookup happen only for new rows; recycled rows reuse the cached
        // name view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_persion, null);
            holder.nameView = convertView.findViewById(R.id.item_persion_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each bind overwrites the name, so a recycled row shows the current contact's name, not
        // the previous one.
        holder.nameView.setText(contacts.get(position).getIpaName());

        return convertView;
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the SgContacts object itself, so callers can read the tapped contact directly.
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        TextView nameView;
    }
}
