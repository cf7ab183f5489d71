/*
 * Runs an account recharge screen: it shows the balance from UserSession.sgUserActive, lists up to
 * six recharge plans as cards, offers two payment methods and starts a payment. setUpViewAndData
 * binds views in initView, builds the per-card view lists and sends the plan request in init, and
 * then wires the clicks in initListener. That order matters, because init reads the fields that
 * initView fills. onSpecMoneyResult stores the plan list in specMoneyBean and fills and styles the
 * cards, and a card click records selectedMoney and selectedMoneyId. The submit button checks
 * three session flags, shows the agreement dialog and then asks for payment with payType and
 * selectedMoneyId. Both onPayResult and a type-5 MessageEvent open SgZfjgActivity with a "succ" or
 * "fail" result and close this screen.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgSpecMoneyBean;
import com.talvelor.yunxiaohao.view.MyTextViewXx;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.lihang.ShadowLayout;

import app.audio.AppUtils;
import app.dialog.RichContentDialog;
import app.dialog3.AgreementDialog;
import app.dialog3.AuthorizationDialog;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import state.UserSession;

import app.util.holder.MessageEvent;

import recharge.PayContract;
import recharge.RechargePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户充值
 */
public class SgZhczActivity extends BaseView<RechargePresenter, PayContract> {

    private View planDivider1;

    private RelativeLayout planItem1;

    private View planDivider2;

    private RelativeLayout planItem2;

    private View planDivider3;

    private RelativeLayout planItem3;

    private View planDivider4;

    private RelativeLayout planItem4;

    private View planDivider5;

    private RelativeLayout planItem5;

    private View planDivider6;

    private RelativeLayout planItem6;

    private ShadowLayout planCard1;

    private ShadowLayout planCard2;

    private ShadowLayout planCard3;

    private ShadowLayout planCard4;

    private ShadowLayout planCard5;

    private ShadowLayout planCard6;

    private TextView titleText1;

    private TextView titleText2;

    private TextView titleText3;

    private TextView titleText4;

    private TextView titleText5;

    private TextView titleText6;

    private TextView rateText1;

    private TextView rateText2;

    private TextView rateText3;

    private TextView rateText4;

    private TextView rateText5;

    private TextView rateText6;

    private TextView oldRateText1;

    private TextView oldRateText2;

    private TextView oldRateText3;

    private TextView oldRateText4;

    private TextView oldRateText5;

    private TextView oldRateText6;

    private TextView newRateText1;

    private TextView newRateText2;

    private TextView newRateText3;

    private TextView newRateText4;

    private TextView newRateText5;

    private TextView newRateText6;

    private TextView checkTag1;

    private TextView checkTag2;

    private TextView checkTag3;

    private TextView checkTag4;

    private TextView checkTag5;

    private TextView checkTag6;

    private MyTextViewXx amountText1;

    private MyTextViewXx amountText2;

    private MyTextViewXx amountText3;

    private MyTextViewXx amountText4;

    private MyTextViewXx amountText5;

    private MyTextViewXx amountText6;

    /**
     * Index i in each of these nine lists refers to card i + 1, because init adds the views in
     * order 1 to 6. fillPlans, selectPlan and planClickListener all depend on that alignment, so a
     * card must be added at the same position in every list.
     */
    private List<TextView> checkTags;

    private List<MyTextViewXx> amountTexts;

    private List<TextView> titleTexts;

    private List<TextView> rateTexts;

    private List<TextView> newRateTexts;

    private List<TextView> oldRateTexts;

    private List<View> planDividers;

    private List<RelativeLayout> planItems;

    private List<ShadowLayout> planCards;


    private FrameLayout payLayout1;

    private FrameLayout payLayout2;

    private TextView priceInteger;

    private TextView priceDecimal;

    private ImageView payCheck1;

    private ImageView payCheck2;

    private TextView submitButton;

    /**
     * Stays null until a successful plan response arrives. While it is null, planClickListener
     * ignores clicks.
     */
    private SgSpecMoneyBean specMoneyBean = null;

    //支付金额
    private String selectedMoney = "";

    /**
     * Holds the tag of the clicked card, which fillPlans sets to the plan id. The default
     * highlight from selectPlan does not set it, so the user has to click a card before onAgree
     * allows payment.
     */
    private String selectedMoneyId = "";

    //所选支付方式，"1" 或 "2"
    private String payType = "";

