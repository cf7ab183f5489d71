/*
 * Fills the local city table from bundled assets when it is empty: CityLoadTask, submitted to
 * TaskExecutor, checks whether any cities are stored and, only if none are, loads the polyphone
 * dictionary and then the city list. Provinces and cities each get a pinyin spelling, are
 * deduplicated, sorted by that spelling and saved in one batch. The same class also supplies the
 * splash dispatcher, which starts the city load and maintenance check and forwards maintenance
 * results to the activity's contract.
 */
package app.splash;

import android.app.Activity;
import android.content.res.AssetManager;

import app.common.PinyinHelper;

import com.talvelor.yunxiaohao.activity.qy.QySplashZcActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.entity.SgCity;
import com.talvelor.yunxiaohao.other.city.AreasBean;
import com.talvelor.yunxiaohao.other.city.CityPickerBean;

import app.db.DaoProvider;
import executor.TaskExecutor;
import util.AssetReader;
import util.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SplashView extends BasePresenter<QySplashZcActivity, SplashPresenter, SplashDispatcher> {

    /**
     * Maps a word to its pinyin readings; it is filled by loadPolyphoneDict and read only for
     * province names, so it must be loaded before loadCities runs.
     */
    private Map<String, List<String>> polyphoneDict = new HashMap<>();

    // 从assets读取多音字词典，每行格式为：词#拼音 拼音 ...
    private void loadPolyphoneDict(Activity activity) {
        String line, key, value;
        AssetManager assetManager = activity.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("duoyinzi_dic.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            while ((line = reader.readLine()) != null) {
                // Splits each line at '#': for example, "abc#a b c" gives key "abc" and the list
                // [a, b, c]; a repeated key overwrites the earlier entry, and the list from
                // Arrays.asList has a fixed size.
                String[] arr = line.split("#");
                key = arr[0];
                value = arr[1];
                if (value != null) {
                    List<String> pinyinList = Arrays.asList(value.split(" "));
                    polyphoneDict.put(key, pinyinList);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the asset stream even when reading stops on an
                // error.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadCities() {
        if (getView() != null) {
            // 从assets目录下加载json格式的城市数据
            String json = AssetReader.read(getView(), "city.json");
            CityPickerBean bean = JsonParser.parse(json, CityPickerBean.class);
            // 使用一个Set来去重存储解析出来的城市
            Set<SgCity> cities = new HashSet<>();
            for (AreasBean area : bean.data.areas) {
                // Strips every ideographic space (U+3000) from the province name before it is
                // stored and converted to pinyin.
                String province = area.name.replace("\u3000", "");
                SgCity cityInfo = new SgCity();
                cityInfo.setName(province);
                // Only province names use the dictionary hints; child city names go through plain
                // toPinyin.
                String provincePinyin = PinyinHelper.toPinyinWithHint(polyphoneDict, province);
                cityInfo.setPinyin(provincePinyin);
                cities.add(cityInfo);
                for (AreasBean.ChildrenBeanX child : area.children) {
                    // A child named exactly like its province is skipped, since the province entry
                    // added above already covers that name.
                    if (child.name.equals(province)) {
                        continue;
                    }
                    SgCity cityInfo1 = new SgCity();
                    cityInfo1.setName(child.name);
                    String cityPinyin = PinyinHelper.toPinyin(child.name);
                    cityInfo1.setPinyin(cityPinyin);
                    cities.add(cityInfo1);
                }
            }
            // 对cities根据城市的拼音进行排序
            List<SgCity> citiesList = new ArrayList<>(cities);
            Collections.sort(citiesList, new Comparator<SgCity>() {
                @Override
                public int compare(SgCity o1, SgCity o2) {
                    // Orders by String.compareTo on the pinyin, which compares character by
                    // character and is case-sensitive; for example, "beijing" sorts before
                    // "shanghai".
                    return o1.getPinyin().compareTo(o2.getPinyin());
                }
            });
            // An empty result skips the save, which leaves the table empty, so the next
            // CityLoadTask run tries the import again.
            if(citiesList.size() > 0) {
                DaoProvider.getInstance().getSgCityManager().saveAll(citiesList);
            }
        }
    }

    public SplashDispatcher getSplashDispatcher() {
        return new SplashDispatcher() {
            @Override
            public void loadCityData() {
                CityLoadTask task = new CityLoadTask(getView());
                TaskExecutor.getInstance().execute(task);
            }

            @Override
            public void notifyMaintenance(String isMaintenance,String msg, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().onMaintenanceResult(isMaintenance,msg, success);
                }
            }

            @Override
            public void checkMaintenance() {
                // Builds a new SplashPresenter for each check rather than reusing one.
                createModel().getMaintenanceModel().checkMaintenance();
            }
        };
    }

    @Override
    public SplashPresenter createModel() {
        return new SplashPresenter(this);
    }

    class CityLoadTask implements Runnable {
        /**
         * Used only to open the dictionary asset; the city JSON is read through getView() instead.
         */
        Activity activity;

        CityLoadTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            List<SgCity> cities = DaoProvider.getInstance().getSgCityManager().queryAll();
            // Runs the import only when the stored city list is null or empty, so later launches
            // skip the asset parsing.
            if(cities == null || (cities != null && cities.size() == 0)) {
                loadPolyphoneDict(activity);
                loadCities();
            }
        }
    }
}
