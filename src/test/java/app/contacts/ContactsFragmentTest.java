/*
 * Drives the contacts tab of SgBhActivity under Robolectric with MyApp, a signed-in account and
 * the local database reached through DaoProvider. One test serves two device contacts from a
 * registered provider and waits until they are imported and found by pinyin. Another backs a local
 * contact up to the server and restores one that only the server holds. A third deletes a contact
 * through selection mode and its confirm dialog. Stored rows are read back by mobile number to
 * check the import, upload and delete flags.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.activity.main.bh.SgBhActivity;
import com.talvelor.yunxiaohao.entity.SgContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.db.DaoProvider;
import standin.server.ApiServer;
import standin.server.MsgStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ContactsFragmentTest {

    /** The device's contacts (name, number), as the contacts provider answers a Phone query. */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"张三", "138 2222 0001"});
            c.addRow(new Object[]{"Bob", "13822220002"});
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static SgBhActivity openContactsTab() {
        // setup takes the activity through create, start and resume before the tab is selected.
        SgBhActivity screen = Robolectric.buildActivity(SgBhActivity.class).setup().get();
        screen.selectTab(false);
        return screen;
    }

    private static List<SgContacts> stored(String mobile) {
        return DaoProvider.getInstance().getSgContactsManager().query("where ipa_mobile = ?", mobile);
    }

    @Test
    public void theDevicesContactsAreImportedOnceAndFoundByPinyin() throws Exception {
        SignIn.as("13811110007", "17011110007");
        // The permission and the provider are in place before the screen opens, so the tab can
        // read the device contacts when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        SgBhActivity screen = openContactsTab();
        // The provider gave this number with spaces, so finding it as 13822220001 shows the import
        // strips them; a size of 1 also shows it was imported only once.
        SignIn.await(() -> stored("13822220001").size() == 1);
        assertEquals("zhangsan", stored("13822220001").get(0).getPinyin());

        ListView list = screen.findViewById(R.id.contact_list);
        ((EditText) screen.findViewById(R.id.search_input)).setText("zhangs");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张三", ((SgContacts) list.getAdapter().getItem(0)).getIpaName());
    }

    @Test
    public void contactsAreBackedUpToTheCloudAndRestoredFromIt() throws Exception {
        ApiServer server = SignIn.as("13811110008", "17011110008");
        // A local contact that the server does not have yet, to be backed up.
        DaoProvider.getInstance().getSgContactsManager().save(new SgContacts("王五", "13822220003"));
        Map<String, Object> cloud = new LinkedHashMap<>();
        cloud.put("ipaName", "赵六");
        cloud.put("ipaMobile", "13822220004");
        // A contact that only the server holds, to be restored.
        MsgStore.of(server.state).contacts("13811110008").add(cloud);
        SgBhActivity screen = openContactsTab();
        // Lets the tab finish its first load before any button is pressed.
        SignIn.idle(300);

        screen.findViewById(R.id.backup_button).performClick();
        // The check is >= 2 because the server already held one contact; the backup adds at least
        // the local one.
        SignIn.await(() -> MsgStore.of(server.state).contacts("13811110008").size() >= 2);
        // Once uploaded, the local row's isUpload flag becomes on.
        SignIn.await(() -> "on".equals(stored("13822220003").get(0).getIsUpload()));

        screen.findViewById(R.id.sync_button).performClick();
        SignIn.await(() -> stored("13822220004").size() == 1);
        ((EditText) screen.findViewById(R.id.search_input)).setText("zhaoliu");
        assertEquals(1, ((ListView) screen.findViewById(R.id.contact_list)).getAdapter().getCount());
    }

    @Test
    public void aDeletedContactIsHiddenKeptAndMarkedForUpload() throws Exception {
        SignIn.as("13811110017", "17011110017");
        DaoProvider.getInstance().getSgContactsManager().save(new SgContacts("孙七", "13822220005"));
        SgBhActivity screen = openContactsTab();
        SignIn.idle(300);
        ListView list = screen.findViewById(R.id.contact_list);
        ((EditText) screen.findViewById(R.id.search_input)).setText("sunqi");
        screen.findViewById(R.id.btn_toggle).performClick();
        // Builds the view for row 0 directly and clicks its check box; the search leaves 孙七 as the
        // only row, so row 0 is that contact.
        list.getAdapter().getView(0, null, list).findViewById(R.id.check_box_layout).performClick();
        screen.findViewById(R.id.delete_button).performClick();
        // Confirms the delete in the dialog that the delete button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();

        // The row stays in the database with both isDel and isUpload on, rather than being
        // removed.
        assertEquals("on", stored("13822220005").get(0).getIsDel());
        assertEquals("on", stored("13822220005").get(0).getIsUpload());
        ((EditText) screen.findViewById(R.id.search_input)).setText("sunq");
        // A new search no longer lists it, even though the row is still stored.
        assertEquals(0, list.getAdapter().getCount());
    }
}
