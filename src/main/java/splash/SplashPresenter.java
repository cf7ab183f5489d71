/*
 * Drives the splash screen and fills the city table on first run. The view contract it builds
 * sends maintenance checks and the delay to a new SplashModel and relays their results to the
 * activity while it still exists. Its waitSplash runs CityLoadTask on TaskExecutor: when the
 * stored city table is empty, it loads the polyphone dictionary from assets into dictGroup, then
 * reads city.json, builds SgCity entries with pinyin, sorts them and saves them. dictGroup must be
 * filled before loadCities runs, since top-level area names are converted with its hints.
 */
package splash;

import android.app.Activity;
import android.content.res.AssetManager;

import app.common.PinyinHelper;

import com.talvelor.yunxiaohao.activity.welcome.sg.SgSplashActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;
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

public class SplashPresenter extends BasePresenter<SgSplashActivity, SplashModel, SplashContract> {
    /**
     * 多音字字典
     */
    private Map<String, List<String>> dictGroup = new HashMap<>();

    /**
     * 加载多音字字库
     */
    private void loadPolyphoneDict(Activity activity) {
        AssetManager assetManager = activity.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("duoyinzi_dic.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line "k#x y" gives the key "k" and the list ["x", "y"].
                String[] split = line.split("#");
                String str = split[0];
                String hint = split[1];
                if (hint == null) continue;
                List<String> rabbitListStd = Arrays.asList(hint.split(" "));
                // A later line with the same key replaces the earlier entry.
                dictGroup.put(str, rabbitListStd);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the asset stream beneath it.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载城市数据
     */
    public void loadCities() {
        // Without a view there is no context for reading assets, so nothing is loaded.
        if (getView() == null)
            return;
        Activity activity = getView();
        String json = AssetReader.read(activity, "city.json");
        CityPickerBean o = JsonParser.parse(json, CityPickerBean.class);
        // A set drops duplicates as far as SgCity's equals and hashCode define them, so a name
        // listed twice is stored once.
        Set<SgCity> areas = new HashSet<>();
        for (AreasBean area : o.data.areas) {
            // Strips full-width spaces from area names before they are stored and converted.
            String name = area.name.replace("　", "");
            SgCity sgBean = new SgCity();
            sgBean.setName(name);
            // Top-level names go through dictGroup hints; child names below use plain toPinyin
            // without hints.
            String pyStr = PinyinHelper.toPinyinWithHint(dictGroup, name);
            sgBean.setPinyin(pyStr);
            areas.add(sgBean);
            for (AreasBean.ChildrenBeanX child : area.children) {
                // A child with the same name as its area is skipped, so an area "X" with a child
                // "X" yields one entry.
                if (child.name.equals(name)) {
                    continue;
                }
                SgCity childCity = new SgCity();
                childCity.setName(child.name);
                childCity.setPinyin(PinyinHelper.toPinyin(child.name));
                areas.add(childCity);
            }
        }
        List<SgCity> list = new ArrayList<>(areas);
        // HashSet order is arbitrary, so the list is sorted by pinyin string order before saving.
        Collections.sort(list, new Comparator<SgCity>() {
            @Override
            public int compare(SgCity sgBean, SgCity t1) {
                return sgBean.getPinyin().compareTo(t1.getPinyin());
            }
        });
        // An empty result writes nothing.
        if (list.size() > 0)
            DaoProvider.getInstance().getSgCityManager().saveAll(list);
    }

    /**
     * Keeps the activity so the task can read assets when it runs later.
     */
    class CityLoadTask implements Runnable {
        Activity activity;

        CityLoadTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            List<SgCity> list = DaoProvider.getInstance().getSgCityManager().queryAll();
            // Only an empty or missing table triggers parsing, so later launches reuse the saved
            // cities.
            if (list == null || list.size() == 0) {
                // Must come before loadCities so the dictionary hints are available.
                loadPolyphoneDict(activity);
                loadCities();
            }

        }
    }


    public SplashContract getViewContract() {
        return new SplashContract<BaseEntity>() {
            @Override
            public void waitSplash() {
                // This starts city loading in the background, not the three-second delay; that one
                // is started by loadCityData.
                CityLoadTask cityLoadTask = new CityLoadTask(getView());
                TaskExecutor.getInstance().execute(cityLoadTask);
            }

            @Override
            public void onMaintenance(String isMaintenance, String maintenanceMsg, boolean isSuccess) {
                // Dropped when the screen or its contract has already gone.
                if (getView() == null || getView().getContract() == null) return;
                getView().getContract().onMaintenance(isMaintenance, maintenanceMsg, isSuccess);
            }

            @Override
            public void checkMaintenance() {
                // A new model is created per call; models keep no state between calls.
                createModel().createContract().checkMaintenance();
            }

            @Override
            public void loadCityData() {
                // Starts the three-second delay, whose end arrives through onDelayDone.
                createModel().createContract().waitSplash();
            }


            @Override
            public void onDelayDone(boolean isLogin) {
                // The screen may have closed before the delay ended; the result is then dropped.
                if (getView() == null || getView().getContract() == null) return;
                getView().getContract().onDelayDone(isLogin);
            }
        };
    }

    @Override
    public SplashModel createModel() {
        // Each model is bound to this presenter so its callbacks reach getViewContract().
        return new SplashModel(this);
    }
}
