/*
 * Shows a full-width, bottom-anchored dialog where the user picks a city from a recent grid, a
 * common grid, letter-grouped rows of city tiles, or a search over names and their pinyin.
 * setCityData must run before the view is created, since bindViews passes the letters to the index
 * bar and the delayed loadTask reads the letter map, name list and pinyin map. onCreateView binds
 * views and listeners, then posts loadTask, which builds the grid adapters and then the tiles.
 * Every pick saves the city to history and notifies the listener when one is set, restores the
 * previous tile's style and dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.CityAdapter3;
import app.common.DensityUtils;
import app.common.PinyinHelper;
import common.SimpleTextWatcher;
import toast.ToastUtils;
import app.db.DaoProvider;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.RecentCity;
import com.talvelor.yunxiaohao.entity.SgCity;
import com.talvelor.yunxiaohao.view.LazyScrollView;
import com.talvelor.yunxiaohao.view.MyCityGridView;
import com.talvelor.yunxiaohao.view.SgMyLetterListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市选择dialog
 */
public class CityPickerDialog extends DialogFragment {
    /**
     * Loading overlay; buildCityTiles hides it once it has added a letter block, so it stays
     * visible if letters has no entries past the first two.
     */
    private FrameLayout progressContainer;

    private View rootView;

    private LinearLayout backButton, clearButton;

    private EditText searchInput;

    private LazyScrollView scrollView;

    private SgMyLetterListView letterListView;

    private MyCityGridView  recentCityGrid, commonCityGrid, letterGrid;

    private GridView searchGrid;

    private LinearLayout cityContainer;

    /**
     * Letter label to the city names grouped under it; buildCityTiles calls size() on the entry
     * for every letter from index 2, so each of those letters needs a non-null list.
     */
    private Map<String,List<String>> lettersToCities;

    /**
     * Index labels for the letter bar; setupAdapters and buildCityTiles skip the first two and
     * only make letter entries from index 2, while the touch listener handles the labels 历史 and 热门
     * separately.
     */
    private String[] letters;

    private OnCitySelectedListener listener;   //城市选择回调接口

    private Window window;

    /**
     * City name to its pinyin form, built in setCityData and scanned by the search watcher; a
     * repeated name keeps one entry.
     */
    private Map<String,String> cityPinyinMap;

    private List<String> cityNames;

    private List<SgCity>  recentCities;   //历史城市集合

    private List<SgCity> commonCities;    //常用城市集合

    private CityAdapter3 recentAdapter, commonAdapter, letterAdapter;   //历史城市,常用城市和字母城市适配器

    private int selectedIndex=0;

    private int maxCount=40;

    private String searchKeyword="";

    private String lastQuery="";

    /**
     * Letter label to its header TextView, filled by buildCityTiles; a missing entry means the
     * tiles are not built yet, so scroll requests show a loading toast instead.
     */
    private Map<String,TextView> cityViews=new HashMap<>();

    /**
     * saveRecentCity ignores this name, so the nationwide entry that heads both the recent and
     * common lists never goes into history.
     */
    private String nationwideName="全国";  //全国

    /**
     * Runs loadTask after the delay; onDestroy clears its pending posts and sets it to null.
     */
    private Handler handler=new Handler();

    /**
     * Backing list of searchAdapter, created in setupAdapters; the search watcher clears and
     * refills this same list instead of replacing it.
     */
    private List<SgCity> searchResults;  //根据搜索查询得到的结果集

    private CityAdapter3 searchAdapter;   //搜索结果适配器

    /**
     * Deferred load posted from onCreateView: builds the adapters first, then the per-letter
     * tiles.
     */
    private Runnable loadTask=new Runnable() {
        @Override
        public void run() {
            setupAdapters();
            buildCityTiles();
        }
    };

    /**
     * City name to its tile, in insertion order; a name listed under two letters keeps only the
     * later tile. Used to reset the previously chosen tile's colours.
     */
    private Map<String,TextView> cityTileViews=new LinkedHashMap<>();  //缓存城市名块的TextView