    /**
     * Needs initView to have run, since it copies the bound view fields into the lists. If there
     * is no active session or its data is missing, it finishes the activity before any view is
     * touched.
     */
    private void init() {
        if (UserSession.sgUserActive == null || UserSession.sgUserActive.getData() == null) {
            finish();
            return;
        }

        // Splits the balance at the first dot, and the decimal part keeps the dot: "123.45" shows
        // "123" and ".45". "50" shows "50" and hides the decimal view.
        String money = UserSession.sgUserActive.getData().getHavPrice();
        if (money.contains(".")) {
            priceInteger.setText(money.substring(0, money.indexOf(".")));
            priceDecimal.setText(money.substring(money.indexOf("."), money.length()));
        } else {
            priceInteger.setText(money);
            priceDecimal.setVisibility(View.GONE);
        }


        //默认隐藏
        planCards = new ArrayList<>();
        planCards.add(planCard1);
        planCards.add(planCard2);
        planCards.add(planCard3);
        planCards.add(planCard4);
        planCards.add(planCard5);
        planCards.add(planCard6);

        for (int i = 0; i < planCards.size(); i++) {
            planCards.get(i).setVisibility(View.GONE);
        }

        // planItems is the inner RelativeLayout of each card, and selectPlan swaps its background
        // between the fill and blue drawables.
        planItems = new ArrayList<>();
        planItems.add(planItem1);
        planItems.add(planItem2);
        planItems.add(planItem3);
        planItems.add(planItem4);
        planItems.add(planItem5);
        planItems.add(planItem6);

        checkTags = new ArrayList<>();
        checkTags.add(checkTag1);
        checkTags.add(checkTag2);
        checkTags.add(checkTag3);
        checkTags.add(checkTag4);
        checkTags.add(checkTag5);
        checkTags.add(checkTag6);

        //默认隐藏
        for (int i = 0; i < checkTags.size(); i++) {
            checkTags.get(i).setVisibility(View.GONE);
        }

        amountTexts = new ArrayList<>();
        amountTexts.add(amountText1);
        amountTexts.add(amountText2);
        amountTexts.add(amountText3);
        amountTexts.add(amountText4);
        amountTexts.add(amountText5);
        amountTexts.add(amountText6);

        rateTexts = new ArrayList<>();
        rateTexts.add(rateText1);
        rateTexts.add(rateText2);
        rateTexts.add(rateText3);
        rateTexts.add(rateText4);
        rateTexts.add(rateText5);
        rateTexts.add(rateText6);

        titleTexts = new ArrayList<>();
        titleTexts.add(titleText1);
        titleTexts.add(titleText2);
        titleTexts.add(titleText3);
        titleTexts.add(titleText4);
        titleTexts.add(titleText5);
        titleTexts.add(titleText6);

        newRateTexts = new ArrayList<>();
        newRateTexts.add(newRateText1);
        newRateTexts.add(newRateText2);
        newRateTexts.add(newRateText3);
        newRateTexts.add(newRateText4);
        newRateTexts.add(newRateText5);
        newRateTexts.add(newRateText6);

        oldRateTexts = new ArrayList<>();
        oldRateTexts.add(oldRateText1);
        oldRateTexts.add(oldRateText2);
        oldRateTexts.add(oldRateText3);
        oldRateTexts.add(oldRateText4);
        oldRateTexts.add(oldRateText5);
        oldRateTexts.add(oldRateText6);

        planDividers = new ArrayList<>();
        planDividers.add(planDivider1);
        planDividers.add(planDivider2);
        planDividers.add(planDivider3);
        planDividers.add(planDivider4);
        planDividers.add(planDivider5);
        planDividers.add(planDivider6);

        // Payment method 2 starts selected, with its check mark shown and payType set to match, so
        // the user can pay without touching the method rows.
        payCheck2.setVisibility(View.VISIBLE);
        payType = "2";
        // The plan list request is made here, after the lists exist. A response handler that
        // styles the cards needs all nine lists filled.
        p.getModel().requestSpecMoney("1", "1");
    }

