/*
 * Shows city names in a grid in one of two modes, fixed by which constructor is used. In select
 * mode each cell gets a selector background, its text comes from names, and a tap reports that
 * name with a null city list. Otherwise each cell is styled from its SgCity's isCheck value, and a
 * tap reports the city's name together with the whole cities list. Each tap hands the listener the
 * adapter itself, the position, the name, the list and the parent grid.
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

public class CityAdapter3 extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> names;
    private List<SgCity> cities;
    /**
     * Only the boolean constructor can set this; the list-based constructor leaves it false.
     */
    private boolean selectMode = false;
    private Context context;
    private List<String> selected;
    private CityAdapter3.OnCityClickListener itemClickListener;

    public interface OnCityClickListener {
        void onCityClick(CityAdapter3 adapter, int position, String name, List<SgCity> cities, ViewGroup parent);
    }

    public void setItemClickListener(CityAdapter3.OnCityClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public CityAdapter3(Context context, List<SgCity> cities, List<String> names, List<String> selected) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.names = names;
        this.selected = selected;
    }

    public CityAdapter3(Context context, List<SgCity> cities, List<String> names, boolean selectMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.names = names;
        this.selectMode = selectMode;
    }

    @Override
    public int getCount() {
        // The count follows cities when it is present and otherwise names, so names must be
        // non-null whenever cities is null.
        return cities == null ? names.size() : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityAdapter3.CityHolder holder;

        if (convertView == null) {
            holder = new CityAdapter3.CityHolder();
            convertView = inflater.inflate(R.layout.item_city_gridview, null);
            holder.label = convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (CityAdapter3.CityHolder) convertView.getTag();
        }

        // Select mode sets only the background and listener; the isCheck styling below is skipped
        // entirely.
        if (selectMode) {
            holder.label.setBackgroundResource(R.mipmap.item_select2_selector);
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onCityClick(CityAdapter3.this, position, names.get(position), null, parent);
                    }
                }
            });
        } else {
            // With no cities and no select mode, the cell gets no background, colour or listener
            // here, only the text set below.
            if (cities != null) {
                // TextUtils.isEmpty treats both null and "" as unchecked; any non-empty value,
                // such as "1", gives the checked background and the primary text colour.
                if (TextUtils.isEmpty(cities.get(position).getIsCheck())) {
                    holder.label.setBackgroundResource(R.mipmap.recycler_bg_normal);
                    holder.label.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    holder.label.setBackgroundResource(R.mipmap.recycler_bg_check);
                    holder.label.setTextColor(context.getResources().getColor(R.color.primary_color));
                }
                // The listener captures this bind's position, so a recycled label reports the city
                // it now shows.
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onCityClick(CityAdapter3.this, position, cities.get(position).getName(), cities, parent);
                        }
                    }
                });
            }
        }
        // The text is set on every bind, using the same source rule as getCount.
        holder.label.setText(cities == null ? names.get(position) : cities.get(position).getName());

        return convertView;
    }

    class CityHolder {
        TextView label;
    }
}
