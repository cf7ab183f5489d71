/*
 * Checks the blacklist screen. add opens the add dialog, fills in the number and the name, then
 * confirms. The test adds two numbers and expects the named one to show as name(number). Adding a
 * repeat number must be refused with a dialog while the list stays at two. Deleting the first row
 * then leaves only the unnamed number, shown bare.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HmdActivityTest {

    /**
     * getLatestDialog is read right after the tap, so the add dialog must be the last one shown.
     * The name goes into the field whose id is phoneCode.
     */
    static void add(HmdActivity a, String number, String name) {
        a.findViewById(R.id.add_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.phone)).setText(number);
        ((EditText) d.findViewById(R.id.phoneCode)).setText(name);
        d.findViewById(R.id.confirm).performClick();
    }

    /** Numbers added to the blacklist are listed; one is deleted; a number already there is refused. */
    @Test
    public void blacklistAddDeleteAndDuplicateRefused() throws Exception {
        Screens.user("13900040010", true);
        HmdActivity a = Robolectric.buildActivity(HmdActivity.class).setup().get();
        ListView list = a.findViewById(R.id.blacklist_list);
        add(a, "13511112222", "推销");
        SignIn.await(() -> list.getAdapter().getCount() == 1);
        // Added with an empty name, so its row shows only the number, as the last assertion
        // checks.
        add(a, "13533334444", "");
        SignIn.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("推销(13511112222)", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content)).getText().toString());
        add(a, "13511112222", "");
        SignIn.await(() -> Screens.dialogText().contains("该号码已在黑名单中"));
        // The refused duplicate must leave the list at two rows.
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the first number added, 13511112222, so deleting it leaves only 13533334444.
        list.getAdapter().getView(0, null, list).findViewById(R.id.jian).performClick();
        SignIn.await(() -> Screens.dialogText().contains("成功"));
        SignIn.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("13533334444", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content)).getText().toString());
    }
}