    /**
     * One listener serves all six cards. It works out which card was clicked from the view id for
     * styling, and from the position in planCards for the amount text.
     */
    private View.OnClickListener planClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks before the plan list has loaded are dropped, since the selected amount is
            // read from specMoneyBean.
            if (specMoneyBean == null) {
                return;
            }
            // Reset every card to the unselected look first, so the card picked before loses its
            // highlight. With needClear the default highlight of the last card is not re-applied,
            // and the styling below is then layered on the clicked card.
            selectPlan(specMoneyBean, true);
            ((ShadowLayout) view).setmShadowColor(Color.parseColor("#805B94FF"));
            view.invalidate();
            ((RelativeLayout) ((ShadowLayout) view).getChildAt(0)).setBackgroundResource(R.drawable.plan_item_bg_border);
            // Case plan_card_k reads getData().get(k - 1); card 2, for example, takes the new rate
            // of entry 1. Only cards with data can be clicked: init hides all six and selectPlan
            // shows only the first size of them, and a hidden view gets no clicks. selectedMoney
            // records the new rate, not the old one, and it is passed on to the result screen.
            switch (view.getId()) {
                case R.id.plan_card_1:
                    titleText1.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    oldRateText1.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    rateText1.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    newRateText1.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    planDivider1.setBackgroundColor(getResources().getColor(R.color.yx_blue_66));
                    checkTag1.setVisibility(View.VISIBLE);
                    amountText1.setColor(R.color.yx_blue_66);
                    selectedMoney = String.valueOf(specMoneyBean.getData().get(0).getNewRate());
                    break;
                case R.id.plan_card_2:
                    titleText2.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    oldRateText2.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    rateText2.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    newRateText2.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    planDivider2.setBackgroundColor(getResources().getColor(R.color.yx_blue_66));
                    checkTag2.setVisibility(View.VISIBLE);
                    amountText2.setColor(R.color.yx_blue_66);
                    selectedMoney = String.valueOf(specMoneyBean.getData().get(1).getNewRate());
                    break;
                case R.id.plan_card_3:
                    titleText3.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    oldRateText3.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    rateText3.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    newRateText3.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    planDivider3.setBackgroundColor(getResources().getColor(R.color.yx_blue_66));
                    checkTag3.setVisibility(View.VISIBLE);
                    amountText3.setColor(R.color.yx_blue_66);
                    selectedMoney = String.valueOf(specMoneyBean.getData().get(2).getNewRate());
                    break;
                case R.id.plan_card_4:
                    titleText4.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    oldRateText4.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    rateText4.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    newRateText4.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    planDivider4.setBackgroundColor(getResources().getColor(R.color.yx_blue_66));
                    checkTag4.setVisibility(View.VISIBLE);
                    amountText4.setColor(R.color.yx_blue_66);
                    selectedMoney = String.valueOf(specMoneyBean.getData().get(3).getNewRate());
                    break;
                case R.id.plan_card_5:
                    titleText5.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    oldRateText5.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    rateText5.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    newRateText5.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    planDivider5.setBackgroundColor(getResources().getColor(R.color.yx_blue_66));
                    checkTag5.setVisibility(View.VISIBLE);
                    amountText5.setColor(R.color.yx_blue_66);
                    selectedMoney = String.valueOf(specMoneyBean.getData().get(4).getNewRate());
                    break;
                case R.id.plan_card_6:
                    titleText6.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    oldRateText6.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    rateText6.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    newRateText6.setTextColor(getResources().getColor(R.color.yx_blue_66));
                    planDivider6.setBackgroundColor(getResources().getColor(R.color.yx_blue_66));
                    checkTag6.setVisibility(View.VISIBLE);
                    amountText6.setColor(R.color.yx_blue_66);
                    selectedMoney = String.valueOf(specMoneyBean.getData().get(5).getNewRate());
                    break;
            }

