/*
 * Membership purchase screen. On start it asks the presenter's view for the plan list and fills up
 * to three plan cards from the reply. The user then picks a plan and a pay option and ticks the
 * agreement before submitting payment. The selected plan id, pay type and plan price are kept in
 * fields shared by the click listeners and the result handlers. A payment outcome reaches the
 * screen either through the contract callback or as an EventBus MessageEvent of type 5, and both
 * open SgZfjgActivity with a success or fail flag and the chosen price.
 */
package com.talvelor.yunxiaohao.activity.main.hy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZfjgActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgSpecVipBean;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.audio.AppUtils;
import app.dialog.ConfirmDialog;
import app.dialog.RichContentDialog;
import app.drateno.HyEntityView;
import app.drateno.DrateNoPresenterHolder;

import toast.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.util.holder.MessageEvent;

public class SgDrateNoActivity extends BaseView<DrateNoPresenterHolder, HyEntityView> {

    private TextView oldRateText;
    private LinearLayout firstPlanLayout;
    private LinearLayout secondPlanLayout;
    private LinearLayout thirdPlanLayout;
    private TextView firstPlanIntro;
    private TextView secondPlanIntro;
    private TextView thirdPlanIntro;
    private TextView firstPlanTag;
    private TextView firstPlanNewRate;
    private TextView secondPlanTag;
    private TextView secondPlanNewRate;
    private TextView thirdPlanPriceLabel;
    private TextView thirdPlanNewRate;
    private TextView firstPlanSubtitle;
    private TextView secondPlanSubtitle;
    private TextView thirdPlanSubtitle;
    private TextView thirdPlanHint;
    private FrameLayout payOption3Layout;
    private FrameLayout payOption1Layout;
    private FrameLayout payOption2Layout;
    private ImageView payOption3Check;
    private ImageView payOption1Check;
    private ImageView payOption2Check;
    private ImageView agreeIcon;
    private FrameLayout agreeLayout;
    private TextView payButton;
    /**
     * Last plan reply; null until it arrives, and plan taps are ignored while it is null.
     */
    private SgSpecVipBean vipBean;
    /**
     * Pay option code "1", "2" or "3", matching the three option frames; init sets it to "2".
     */
    private String payType;
    /**
     * Id of the selected plan as text; empty until a plan is tapped, which blocks payment.
     */
    private String vipId;
    /**
     * Price of the selected plan as text, passed as the "money" extra to the result screen; it
     * starts empty so the extra is never null.
     */
    private String payMoney = "";

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sg_hy_ktsq_page);
        enabledTitle((SgBaseTitle) findViewById(R.id.sg_base_title));
        // Registered here and unregistered in onDestroy, so payment events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        // Views must be bound before listeners are attached, and listeners before init, because
        // init simulates a click on an option frame.
        initView();
        initListener();
        init();
    }


    private void init() {
        // The default pay option is "2"; the simulated click below also shows its check mark,
        // which would stay hidden if no listener were attached yet.
        payType = "2";
        payOption2Layout.callOnClick();
        // Starts the plan query; the reply fills the cards in the contract's onEntityError
        // callback with status true.
        p.getHyView().onSpecVipQuery();
    }

    private void initListener() {
        firstPlanLayout.setOnClickListener(planClickListener);
        secondPlanLayout.setOnClickListener(planClickListener);
        thirdPlanLayout.setOnClickListener(planClickListener);
        payOption3Layout.setOnClickListener(payTypeClickListener);
        payOption1Layout.setOnClickListener(payTypeClickListener);
        payOption2Layout.setOnClickListener(payTypeClickListener);
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check icon's visibility is itself the agreement state; the pay button reads
                // it back.
                if (agreeIcon.getVisibility() == View.GONE) {
                    agreeIcon.setVisibility(View.VISIBLE);
                } else {
                    agreeIcon.setVisibility(View.GONE);
                }
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (agreement, then plan, then pay option), and each shows a
                // prompt toast and stops at the first failure.
                if (agreeIcon.getVisibility() == View.GONE) {
                    ToastUtils.show(SgDrateNoActivity.this, "请阅读并同意授权须知");
                    return;
                }
                if (TextUtils.isEmpty(vipId)) {
                    ToastUtils.show(SgDrateNoActivity.this, "请选择会员有效期");
                    return;
                }

                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.show(SgDrateNoActivity.this, "请选择支付方式");
                    return;
                }

                // Sends the pay option code and plan id through the presenter's view.
                p.getHyView().submitPay(payType, vipId);
            }
        });
    }

    private View.OnClickListener payTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears all three marks first so only the tapped one shows; an id matching no case
            // leaves all of them hidden and payType unchanged.
            resetPayOptionChecks();
            switch (v.getId()) {
                case R.id.sg_fl_option1:
                    payOption1Check.setVisibility(View.VISIBLE);
                    payType = "1";
                    break;
                case R.id.sg_fl_option2:
                    payOption2Check.setVisibility(View.VISIBLE);
                    payType = "2";
                    break;
                case R.id.sg_fl_option3:
                    payOption3Check.setVisibility(View.VISIBLE);
                    payType = "3";
                    break;
            }
        }
    };

    private View.OnClickListener planClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps the tapped card to a list index, e.g. plan two gives 1; any other id falls
            // through to 2.
            int index = v.getId() == R.id.sg_ll_plan_one ? 0 : v.getId() == R.id.sg_ll_plan_two ? 1 : 2;
            // Ignores the tap when no reply has arrived or the reply has too few plans for the
            // card's position, e.g. a two-plan list makes the third card unselectable, so get()
            // below cannot go out of range.
            if (vipBean == null || vipBean.getData() == null || vipBean.getData().size() <= index) {
                return;
            }
            // Resets all cards, including the third card's colors and hint, before highlighting
            // the tapped one.
            resetPlanBackgrounds();
            switch (v.getId()) {
                case R.id.sg_ll_plan_one:
                    firstPlanLayout.setBackgroundResource(R.drawable.bg_left_stroke_fill);
                    vipId = String.valueOf(vipBean.getData().get(0).getId());
                    payMoney = String.valueOf(vipBean.getData().get(0).getNewRate());
                    break;
                case R.id.sg_ll_plan_two:
                    secondPlanLayout.setBackgroundResource(R.drawable.bg_left_stroke_fill);
                    vipId = String.valueOf(vipBean.getData().get(1).getId());
                    payMoney = String.valueOf(vipBean.getData().get(1).getNewRate());
                    break;
                case R.id.sg_ll_plan_three:
                    thirdPlanLayout.setBackgroundResource(R.drawable.bg_left_stroke_fill);
                    // The third card also changes its price colors and hides its hint while
                    // selected.
                    setThirdPlanSelected(true);
                    vipId = String.valueOf(vipBean.getData().get(2).getId());
                    payMoney = String.valueOf(vipBean.getData().get(2).getNewRate());
                    break;
            }
        }
    };

    /**
     * Returns every card to the unselected look before a new selection is highlighted.
     */
    private void resetPlanBackgrounds() {
        firstPlanLayout.setBackgroundResource(R.drawable.bg_left_stroke_no_fill);
        secondPlanLayout.setBackgroundResource(R.drawable.bg_left_stroke_no_fill);
        thirdPlanLayout.setBackgroundResource(R.drawable.bg_plan_three_normal);
        setThirdPlanSelected(false);
    }

    private void resetPayOptionChecks() {
        payOption1Check.setVisibility(View.GONE);
        payOption2Check.setVisibility(View.GONE);
        payOption3Check.setVisibility(View.GONE);
    }

    /**
     * Switches the third card between the selected look (fixed text color, hint hidden) and the
     * normal look (theme main color, hint shown).
     */
    private void setThirdPlanSelected(boolean selected) {
        if (selected) {
            thirdPlanPriceLabel.setTextColor(Color.parseColor("#30130D"));
            thirdPlanNewRate.setTextColor(Color.parseColor("#30130D"));
            thirdPlanHint.setVisibility(View.GONE);
        } else {
            thirdPlanPriceLabel.setTextColor(getResources().getColor(R.color.sg_main_color));
            thirdPlanNewRate.setTextColor(getResources().getColor(R.color.sg_main_color));
            thirdPlanHint.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        oldRateText = findViewById(R.id.sg_tv_old_rate_three);
        // Strikes through the third plan's old price, the only card that shows one.
        oldRateText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldRateText.setTextColor(Color.parseColor("#30090E20"));

        // Plan container views
        firstPlanLayout = findViewById(R.id.sg_ll_plan_one);
        secondPlanLayout = findViewById(R.id.sg_ll_plan_two);
        thirdPlanLayout = findViewById(R.id.sg_ll_plan_three);

        firstPlanIntro = findViewById(R.id.sg_tv_validity_period_one);
        secondPlanIntro = findViewById(R.id.sg_tv_validity_period_two);
        thirdPlanIntro = findViewById(R.id.sg_tv_validity_period_three);

        firstPlanTag = findViewById(R.id.sg_tv_price_label_one);
        firstPlanNewRate = findViewById(R.id.sg_tv_new_rate_one);

        secondPlanTag = findViewById(R.id.sg_tv_price_label_two);
        secondPlanNewRate = findViewById(R.id.sg_tv_new_rate_two);

        thirdPlanPriceLabel = findViewById(R.id.sg_tv_price_label_three);
        thirdPlanNewRate = findViewById(R.id.sg_tv_new_rate_three);

        firstPlanSubtitle = findViewById(R.id.sg_tv_original_price_one);
        secondPlanSubtitle = findViewById(R.id.sg_tv_original_price_two);
        thirdPlanSubtitle = findViewById(R.id.sg_tv_original_price_three);
        thirdPlanHint = findViewById(R.id.sg_tv_time_hint_three);

        // Pay option views
        payOption3Layout = findViewById(R.id.sg_fl_option3);
        payOption1Layout = findViewById(R.id.sg_fl_option1);
        payOption2Layout = findViewById(R.id.sg_fl_option2);
        payOption3Check = findViewById(R.id.sg_iv_icon_three);
        payOption1Check = findViewById(R.id.sg_iv_icon_one);
        payOption2Check = findViewById(R.id.sg_iv_icon_two);

        agreeLayout = findViewById(R.id.sg_fl_layout);
        agreeIcon = findViewById(R.id.sg_iv_icon);
        payButton = findViewById(R.id.sg_tv_pay);

        // Sets the unselected backgrounds directly rather than through resetPlanBackgrounds, so
        // the third card's text colors and hint stay as laid out.
        firstPlanLayout.setBackgroundResource(R.drawable.bg_left_stroke_no_fill);
        secondPlanLayout.setBackgroundResource(R.drawable.bg_left_stroke_no_fill);
        thirdPlanLayout.setBackgroundResource(R.drawable.bg_plan_three_normal);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can start an activity directly; event types other than 5 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getType()) {
            case 5: // payment result
                // Type 5 carries an integer error code, where 0 means success and any other value
                // means failure; unlike the contract path, this screen stays open after the result
                // screen starts.
                Integer errCode = (Integer) event.getData();
                Intent skip = new Intent(this, SgZfjgActivity.class);
                if (errCode != 0) {//支付失败

                    skip.putExtra("payResult", "fail");

                } else {//支付成功
                    skip.putExtra("payResult", "succ");
                }
                skip.putExtra("money", payMoney);
                startActivity(skip);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens a confirm dialog, and only a positive answer finishes the screen; otherwise
        // the dialog just closes. Every key, back included, returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            new ConfirmDialog(SgDrateNoActivity.this, R.style.richContentDialog, "是否确定取消支付", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onClick(Dialog dialog, boolean bool) {
                    if (bool) {
                        dialog.dismiss();
                        finish();
                    } else {
                        dialog.dismiss();
                    }
                }
            }).setTitle("提示").show();
        }
        return false;
    }

    @Override
    public DrateNoPresenterHolder getPresenter() {
        // Creates a new presenter holder on each call.
        return new DrateNoPresenterHolder();
    }

    @Override
    public HyEntityView getContract() {
        return new HyEntityView() {
            @Override
            public void onEntityResult(final BaseEntity baseEntity, boolean status) {
                // A true status opens the result screen as a success and closes this screen.
                if (status){
                    Intent skip = new Intent(SgDrateNoActivity.this,SgZfjgActivity.class);
                    skip.putExtra("payResult","succ");
                    skip.putExtra("money",payMoney);
                    startActivity(skip);
                    finish();
                }else {
                    // A TO_SIGN_OUT code logs the user out; any other failure shows the server
                    // message, and whichever button is pressed opens the result screen as a fail
                    // and closes this screen.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgDrateNoActivity.this);
                    } else {
                        AppUtils.showConfirmDialog(SgDrateNoActivity.this, "", baseEntity.getMessage(), new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                Intent skip = new Intent(SgDrateNoActivity.this,SgZfjgActivity.class);
                                skip.putExtra("payResult","fail");
                                skip.putExtra("money",payMoney);
                                startActivity(skip);

                                dialog.dismiss();

                                finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void onEntityError(BaseEntity baseEntity, boolean status) {

                if (status) {

                    // With a true status the entity is cast to SgSpecVipBean and kept for later
                    // plan taps.
                    vipBean = (SgSpecVipBean) baseEntity;

                    // Fills cards in order, each guarded by list size, e.g. a one-plan list fills
                    // only the first card and leaves the others with their layout text.
                    if (vipBean.getData() != null && vipBean.getData().size() > 0) {
                        firstPlanIntro.setText(vipBean.getData().get(0).getIntro());
                        firstPlanNewRate.setText(String.valueOf(vipBean.getData().get(0).getNewRate()));
                        firstPlanSubtitle.setText(vipBean.getData().get(0).getSubtitle());
                        if (vipBean.getData().size() > 1) {
                            secondPlanIntro.setText(vipBean.getData().get(1).getIntro());
                            secondPlanNewRate.setText(String.valueOf(vipBean.getData().get(1).getNewRate()));
                            secondPlanSubtitle.setText(vipBean.getData().get(1).getSubtitle());
                        }
                        if (vipBean.getData().size() > 2) {
                            thirdPlanIntro.setText(vipBean.getData().get(2).getIntro());
                            thirdPlanNewRate.setText(String.valueOf(vipBean.getData().get(2).getNewRate()));
                            oldRateText.setText(String.valueOf(vipBean.getData().get(2).getOldRate()));
                            thirdPlanSubtitle.setText(vipBean.getData().get(2).getSubtitle());
                        }
                    } else {
                        // An empty or missing list leaves nothing to buy, so any button closes the
                        // screen.
                        AppUtils.showConfirmDialog(SgDrateNoActivity.this, "", "暂无套餐数据", new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();

                                finish();
                            }
                        });
                    }
                } else {
                    // Same sign-out check as the payment path; other errors show the message and
                    // close the screen on any button.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgDrateNoActivity.this);
                    } else {


                        AppUtils.showConfirmDialog(SgDrateNoActivity.this, "", baseEntity.getMessage(), new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                finish();
                            }
                        });


                    }
                }
            }
        };
    }
}
