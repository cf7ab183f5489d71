/*
 * Shows contacts as rows with a name and a circular avatar. The avatar comes from the contact's
 * stored image path, with the launcher icon as the fallback, and Glide loads it into the recycled
 * view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.Contacts;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.common.BitmapLoader;

public class ContactAdapter extends BaseAdapter {

    private Context context;
    private List<Contacts> contacts;

    public ContactAdapter(Context context, List<Contacts> list) {
        this.context = context;
        this.contacts = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The item is read before the view is prepared, so an out-of-range position fails before
        // anything is inflated.
        Contacts contacts = this.contacts.get(position);

        // A new view is inflated only when convertView is null; recycled rows carry their
        // ViewHolder in the tag, so findViewById runs once per view.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, null);
            holder.nameView = convertView.findViewById(R.id.item_contact_contact_friend_tv_name);
            holder.avatarView = convertView.findViewById(R.id.item_contact_contact_friend_civ_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(contacts.getName());
        // avatarPath is typed Object so it can hold either the decoded image or an integer
        // resource id; Glide's load accepts both.
        Object avatarPath = BitmapLoader.decodeBitmapFile(contacts.getTxPath());
        if (avatarPath == null) {
            // When no image can be decoded from the path, the launcher icon resource is shown
            // instead.
            avatarPath = R.mipmap.ic_launcher;
        }
        Glide.with(context).load(avatarPath).into(holder.avatarView);

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView nameView;
        CircleImageView avatarView;
    }
}
