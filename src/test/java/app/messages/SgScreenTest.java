package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.main.hy.SgDrateNoActivity;
import com.talvelor.yunxiaohao.activity.main.hy.SgHygzActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.HomeSignIn;
import com.talvelor.yunxiaohao.bean.sg.SgCoupGrantBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.CityPickerDialog;
import app.dialog2.MessageDialog;
import app.dialog3.CouponListDialog2;
import app.dialog3.RulesConfirmDialog;
import app.dialog3.SystemMessageDialog;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SgScreenTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
    }

    @Test
    public void theHomeTabShowsNoticesAndOffersCouponsThatCanBeClaimed() throws Exception {
        String phone = "13900070001";
        // The sign-in comes before the activity is built, so MainActivity starts with this phone's
        // session.
        HomeSignIn.signIn(server, phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView notice = main.findViewById(R.id.sg_home_notice);
        // The notice text comes from a server reply, so it is awaited rather than read right after
        // setup.
        HomeSignIn.await(() -> notice.getText().toString().contains("隐私小号全新上线"));
        // Only the coupon dialog is awaited; the notice dialog is then just asserted, so it must
        // already be up when the coupons appear.
        HomeSignIn.await(() -> shown(CouponListDialog2.class) != null);
        assertNotNull("the system notice pops up once", shown(SystemMessageDialog.class));

        Dialog coupons = shown(CouponListDialog2.class);
        ListView list = coupons.findViewById(2131298481);
        // Builds the first row's view from the adapter and clicks its check icon; the claim is
        // checked on the row's data bean, whose isGet must turn "1".
        list.getAdapter().getView(0, null, list).findViewById(R.id.coupon_select_item_check_icon).performClick();
        HomeSignIn.await(() -> "1".equals(((SgCoupGrantBean.DataBean) list.getAdapter().getItem(0)).getIsGet()));
        // Claiming leaves the dialog open, so it is dismissed by hand.
        assertTrue(coupons.isShowing());
        coupons.dismiss();

        // The message and city dialogs are added to the home fragment's child fragment manager, so
        // they are looked up there by tag rather than on the activity.
        SgScreen home = (SgScreen) main.getSupportFragmentManager().findFragmentByTag("sg_syFragment");
        main.findViewById(R.id.sg_home_msg).performClick();
        HomeSignIn.await(() -> home.getChildFragmentManager().findFragmentByTag("sg_home_msg") instanceof MessageDialog);
        main.findViewById(R.id.sg_home_city_layout).performClick();
        HomeSignIn.await(() -> home.getChildFragmentManager().findFragmentByTag("sg_home_city") instanceof CityPickerDialog);

        main.findViewById(R.id.sg_home_vip).performClick();
        Dialog rules = shown(RulesConfirmDialog.class);
        rules.findViewById(2131297738).performClick();
        // getNextStartedActivity takes each started intent off the queue, so this assert and the
        // one after the agree step see the two screens in order.
        assertEquals(SgHygzActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rules.findViewById(2131297743).performClick(); // agree to the rules
        rules.findViewById(2131296350).performClick();
        assertEquals(SgDrateNoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first recorded dialog of the given type that is still showing, or null; a
     * dismissed dialog can stay in ShadowDialog's list, hence the isShowing check.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }
}
