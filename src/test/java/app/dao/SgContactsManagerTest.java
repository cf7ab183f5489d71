/*
 * Checks SgContactsManager with the same search condition the contacts list uses: contacts sort by
 * letter, are found by pinyin, and drop out of search once soft-deleted.
 */
package app.dao;

import static org.junit.Assert.assertEquals;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.entity.SgContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.DaoProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgContactsManagerTest {

    /** ContactsFragment 的搜索条件 */
    private static final String SEARCH = "where (is_del is null or is_del = 'null' or is_del = '') "
            + "and (ipa_name like ? or pinyin like ?)";

    @Test
    public void importedContactIsFoundByPinyinAndSortedByLetter() {
        SgContactsManager manager = DaoProvider.getInstance().getSgContactsManager();
        manager.clear();
        List<SgContacts> list = new ArrayList<>();
        list.add(new SgContacts("10086", "10086"));
        list.add(new SgContacts("张三", "13800000001"));
        list.add(new SgContacts("李四", "13800000002"));
        // Uses SgContacts' own ordering; the asserts expect 李四 first and the numeric 10086 last,
        // under "#".
        Collections.sort(list);
        manager.saveAll(list);

        assertEquals("L", list.get(0).getFirstLetter());
        assertEquals("#", list.get(2).getFirstLetter());
        List<SgContacts> found = manager.query(SEARCH, "%zhang%", "%zhang%");
        assertEquals(1, found.size());
        assertEquals("13800000001", found.get(0).getIpaMobile());

        // A contact is removed by setting isDel and updating the row, not by deleting it.
        found.get(0).setIsDel("on");
        manager.updateAll(found);
        assertEquals(0, manager.query(SEARCH, "%zhang%", "%zhang%").size());
    }
}
