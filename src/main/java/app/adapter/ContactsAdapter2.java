/*
 * Renders contacts with a letter header above each letter group, a divider under every row but the
 * last, and a check box column that appears only in edit mode. Each contact's enable flag holds
 * its checked state. Tapping the box flips that flag and the icon in place, then reports the
 * position to the listener. Leaving edit mode unchecks every contact and refreshes, so checks do
 * not carry over into the next edit session.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.SgContacts;

import app.common.DensityUtils;

import java.util.List;

/**
 * 描述：通讯录适配器
 */
public class ContactsAdapter2 extends BaseAdapter {
    private Context context;
    private List<SgContacts> contacts;
    private OnContactCheckListener listener;
    private boolean editMode = false;

    public ContactsAdapter2(Context context, List<SgContacts> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * Scans from the top and returns the first index whose first letter matches, ignoring case, or
     * -1 if none does. getView calls it for each row, so binding one row takes time proportional
     * to the list length.
     */
    private int positionOfLetter(String letter) {
        for (int i = 0; i < getCount(); i++) {
            if (letter.equalsIgnoreCase(contacts.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Only leaving edit mode clears the flags; entering it keeps whatever checks the contacts
        // already hold.
        if (editMode == false) {
            if (contacts != null && contacts.size() > 0) {
                for (SgContacts contact : contacts) {
                    contact.setEnable(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SgContacts contact = contacts.get(position);
        ContactViewHolder holder = null;
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_item2, null);
            holder.nameView = convertView.findViewById(R.id.contacts_item_name);
            holder.mobileView = convertView.findViewById(R.id.contacts_item_mobile);
            holder.letterView = convertView.findViewById(R.id.contacts_item_letter);
            holder.checkContainer = convertView.findViewById(R.id.check_box_layout);
            holder.checkIcon = convertView.findViewById(R.id.check_icon);
            holder.dividerView = convertView.findViewById(R.id.cover_divide_line);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because a recycled row may have last been drawn in the
        // other mode.
        if (editMode) {
            holder.checkContainer.setVisibility(View.VISIBLE);
        } else {
            holder.checkContainer.setVisibility(View.GONE);
        }
        final ContactViewHolder finalHolder = holder;
        // The listener is rebound on each bind so it captures this row's contact and position. It
        // updates only this row's icon and does not refresh the whole list.
        holder.checkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!contact.isEnable()) {
                    finalHolder.checkIcon.setVisibility(View.VISIBLE);
                    contact.setEnable(true);
                } else {
                    finalHolder.checkIcon.setVisibility(View.GONE);
                    contact.setEnable(false);
                }
                if (listener != null) {
                    listener.onItemCheck(position);
                }
            }
        });
        // The icon is reset from the contact's flag on every bind, so recycled rows show the right
        // check state.
        if (contact.isEnable()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        // Only the last row hides its divider; with 5 rows, only position 4 hides it.
        if (position != getCount() - 1) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        // A row shows a header only if it is the first row carrying its letter, so contacts must
        // be grouped by letter for every group to get one. For letters A, A, B, headers appear at
        // positions 0 and 2 only.
        int section = positionOfLetter(contact.getFirstLetter());
        // Margins are rewritten on each bind because recycled rows keep their old layout params.
        // The topmost header gets an 18dp left margin only, and later headers also get a 35dp top
        // gap that separates them from the previous group.
        if (position == section) {
            if (position == 0) {//第一个Section时
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.letterView.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dp2px(18.0F), 0, 0, 0);
                holder.letterView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.letterView.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dp2px(18.0F), DensityUtils.dp2px(35.0F), 0, 0);
                holder.letterView.setLayoutParams(layoutParams);
            }
            holder.letterView.setVisibility(View.VISIBLE);
            // The header always shows the letter upper-cased, whatever case the contact stores.
            holder.letterView.setText(contact.getFirstLetter().toUpperCase());
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        holder.nameView.setText(contact.getIpaName());
        holder.mobileView.setText(contact.getIpaMobile());
        return convertView;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ContactViewHolder {
        TextView nameView;
        TextView mobileView;
        TextView letterView;
        FrameLayout checkContainer;
        ImageView checkIcon;
        View dividerView;
    }

    public interface OnContactCheckListener {
        void onItemCheck(int position);
    }

}
