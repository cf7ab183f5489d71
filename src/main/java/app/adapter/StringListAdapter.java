/*
 * Shows a list of plain strings, one per row, using the content TextView of list_item1. Each
 * getView call inflates a new row and ignores convertView, and getItem returns the position rather
 * than the string.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.list_item1, null);
        TextView textView = convertView.findViewById(R.id.content);
        textView.setText(items.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        // The size is read directly, so the list given to the constructor must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
