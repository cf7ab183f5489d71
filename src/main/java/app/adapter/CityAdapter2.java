/*
 * Shows a list of cities by name, one per row, using the content TextView of list_item1. Every
 * getView call inflates a fresh row and ignores convertView. getItem returns the position itself
 * rather than the City.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.City;

import java.util.List;

public class CityAdapter2 extends BaseAdapter {
    private List<City> cities;
    private Context context;
    private LayoutInflater inflater;

    public CityAdapter2(Context context, List<City> cities) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.list_item1, null);
        TextView textView = convertView.findViewById(R.id.content);
        textView.setText(cities.get(position).getName());
        return convertView;
    }

    @Override
    public int getCount() {
        // The size is read with no null check, so the list given to the constructor must be
        // non-null.
        return cities.size();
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
