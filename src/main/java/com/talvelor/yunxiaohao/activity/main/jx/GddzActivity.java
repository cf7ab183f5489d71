/*
 * Opens five other settings screens, one per tappable row, plus a back row that closes this
 * screen. It sends no requests: initData is empty and getContract returns null, though a
 * GddzPresenter is still created.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;

import gddz.EntityListener;
import gddz.GddzPresenter;

public class GddzActivity extends BaseView<GddzPresenter, EntityListener> {

    private RelativeLayout backLayout;
    private RelativeLayout blacklistLayout;
    private LinearLayout zljsLayout;
    private LinearLayout dzkcLayout;
    private LinearLayout tscjLayout;
    private LinearLayout hjhfLayout;

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        zljsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row starts its screen with plain startActivity and expects no result, so
                // this menu has nothing to refresh when the user returns.
                GddzActivity.this.startActivity(new Intent(GddzActivity.this, ZljsActivity.class));
            }
        });
        dzkcLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GddzActivity.this.startActivity(new Intent(GddzActivity.this, DzkcActivity.class));
            }
        });
        tscjLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GddzActivity.this.startActivity(new Intent(GddzActivity.this, TscjActivity.class));
            }
        });
        hjhfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GddzActivity.this.startActivity(new Intent(GddzActivity.this, HjhfActivity.class));
            }
        });
        blacklistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GddzActivity.this.startActivity(new Intent(GddzActivity.this, HmdActivity.class));
            }
        });
    }

    private void initView() {
        backLayout = findViewById(R.id.back_layout);
        blacklistLayout = findViewById(R.id.blacklist_layout);
        zljsLayout = findViewById(R.id.ll_gddz_zljs);
        dzkcLayout = findViewById(R.id.ll_gddz_dzkc);
        tscjLayout = findViewById(R.id.ll_gddz_tscj);
        hjhfLayout = findViewById(R.id.ll_gddz_hjhf);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_gddz);
        // From API 23 on, only the top padding is replaced with the cutout height; the other sides
        // keep their layout values.
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            //设置padding 上下左右
            layout.setPadding(layout.getPaddingLeft(), heightForDisplayCutout(), layout.getPaddingRight(), layout.getPaddingBottom());
        }
        // initView must come before initListener, because the listeners are set on the fields it
        // fills.
        initView();
        initData();
        initListener();
    }

    private void initData() {
    }

    @Override
    public EntityListener getContract() {
        // No contract is supplied, because nothing on this screen sends a request that would need
        // callbacks.
        return null;
    }

    @Override
    public GddzPresenter getPresenter() {
        return new GddzPresenter();
    }
}
