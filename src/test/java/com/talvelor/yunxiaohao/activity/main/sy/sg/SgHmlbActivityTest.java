/*
 * Robolectric tests of the number-list screen against the test server, which setUp() starts afresh
 * for each test. The list's adapter is wrapped in a HeaderViewListAdapter, so the tests unwrap it
 * to count only data rows. One test checks that filter extras limit the rows and that moving on to
 * an order needs real-name status. The other pages and refreshes the list and checks that
 * refreshes and emptied searches replace rows rather than append them.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;
import com.talvelor.yunxiaohao.view.LoadListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.dialog3.AuthorizationDialog;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgHmlbActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
    }

    @Test
    public void theHomeSearchListsMatchingNumbersAndOnlyARealNameUserGoesOnToOrder() throws Exception {
        String phone = "13900070002";
        HomeSignIn.signIn(server, phone);
        // The extras act as filters: every returned row is then expected to carry indate id 3 and
        // kind type 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SgHmlbActivity.class)
                .putExtra("yzq", "月租").putExtra("gsd", "全国").putExtra("xhlx", "1");
        SgHmlbActivity screen = Robolectric.buildActivity(SgHmlbActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.sg_hmlb_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        HomeSignIn.await(() -> rows.getCount() > 0);
        for (int i = 0; i < rows.getCount(); i++) {
            SgHmlbListBean.DataBean.RecordsBean row = (SgHmlbListBean.DataBean.RecordsBean) rows.getItem(i);
            assertEquals(3, row.getIndateId());
            assertEquals("1", row.getKindType());
        }

        // getView with a null convertView builds a fresh row view for item 0, so clicking its
        // try-call button acts on the first listed number.
        rows.getView(0, null, list).findViewById(R.id.tv_try_call).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthorizationDialog);
        // Without real-name status, only the authorization dialog appears and no screen is
        // started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        server.state.users.get(phone).active.put("isAuth", "1"); // real-name steps done
        // refresh() picks up the server's new isAuth value, so the same tap now goes through.
        HomeSignIn.refresh();
        rows.getView(0, null, list).findViewById(R.id.tv_try_call).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SgQrddActivity.class.getName(), next.getComponent().getClassName());
        SgHmlbListBean.DataBean.RecordsBean first = (SgHmlbListBean.DataBean.RecordsBean) rows.getItem(0);
        // The order screen receives the row's id as text in the mobileId extra.
        assertEquals(String.valueOf(first.getId()), next.getStringExtra("mobileId"));
    }

    /** A pull to refresh after paging down, or a search with the box emptied, shows page one again, and each city once. */
    @Test
    public void aRefreshAfterPagingOrAnEmptiedSearchShowsPageOneAndEachCityOnce() throws Exception {
        HomeSignIn.signIn(server, "13900070003");
        SgHmlbActivity screen = Robolectric.buildActivity(SgHmlbActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.sg_hmlb_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        ListAdapter cities = ((GridView) screen.findViewById(R.id.city_grid)).getAdapter();
        // One page holds 10 rows, and the city grid holds more than one entry because its first
        // entry is the all-country item.
        HomeSignIn.await(() -> rows.getCount() == 10 && cities.getCount() > 1); // 全国, then the cities
        int cityCount = cities.getCount();
        ((LoadListView.LoadMoreListener) ReflectionHelpers.getField(list, "loadMoreListener")).onLoadMore();
        HomeSignIn.await(() -> rows.getCount() == 20);

        SmartRefreshLayout refresh = screen.findViewById(R.id.sg_hmlb_refresh_layout);
        ((OnRefreshListener) ReflectionHelpers.getField(refresh, "refreshListener")).onRefresh(refresh);
        // Waiting only for the count to leave 20 and then settling for 1000 ms lets any late reply
        // land before the check that exactly page one shows: 10 rows and an unchanged city count,
        // so no city was added twice.
        HomeSignIn.await(() -> rows.getCount() != 20);
        HomeSignIn.settle(1000);
        assertEquals(10, rows.getCount());
        assertEquals(cityCount, cities.getCount());

        EditText search = screen.findViewById(R.id.search_sh_input);
        search.setText("10256439");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search for a full number narrows the list to a single row.
        HomeSignIn.await(() -> rows.getCount() == 1);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Emptying the box and searching again is expected to restore page one of 10 rows once
        // late replies have settled.
        HomeSignIn.await(() -> rows.getCount() != 1);
        HomeSignIn.settle(1000);
        assertEquals(10, rows.getCount());
    }
}
