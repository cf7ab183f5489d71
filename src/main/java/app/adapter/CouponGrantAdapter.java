/*
 * Binds claimable coupons to list rows. Each row shows a face value, a discount or a plain type
 * icon depending on the coupon's type code, along with the expiry date and a title split into a
 * two-character head and the rest. Coupons already claimed are dimmed and show a claimed label
 * instead of the claim button. Tapping the claim button passes the row position and coupon id to
 * the listener. The adapter never changes the coupon's claimed state itself, so a row changes only
 * after the caller updates the data and refreshes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgCoupGrantBean;

import java.util.List;

/**
 * 描述：优惠券领取适配器
 */
public class CouponGrantAdapter extends BaseAdapter {

    private Context context;
    private List<SgCoupGrantBean.DataBean> coupons;
    private OnCouponGrantListener listener;

    public CouponGrantAdapter(Context context, List<SgCoupGrantBean.DataBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponGrantViewHolder holder = null;
        // New rows inflate the layout and cache every child view in a holder; recycled rows take
        // the holder from their tag.
        if (convertView == null) {
            holder = new CouponGrantViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_grant_list_item, null);
            holder.itemLayout = convertView.findViewById(R.id.coup_grant_item_layout);
            holder.faceLayout = convertView.findViewById(R.id.coupon_select_item_face_value);
            holder.discountLayout = convertView.findViewById(R.id.coupon_select_item_discount);
            holder.typeIcon = convertView.findViewById(R.id.coupon_select_item_type_icon);
            holder.faceValueView = convertView.findViewById(R.id.coupon_select_item_money);
            holder.discountValueView = convertView.findViewById(R.id.coupon_select_item_police);
            holder.titleView = convertView.findViewById(R.id.coupon_select_item_hint);
            holder.titleHeadView = convertView.findViewById(R.id.coupon_select_item_hint_title);
            holder.expiryView = convertView.findViewById(R.id.coupon_select_item_expiry);
            holder.clickArea = convertView.findViewById(R.id.coupon_select_item_click_area);
            holder.grantButton = convertView.findViewById(R.id.coupon_select_item_check_icon);
            holder.grantedView = convertView.findViewById(R.id.coupon_grant_item_granted);
            convertView.setTag(holder);
        } else {
            holder = (CouponGrantViewHolder) convertView.getTag();
        }
        // getItem is declared with the bean type, so no cast is needed here.
        final SgCoupGrantBean.DataBean coupon = getItem(position);

        holder.expiryView.setText("有效期止: " + coupon.getEndDate());
        // Type "1" shows the face value, "2" shows the discount, and any other code shows only the
        // icon. Each branch sets all three views, so a recycled row never shows two layouts at
        // once.
        if (coupon.getCoupType().equals("1")) {
            holder.faceLayout.setVisibility(View.VISIBLE);
            holder.discountLayout.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.GONE);
            holder.faceValueView.setText(String.valueOf(coupon.getCoupCost()));
        } else if (coupon.getCoupType().equals("2")) {
            holder.faceLayout.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.typeIcon.setVisibility(View.GONE);
            holder.discountValueView.setText(String.valueOf(coupon.getCoupCost()));
        } else {
            holder.faceLayout.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.VISIBLE);
        }
        // The first two characters go to the head view and the rest to the title view, so a
        // six-character title splits 2 + 4. A title shorter than two characters throws
        // StringIndexOutOfBoundsException.
        holder.titleHeadView.setText(coupon.getCoupTitle().substring(0, 2));
        holder.titleView.setText(coupon.getCoupTitle().substring(2, coupon.getCoupTitle().length()));
        // Only the exact string "1" counts as claimed. The other branch restores full alpha and
        // both views, because recycled rows may arrive dimmed.
        if (coupon.getIsGet().equals("1")) {
            holder.itemLayout.setAlpha(0.3f);
            holder.grantButton.setVisibility(View.GONE);
            holder.grantedView.setVisibility(View.VISIBLE);
        } else {
            holder.itemLayout.setAlpha(1f);
            holder.grantButton.setVisibility(View.VISIBLE);
            holder.grantedView.setVisibility(View.GONE);
        }
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The listener captures this bind's position and coupon; if no listener is set, taps are
        // ignored.
        holder.grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponGrant(position, coupon.getId());
                }
            }
        });
        return convertView;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public SgCoupGrantBean.DataBean getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setOnCouponGrantListener(OnCouponGrantListener listener) {
        this.listener = listener;
    }

    class CouponGrantViewHolder {
        RelativeLayout itemLayout;
        LinearLayout faceLayout;
        LinearLayout discountLayout;
        ImageView typeIcon;
        TextView faceValueView;
        TextView discountValueView;
        TextView titleView;
        TextView titleHeadView;
        TextView expiryView;
        LinearLayout clickArea;
        ImageView grantButton;
        TextView grantedView;
    }

    public interface OnCouponGrantListener {
        void onCouponGrant(int position, int couponId);
    }
}