            // planCards.indexOf(view) gives position 0 to 5, so the amount text of the same card
            // is shown; selectPlan hid it a moment earlier.
            amountTexts.get(planCards.indexOf(view)).setVisibility(View.VISIBLE);
            // The tag is the String that fillPlans stored, so the cast holds once the plans have
            // been filled.
            selectedMoneyId = (String) view.getTag();
        }
    };

    /**
     * Relies on initView having bound every view these listeners are set on.
     */
    private void initListener() {
        planCard1.setOnClickListener(planClickListener);
        planCard2.setOnClickListener(planClickListener);
        planCard3.setOnClickListener(planClickListener);
        planCard4.setOnClickListener(planClickListener);
        planCard5.setOnClickListener(planClickListener);
        planCard6.setOnClickListener(planClickListener);

        payLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two payment rows act as a radio pair. Clicking the row that is already
                // selected changes nothing. Otherwise the other row's check is hidden, and payType
                // is set to the method of the clicked row.
                if (payCheck1.getVisibility() != View.VISIBLE) {
                    if (payCheck2.getVisibility() == View.VISIBLE) {
                        payCheck2.setVisibility(View.GONE);
                    }
                    payCheck1.setVisibility(View.VISIBLE);
                    payType = "1";
                }
            }
        });

        payLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payCheck2.getVisibility() != View.VISIBLE) {
                    if (payCheck1.getVisibility() == View.VISIBLE) {
                        payCheck1.setVisibility(View.GONE);
                    }
                    payCheck2.setVisibility(View.VISIBLE);
                    payType = "2";
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any of the card, legal or pledge flags equals "0", the AuthorizationDialog
                // opens instead of the payment flow. All three must be something other than "0" to
                // reach showPayConfirm.
                if (UserSession.sgUserActive.getData().getIsCard().equals("0")
                        || UserSession.sgUserActive.getData().getIsLegal().equals("0")
                        || UserSession.sgUserActive.getData().getIsPledge().equals("0")) {
                    new AuthorizationDialog(SgZhczActivity.this, R.style.progress_dialog).show();
                } else {
                    showPayConfirm();
                }
            }
        });
    }

    /**
     * Binds every view on the screen; init and initListener read these fields, so it has to run
     * first.
     */
    private void initView() {
        planDivider1 = findViewById(R.id.plan_divider_1);
        planDivider2 = findViewById(R.id.plan_divider_2);
        planDivider3 = findViewById(R.id.plan_divider_3);
        planDivider4 = findViewById(R.id.plan_divider_4);
        planDivider5 = findViewById(R.id.plan_divider_5);
        planDivider6 = findViewById(R.id.plan_divider_6);

        planItem1 = findViewById(R.id.plan_item_1);
        planItem2 = findViewById(R.id.plan_item_2);
        planItem3 = findViewById(R.id.plan_item_3);
        planItem4 = findViewById(R.id.plan_item_4);
        planItem5 = findViewById(R.id.plan_item_5);
        planItem6 = findViewById(R.id.plan_item_6);

        planCard1 = findViewById(R.id.plan_card_1);
        planCard2 = findViewById(R.id.plan_card_2);
        planCard3 = findViewById(R.id.plan_card_3);
        planCard4 = findViewById(R.id.plan_card_4);
        planCard5 = findViewById(R.id.plan_card_5);
        planCard6 = findViewById(R.id.plan_card_6);

        checkTag1 = findViewById(R.id.check_tag_1);
        checkTag2 = findViewById(R.id.check_tag_2);
        checkTag3 = findViewById(R.id.check_tag_3);
        checkTag4 = findViewById(R.id.check_tag_4);
        checkTag5 = findViewById(R.id.check_tag_5);
        checkTag6 = findViewById(R.id.check_tag_6);

        titleText1 = findViewById(R.id.title_text_1);
        titleText2 = findViewById(R.id.title_text_2);
        titleText3 = findViewById(R.id.title_text_3);
        titleText4 = findViewById(R.id.title_text_4);
        titleText5 = findViewById(R.id.title_text_5);
        titleText6 = findViewById(R.id.title_text_6);

        rateText1 = findViewById(R.id.rate_text_1);
        rateText2 = findViewById(R.id.rate_text_2);
        rateText3 = findViewById(R.id.rate_text_3);
        rateText4 = findViewById(R.id.rate_text_4);
        rateText5 = findViewById(R.id.rate_text_5);
        rateText6 = findViewById(R.id.rate_text_6);

        oldRateText1 = findViewById(R.id.old_rate_text_1);
        oldRateText2 = findViewById(R.id.old_rate_text_2);
        oldRateText3 = findViewById(R.id.old_rate_text_3);
        oldRateText4 = findViewById(R.id.old_rate_text_4);
        oldRateText5 = findViewById(R.id.old_rate_text_5);
        oldRateText6 = findViewById(R.id.old_rate_text_6);

        newRateText1 = findViewById(R.id.new_rate_text_1);
        newRateText2 = findViewById(R.id.new_rate_text_2);
        newRateText3 = findViewById(R.id.new_rate_text_3);
        newRateText4 = findViewById(R.id.new_rate_text_4);
        newRateText5 = findViewById(R.id.new_rate_text_5);
        newRateText6 = findViewById(R.id.new_rate_text_6);

        amountText1 = findViewById(R.id.amount_text_1);
        amountText2 = findViewById(R.id.amount_text_2);
        amountText3 = findViewById(R.id.amount_text_3);
        amountText4 = findViewById(R.id.amount_text_4);
        amountText5 = findViewById(R.id.amount_text_5);
        amountText6 = findViewById(R.id.amount_text_6);

        payLayout1 = findViewById(R.id.pay_layout_1);
        payLayout2 = findViewById(R.id.pay_layout_2);

        payCheck1 = findViewById(R.id.pay_check_1);
        payCheck2 = findViewById(R.id.pay_check_2);
        submitButton = findViewById(R.id.tv_donate);
        priceInteger = findViewById(R.id.price_integer);
        priceDecimal = findViewById(R.id.price_decimal);
    }

    /**
     * 填充充值方案数据
     *
     * @param planBean
     */
    private void fillPlans(SgSpecMoneyBean planBean) {
        // Assumes at most six entries, one for each card. A longer list would index past the end
        // of the view lists. Each card's tag gets the plan id as a String, which planClickListener
        // reads back as selectedMoneyId.
        for (int i = 0; i < planBean.getData().size(); i++) {
            planCards.get(i).setTag(String.valueOf(planBean.getData().get(i).getId()));
            String oldRate = String.valueOf(planBean.getData().get(i).getOldRate());
            // Only the old rate is cut at the dot, so a string form of "30.0" is shown as "30".
            // The new rate is shown whole with a ￥ prefix.
            if (oldRate.contains(".")) oldRate = oldRate.substring(0, oldRate.indexOf("."));
            oldRateTexts.get(i).setText(oldRate);
            newRateTexts.get(i).setText("￥" + String.valueOf(planBean.getData().get(i).getNewRate()));
        }
    }

    /**
     * 选中充值方案
     *
     * @param planBean
     * @param needClear
     */
    private void selectPlan(SgSpecMoneyBean planBean, boolean needClear) {
        // Shows the first size cards and gives each of them the unselected look: fill background,
        // white text, the plain divider colour, and hidden check tag and amount text. Cards past
        // the list size are left as they are. With needClear false it then highlights the last
        // card as the default; with needClear true it also clears every shadow and skips the
        // default, leaving the click handler to style the clicked card.
        for (int i = 0; i < planBean.getData().size(); i++) {
            planCards.get(i).setVisibility(View.VISIBLE);
            if (needClear) {
                planCards.get(i).setmShadowColor(Color.parseColor("#00000000"));
                planCards.get(i).invalidate();
            }
            planItems.get(i).setBackgroundResource(R.drawable.plan_item_bg_fill);
            titleTexts.get(i).setTextColor(getResources().getColor(R.color.yx_white));
            oldRateTexts.get(i).setTextColor(getResources().getColor(R.color.yx_white));
            rateTexts.get(i).setTextColor(getResources().getColor(R.color.yx_white));
            newRateTexts.get(i).setTextColor(getResources().getColor(R.color.yx_white));
            planDividers.get(i).setBackgroundColor(Color.parseColor("#5080ED"));
            checkTags.get(i).setVisibility(View.GONE);
            amountTexts.get(i).setVisibility(View.GONE);
            amountTexts.get(i).setColor(R.color.yx_white);
        }

        //默认选中最后一个
        if (needClear) return;
        // The caller must pass a non-empty list, or lastIndex would be -1. onSpecMoneyResult
        // checks size > 0 first, and clicks only get this far when cards are visible. With 4
        // plans, lastIndex is 3, and card 4 gets the blue background.
        int lastIndex = planBean.getData().size() - 1;
        planItems.get(lastIndex).setBackgroundResource(R.drawable.plan_item_bg_blue);

        rateTexts.get(lastIndex).setTextColor(getResources().getColor(R.color.yx_tab_sel));
        newRateTexts.get(lastIndex).setTextColor(getResources().getColor(R.color.yx_tab_sel));
        planDividers.get(lastIndex).setBackgroundColor(Color.parseColor("#5080ED"));
        checkTags.get(lastIndex).setVisibility(View.VISIBLE);
        amountTexts.get(lastIndex).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in setUpViewAndData, so this activity gets no more events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * The order is fixed: the layout is set before any findViewById, initView runs before init,
     * and init runs before initListener.
     */
    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_sg_zhcz);
        StatusBarUtils.setStatusBarMode(false, SgZhczActivity.this);
        SgBaseTitle baseTitle = findViewById(R.id.base_title);
        baseTitle.getLeftIcon().setImageResource(R.mipmap.back);
        enabledTitle(baseTitle);
        // Registration happens before init sends its request, so an event sent from then on
        // reaches onEventMainThread.
        EventBus.getDefault().register(this);

        initView();
        init();
        initListener();
    }

    /**
     * 支付前协议弹窗
     */
    private void showPayConfirm() {
        // Validation happens only after the user agrees. Declining closes the dialog with no
        // further action.
        AgreementDialog dialog = new AgreementDialog(SgZhczActivity.this, R.style.progress_dialog);
        dialog.setListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onAgree() {
                // An empty id means no card has been clicked yet, because the default highlight
                // does not set one.
                if (TextUtils.isEmpty(selectedMoneyId)) {
                    ToastUtils.show(SgZhczActivity.this, "请选择要充值的金额");
                    return;
                }

                // The method check reads the check-mark views, not payType. init shows payCheck2,
                // so this toast appears only if both checks end up hidden.
                if (payCheck1.getVisibility() == View.GONE && payCheck2.getVisibility() == View.GONE) {
                    ToastUtils.show(SgZhczActivity.this, "请选择支付方式");
                } else {
                    p.getModel().requestPay(payType, selectedMoneyId);
                }
            }

            @Override
            public void onDecline() {
            }
        });
        dialog.show();
    }

    /**
     * Runs on the main thread because it starts an activity. Only type 5 is handled, and its data
     * must be an Integer code: 0 leads to "succ" and any other value to "fail". The money extra is
     * the new rate stored at the last card click, and the screen closes after the result screen
     * opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getType() == 5) {
            Integer code = (Integer) event.getData();
            Intent intent;
            intent = new Intent(SgZhczActivity.this, SgZfjgActivity.class);
            if (code != 0) {
                //fail
                intent.putExtra("payResult", "fail");
            } else {
                //success
                intent.putExtra("payResult", "succ");
            }
            intent.putExtra("money", selectedMoney);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public RechargePresenter getPresenter() {
        // Returns a new presenter on every call, so nothing is shared between calls.
        return new RechargePresenter();
    }

    /**
     * Response callbacks for the payment and plan-list requests. They update this activity's
     * fields and screens.
     */
    @Override
    public PayContract getContract() {
        return new PayContract() {
            /**
             * 提交充值
             *
             * @param to
             */
            @Override
            public void onPayResult(BaseEntity to, boolean isSucceed) {
                // On success it calls AppUtils.notifyPaySuccess, opens the result screen with
                // "succ" and the stored amount, and closes this screen.
                if (isSucceed) {
                    AppUtils.notifyPaySuccess();
                    Intent intent = new Intent(SgZhczActivity.this, SgZfjgActivity.class);
                    intent.putExtra("payResult", "succ");
                    intent.putExtra("money", selectedMoney);
                    startActivity(intent);
                    finish();
                } else {
                    // The code "TO_SIGN_OUT" logs the user out and skips the failure dialog and
                    // the result screen.
                    if (to.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgZhczActivity.this);
                        return;
                    }
                    // Any other failure shows the server message. A click on the dialog's button,
                    // whichever button it is, opens the result screen with "fail", dismisses the
                    // dialog and closes this screen.
                    AppUtils.showConfirmDialog(SgZhczActivity.this, "", to.getMessage(), new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm_cancel) {
                            Intent intent = new Intent(SgZhczActivity.this, SgZfjgActivity.class);
                            intent.putExtra("payResult", "fail");
                            intent.putExtra("money", selectedMoney);
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
            }


            /**
             * 获取套餐列表
             *
             * @param to
             */
            @Override
            public void onSpecMoneyResult(BaseEntity to, boolean isSucceed) {
                // The bean is stored before the size check, so clicks are handled from then on. An
                // empty list leaves all six cards hidden from init.
                if (isSucceed) {
                    specMoneyBean = (SgSpecMoneyBean) to;

                    if (specMoneyBean.getData().size() > 0) {
                        // selectPlan runs first to show and style the cards, then fillPlans sets
                        // their texts and id tags. Both only touch the first size cards.
                        selectPlan(specMoneyBean, false);
                        fillPlans(specMoneyBean);
                    }
                } else {
                    // A failed plan request with "TO_SIGN_OUT" logs out. Any other failure shows
                    // its message, and specMoneyBean stays as it was.
                    if (to.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgZhczActivity.this);
                        return;
                    }
                    AppUtils.showDialog(SgZhczActivity.this, "", to.getMessage());
                }
            }

        };
    }
}
