/*
 * Shows the names from a list of City objects as simple rows, reusing recycled views through a
 * holder that caches the name TextView.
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

import java.util.ArrayList;

public class CityNameAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<City> cities;

    public CityNameAdapter(Context context, ArrayList<City> list) {
        this.inflater = LayoutInflater.from(context);
        this.cities = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only the name view is looked up; the item_city layout is shared with CityAdapter,
            // whose header view this adapter never touches.
            convertView = inflater.inflate(R.layout.item_city,null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.item_city_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(cities.get(position).getName());

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the City object, so callers must index the list they
        // passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder{
        TextView nameView;
    }
}
