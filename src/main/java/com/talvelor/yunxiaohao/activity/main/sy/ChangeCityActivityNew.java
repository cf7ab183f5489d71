/*
 * Lets the user pick a city and sends it back to the calling activity. setUpViewAndData binds the
 * views and builds the main list: three header rows, then every stored city, plus a fixed hot-city
 * list and up to three recent names. It then wires the listeners and starts locating. Typing in
 * the search box swaps the main list and letter bar for database matches on name or pinyin. A
 * location fix goes out through initCity, and its response sets the adapter's current city and
 * locate state. Every pick runs through selectCity, which records it as recent and finishes.
 */
package com.talvelor.yunxiaohao.activity.main.sy;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.InitCityBean;
import com.talvelor.yunxiaohao.entity.City;
import com.talvelor.yunxiaohao.entity.RecentCity;
import com.talvelor.yunxiaohao.view.MyLetterListView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import app.adapter.CityAdapter;
import app.adapter.CityNameAdapter;
import app.db.DaoProvider;

import statusbar.StatusBarUtils;
import common.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import mvp.CityContract;
import mvp.CityPresenter;

import state.UserSession;
import state.UserSession2;

import ta.a_2;
import ta.b_2;

public class ChangeCityActivityNew extends BaseView<CityPresenter, CityContract>
    implements TencentLocationListener, b_2.a_2 {
  private RelativeLayout backLayout;
  private EditText searchEdit;
  private ListView cityListView;
  private ArrayList<City> cityList;
  private CityAdapter cityAdapter;
  private MyLetterListView letterListView;
  /**
   * Maps a section label to the index of the row that starts it in cityList, so the letter bar can
   * jump to that row.
   */
  private HashMap<String, Integer> letterIndexMap;
  private ArrayList<City> hotCityList;
  private ArrayList<City> searchResults;
  private ArrayList<String> recentCityNames;
  private CityNameAdapter searchAdapter;
  private ListView searchResultListView;
  private ArrayList<City> allCityBuffer;
  private TextView emptyView;
  private final int permissionRequestCode = 153;
  /**
   * Passed both to b_2.a and to ActivityCompat.requestPermissions, so the check and the request
   * cover the same four permissions.
   */
  private String[] locationPermissions =
      new String[] {
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
      };

  private void bindViews() {
    backLayout = (RelativeLayout) findViewById(R.id.backLayout);
    searchEdit = (EditText) findViewById(R.id.searchEdit);
    cityListView = (ListView) findViewById(R.id.cityListView);
    searchResultListView = (ListView) findViewById(R.id.searchResultListView);
    emptyView = (TextView) findViewById(R.id.emptyView);
    letterListView = (MyLetterListView) findViewById(R.id.letterListView);
  }

  /**
   * Sets result code 102 with the name under the "city" extra before finishing, so the caller
   * reads it in onActivityResult. The pick is also stored as a recent city first, which lets it
   * appear in the recent row next time.
   */
  private void selectCity(String cityName) {
    Intent intent = new Intent();
    intent.putExtra("city", cityName);
    setResult(102, intent);
    saveRecentCity(cityName);
    finish();
  }

  private void initListener() {
    backLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first three rows are the locate, recent and hot headers
        if (position >= 3) {
          selectCity(cityList.get(position).getName());
        }
      }
    });

    cityAdapter.setOnCityClickListener(new CityAdapter.OnCitySelectedListener() {
      @Override public void onCitySelected(String cityName) {
        if (TextUtils.isEmpty(cityName)) return;
        selectCity(cityName);
      }
    });

    cityAdapter.setOnRelocateListener(new CityAdapter.OnRelocateListener() {
      @Override public void onRelocate() {
        // Locating starts again only when b_2.a returns true; otherwise the tap does nothing.
        if (b_2.a(ChangeCityActivityNew.this,
            locationPermissions)) {
          requestLocation();
        }
      }
    });

    searchEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void afterTextChanged(Editable editable) {
        // Clearing the box restores the letter bar and the full list and hides both search views.
        if (TextUtils.isEmpty(editable.toString())) {
          letterListView.setVisibility(View.VISIBLE);
          cityListView.setVisibility(View.VISIBLE);
          searchResultListView.setVisibility(View.GONE);
          emptyView.setVisibility(View.GONE);
          return;
        }
        // Results from the previous keystroke are dropped so each change shows only the matches
        // for the current text.
        searchResults.clear();
        letterListView.setVisibility(View.GONE);
        cityListView.setVisibility(View.GONE);
        // Search the city table by name or pinyin
        List<City> result;
        // The text is wrapped as a substring pattern on both columns, so typing "bei" queries name
        // like "%bei%" or pinyin like "%bei%".
        result = DaoProvider.getInstance()
            .getCityManager()
            .query("where name like ? or pinyin like ?", "%" + editable.toString() + "%",
                "%" + editable.toString() + "%");
        if (result != null && result.size() > 0) {
          searchResults.addAll(result);
        }

        // With no rows the empty view shows in place of the result list.
        if (searchResults.size() <= 0) {
          emptyView.setVisibility(View.VISIBLE);
          searchResultListView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.GONE);
          searchResultListView.setVisibility(View.VISIBLE);
          searchAdapter.notifyDataSetChanged();
        }
      }
    });

    searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index searchResults directly, because the search list has no header rows.
        selectCity(searchResults.get(position).getName());
      }
    });
  }

  /**
   * When b_2.a returns true, locating starts at once; otherwise the permissions are requested with
   * code 153, and the result reaches d or c through onRequestPermissionsResult.
   */
  @a_2(permissionRequestCode) private void initLocate() {
    if (b_2.a(this, locationPermissions)) {
      requestLocation();
    } else {
      ActivityCompat.requestPermissions(this, locationPermissions, permissionRequestCode);
    }
  }

  private void loadCityList() {
    City city;

    // Header rows use the pinyin "0", "1" and "2", which getSectionLetter turns back into their
    // own labels, so each header gets its own entry in letterIndexMap.
    city = new City("定位", "0");
    cityList.add(city);
    city = new City("最近", "1");
    cityList.add(city);
    city = new City("热门", "2");
    cityList.add(city);

    List<City> tempList = DaoProvider.getInstance().getCityManager().queryAll();
    if (tempList != null && tempList.size() > 0) {
      cityList.addAll(tempList);
    }
    // Remember the first position of each section
    for (int i = 0; i < cityList.size(); i++) {
      String section = getSectionLetter(cityList.get(i).getPinyin());
      String hitSrcSection;
      if (i - 1 >= 0) {
        hitSrcSection = getSectionLetter(cityList.get(i - 1).getPinyin());
      } else {
        hitSrcSection = " ";
      }
      if (!hitSrcSection.equals(section)) {
        letterIndexMap.put(getSectionLetter(cityList.get(i).getPinyin()), i);
      }
    }
  }

  /**
   * A null or blank value maps to "#". A value starting with a Latin letter maps to that letter in
   * upper case, so "beijing" gives "B". Otherwise only the exact values "0" to "3" map to a label,
   * and anything else falls back to "#".
   */
  private String getSectionLetter(String str) {
    if (str == null) {
      return "#";
    }
    if (str.trim().length() == 0) {
      return "#";
    }
    char c = str.trim().substring(0, 1).charAt(0);
    Pattern pattern = Pattern.compile("^[A-Za-z]+$");
    if (pattern.matcher(c + "").matches()) {
      return (c + "").toUpperCase();
    } else {
      if (str.equals("0")) {
        return "定位";
      } else if (str.equals("1")) {
        return "最近";
      } else if (str.equals("2")) {
        return "热门";
      } else if (str.equals("3")) {
        return "全部";
      }
      return "#";
    }
  }

  private void loadRecentCities() {
    // Newest first and limited to three rows, so at most three names reach the adapter.
    List<RecentCity> cities =
        DaoProvider.getInstance().getRecentCityManager().query("order by date desc limit 0, 3");
    if (cities != null && cities.size() > 0) {
      for (RecentCity city : cities) {
        recentCityNames.add(city.getName());
      }
    }
  }

  private void initAdapters() {
    letterListView.setOnTouchingLetterChangedListener(new LetterListener());
    // The map and list have to exist before loadCityList fills them, and loadHotCities has to run
    // before the adapter is built because the adapter takes hotCityList.
    allCityBuffer = new ArrayList<>();
    letterIndexMap = new HashMap<>();
    cityList = new ArrayList<>();
    recentCityNames = new ArrayList<>();

    loadCityList();
    loadHotCities();
    loadRecentCities();
    cityAdapter = new CityAdapter(this, cityList, hotCityList, recentCityNames);
    cityListView.setAdapter(cityAdapter);

    // searchResults is the list the search adapter holds, so the text watcher updates it in place
    // and then notifies the adapter.
    searchResults = new ArrayList<>();
    searchAdapter = new CityNameAdapter(this, searchResults);
    searchResultListView.setAdapter(searchAdapter);
  }

  private class LetterListener implements MyLetterListView.LetterChangeListener {
    @Override
    public void onLetterChanged(String key) {
      // Letters with no city in the list have no map entry, and touching them leaves the list
      // where it is.
      if (letterIndexMap.get(key) != null) {
        int position = letterIndexMap.get(key);
        cityListView.setSelection(position);
      }
    }
  }

  /**
   * Creates a new list on each call, and every entry uses pinyin "2", the value of the hot header
   * row.
   */
  public void loadHotCities() {
    hotCityList = new ArrayList<>();
    City city;
    city = new City("上海", "2");
    hotCityList.add(city);
    city = new City("北京", "2");
    hotCityList.add(city);
    city = new City("广州", "2");
    hotCityList.add(city);
    city = new City("深圳", "2");
    hotCityList.add(city);
    city = new City("武汉", "2");
    hotCityList.add(city);
    city = new City("天津", "2");
    hotCityList.add(city);
    city = new City("西安", "2");
    hotCityList.add(city);
    city = new City("南京", "2");
    hotCityList.add(city);
    city = new City("杭州", "2");
    hotCityList.add(city);
    city = new City("成都", "2");
    hotCityList.add(city);
    city = new City("重庆", "2");
    hotCityList.add(city);
  }

  private void requestLocation() {
    // Asks for updates every 30 seconds at request level 0, but onLocationChanged removes the
    // listener after the first callback, so only one fix is used.
    TencentLocationRequest request = TencentLocationRequest.create()
        .setInterval(30 * 1000)
        .setRequestLevel(0)
        .setQQ("");
    TencentLocationManager.getInstance(this).requestLocationUpdates(request, this);
  }

  @Override
  public void onStatusUpdate(String s, int i, String s1) {
  }

  public void saveRecentCity(String name) {
    // Deletes every existing row with this name before saving a new one, so a name is stored once
    // with the latest timestamp and moves to the top of the date-ordered query.
    List<RecentCity> list =
        DaoProvider.getInstance().getRecentCityManager().query("where name = ?", name);
    if (list != null && list.size() > 0) {
      DaoProvider.getInstance().getRecentCityManager().deleteList(list);
    }
    RecentCity city = new RecentCity();
    city.setName(name);
    city.setDate(System.currentTimeMillis());
    DaoProvider.getInstance().getRecentCityManager().save(city);
  }

  @Override public void c(int requestCode, @NonNull List<String> permissions) {
    // Callback from b_2 after a permission result; the adapter's locate state becomes 4 only when
    // b_2.i returns true.
    if (b_2.i(this, permissions)) {
      cityAdapter.setLocateState(4);
      cityAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
    // A nonzero code sets locate state 3. On success, the latitude and longitude go as strings to
    // initCity together with the session token and user id.
    if (i != 0) {
      cityAdapter.setLocateState(3);
      cityAdapter.notifyDataSetChanged();
    } else {
      p.getContract().initCity(UserSession2.token, String.valueOf(tencentLocation.getLatitude()),
          String.valueOf(tencentLocation.getLongitude()),
          UserSession.userId);
    }
    TencentLocationManager.getInstance(this).removeUpdates(this);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to b_2.d with this activity as the callback, and that path leads to c or d.
    b_2.d(requestCode, permissions, grantResults, this);
  }

  @Override public void d(int requestCode, @NonNull List<String> permissions) {
    // Only request code 153, the one used by initLocate, restarts locating.
    if (requestCode == permissionRequestCode) {

      requestLocation();
    }
  }

  @Override protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.activity_change_city);
    // The top padding is replaced and the other three sides are kept, so the layout's own side and
    // bottom padding stay intact.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Leave room at the top for a display cutout
      RelativeLayout child = (RelativeLayout) findViewById(R.id.container);
      child.setPadding(child.getPaddingLeft(), heightForDisplayCutout(), child.getPaddingRight(),
          child.getPaddingBottom());
    }

    StatusBarUtils.setStatusBarStyle(true, this);

    // Views must be bound before the adapters are attached, and the adapters must exist before
    // initListener sets listeners on cityAdapter.
    bindViews();
    initAdapters();
    initListener();
    initLocate();
  }

  @Override public CityContract getContract() {
    // The response either sets the current city with locate state 2 or, on failure, sets state 3.
    // Successful responses whose api is not "initCity" change nothing.
    return new CityContract() {
      @Override public void onResponse(BaseEntity bean, boolean success) {
        if (success) {
          switch (bean.getApi()) {
            case "initCity":
              InitCityBean cityBean = (InitCityBean) bean;
              cityAdapter.setCurrentCity(cityBean.getCity());
              cityAdapter.setLocateState(2);
              cityAdapter.notifyDataSetChanged();
              break;
          }
        } else {
          cityAdapter.setLocateState(3);
          cityAdapter.notifyDataSetChanged();
        }
      }
    };
  }

  @Override
  public CityPresenter getPresenter() {
    return new CityPresenter();
  }
}
