/*
 * Robolectric test of the contact edit screen. It saves a contact through the screen's name field
 * and save button, then reads the rows for one fixed phone number back through the DaoProvider
 * contacts manager. Saving with status "new" inserts a row with its pinyin and first letter.
 * Saving with status "old" and the stored entity edits that row, so the count stays one.
 */
package com.talvelor.yunxiaohao.activity.main.lxr.sg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.SgContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.db.DaoProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgEditContactsActivityTest {

    /**
     * Sets the screen up from the intent, types the name and clicks save. The test reads the rows
     * right after this returns, with no wait on the looper, so the save must be done during the
     * click.
     */
    private static SgEditContactsActivity save(Intent intent, String name) {
        SgEditContactsActivity screen = Robolectric.buildActivity(SgEditContactsActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        screen.findViewById(R.id.btn_save).performClick();
        return screen;
    }

    private static List<SgContacts> stored() {
        return DaoProvider.getInstance().getSgContactsManager().query("where ipa_mobile = ?", "13833330001");
    }

    @Test
    public void aNewContactIsSavedWithItsPinyinAndAnEditReplacesIt() {
        MyApp.launchState = 1;
        save(new Intent().putExtra("status", "new").putExtra("phone", "13833330001"), "刘备");
        assertEquals("liubei", stored().get(0).getPinyin());
        assertEquals("L", stored().get(0).getFirstLetter());

        // Passing the row read back makes the screen edit that record rather than add a second
        // one. The size check of one shows this.
        save(new Intent().putExtra("status", "old").putExtra("contacts", stored().get(0)), "关羽");
        assertEquals(1, stored().size());
        assertEquals("guanyu", stored().get(0).getPinyin());
    }
}
