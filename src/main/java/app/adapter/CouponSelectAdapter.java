/*
 * Lists the coupons offered for an order and shows as checked every coupon whose user id equals
 * the id given to setUserId. Each row shows a face value, a discount or a type icon depending on
 * the type code, plus the full title and the expiry. Tapping the check icon reports the coupon and
 * whether it was checked before the tap. The adapter does not change the selection itself, so the
 * caller picks the new id, calls setUserId and refreshes the list.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgQrddConfirmBean;

import java.util.List;

/**
 * 描述：优惠券选择适配器
 */
public class CouponSelectAdapter extends BaseAdapter {

    private Context context;
    private List<SgQrddConfirmBean.DataBean.OcoupListBean> coupons;
    /**
     * Id of the currently chosen coupon; null or empty means no row is checked.
     */
    private String userId;
    private OnCouponSelectListener listener;

    public CouponSelectAdapter(Context context, List<SgQrddConfirmBean.DataBean.OcoupListBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponSelectViewHolder holder = null;
        if (convertView == null) {
            holder = new CouponSelectViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_select_item, null);
            holder.faceValueLayout = convertView.findViewById(R.id.coupon_select_item_face_value);
            holder.discountLayout = convertView.findViewById(R.id.coupon_select_item_discount);
            holder.typeIcon = convertView.findViewById(R.id.coupon_select_item_type_icon);
            holder.faceValueView = convertView.findViewById(R.id.coupon_select_item_money);
            holder.discountView = convertView.findViewById(R.id.coupon_select_item_police);
            holder.titleView = convertView.findViewById(R.id.coupon_select_item_hint);
            holder.hintView = convertView.findViewById(R.id.coupon_select_item_hint_title);
            holder.expiryView = convertView.findViewById(R.id.coupon_select_item_expiry);
            holder.clickArea = convertView.findViewById(R.id.coupon_select_item_click_area);
            holder.checkIcon = convertView.findViewById(R.id.coupon_select_item_check_icon);
            convertView.setTag(holder);
        } else {
            holder = (CouponSelectViewHolder) convertView.getTag();
        }
        final SgQrddConfirmBean.DataBean.OcoupListBean coupon = getItem(position);

        // With no id set, TextUtils.isEmpty makes every row unchecked without comparing. If userId
        // is "12", only rows whose coupon user id is "12" get the selected icon.
        if (!TextUtils.isEmpty(userId) && coupon.getCoupUserId().equals(userId)) {
            holder.checkIcon.setImageResource(R.drawable.checkbox_selected_pic);
        } else {
            holder.checkIcon.setImageResource(R.drawable.checkbox_normal_pic);
        }
        holder.expiryView.setText("有效期止: " + coupon.getOverTime());
        // Type "1" shows the face value, "2" shows the discount, and any other code shows only the
        // icon. All three views are set in every branch because rows are recycled.
        if (coupon.getCoupType().equals("1")) {
            holder.faceValueLayout.setVisibility(View.VISIBLE);
            holder.discountLayout.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.GONE);
            holder.faceValueView.setText(String.valueOf(coupon.getCoupCost()));
        } else if (coupon.getCoupType().equals("2")) {
            holder.faceValueLayout.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.typeIcon.setVisibility(View.GONE);
            holder.discountView.setText(String.valueOf(coupon.getCoupCost()));
        } else {
            holder.faceValueLayout.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(coupon.getCoupTitle());
        // The whole title goes to titleView, and the head view is hidden on every bind.
        holder.hintView.setVisibility(View.GONE);
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    boolean check = false;
                    // check is the selection state before the tap: true means the user tapped the
                    // coupon that is already chosen, false means a different one.
                    if (!TextUtils.isEmpty(userId) && coupon.getCoupUserId().equals(userId)) {
                        check = true;
                    } else {
                        check = false;
                    }
                    listener.onCouponSelect(coupon, check);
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
    public SgQrddConfirmBean.DataBean.OcoupListBean getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the id; the icons change after the caller calls notifyDataSetChanged.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    class CouponSelectViewHolder {
        LinearLayout faceValueLayout;
        LinearLayout discountLayout;

        ImageView typeIcon;
        TextView faceValueView;
        TextView discountView;
        TextView titleView;
        TextView hintView;
        TextView expiryView;
        LinearLayout clickArea;
        ImageView checkIcon;
    }

    public interface OnCouponSelectListener {
        void onCouponSelect(SgQrddConfirmBean.DataBean.OcoupListBean bean, boolean check);
    }
}
