/*
 * Shows a city picker: an indexed list made of three header rows followed by every city read from
 * a bundled SQLite table, plus a live search and a Tencent location lookup for the current city.
 * Setup finds the views, builds the lists and adapters, attaches listeners and then starts
 * location, asking for permissions first if needed. A location fix is sent through the presenter,
 * whose reply updates the adapter's current city and locate state. Picking a city from the list,
 * the adapter or the search results returns it with result code 102 and records it as a recent
 * city.
 */
package com.talvelor.yunxiaohao.activity.main.sy;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.InitCityBean;
import com.talvelor.yunxiaohao.entity.City;
import com.talvelor.yunxiaohao.view.MyLetterListView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import app.adapter.CityAdapter;
import app.adapter.CityNameAdapter;

import db.CityDatabaseHelper;
import db.RecentCityDbHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import mvp.CityContract;
import mvp.CityPresenter;

import permission.PermissionHelper;
import permission.PermissionRequest;

import session.AppSession;
import state.UserSession2;

import common.SimpleTextWatcher;

import statusbar.StatusBarUtils;

/**
 * 城市列表界面
 */

public class ChangeCityActivity extends BaseView<CityPresenter, CityContract> implements TencentLocationListener, PermissionHelper.PermissionCallback{
	
	private RelativeLayout titleBar;
	private EditText searchInput;
	private MyLetterListView letterBar;
	private ListView cityList;
	private ListView searchResultList;
	private TextView emptyView;
	
	/**
	 * Holds the three placeholder rows for location, recent and hot at indexes 0 to 2, then every
	 * city, so list positions match indexes here.
	 */
	private ArrayList<City> cityEntries;//城市列表
	private ArrayList<City> allCities;//所有城市
	private ArrayList<City> hotCities;//热门城市
	private ArrayList<City> searchResults;//搜索结果
	
	/**
	 * Names of at most three recent cities, newest first.
	 */
	private ArrayList<String> recentCities;
	
	private CityAdapter cityAdapter;
	private CityNameAdapter searchAdapter;
	
	/**
	 * Maps a section label such as "B" or "热门" to the first index in cityEntries that carries it,
	 * for the letter bar to jump to.
	 */
	private HashMap<String, Integer> letterIndex;
	
	private RecentCityDbHelper cityDbHelper;
	
