/*
 * Lists contacts grouped by first letter, with a letter header above the first contact of each
 * letter, an avatar, a name and, in follow mode, a tappable follow icon. getLetterPosition and
 * getLetterEndPosition scan the whole list on each bind to find where a letter's group starts and
 * which row sits just before it. Headers and dividers only line up as groups when contacts that
 * share a first letter are adjacent in the list. Tapping the follow icon flips the contact's
 * follow flag, recomputes its first letter from the pinyin and writes the contact back through
 * DaoProvider's contacts manager.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.Contacts;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.common.BitmapLoader;
import app.db.DaoProvider;

public class ContactsAdapter extends BaseAdapter
{

    private Context context;
    private List<Contacts> contacts;
    /**
     * First letter given to contacts whose pinyin does not start with A–Z, so that they share one
     * group.
     */
    private final static String NO_PIC_POSFIX = "#";
    /**
     * When true, the follow icon and its click handler are set up and headers are plain upper-case
     * letters. When false, the star letter group gets the mine_follow string as its header.
     */
    private boolean isFollow;

    public ContactsAdapter(Context context, List<Contacts> contacts,
                           boolean isFollow)
    {
        this.context = context;
        this.contacts = contacts;
        this.isFollow = isFollow;
    }

    @Override
    public int getCount()
    {
        return contacts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    static final class ContactViewHolder
    {
        TextView nameView;
        CircleImageView avatarView;
        TextView letterView;
        ImageView followView;
        View dividerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Contacts contact = contacts.get(position);
        ContactViewHolder contactViewHolder;
        if (convertView == null)
        {
            contactViewHolder = new ContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_contact_item, null);
            contactViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.name_view);
            contactViewHolder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.avatar_view);
            contactViewHolder.letterView = (TextView) convertView
                    .findViewById(R.id.letter_view);
            contactViewHolder.followView =
                    convertView.findViewById(R.id.follow_view);
            contactViewHolder.dividerView =
                    convertView.findViewById(R.id.divider_view);
            convertView.setTag(contactViewHolder);
        } else
        {
            contactViewHolder = (ContactViewHolder) convertView.getTag();
        }

        // Hides the divider on the row just before the next row's group begins, so no line is
        // drawn right above a new header; the last row never shows one. For example, with letters
        // A, B, row 0's next letter is B and getLetterEndPosition("B") returns 0, so row 0's
        // divider is hidden.
        if (position != getCount() - 1)
        {
            String nextPinyinString =
                    contacts.get(position + 1).getFirstLetter();// 获取下一项联系人的第一个字母
            int nextLetterIndex = getLetterEndPosition(nextPinyinString);// 根据字母获取索引位置
            if (position == nextLetterIndex)
            {
                contactViewHolder.dividerView.setVisibility(View.GONE);
            } else
            {
                contactViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        } else
        {
            contactViewHolder.dividerView.setVisibility(View.GONE);
        }

        // Only the first contact with this letter shows the header. Later ones hide it, which also
        // clears a header left on a recycled view.
        int section = getLetterPosition(contact.getFirstLetter());
        if (position == section)
        {
            contactViewHolder.letterView.setVisibility(View.VISIBLE);
            if (isFollow)
            {
                contactViewHolder.letterView
                        .setText(contact.getFirstLetter().toUpperCase());
            } else
            {
                // A first letter of "⭐" is shown as the mine_follow string instead of as a letter.
                contactViewHolder.letterView
                        .setText(contact.getFirstLetter().equals("⭐") ?
                                context.getString(R.string.mine_follow) :
                                contact.getFirstLetter().toUpperCase());
            }

        } else
        {
            contactViewHolder.letterView.setVisibility(View.GONE);
        }

        contactViewHolder.nameView.setText(contact.getName());
        // The avatar is decoded from the contact's image file path; when decoding yields null,
        // Glide loads the anon drawable instead.
        Bitmap tempImage =
                BitmapLoader.decodeBitmapFile(contact.getTxPath());
        Glide.with(context).load(tempImage == null ? R.drawable.anon : tempImage).into(contactViewHolder.avatarView);
        if (isFollow)
        {
            contactViewHolder.followView.setVisibility(View.VISIBLE);
            // Follow value 0 shows the selected icon and any other value the unselected one; the
            // click handler redraws with the same mapping after toggling.
            contactViewHolder.followView.setImageResource(
                    contacts.get(position).getFollow() == 0 ?
                            R.drawable.selected_follow :
                            R.drawable.unselect_follow);
            final ContactViewHolder finalContactViewHolder =
                    contactViewHolder;
            contactViewHolder.followView.setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // 1 becomes 0, and any other value becomes 1.
                            contact.setFollow(
                                    contact.getFollow() == 1 ? 0 : 1);

                            // The first pinyin character, upper-cased, becomes the first letter.
                            // Anything outside A–Z, such as a leading digit, falls back to "#".
                            // This does not re-sort the list, so the contact keeps its position
                            // until the list is rebuilt.
                            String firstLetterString =
                                    contact.getPinyin().substring(0, 1)
                                            .toUpperCase();
                            if (!firstLetterString.matches("[A-Z]"))
                            {
                                //如果不是字母
                                firstLetterString = NO_PIC_POSFIX;
                            }
                            contact.setFirstLetter(firstLetterString);
                            //先查询
                            DaoProvider.getInstance().getContactsManager()
                                    .query("where name = ?",
                                            contact.getName());
                            // Persists the new follow flag and first letter through the contacts
                            // manager before the icon is redrawn.
                            DaoProvider.getInstance().getContactsManager()
                                    .update(contact);
                            DaoProvider.getInstance().getContactsManager()
                                    .query("where name = ?",
                                            contact.getName());
                            finalContactViewHolder.followView.setImageResource(
                                    contact.getFollow() == 0 ?
                                            R.drawable.selected_follow :
                                            R.drawable.unselect_follow);
                        }
                    });
        }
        return convertView;
    }

    /**
     * Returns the index of the first contact whose first letter matches, ignoring case, or -1 when
     * none does. It is a linear scan, so each getView call walks the list.
     */
    private int getLetterPosition(String firstPinyinString)
    {
        for (int index = 0; index < getCount(); index++)
        {
            String sortStr = contacts.get(index)
                    .getFirstLetter();
            if (firstPinyinString.equalsIgnoreCase(sortStr))
            {
                return index;
            }
        }
        return -1;
    }

    /**
     * Scans from index 1 onward for the first contact whose first letter matches, ignoring case,
     * and returns the index just before it. If there is no match, the scan reaches the last index
     * and returns that index, so -1 comes back only for an empty list.
     */
    private int getLetterEndPosition(String nextPinyinString)
    {
        int index = 0;
        while (index < getCount())
        {
            if (index == getCount() - 1)
            {
                return index;
            } else
            {
                String sortStr = contacts.get(index + 1).getFirstLetter();
                if (nextPinyinString.equalsIgnoreCase(sortStr))
                {
                    return index;
                }
            }
            index++;
        }
        return -1;
    }

}
