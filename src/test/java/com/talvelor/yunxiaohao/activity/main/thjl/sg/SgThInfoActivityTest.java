/*
 * Checks the call-detail screen against the local database. A contact and one call record are
 * stored for a signed-in client, and the screen is opened for that number and client id. It must
 * show the contact's name and list the call with status 已接通. On confirm it must return result code
 * 1 with the number as phoneStr.
 */
package com.talvelor.yunxiaohao.activity.main.thjl.sg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.entity.SgContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.DaoProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgThInfoActivityTest {

    @Test
    public void aCallRowOpensItsContactAndRecordAndHandsTheNumberBackToTheDialler() throws Exception {
        SignIn.as("13811110006", "17011110006");
        DaoProvider.getInstance().getSgContactsManager().save(new SgContacts("小李", "13911110006"));
        LorvaLixRecord call = new LorvaLixRecord();
        // The calling number and clientId are the same values passed in the intent below, tying
        // this record to the screen.
        call.setCalling("13911110006");
        call.setClientId("c-13811110006");
        call.setStaTime("2024-05-01 10:00:00");
        // A connect state of "Caller Hang up" is expected to show as 已接通 in the row.
        call.setConnect_state("Caller Hang up");
        call.setDuration("42");
        DaoProvider.getInstance().getLorvaLixRecordManager().insert(call);

        SgThInfoActivity screen = Robolectric.buildActivity(SgThInfoActivity.class, new Intent()
                .putExtra("title", "通话记录").putExtra("phone", "13911110006").putExtra("clientId", "c-13811110006")).setup().get();
        assertEquals("小李", ((TextView) screen.findViewById(R.id.sg_table_three_info_name_txt)).getText().toString());
        ListView records = screen.findViewById(R.id.sg_table_three_info_play_lv);
        // getView with a null convertView builds the first row straight from the adapter, so the
        // check does not depend on the list having laid rows out.
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("已接通", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        // Confirm hands the shown number back to the caller instead of dialling from here.
        screen.findViewById(R.id.sg_table_three_info_confirm).performClick();
        // Result code 1 and the phoneStr extra are what the calling screen reads back.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("13911110006", shadowOf(screen).getResultIntent().getStringExtra("phoneStr"));
    }
}
