/*
 * Shows the user's coupon list under two tabs. setUpViewAndData binds the views, builds an empty
 * list shared with CouponAdapter, then wires the listeners. init and each tab pass "1" or "0"
 * through the presenter's callback. onResult in the contract then refills that same list from an
 * SgCoupListBean and refreshes the adapter. Tapping any coupon opens SgHmlbActivity.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgCoupListBean;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.adapter.CouponAdapter;
import app.audio.AppUtils;
import app.coupon.CouponController;
import app.coupon.EntityCallback;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SgYhjActivity extends BaseView<CouponController, EntityCallback> {
    private TextView validTab, invalidTab;
    private ListView couponList;
    private ImageView emptyIcon;
    /**
     * Backing list owned here and handed to CouponAdapter by reference; onResult changes it in
     * place, and the adapter sees the change after notifyDataSetChanged.
     */
    private List<SgCoupListBean.DataBean> coupons;
    private CouponAdapter couponAdapter;

    private void init() {
        coupons = new ArrayList<>();
        couponAdapter = new CouponAdapter(this, coupons);
        couponList.setAdapter(couponAdapter);
        // Sends the same "1" the valid tab sends, so the screen first loads as if that tab were
        // chosen; it runs after the adapter is set, so results have a list to land in.
        p.getCallback().onError("1");
    }

    private void initListener() {
        validTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style swap: the chosen tab gets the drawable and red text, and the other loses
                // its background (resource 0) and turns black.
                validTab.setBackgroundResource(R.drawable.sg_coup_left);
                validTab.setTextColor(getResources().getColor(R.color.red3));
                invalidTab.setBackgroundResource(0);
                invalidTab.setTextColor(getResources().getColor(R.color.black1));
                p.getCallback().onError("1");
            }
        });
        invalidTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invalidTab.setBackgroundResource(R.drawable.sg_coup_left);
                invalidTab.setTextColor(getResources().getColor(R.color.red3));
                validTab.setBackgroundResource(0);
                validTab.setTextColor(getResources().getColor(R.color.black1));
                // The invalid tab sends "0"; when the result arrives, the list is replaced, not
                // merged.
                p.getCallback().onError("0");
            }
        });

        couponAdapter.setOnCouponClickListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(int position) {
                // The tapped position is not used, so every coupon opens the same screen with no
                // extras.
                Intent intent = new Intent(SgYhjActivity.this, SgHmlbActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        couponList = findViewById(R.id.coupon_list);
        emptyIcon = findViewById(R.id.iv_empty_icon);
        validTab = findViewById(R.id.tv_valid_tab);
        invalidTab = findViewById(R.id.tv_invalid_tab);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_main_yhj);
        StatusBarUtils.setStatusBarMode(true, this);
        SgBaseTitle title = findViewById(R.id.layout_title);

        enabledTitle(title);
        // Order matters: initView must bind couponList before init sets its adapter, and init must
        // create couponAdapter before initListener attaches to it.
        initView();
        init();
        initListener();
    }

    @Override
    public EntityCallback getContract() {
        return new EntityCallback() {
            @Override
            public void onResult(BaseEntity baseEntity, boolean isSuccess) {
                if (isSuccess) {
                    SgCoupListBean sgCoupListBean = (SgCoupListBean) baseEntity;
                    // Cleared before adding, so null or empty data leaves an empty list and each
                    // tab switch replaces the previous tab's coupons.
                    coupons.clear();
                    if (sgCoupListBean.getData() != null) {
                        if (sgCoupListBean.getData().size() > 0) {
                            coupons.addAll(sgCoupListBean.getData());
                        }
                    }
                    couponAdapter.notifyDataSetChanged();
                } else {
                    // A failure with code TO_SIGN_OUT logs the user out; any other failure shows
                    // the server message in a dialog with an empty title.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgYhjActivity.this);
                    } else {
                        AppUtils.showDialog(SgYhjActivity.this, "", baseEntity.getMessage());
                    }
                }
            }
        };
    }

    @Override
    public CouponController getPresenter() {
        return new CouponController();
    }
}