    /**
     * Name of the last pick; empty at start, which matches no tile, so the first pick has nothing
     * to restore.
     */
    private String selectedCity ="";  //当前选中的城市

    /**
     * Shared click handler for the recent, common and search grids. It marks the tapped item
     * checked, saves history and calls the listener only when a listener is set, resets the
     * previously chosen tile, records the new name and closes the dialog; it does not restyle the
     * tile of the new city.
     */
    private CityAdapter3.OnCityClickListener cityClickListener = new CityAdapter3.OnCityClickListener() {
        @Override
        public void onCityClick(CityAdapter3 adapter, int i, String cityName, List<SgCity> list, ViewGroup parent) {
            // The check flag is a string, set to "true" on the item in the list the adapter passed
            // in.
            list.get(i).setIsCheck("true");
            adapter.notifyDataSetChanged();
            if (listener != null) {
                saveRecentCity(cityName);
                listener.onCitySelected(cityName);
            }
            //以前的城市名恢复标准背景色
            if (cityTileViews!=null&& cityTileViews.get(selectedCity)!=null){
                cityTileViews.get(selectedCity).setTextColor(getResources().getColor(R.color.text_color));
                cityTileViews.get(selectedCity).setBackgroundResource(R.drawable.shape_crane_city_name);
            }
            selectedCity=cityName;   //当前选中的城市
            // Hides the window first, then removes the fragment.
            getDialog().hide();
            dismissDialog(getFragmentManager());
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be requested before the dialog's content is set, hence before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView=inflater.inflate(R.layout.dialog_city_picker,null);
        bindViews(rootView);
        initListener();
        //使用Handler延迟加载城市数据
        handler.postDelayed(loadTask, 500);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a loadTask that has not run yet, so it cannot touch the views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //一:绑定对应id
    private void bindViews(View rootView){
        //标题栏

        backButton=rootView.findViewById(R.id.llback);
        clearButton=rootView.findViewById(R.id.llclear);
        searchInput=rootView.findViewById(R.id.et_search_city);

        //滚动视图和城市列表
        scrollView=rootView.findViewById(R.id.sv_cities);
        letterListView=rootView.findViewById(R.id.lv_letters2);
        recentCityGrid=rootView.findViewById(R.id.gv_hot_cities);
        commonCityGrid=rootView.findViewById(R.id.gv_popular_cities);
        letterGrid=rootView.findViewById(R.id.gv_location_cities);

        cityContainer=rootView.findViewById(R.id.layout_city_container);
        // letters must already be set through setCityData at this point.
        letterListView.setLetters(letters);
        //搜索列表
        searchGrid=rootView.findViewById(R.id.gv_search_cities);
        progressContainer=rootView.findViewById(R.id.rl_hor);
    }

    private void initListener() {
        /*设置监听*/
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();   //关闭弹窗
            }
        });

