/*
 * Binds coupon records to rows whose colour, badges and status text depend on each coupon's flags.
 * Validity picks a green style with a use button or a grey style with a used or expired status.
 * The coupon type picks an amount panel, a discount panel or a gift icon. The title is split into
 * a two-character label and the remaining title. A tap on the use button is reported to the
 * registered listener with the row position.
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
import com.talvelor.yunxiaohao.bean.sg.SgCoupListBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<SgCoupListBean.DataBean> coupons;
    private OnCouponClickListener couponListener;


    /**
     * Receives the adapter position of the coupon whose use button was tapped.
     */
    public interface OnCouponClickListener{
        void onCouponClick(int position);
    }

    public CouponAdapter(Context context,List<SgCoupListBean.DataBean> coupons){
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are cached in a ViewHolder stored as the row's tag, so recycled rows skip the
        // lookups.
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_coupon,null);
            holder.container = convertView.findViewById(R.id.item_coupon_container);
            holder.amountLayout = convertView.findViewById(R.id.item_coupon_left_amount);
            holder.discountLayout = convertView.findViewById(R.id.item_coupon_left_discount);
            holder.giftIcon = convertView.findViewById(R.id.item_coupon_left_gift);
            holder.amountView = convertView.findViewById(R.id.item_coupon_amount);
            holder.discountView = convertView.findViewById(R.id.item_coupon_discount);
            holder.titleView = convertView.findViewById(R.id.item_coupon_title);
            holder.labelView = convertView.findViewById(R.id.item_coupon_label);
            holder.expireView = convertView.findViewById(R.id.item_coupon_expires);
            holder.useLayout = convertView.findViewById(R.id.item_coupon_use);
            holder.useButton = convertView.findViewById(R.id.item_coupon_icon_use);
            holder.statusView = convertView.findViewById(R.id.item_coupon_status);


            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        SgCoupListBean.DataBean coupon = (SgCoupListBean.DataBean) getItem(position);

        // Each branch sets every affected view's visibility, so a recycled row never keeps the
        // styling of the coupon it showed before. getIsValid must not be null, because equals is
        // called on it.
        if(coupon.getIsValid().equals("1")){
            holder.container.setBackgroundResource(R.drawable.coup_green_bg);
            holder.labelView.setTextColor(context.getResources().getColor(R.color.coup_green));
            holder.useButton.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
        }else{
            holder.container.setBackgroundResource(R.drawable.coup_font_color);
            holder.labelView.setTextColor(context.getResources().getColor(R.color.coup_font_type));
            holder.useButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);

            // Only reached for coupons whose valid flag is not "1": "1" in the used flag gives the
            // used text, and any other value gives the expired text.
            if(coupon.getIsUsed().equals("1")){
                holder.statusView.setText("已使用");
            }else{
                holder.statusView.setText("已过期");
            }
        }

        holder.expireView.setText("有效期止: "+ coupon.getOverTime());

        // Type "1" shows the amount panel, type "2" shows the discount panel, and any other type
        // shows only the gift icon. Both panels show getCoupCost through String.valueOf.
        if(coupon.getCoupType().equals("1")){//抵用卷
            holder.amountLayout.setVisibility(View.VISIBLE);
            holder.discountLayout.setVisibility(View.GONE);
            holder.giftIcon.setVisibility(View.GONE);

            holder.amountView.setText(String.valueOf(coupon.getCoupCost()));

        }else if(coupon.getCoupType().equals("2")){//折扣卷
            holder.amountLayout.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.giftIcon.setVisibility(View.GONE);

            holder.discountView.setText(String.valueOf(coupon.getCoupCost()));
        }else{//其它
            holder.amountLayout.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.GONE);
            holder.giftIcon.setVisibility(View.VISIBLE);
        }

        // The title must have at least two characters, or substring throws. For example, a
        // five-character title puts its first two characters in labelView and the last three in
        // titleView.
        holder.labelView.setText(coupon.getCoupTitle().substring(0,2));
        holder.titleView.setText(coupon.getCoupTitle().substring(2,coupon.getCoupTitle().length()));

        // A new listener is set on every bind, so a recycled button reports the position it
        // currently shows and not the one it was created for.
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is registered.
                if(couponListener != null){
                    couponListener.onCouponClick(position);
                }
            }
        });

        return convertView;
    }

    public void setOnCouponClickListener(CouponAdapter.OnCouponClickListener listener){
        this.couponListener = listener;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder{
        RelativeLayout container;
        LinearLayout amountLayout;
        LinearLayout discountLayout;
        TextView amountView;
        TextView discountView;
        ImageView giftIcon;
        TextView titleView;
        TextView labelView;
        TextView expireView;
        LinearLayout useLayout;
        ImageView useButton;
        TextView statusView;
    }
}
