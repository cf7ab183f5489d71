/*
 * Shows city names as tappable labels and tracks selection through each city's isCheck string: an
 * empty value means unselected, any non-empty value means selected. selectCity resets every flag
 * and then marks the first city with a matching name, and getView reads the flags to pick each
 * label's background and text color. Taps are not handled here. They go to the registered listener
 * along with this adapter and the live list, so the listener can call selectCity to move the
 * highlight.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.SgCity;

import java.util.List;

/**
 * 描述：城市适配器
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SgCity> cities;
    private OnCityClickListener listener;

    public CityListAdapter(Context context, List<SgCity> cities) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    /**
     * 清除选中
     */
    public void clearSelection() {
        // A null list is skipped with no refresh. Otherwise every flag is reset to the empty
        // string, which getView treats as unselected.
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                cities.get(i).setIsCheck("");
            }
            notifyDataSetChanged();
        }
    }

    public void selectCity(String cityName) {
        clearSelection();
        // Names are compared exactly, and if none matches the list stays fully cleared. The loop
        // stops at the first match, so a later city with the same name stays unselected.
        for (SgCity city : cities) {
            if (city.getName().equals(cityName)) {
                city.setIsCheck("true");
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CityViewHolder holder = null;
        // Only a new row inflates the layout and looks up the TextView; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = inflater.inflate(R.layout.city_name_list_item, null);
            holder.nameView = convertView.findViewById(R.id.cityName);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        if (cities != null) {
            // Both branches set background and text color, so a recycled row never keeps the
            // highlight of the city it showed before.
            if (TextUtils.isEmpty(cities.get(position).getIsCheck())) {
                holder.nameView.setBackgroundResource(R.drawable.city_name_normal_bg_stroke04);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.text_p_black_42));
            } else {
                holder.nameView.setBackgroundResource(R.drawable.city_name_selected_bg_stroke04);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.text_selected_by_spinner));
            }
            // The listener is rebound on each bind so it captures this row's position and parent.
            // It receives the list itself, so it can read or change the flags before a refresh.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCityClick(CityListAdapter.this, position, cities.get(position).getName(), cities, parent);
                    }
                }
            });
        }
        holder.nameView.setText(cities.get(position).getName());
        return convertView;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class CityViewHolder {
        TextView nameView;
    }

    public interface OnCityClickListener {

        void onCityClick(CityListAdapter adapter, int position, String cityName, List<SgCity> cities, ViewGroup parent);
    }
}