        //清空输入框文本内容
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");   //清空输入框
            }
        });

        //设置滑动字母的监听
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());

        //文本输入框内容搜索监听，添加自动搜索
        searchInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                //监听到文本内容变化，实时更新
                String searchContent=s.toString();   //搜索内容
                // Empty text brings back the scroll list and letter bar; any text swaps them for
                // the search grid.
                if (TextUtils.isEmpty(searchContent)){
                    //如果输入的内容为空，显示城市列表
                    scrollView.setVisibility(View.VISIBLE);
                    letterListView.setVisibility(View.VISIBLE);   //字母列表可见
                    searchGrid.setVisibility(View.GONE);   //搜索结果不可见
                }else {
                    //输入框有内容，显示相关城市列表
                    scrollView.setVisibility(View.GONE);   //滚动视图不可见
                    letterListView.setVisibility(View.GONE);   //abcd列表不可见
                    searchGrid.setVisibility(View.VISIBLE);   //显示搜索结果
                    //匹配条件：城市名或者城市名拼音包含输入文本内容
                    if (searchAdapter==null){
                        return;
                    }
                    List<SgCity> citycities=new ArrayList<>();
                    //遍历所有城市，根据输入内容搜索城市
                    for (String cityName : cityPinyinMap.keySet()) {
                        if (cityName.contains(searchContent)||cityPinyinMap.get(cityName).contains(searchContent)){
                            citycities.add(new SgCity(cityName, cityPinyinMap.get(cityName)));
                        }
                    }
                    // Both branches clear the list and notify, so no match leaves the search grid
                    // empty.
                    if (citycities.size()>0){
                        searchResults.clear();
                        searchResults.addAll(citycities);
                        //通知适配器更新数据
                        searchAdapter.notifyDataSetChanged();
                    }else {
                        //数据列表清空，不显示
                        searchResults.clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void buildCityTiles(){
        // loadTask runs after a delay, by which time the fragment may be detached; without a
        // context no views can be created.
        if (!isAdded()||getContext()==null){
            return;
        }
        // Letter headers get 19 dp left, 11 dp top and 10 dp bottom margins; tiles are 80 dp wide,
        // and each row gets 10 dp left and 30 dp right margins.
        LinearLayout.LayoutParams letterNameLayoutParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        letterNameLayoutParam.setMargins(DensityUtils.dp2px(getContext(),19),DensityUtils.dp2px(getContext(),11),0,DensityUtils.dp2px(getContext(),10));
        LinearLayout.LayoutParams cityNameLayoutParam=new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(),80), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams cityParentParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cityParentParam.setMargins(DensityUtils.dp2px(getContext(),10),0,DensityUtils.dp2px(getContext(),30),0);
        //根据字母创建字母块
        for (int i=2;i<letters.length;i++){
            //创建字母名的TextView
            TextView tvLetter=new TextView(getContext());
            tvLetter.setText(letters[i]);
            tvLetter.setTextColor(getResources().getColor(R.color.text_color));
            tvLetter.setTextSize(12);
            tvLetter.setLayoutParams(letterNameLayoutParam);
            //设置字母名称
            cityContainer.addView(tvLetter);
            // Registered so the letter bar and the letter grid can scroll to this header.
            cityViews.put(letters[i],tvLetter);
            //根据字母，获取得到其所有的城市列表
            List<String> cities=lettersToCities.get(letters[i]);
            LinearLayout parentLayout=null;
            // Tiles go four to a row: index 0 and every multiple of 4 start a new horizontal row,
            // the rest join the current one; for 10 cities j = 0, 4 and 8 open rows holding 4, 4
            // and 2 tiles.
            for (int j=0;j<cities.size();j++){
                //创建城市名的TextView
                TextView tvCity=new TextView(getContext());
                String city=cities.get(j);
                tvCity.setText(city);
                tvCity.setTextColor(getResources().getColor(R.color.text_color));
                tvCity.setBackgroundResource(R.drawable.shape_crane_city_name);
                tvCity.setTextSize(10);
                tvCity.setLayoutParams(cityNameLayoutParam);
                tvCity.setPadding(0,DensityUtils.dp2px(getContext(),12),0,0);
                tvCity.setGravity(Gravity.CENTER_HORIZONTAL);
                // Each tile is cached by name for later colour resets.
                cityTileViews.put(city,tvCity);
                tvCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView selectedCityView=(TextView)v;
                        //获取点击的城市名
                        String cityName=selectedCityView.getText().toString().trim();
                        // History is saved only when a listener is set, the same rule as in
                        // cityClickListener.
                        if (listener!=null){
                            saveRecentCity(cityName);
                            listener.onCitySelected(cityName);
                        }

                        //以前的城市名恢复标准背景色
                        if (cityTileViews!=null&&cityTileViews.get(selectedCity)!=null){
                            cityTileViews.get(selectedCity).setTextColor(getResources().getColor(R.color.text_color));
                            cityTileViews.get(selectedCity).setBackgroundResource(R.drawable.shape_crane_city_name);
                        }
                        //当前点击的城市名高亮，同时关闭对话框
                        selectedCityView.setTextColor(getResources().getColor(R.color.white));
                        v.setBackgroundResource(R.drawable.shape_crane_city_name2);
                        selectedCity=cityName;   //当前选中的城市
                        // Same close order as cityClickListener: hide, then dismiss.
                        getDialog().hide();
                        dismissDialog(getFragmentManager());
                    }
                });

                if (j==0){
                    parentLayout=new LinearLayout(getContext());
                    parentLayout.setOrientation(LinearLayout.HORIZONTAL);
                    parentLayout.setLayoutParams(cityParentParam);
                    parentLayout.addView(tvCity);
                    cityContainer.addView(parentLayout);
                }else {
                    //每行最多显示4个城市，换行
                    if (j%4==0){
                        parentLayout=new LinearLayout(getContext());
                        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
                        parentLayout.setLayoutParams(cityParentParam);
                        parentLayout.addView(tvCity);
                        cityContainer.addView(parentLayout);
                    }else {
                        parentLayout.addView(tvCity);
                    }
                }
            }
            //字母块下的城市加载好后，隐藏加载视图
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the city list as the finger moves over the letter bar: 历史 jumps to the top, 热门 to
     * the bottom edge of the recent grid, and any other label to its header, or shows a loading
     * toast if the headers are not built yet.
     */
    private class LetterTouchListener implements SgMyLetterListView.OnTouchingLetterChangedListener{

        @Override
        public void onTouchingLetterChanged(String s) {
            //滚动到指定字母的城市位置
            if (s.equals("历史")) {
                //滚动到顶部
                scrollView.scrollTo(0,0);
            } else if (s.equals("热门")) {
                //滚动到常用城市区域
                scrollView.scrollTo(0,recentCityGrid.getBottom());
            } else {
                //滚动到指定字母的城市区域
                if (cityViews.get(s)==null){
                    ToastUtils.showToast(getContext(),"城市信息加载中，请稍后...");
                } else {
                    scrollView.scrollTo(0,cityViews.get(s).getTop());
                }
            }
        }
    }

    //添加常用城市
    private void addCommonCity(String city){
        for (String cityName : cityNames) {
            if (city.equals(cityName)) {
                commonCities.add(new SgCity(city,"1"));
                break;
            }
        }
    }

    //定义城市适配器
    private void setupAdapters(){
        //加载历史城市和常用城市
        loadRecentCities();
        loadCommonCities();

        //字母索引适配器
        List<String> letters2=new ArrayList<>(Arrays.asList(letters));
        // Each remove(0) drops the current first element, so the two calls remove the first two
        // labels.
        letters2.remove(0);
        letters2.remove(0);  //去掉"历史"和"热门"
        letterAdapter=new CityAdapter3(getContext(),null,letters2,true);
        letterGrid.setAdapter(letterAdapter);
        letterAdapter.setItemClickListener(new CityAdapter3.OnCityClickListener() {
            @Override
            public void onCityClick(CityAdapter3 adapter, int position, String cityName, List<SgCity> cityList, ViewGroup parent) {
                // Here cityName holds a letter label from the letter grid, used to find its
                // header.
                if (cityViews.get(cityName)==null){
                    ToastUtils.showToast(getContext(),"城市信息加载中，请稍后...");
                }else {
                    //滚动到该字母的城市区域
                    scrollView.scrollTo(0,cityViews.get(cityName).getTop());
                }
            }
        });

        //设置最近城市和常用城市的适配器
        recentAdapter=new CityAdapter3(getContext(),recentCities,null,cityNames);
        commonAdapter=new CityAdapter3(getContext(),commonCities,null,cityNames);
        //设置事件监听
        recentAdapter.setItemClickListener(cityClickListener);
        commonAdapter.setItemClickListener(cityClickListener);

        //设置适配器
        recentCityGrid.setAdapter(recentAdapter);
        commonCityGrid.setAdapter(commonAdapter);

        //搜索适配器
        searchResults=new ArrayList<>();
        searchAdapter=new CityAdapter3(getContext(),searchResults,null,cityNames);
        searchAdapter.setItemClickListener(cityClickListener);
        searchGrid.setAdapter(searchAdapter);

    }

    //加载最近访问的城市
    private void loadRecentCities() {
        recentCities=new ArrayList<>();
        recentCities.add(new SgCity("全国","2"));

        // With no names the list holds only the nationwide entry.
        if (cityNames != null && cityNames.size() > 0) {
            //使用where条件查询历史城市
            StringBuilder queryBuilder=new StringBuilder("where name = ?");
            for (int i=1;i<cityNames.size();i++){
                queryBuilder.append(" or name = ?");
            }
            queryBuilder.append(" order by date desc limit 0, 3");
            List<RecentCity> cities=DaoProvider.getInstance().getRecentCityManager().query(queryBuilder.toString(), cityNames.toArray(new String[0]));
            if (cities!=null&&cities.size()>0){
                for(RecentCity city : cities){
                    recentCities.add(new SgCity(city.getName(),"2"));
                }
            }
        }
    }

    //加载常用城市
    private void loadCommonCities() {
        commonCities=new ArrayList<>();
        commonCities.add(new SgCity("全国","1"));
        addCommonCity("北京");
        addCommonCity("上海");
        addCommonCity("广州");
        addCommonCity("成都");
        addCommonCity("杭州");
        addCommonCity("东莞");
        addCommonCity("天津");
    }

    // 保存最近访问的城市
    public void saveRecentCity(String cityName) {
        if (cityName.equals(nationwideName)){
            return;
        }
        List<RecentCity> cities=DaoProvider.getInstance().getRecentCityManager().query("where name = ?", cityName);
        if (cities!=null&&cities.size()>0){
            DaoProvider.getInstance().getRecentCityManager().deleteList(cities);
        }
        //删除之后重新添加
        RecentCity recentCity=new RecentCity();
        recentCity.setName(cityName);
        recentCity.setDate(System.currentTimeMillis());
        DaoProvider.getInstance().getRecentCityManager().save(recentCity);
    }

    //外部设置城市数据
    public void setCityData(List<String> cityNames ,Map<String,List<String>> lettersToCities, String[] letters){
        this.cityNames=cityNames;
        this.lettersToCities=lettersToCities;
        this.letters=letters;
        //生成城市名称与拼音键值对，后续根据城市名或者城市名拼音得到搜索的城市列表
        cityPinyinMap=new HashMap<>();
        if (cityNames!=null&&cityNames.size()>0){
            for (String cityName:cityNames){
                cityPinyinMap.put(cityName,PinyinHelper.toPinyinDefault(cityName));
            }
        }
    }

    /**
     * Applied each time the dialog starts: transparent background, the bottom full-screen
     * animation style, a window the keyboard does not resize, anchored at the bottom and as wide
     * as the screen in pixels.
     */
    @Override
    public void onStart() {
        super.onStart();
        window=getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);  //设置窗口背景色透明化
        window.setWindowAnimations(R.style.DialogAnimationFromBottomFullScreen);
        WindowManager.LayoutParams windowParams=window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        windowParams.gravity= Gravity.BOTTOM;
        DisplayMetrics outMetrics= getResources().getDisplayMetrics();
        windowParams.width=outMetrics.widthPixels;
        window.setAttributes(windowParams);
    }

    /**
     * Adds the fragment in a transaction instead of using DialogFragment.show; with
     * commitAllowingStateLoss the add may be lost if the host state was already saved.
     */
    public void showDialog(FragmentManager manager , String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this,tag);
        transaction.commitAllowingStateLoss();  //处理Activity状态丢失问题，加载fragment可能导致闪退
    }

    //设置城市选择事件回调
    public void setOnCitySelectedListener(OnCitySelectedListener listener){
        this.listener = listener;
    }

    /**
     * Receives the chosen name after it has been saved to history.
     */
    public interface OnCitySelectedListener{
        void onCitySelected(String cityName);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Used after each pick; it closes through dismiss().
     */
    public void dismissDialog(FragmentManager manager){
        dismiss();
    }

}
