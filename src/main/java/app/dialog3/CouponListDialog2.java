/*
 * Lists granted coupons through CouponGrantAdapter and forwards each grant event from the adapter
 * to CouponSelectListener. A separate button opens SgYhjActivity. onCreate closes the dialog at
 * once when there are no coupons. Otherwise it binds views before actions, since bindActions
 * registers on the adapter that bindViews creates.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgYhjActivity;
import com.talvelor.yunxiaohao.bean.sg.SgCoupGrantBean;

import app.adapter.CouponGrantAdapter;
import app.common.SystemCompat;

import java.util.List;

public class CouponListDialog2 extends Dialog {

    /**
     * This is the list the constructor received, and it is also handed to the adapter. setCoupons
     * refills it in place instead of replacing the reference.
     */
    private List<SgCoupGrantBean.DataBean> coupons;

    private TextView titleView;

    private ListView couponList;

    private CouponGrantAdapter adapter;

    private TextView useButton;

    private ImageView closeButton;

    private CouponSelectListener listener;

    public CouponListDialog2(Context context, int themeResId, List<SgCoupGrantBean.DataBean> coupons) {
        super(context, themeResId);
        this.coupons = coupons;
    }

    private void bindActions() {
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgYhjActivity.class);
                getContext().startActivity(intent);
                // The coupon screen is started first, then the dialog closes.
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnCouponGrantListener(new CouponGrantAdapter.OnCouponGrantListener() {
            @Override
            public void onCouponGrant(int position, int couponId) {
                if (listener != null) {
                    // Grant events leave the dialog open. Position and couponId are passed on from
                    // the adapter unchanged.
                    listener.onCouponSelected(position, couponId);
                }
            }
        });
    }

    private void bindViews() {
        titleView = findViewById(R.id.couponDialogTitle);
        SystemCompat.setFakeBold(titleView, true);
        couponList = findViewById(R.id.couponDialogList);
        adapter = new CouponGrantAdapter(getContext(), coupons);
        couponList.setAdapter(adapter);
        useButton = findViewById(R.id.couponDialogUse);
        closeButton = findViewById(R.id.couponDialogClose);
    }

    /**
     * Needs onCreate to have run with a non-empty list, because the adapter is created only in
     * bindViews. The original list is cleared and refilled, then the adapter is told its data
     * changed.
     */
    public void setCoupons(List<SgCoupGrantBean.DataBean> data) {
        coupons.clear();
        coupons.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_coupon_list2);
        setCanceledOnTouchOutside(false);
        // A null or empty list closes the dialog and returns before binding, so no views, adapter
        // or click handlers are set up.
        if (coupons == null || coupons.size() == 0) {
            dismiss();
            return;
        }
        bindViews();
        bindActions();
    }

    public void setListener(CouponSelectListener l) {
        listener = l;
    }

    public interface CouponSelectListener {

        void onCouponSelected(int position, int couponId);
    }
}