	private final int locateRequestCode = 153;
	/**
	 * Location starts only when all four of these are granted.
	 */
	private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION};

	// 获取拼音的比较器
	Comparator pinyinComparator = new Comparator<City>() {

		// Orders cities by the first character of their pinyin only. Collections.sort is stable,
		// so cities sharing a first letter keep the order the query returned them in.
		public int compare(City o1, City o2) {
			String py1 = o1.getPinyin().substring(0, 1);
			String py2 = o2.getPinyin().substring(0, 1);
			int flag = py1.compareTo(py2);
			if (flag == 0) {
				return py1.compareTo(py2);
			} else {
				return flag;
			}
		}
	};
	
	@Override
	protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
		setContentView(com.talvelor.yunxiaohao.R.layout.activity_city);
		// On API 23 and above the container's top padding is replaced with the value from
		// heightForDisplayCutout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			RelativeLayout container = findViewById(R.id.container);
			container.setPadding(container.getPaddingLeft(), heightForDisplayCutout(),
					container.getPaddingRight(), container.getPaddingBottom());
		}
		StatusBarUtils.setStatusBarLightMode(true, this);
		// Order matters: initData needs the views found here, initListener needs the adapters
		// built in initData, and initLocate runs last so location callbacks find the adapter
		// ready.
		findViews();
		initData();
		initListener();
		initLocate();
	}
	
	private void initData() {
		cityDbHelper = new RecentCityDbHelper(this);
		letterBar.setOnTouchingLetterChangedListener(new LetterTouchListener());
		cityEntries = new ArrayList<>();
		allCities = new ArrayList<>();
		hotCities = new ArrayList<>();
		searchResults = new ArrayList<>();
		recentCities = new ArrayList<>();
		letterIndex = new HashMap<>();
		initCityList();
		initHotCities();
		loadRecentCities();
		cityAdapter = new CityAdapter(this, cityEntries, hotCities, recentCities);
		cityList.setAdapter(cityAdapter);
		searchAdapter = new CityNameAdapter(this, searchResults);
		searchResultList.setAdapter(searchAdapter);
	}
	
	private void startLocation() {
		TencentLocationRequest request = TencentLocationRequest
				.create()
				.setInterval(30 * 1000)
				.setRequestLevel(0)
				// 设置请求级别
				.setQQ(""); // 设置用户 QQ 号码;
		TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
		// 开始定位
		locationManager.requestLocationUpdates(request, this);

	}
	
	private void findViews() {
		titleBar = (RelativeLayout) findViewById(com.talvelor.yunxiaohao.R.id.btnBack);
		searchInput = (EditText) findViewById(com.talvelor.yunxiaohao.R.id.editSearch);
		cityList = (ListView) findViewById(com.talvelor.yunxiaohao.R.id.cityList);
		searchResultList = (ListView) findViewById(com.talvelor.yunxiaohao.R.id.searchResult);
		emptyView = (TextView) findViewById(com.talvelor.yunxiaohao.R.id.empty);
		letterBar = (MyLetterListView) findViewById(com.talvelor.yunxiaohao.R.id.letterListView);
	}

	private void finishWithCity(String city) {
		Intent intent = new Intent();
		intent.putExtra("city", city);
		// Result code 102 with the "city" extra is what the calling screen receives.
		setResult(102, intent);
		saveRecentCity(city);

		finish();
	}
	
	private void initListener() {
		titleBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 前三项为定位、最近、热门
				if (position >= 3) {
					finishWithCity(cityEntries.get(position).getName());
				}
			}
		});
		
		cityAdapter.setOnCityClickListener(new CityAdapter.OnCitySelectedListener() {
			
			@Override
			public void onCitySelected(String city) {
				// Empty names are ignored, so the screen stays open.
				if (!TextUtils.isEmpty(city)) {
					finishWithCity(city);
				}
			}


		});
		
		cityAdapter.setOnRelocateListener(new CityAdapter.OnRelocateListener() {
			
			@Override
			public void onRelocate() {
				// Relocating does nothing unless all permissions are already held; it never
				// prompts again.
				if (PermissionHelper.hasPermissions(ChangeCityActivity.this, locationPermissions)) {
					startLocation();
				}
			}
		});
		
		searchInput.addTextChangedListener(new SimpleTextWatcher() {
			
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the text restores the indexed list and letter bar and hides both search
				// views.
				if (TextUtils.isEmpty(s.toString())) {
					letterBar.setVisibility(View.VISIBLE);
					cityList.setVisibility(View.VISIBLE);
					searchResultList.setVisibility(View.GONE);
					emptyView.setVisibility(View.GONE);
				} else {
					searchResults.clear();
					letterBar.setVisibility(View.GONE);
					cityList.setVisibility(View.GONE);
					String sql = "select * from city where name like ? or pinyin like ?";
					// The input is bound as an argument and wrapped in %, so "bei" matches a
					// pinyin such as "beijing"; any % or _ the user types also acts as a wildcard.
					String pattern = "%" + s.toString() + "%";
					searchResults.addAll(queryCities(sql, new String[]{pattern, pattern}));
					// No match shows the empty view in place of the results list.
					if (searchResults.size() <= 0) {
						emptyView.setVisibility(View.VISIBLE);
						searchResultList.setVisibility(View.GONE);
					} else {
						emptyView.setVisibility(View.GONE);
						searchResultList.setVisibility(View.VISIBLE);
						searchAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		
		searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				finishWithCity(searchResults.get(position).getName());
			}
		});
	}
	
	/**
	 * Marked with the request code so PermissionHelper can tie a grant for 153 back to this
	 * method.
	 */
	@PermissionRequest(locateRequestCode)
	private void initLocate() {
		if (PermissionHelper.hasPermissions(this, locationPermissions)) {
			startLocation();
		} else {
			ActivityCompat.requestPermissions(this, locationPermissions, locateRequestCode);
		}
	}
	
	private void initCityList() {
		// The pinyin "0", "1" and "2" on these rows make getSectionLetter label them 定位, 最近 and
		// 热门.
		City dingwei = new City("定位", "0");
		cityEntries.add(dingwei);
		City zuijin = new City("最近", "1");
		cityEntries.add(zuijin);
		City hot = new City("热门", "2");
		cityEntries.add(hot);
		allCities = queryCities("select * from city", null);
		cityEntries.addAll(allCities);
		// Records an index each time the section label changes from the previous row. Example:
		// rows "0", "1", "2", "aomen", "beijing", "baoding" give 定位→0, 最近→1, 热门→2, A→3, B→4;
		// "baoding" shares B with the row before it and is skipped. Index 0 is compared against "
		// ", so it is always recorded.
		for (int i = 0; i < cityEntries.size(); i++) {
			String currentStr = getSectionLetter(cityEntries.get(i).getPinyin());
			String previewStr = (i - 1) >= 0 ? getSectionLetter(cityEntries.get(i - 1).getPinyin()) : " ";
			if (!previewStr.equals(currentStr)) {
				String name = getSectionLetter(cityEntries.get(i).getPinyin());
				letterIndex.put(name, i);
			}
		}
	}
	
	/**
	 * Returns the upper-cased first letter when the pinyin starts with a Latin letter, one of four
	 * fixed labels for exactly "0" to "3", and "#" for null, blank or anything else.
	 */
	private String getSectionLetter(String pinyin) {
		if (pinyin == null) {
			return "#";
		}
		if (pinyin.trim().length() == 0) {
			return "#";
		}
		char c = pinyin.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches()) {
			return (c + "").toUpperCase();
		} else if (pinyin.equals("0")) {
			return "定位";
		} else if (pinyin.equals("1")){
			return "最近";
		} else if (pinyin.equals("2")) {
			return "热门";
		} else if (pinyin.equals("3")) {
			return "全部";
		}
		return "#";
	}
	
	/**
	 * Each call opens a new helper and returns the matching rows as City objects sorted by
	 * pinyinComparator; column 1 is read as the name and column 2 as the pinyin.
	 */
	private ArrayList<City> queryCities(String sql, String[] args) {
		CityDatabaseHelper helper = new CityDatabaseHelper(this);
		SQLiteDatabase db;
		Cursor c;
		ArrayList<City> cities = new ArrayList<>();
		try {
			helper.initDatabase();
			db = helper.getWritableDatabase();
			c = db.rawQuery("select * from sqlite_master where name = 'city'", null);
			// If the city table is missing, the database is copied in and reopened so the new file
			// is read.
			if (c.getCount() == 0) {
				helper.copyDatabase();
				c.close();
				db.close();
				db = helper.getWritableDatabase();
			}
			c = db.rawQuery("select * from sqlite_master where name = 'city'", null);
			// Still missing after the copy means an empty list comes back.
			if (c.getCount() == 0) {
				c.close();
				db.close();
				return cities;
			}
			c.close();
			c = db.rawQuery(sql, args);

			while (c.moveToNext()) {
				City city = new City(c.getString(1), c.getString(2));
				cities.add(city);
			}
			c.close();
			db.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		Collections.sort(cities, pinyinComparator);
		return cities;
	}
	
	private void loadRecentCities() {
		SQLiteDatabase database = cityDbHelper.getReadableDatabase();
		// Newest first, capped at three rows; column 1 is read as the name.
		Cursor cursor = database.rawQuery("select * from recentcity order by date desc limit 0, 3", null);
		while (cursor.moveToNext()) {
			recentCities.add(cursor.getString(1));
		}
		cursor.close();
		database.close();
	}
	
	public void initHotCities() {
		// Every hot city carries pinyin "2", which getSectionLetter maps to the 热门 label.
		City city1 = new City("上海", "2");
		hotCities.add(city1);
		City city2 = new City("北京", "2");
		hotCities.add(city2);
		City city3 = new City("广州", "2");
		hotCities.add(city3);
		City city4 = new City("深圳", "2");
		hotCities.add(city4);
		City city5 = new City("武汉", "2");
		hotCities.add(city5);
		City city6 = new City("天津", "2");
		hotCities.add(city6);
		City city7 = new City("西安", "2");
		hotCities.add(city7);
		City city8 = new City("南京", "2");
		hotCities.add(city8);
		City city9 = new City("杭州", "2");
		hotCities.add(city9);
		City city10 = new City("成都", "2");
		hotCities.add(city10);
		City city11 = new City("重庆", "2");
		hotCities.add(city11);
	}
	
	public void saveRecentCity(String city) {
		SQLiteDatabase database = cityDbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from recentcity where name = ?", new String[]{String.valueOf(city)});
		// Deleting any existing row before inserting keeps one row per name, and the new timestamp
		// moves it to the top of loadRecentCities.
		if (cursor.getCount() > 0) {
			database.delete("recentcity", "name = ?", new String[]{city});
		}
		long date = System.currentTimeMillis();
		database.execSQL("insert into recentcity(name, date) values(?, ?)", new Object[]{String.valueOf(city), date});
		database.close();
	}
	
	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		// Only a permanent denial changes the view, switching the adapter to locate state 4; a
		// plain denial leaves it unchanged.
		if (PermissionHelper.somePermissionPermanentlyDenied(this, perms)) {
			cityAdapter.setLocateState(4);
			cityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		// Only grants for the location request start location.
		if (requestCode == locateRequestCode) {
			startLocation();
		}
	}

	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
		// A good fix sends latitude and longitude as strings, with the user and app tokens, to the
		// presenter's initCity; its reply arrives in getContract. Any error sets locate state 3
		// instead.
		if (error == TencentLocation.ERROR_OK) {
			p.getCityContract().initCity(UserSession2.token, ""+tencentLocation.getLatitude(), ""+tencentLocation.getLongitude(), AppSession.appToken);
		} else {
			cityAdapter.setLocateState(3);
			cityAdapter.notifyDataSetChanged();
		}
		// Updates are removed after this first callback whether or not it succeeded, so each start
		// gives one lookup.
		TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
		locationManager.removeUpdates(this);
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result on so PermissionHelper can call onPermissionsGranted or
		// onPermissionsDenied.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public CityContract getContract() {
		return new CityContract() {
			@Override
			public void onResult(BaseEntity entity, boolean sta) {
				if (sta) {
					String api = entity.getApi();
					// Only the "initCity" reply is handled; success sets the current city and
					// locate state 2, while any failed reply sets state 3.
					switch (api) {
						case "initCity":
							InitCityBean initCityBean = (InitCityBean) entity;
							String city = initCityBean.getCity();
							cityAdapter.setCurrentCity(city);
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
	
	private class LetterTouchListener implements MyLetterListView.LetterChangeListener {

		@Override
		public void onLetterChanged(String letter) {
			// Letters with no entry in letterIndex are ignored, so the list does not move.
			if (letterIndex.get(letter) != null) {
				int position = letterIndex.get(letter);
				cityList.setSelection(position);
			}
		}
	}
}
