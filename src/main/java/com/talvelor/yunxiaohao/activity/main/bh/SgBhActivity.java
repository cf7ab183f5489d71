/*
 * Hosts two switchable pages in one container: a DialerFragment and a ContactsFragment, with two
 * text tabs and a top toggle button. setUpViewAndData inflates the layout, then binds the views,
 * shows the dialer and attaches the listeners, in that order. A tab switch hides the visible
 * fragment and shows the other one. The contacts page is created only the first time it is needed,
 * and currentTab records which page is showing. The toggle button flips select mode on the
 * contacts page or edit mode on the dialer, depending on currentTab. selectTab and
 * setThFragmentQuery let other code switch tabs and pass a number to the dialer.
 */
package com.talvelor.yunxiaohao.activity.main.bh;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;

import app.contacts.ContactsFragment;
import app.dialer.DialerFragment;

import presenter.BaseContract;
import presenter.BasePresenter;

public class SgBhActivity extends BaseView<BasePresenter<SgBhActivity>, BaseContract> {

    /**
     * Holds thTag or lxrTag once init has run. Both tab handlers compare against it to ignore a
     * tap on the tab already shown.
     */
    private String currentTab = "";
    private final String lxrTag = "lxrFragment", thTag = "thFragment";
    private TextView tvTabLxr, tvTabTh;
    private ImageView ivToggle;
    private FrameLayout fragmentContainer;
    private DialerFragment thFragment;//拨号页面
    private ContactsFragment lxrFragment;//联系人页面

    private void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        thFragment = new DialerFragment();

        // replace clears anything already in the container, so the dialer starts as the only
        // fragment. Every later switch uses hide/show on top of this, so it must run before any
        // tab handler fires.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, thFragment, thTag).commit();
        currentTab = thTag;
        // Marks the dialer tab bold; tvTabTh must already be bound by initView, or the null check
        // in setTextBold skips it.
        setTextBold(tvTabTh, true);
    }

    private void initListener() {
        findViewById(R.id.btn_sg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Acts only on the fragment that currentTab names, and only while that fragment is
        // attached.
        findViewById(R.id.btn_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab.equals(lxrTag)) {
                    if (lxrFragment != null && lxrFragment.isAdded()) {
                        // Requests the inverse of the current mode. The icon changes only when the
                        // setter returns true, and the mode is read back afterwards to pick the
                        // selected or the plain icon.
                        boolean on = lxrFragment.setSelectMode(!lxrFragment.isSelectMode());

                        if (on) {
                            if (!lxrFragment.isSelectMode()) {
                                ivToggle.setImageResource(R.mipmap.sg_update_main_sy_top_dian);
                            } else {
                                ivToggle.setImageResource(R.mipmap.sg_lxr_right_top_selected_icon);
                            }
                        }
                    }
                } else {
                    if (thFragment != null && thFragment.isAdded()) {
                        boolean on = thFragment.setEditMode(!thFragment.isEditMode());

                        if (on) {
                            if (!thFragment.isEditMode()) {
                                ivToggle.setImageResource(R.mipmap.sg_update_main_sy_top_dian);
                            } else {
                                ivToggle.setImageResource(R.mipmap.sg_lxr_right_top_selected_icon);
                            }
                        }
                    }
                }
            }
        });

        tvTabTh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return stops a repeated tap, or selectTab(true) while the dialer is
                // already showing, from running a redundant transaction.
                if (currentTab.equals(thTag)) {
                    return;
                }
                tvTabTh.setTextColor(getResources().getColor(R.color.sg_tab_text_selected));
                tvTabLxr.setTextColor(getResources().getColor(R.color.sg_tab_text_normal));
                setTextBold(tvTabTh, true);
                setTextBold(tvTabLxr, false);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();

                // Hide and show keep both fragments and their state alive instead of recreating
                // them on each switch.
                if (lxrFragment != null) {
                    ft.hide(lxrFragment);
                }
                // thFragment is normally set by init, so this usually shows it; the add branch
                // only covers a null field.
                if (thFragment == null) {
                    thFragment = new DialerFragment();
                    ft.add(R.id.fragment_container, thFragment, thTag);
                } else {
                    ft.show(thFragment);
                }
                // commitAllowingStateLoss does not throw if the switch happens after the activity
                // state was saved, but that switch may then not be restored.
                ft.commitAllowingStateLoss();
                currentTab = thTag;
            }
        });

        tvTabLxr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab.equals(lxrTag)) {
                    return;
                }
                tvTabTh.setTextColor(getResources().getColor(R.color.sg_tab_text_normal));
                tvTabLxr.setTextColor(getResources().getColor(R.color.sg_tab_text_selected));
                setTextBold(tvTabTh, false);
                setTextBold(tvTabLxr, true);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();

                if (thFragment != null) {
                    ft.hide(thFragment);
                }

                if (lxrFragment == null) {
                    // The contacts page is created and added under lxrTag only on the first switch
                    // to it; later switches just show the same instance.
                    lxrFragment = new ContactsFragment();
                    ft.add(R.id.fragment_container, lxrFragment, lxrTag);
                } else {
                    ft.show(lxrFragment);
                }
                ft.commitAllowingStateLoss();
                currentTab = lxrTag;
            }
        });
    }

    private void initView() {
        ivToggle = findViewById(R.id.iv_toggle);
        fragmentContainer = findViewById(R.id.fragment_container);
        tvTabTh = findViewById(R.id.tab_dialer);
        tvTabLxr = findViewById(R.id.tab_contacts);
    }

    private void setTextBold(TextView tv, boolean textBold) {
        // Any Throwable from the paint call is swallowed, so a styling failure cannot stop a tab
        // switch.
        try {
            if (tv != null) {
                Paint paint = tv.getPaint();

                if (paint != null) {
                    paint.setFakeBoldText(textBold);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * When the dialer is not attached the number is dropped, not queued.
     */
    public void setThFragmentQuery(String phoneNumber) {
        if (thFragment != null && thFragment.isAdded()) {
            thFragment.setPhoneNumber(phoneNumber);
        }
    }

    /**
     * Goes through callOnClick so the tab's own handler does the colour, bold and fragment work,
     * including its early return when that tab is already current.
     */
    public void selectTab(boolean dialer) {
        if (dialer) {
            if (tvTabTh != null) {
                tvTabTh.callOnClick();
            }
        } else {
            if (tvTabLxr != null) {
                tvTabLxr.callOnClick();
            }
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_sg_bh);
        // From API 23, the root container's top padding is replaced by the inherited
        // heightForDisplayCutout value, and the other three paddings are kept.
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout relativeLayout = findViewById(android.support.design.R.id.container);

            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), heightForDisplayCutout(), relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
        }
        // The order matters: views must be bound before init styles the dialer tab, and before the
        // listeners are attached to them.
        initView();
        init();
        initListener();
    }

    @Override
    public BasePresenter<SgBhActivity> getPresenter() {
        // Returns a new plain presenter on each call; getContract returns null, so this screen has
        // no contract.
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }
}
