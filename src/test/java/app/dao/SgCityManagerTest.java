/*
 * Builds the city table from the city.json asset and checks that SgCityManager stores every entry
 * along with its pinyin. Each area is added once, and each child only when its name differs from
 * the area's, so a child that repeats its area's name is not stored twice.
 */
package app.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.entity.SgCity;
import com.talvelor.yunxiaohao.other.city.AreasBean;
import com.talvelor.yunxiaohao.other.city.CityPickerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.common.PinyinHelper;
import app.db.DaoProvider;
import util.AssetReader;
import util.JsonParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgCityManagerTest {

    @Test
    public void cityTableSeededFromAssets() {
        Context context = RuntimeEnvironment.getApplication();
        // 与闪屏页 loadCities 相同的读取方式
        CityPickerBean bean = JsonParser.parse(AssetReader.read(context, "city.json"), CityPickerBean.class);
        List<SgCity> cities = new ArrayList<>();
        for (AreasBean area : bean.data.areas) {
            cities.add(new SgCity(area.name, PinyinHelper.toPinyin(area.name)));
            for (AreasBean.ChildrenBeanX child : area.children) {
                if (!child.name.equals(area.name)) {
                    cities.add(new SgCity(child.name, PinyinHelper.toPinyin(child.name)));
                }
            }
        }
        SgCityManager manager = DaoProvider.getInstance().getSgCityManager();
        // Clearing before saveAll makes the row count compare against this list alone.
        manager.clear();
        manager.saveAll(cities);

        // Every entry built above becomes exactly one row, with no rows left over from earlier
        // runs.
        assertEquals(cities.size(), manager.queryAll().size());
        // Pinyin is stored in lower case with no spaces, for example 广州 as guangzhou.
        assertEquals("guangzhou", manager.query("where name = ?", "广州").get(0).getPinyin());
        // 多音字词典：重庆读 chong
        assertEquals("C", PinyinHelper.getInitial(context, "重庆"));
    }
}
