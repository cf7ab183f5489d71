/*
 * Lists SgHmlbListBean records as number cards that show city, intro, price, kind, operator and
 * call and SMS icons. The grade of a record, together with the current user's flags in the static
 * UserSession.sgUser, decides whether the full number or AppUtils.maskPhone's masked form is
 * shown, and whether the VIP layout appears. A tap on the call button is passed by position to an
 * optional listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;

import app.audio.AppUtils;

import state.UserSession;

import java.util.List;

public class NumberListAdapter extends BaseAdapter {

    private List<SgHmlbListBean.DataBean.RecordsBean> records;
    private Context context;
    private NumberListAdapter.OnCallClickListener listener;

    public NumberListAdapter(Context context, List<SgHmlbListBean.DataBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NumberHolder holder;

        if (convertView == null) {
            holder = new NumberHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_viewpager_nmul_layout, null);
            holder.typeLabel = convertView.findViewById(R.id.type_state);
            holder.mobileView = convertView.findViewById(R.id.mobile_number);
            holder.operatorIcon = convertView.findViewById(R.id.iv_operator);
            holder.cityView = convertView.findViewById(R.id.nmlb_city);
            holder.kindView = convertView.findViewById(R.id.nmlb_cdma);
            holder.introView = convertView.findViewById(R.id.nmlb_tag);
            holder.callIcon = convertView.findViewById(R.id.iv_can_call);
            holder.smsIcon = convertView.findViewById(R.id.iv_can_sms);
            holder.priceView = convertView.findViewById(R.id.nmlb_price);
            holder.vipLayout = convertView.findViewById(R.id.layout_vip);
            holder.callButton = convertView.findViewById(R.id.tv_try_call);
            convertView.setTag(holder);
        } else {
            holder = (NumberHolder) convertView.getTag();
        }

        SgHmlbListBean.DataBean.RecordsBean bean = (SgHmlbListBean.DataBean.RecordsBean) getItem(position);

        holder.cityView.setText(bean.getCity());
        holder.introView.setText(bean.getIntro());
        // Concatenating with "" turns the price into text whatever its type.
        holder.priceView.setText(bean.getPrice() + "");

        // Every compared field (isCallUp, isSmsUp, kindType, operator, gradeType) must be
        // non-null, because equals is called on it.
        if (bean.getIsCallUp().equals("1")) {
            holder.callIcon.setImageResource(R.mipmap.ic_call);
        } else {
            holder.callIcon.setImageResource(R.mipmap.ic_call);
        }

        // isSmsUp "1" shows ic_sms0; any other value shows ic_sms.
        if (bean.getIsSmsUp().equals("1")) {
            holder.smsIcon.setImageResource(R.mipmap.ic_sms0);
        } else {
            holder.smsIcon.setImageResource(R.mipmap.ic_sms);
        }

        // Only "1" gives the virtual label; every other value, including unknown ones, gets the
        // physical label.
        if (bean.getKindType().equals("1")) {// 虚拟号
            holder.kindView.setText("虚拟号");
        } else {
            holder.kindView.setText("实体号");
        }

        // Operators "1" and "2" get their own icons; any other value falls through to the third
        // icon.
        if (bean.getOperator().equals("1")) {
            holder.operatorIcon.setImageResource(R.mipmap.ic_id_china_mobile);
        } else if (bean.getOperator().equals("2")) {
            holder.operatorIcon.setImageResource(R.mipmap.ic_id_china_unicom);
        } else {
            holder.operatorIcon.setImageResource(R.mipmap.ic_id_china_telecom);
        }

        // Ordinary numbers need a verified identity to show unmasked; any other grade needs VIP.
        // Requires UserSession.sgUser and its data to be loaded.
        if (bean.getGradeType().equals("1")) {// 1=普通
            if (UserSession.sgUser.getData().getIsAuth().equals("1")){// 已经实名
                holder.mobileView.setText(bean.getMobile());
            }else {
                holder.mobileView.setText(AppUtils.maskPhone(bean.getMobile()));
            }
            holder.typeLabel.setText("普通号码");
            holder.typeLabel.setBackgroundResource(R.mipmap.normal_bg);
            // INVISIBLE rather than GONE keeps the VIP layout's space reserved, so ordinary and
            // premium cards keep the same layout.
            holder.vipLayout.setVisibility(View.INVISIBLE);
        } else {// 2=精品
            // Any grade other than "1" lands here, so a value such as "3" is also handled as
            // premium. It is shown in full only when isVip is "1", and its VIP layout is visible.
            if (UserSession.sgUser.getData().getIsVip().equals("1")){// 已经升级VIP
                holder.mobileView.setText(bean.getMobile());
            }else {
                holder.mobileView.setText(AppUtils.maskPhone(bean.getMobile()));
            }
            holder.typeLabel.setText("精品号码");
            holder.typeLabel.setBackgroundResource(R.mipmap.primary_bg);
            holder.vipLayout.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind and captures this bind's position.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallClick(position);
                }
            }
        });
        return convertView;
    }

    public void setCallListener(OnCallClickListener listener) {
        this.listener = listener;
    }

    public interface OnCallClickListener {
        void onCallClick(int position);
    }

    class NumberHolder {
        TextView cityView, kindView, introView, priceView, typeLabel, callButton;
        TextView mobileView;
        LinearLayout vipLayout;
        ImageView operatorIcon, callIcon, smsIcon;
    }
}
