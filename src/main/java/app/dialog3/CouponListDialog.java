/*
 * Lists coupons in a ListView through CouponSelectAdapter and reports the chosen coupon to an
 * optional OnCouponSelectedListener. The list and hint are fixed at construction, and onCreate
 * hands both to the adapter and wires a close icon. When the adapter signals a selection, the
 * dialog forwards the coupon and its selected flag, then dismisses.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgQrddConfirmBean;

import app.adapter.CouponSelectAdapter;

import java.util.List;

/**
 * @description: 优惠券列表弹窗
 */
public class CouponListDialog extends Dialog {

    private List<SgQrddConfirmBean.DataBean.OcoupListBean> coupons;
    private String hint;

    private ListView listView;
    private ImageView closeIcon;
    private CouponSelectAdapter adapter;
    // 点击回调
    private OnCouponSelectedListener selectedListener;

    public CouponListDialog(Context context, int theme, List<SgQrddConfirmBean.DataBean.OcoupListBean> coupons, String hint) {
        super(context, theme);
        this.coupons = coupons;
        this.hint = hint;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_coupon_list);
        setCanceledOnTouchOutside(false);

        // A null or empty list stops setup here, so no view is bound and no listener is wired.
        if (coupons == null || coupons.size() == 0) {
            dismiss();
            return;
        }

        bindViews();
        setupListeners();
    }

    /**
     * 初始化视图，并绑定id
     */
    private void bindViews() {
        listView = findViewById(R.id.couponDialogList);
        adapter = new CouponSelectAdapter(getContext(), coupons);
        // The hint string is handed to the adapter unchanged through setUserId.
        adapter.setUserId(hint);
        listView.setAdapter(adapter);
        closeIcon = findViewById(R.id.couponDialogClose);
    }

    /**
     * 设置点击监听
     */
    private void setupListeners() {
        // 关闭图标
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 选择优惠券
        adapter.setOnCouponSelectListener(new CouponSelectAdapter.OnCouponSelectListener() {
            @Override
            public void onCouponSelect(SgQrddConfirmBean.DataBean.OcoupListBean coupon, boolean isSelect) {
                if (selectedListener != null) {
                    selectedListener.onCouponSelected(coupon, isSelect);
                }
                dismiss();
            }
        });
    }

    /**
     * 设置点击回调
     */
    public interface OnCouponSelectedListener {
        void onCouponSelected(SgQrddConfirmBean.DataBean.OcoupListBean coupon, boolean isSelect);
    }
    /**
     * The listener is read when the adapter fires, so setting it after show still takes effect.
     */
    public void setOnCouponSelectedListener(OnCouponSelectedListener listener) {
        this.selectedListener = listener;
    }
}
