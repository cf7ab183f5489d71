/*
 * Drives a city-picker list whose first three positions are special rows, and every later position
 * is a plain city row. Position 0 is a location row, position 1 a grid of recent city names and
 * position 2 a grid of hot cities. getItemViewType maps each position to one of four view types,
 * and getView builds the matching layout. locateState and currentCity describe the location row
 * and are changed through setters. Taps are reported through OnCitySelectedListener, and a request
 * to locate again goes through OnRelocateListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.City;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityAdapter extends BaseAdapter {

    /**
     * Receives the name of the city picked in the location row, the recent grid or the hot grid.
     */
    public interface OnCitySelectedListener {
        void onCitySelected(String city);
    }

    /**
     * Asked to start a new location attempt after the user taps the location row while it shows
     * that no city was found (state 3).
     */
    public interface OnRelocateListener {
        void onRelocate();
    }

    /**
     * Reassigned on every city-row bind, so it only refers to the row being bound within the
     * current getView call.
     */
    private CityViewHolder holder;
    private Context context;
    private List<City> cities;
    private List<String> recentCities;
    private List<City> hotCities;
    private OnCitySelectedListener cityListener;
    private OnRelocateListener relocateListener;
    private LayoutInflater inflater;
    final int columns = 4;

    /**
     * Read by bindLocateState and by the location row's click handler; any value outside 1 to 4
     * leaves the row as inflated.
     */
    private int locateState = 1;// (1:定位中 2:定位成功 3:未定位到城市 4:定位权限未开启)
    private String currentCity = "";

    /**
     * The lists are stored by reference, so edits show after notifyDataSetChanged. getCount uses
     * cities.size(), so cities must also hold entries at positions 0 to 2 for the three special
     * rows.
     */
    public CityAdapter(Context context,List<City> cities,List<City> hotCities,List<String> recentCities) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.cities = cities;
        this.hotCities = hotCities;
        this.recentCities = recentCities;
    }

    /**
     * Returns the upper-cased first letter of a pinyin string, used as a section header. For
     * example, " shanghai" is trimmed and gives "S". Null or blank input gives "#".
     */
    private String getSectionLetter(String name) {

        if(name == null){
            return "#";
        }
        if (name.trim().length() == 0) {
            return "#";
        }
        String sortString = name.trim().substring(0, 1);
        char letter = sortString.charAt(0);

        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        Matcher matcher = pattern.matcher(letter + "");

        if (matcher.matches()) {
            String str = letter + "";
            return str.toUpperCase();
        } else {
            // Only the exact strings "0" to "3" map to the four section labels; any other value
            // starting with a non-letter, such as a digit or a Chinese character, falls to "#".
            if (name.equals("0")) {
                return "定位";
            } else if (name.equals("1")) {
                return "最近";
            } else if (name.equals("2")) {
                return "热门";
            } else if (name.equals("3")) {
                return "全部";
            }

            return "#";
        }

    }

    /**
     * State 4 changes only the text and the spinner; cityView keeps the visibility it had when
     * inflated.
     */
    private void bindLocateState(TextView stateTextView, TextView cityView, ProgressBar pbar) {

        //定位相关设置
        if (locateState == 1) {
            stateTextView.setText("正在定位");
            cityView.setVisibility(View.GONE);
            pbar.setVisibility(View.VISIBLE);
        } else if (locateState == 2) {
            stateTextView.setText("当前定位城市");
            cityView.setVisibility(View.VISIBLE);
            cityView.setText(currentCity);
            pbar.setVisibility(View.GONE);
        } else if (locateState == 3) {
            stateTextView.setText("未定位到城市,请选择");
            cityView.setVisibility(View.VISIBLE);
            cityView.setText("重新选择");
            pbar.setVisibility(View.GONE);
        } else if (locateState == 4){//没有权限
            stateTextView.setText("定位权限未开启");
            pbar.setVisibility(View.GONE);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        // Types 0 to 2 inflate a new view on every call and ignore convertView, so each bind
        // rebuilds its click listeners and grid adapters.
        if (itemType == 0) {
            convertView = inflater.inflate(R.layout.item_locate, null);
            final TextView stateTextView = convertView.findViewById(R.id.item_locate_state);
            final TextView cityView = convertView.findViewById(R.id.item_locate_city);
            final ProgressBar pbar = convertView.findViewById(R.id.item_locate_progress);
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no relocate listener the row ignores every tap, including city
                    // selection in state 2.
                    if (relocateListener == null) {
                        return;
                    }

                    if (locateState == 2) {
                        if (cityListener != null) {
                            String cityName = cityView.getText().toString().trim();
                            cityListener.onCitySelected(cityName);
                        }
                    } else if (locateState == 3) {
                        // The state is set to 1 and the list refreshed before relocation starts,
                        // so the spinner shows at once. The row stays in state 1 until
                        // setLocateState is called again.
                        locateState = 1;
                        notifyDataSetChanged();
                        relocateListener.onRelocate();
                    }
                }
            });
            bindLocateState(stateTextView,cityView,pbar);
        } else if (itemType == 1) {
            convertView = inflater.inflate(R.layout.item_grid, null);

            GridView gridView = convertView.findViewById(R.id.item_grid_view);
            gridView.setAdapter(new StringListAdapter(this.context,this.recentCities));
            TextView textView = convertView.findViewById(R.id.item_grid_title);
            textView.setText("最近访问的城市");

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(cityListener != null){
                        // position is the tapped grid cell's index and is used directly as an
                        // index into recentCities.
                        cityListener.onCitySelected(recentCities.get(position));
                    }
                }
            });
        } else if (itemType == 2) {
            convertView = inflater.inflate(R.layout.item_grid, null);
            GridView gridView = convertView.findViewById(R.id.item_grid_view);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(cityListener!= null){
                        cityListener.onCitySelected(hotCities.get(position).getName());
                    }
                }
            });
            CityAdapter2 adapter2 = new CityAdapter2(this.context,this.hotCities);
            gridView.setAdapter(adapter2);
            TextView textView = convertView.findViewById(R.id.item_grid_title);
            textView.setText("热门城市");

        } else if (itemType == 3) {
            // Only city rows reuse convertView. getViewTypeCount declares four types, so a
            // recycled view passed here is a city row and its tag is a CityViewHolder.
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = inflater.inflate(R.layout.item_city, null);
                holder.headerView = convertView.findViewById(R.id.item_city_header);
                holder.nameView = convertView.findViewById(R.id.item_city_name);
                holder.container = convertView.findViewById(R.id.item_city_container);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            if (position >= 1) {
                holder.nameView.setText(cities.get(position).getName());

                //获取之前的字母
                String previousAlpha = " ";
                // A header shows only when this row's section letter differs from the row above
                // it. For example, "anshan" followed by "beijing" shows "B", and "baoding" after
                // "beijing" hides the header.
                String currentAlpha = getSectionLetter(cities.get(position).getPinyin());
                int f_pos = position - 1;
                if (f_pos >= 0) {
                    previousAlpha = getSectionLetter(cities.get(f_pos).getPinyin());
                }

                if (!previousAlpha.equals(currentAlpha)) {
                    holder.headerView.setVisibility(View.VISIBLE);
                    holder.headerView.setText(currentAlpha);
                } else {
                    holder.headerView.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // The count includes the three special rows at the front of cities.
        if(cities != null) {
            return cities.size();
        }else {
            return 0;
        }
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
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 are each their own type; every position from 3 on is type 3, a city
        // row.
        if (position >= 3) {
            return 3;
        } else {
            return position;
        }
    }

    private class CityViewHolder {
        LinearLayout container;
        TextView headerView;
        TextView nameView;
    }

    /**
     * Only stores the name; the location row shows it only after the caller refreshes the list.
     */
    public void setCurrentCity(String city){
        currentCity = city;
    }

    /**
     * Does not refresh the list; a caller needs notifyDataSetChanged for the location row to
     * rebind.
     */
    public void setLocateState(int state){
        locateState = state;
    }

    public void setOnCityClickListener(OnCitySelectedListener listener){
        cityListener = listener;
    }

    public void setOnRelocateListener(OnRelocateListener listener){
        relocateListener = listener;
    }
}
