/*
 * Runs the renewal order screen for a phone number. Creation reads a product id and a serialized
 * details bean from the launching intent, then asks the presenter's model for an order
 * confirmation. The contract's onResult fills the number info, the four package cards and the
 * price texts from the returned SgQrddConfirmBean. Card taps and the +/- buttons rewrite quantity
 * and the original and current price texts. refreshTotal then parses the current-price text back,
 * adds the grade fee for 精选 numbers and splits the sum across two views. The pay button forwards
 * quantity and totalMoney to SgZffsActivity and works only while the agreement box is ticked.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.TimeUtils;

import app.audio.AppUtils;
import app.dialog.RichContentDialog;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZffsActivity;
import com.talvelor.yunxiaohao.activity.web.SgWebActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgDetailsBean;
import com.talvelor.yunxiaohao.bean.sg.SgQrddConfirmBean;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.lihang.ShadowLayout;

import manager.ActivityManager2;

import mvp.ViewContract;
import mvp.ActivityPresenter;

import state.UserSession;

import java.math.BigDecimal;

/**
 * 说明: 号码续费页
 */
public class SgLjxfActivity extends BaseView<ActivityPresenter, ViewContract> {
    /**
     * The four card groups are numbered 1 to 4 to match the four ShadowLayout cards;
     * resetOptionStyles and optionClickListener address every group by its number, so adding a
     * card means touching both.
     */
    private RelativeLayout optionBackground1, optionBackground2, optionBackground3, optionBackground4;
    private TextView optionTitleText1, optionPriceIntText1, optionPriceDecimalText1, optionUnitText1;
    private TextView optionTitleText2, optionPriceIntText2, optionPriceDecimalText2, optionUnitText2;
    private TextView optionTitleText3, optionPriceIntText3, optionPriceDecimalText3, optionUnitText3;
    private TextView optionTitleText4, optionPriceIntText4, optionPriceDecimalText4, optionUnitText4;

    /**
     * Each card's shadow colour marks selection: the tapped card gets a tinted shadow and
     * resetOptionStyles makes the other three transparent.
     */
    private ShadowLayout optionCard1;
    private ShadowLayout optionCard2;
    private ShadowLayout optionCard3;
    private ShadowLayout optionCard4;
    /**
     * Filled from the "pbid" intent extra in setUpViewAndData, sent with the confirm-order request
     * and forwarded as "pid" on payment; an empty value stops setup and shows an error dialog
     * instead.
     */
    private String productId = "";//购买的商品id
    /**
     * Read from the "detailsBean" intent extra; it supplies the private mobile for the request and
     * the grade type that decides whether the grade fee is shown and added to the total.
     */
    private SgDetailsBean detailsBean;
    /**
     * Assigned only in onResult on a connected result; both click listeners return early while it
     * is still null.
     */
    private SgQrddConfirmBean confirmBean;
    /**
     * quantityText shows the count with its unit suffix (for example "3天"), while
     * quantityValueText below holds the bare number that changeQuantity parses and rewrites.
     */
    private TextView quantityText;       // 显示当前数量
    private ImageView decreaseButton;    // 减小按钮（"-"按钮）
    private ImageView increaseButton;                            // 增加按钮（"+"按钮）
    private TextView quantityValueText;   //显示具体数量


    private TextView expiryText;       //有效期
    private TextView originalPriceText;       //原价
    private TextView currentPriceText;       //现价
    private RelativeLayout discountLayout;       //精选号费用布局
    private View discountDivider;       //精选号费用布局分割线
    private FrameLayout agreementCheckLayout;       //用户协议选择框
    private ImageView agreementCheckIcon;       //选中显示的图标
    private TextView agreementLinkText;       //点击打开用户协议
    private TextView payButton;       //点击支付
    private TextView mobileText;

    /**
     * 号码运营商
     */
    private ImageView operatorIcon;
    /**
     * 号码地区
     */
    private TextView cityText;
    /**
     * 号码类型:实体/虚拟
     */
    private TextView numberKindText;
    /**
     * 号码等级: 普通/精选
     */
    private TextView gradeText;
    /**
     * 号码描述
     */
    private TextView introText;
    /**
     * 号码标签
     */
    private ImageView tagIcon1;
    /**
     * Both tag images are chosen in onResult from the rent unit, and for monthly or seasonal units
     * also from the user's isAuth flag.
     */
    private ImageView tagIcon2;
    /**
     * 精选号费用
     */
    private TextView gradePriceText;
    /**
     * 金额总数
     */
    private TextView totalIntegerText;
    /**
     * Receives the dot plus two digits of the total, such as ".50", and is hidden when
     * refreshTotal finds no dot.
     */
    private TextView totalDecimalText;

    /**
     * Forwarded as "amount" on payment; card taps set it to the package count and the +/- buttons
     * set it to changeQuantity's result, so it always matches the count used for the current
     * price.
     */
    private String quantity = "1";
    /**
     * Written only by refreshTotal as a two-decimal string and forwarded as "totalMoneyStr"; it
     * stays empty until the first refreshTotal run.
     */
    private String totalMoney = "";
    /**
     * Flipped on every tap of the agreement box; the pay button's enabled state follows it.
     */
    private boolean agreementChecked = false; // 标记用户协议是否被勾选
    /**
     * Given a click listener that does nothing, so taps on the notice area are consumed there.
     */
    private LinearLayout noticeLayout;
    // 数量加减点击事件
    private View.OnClickListener quantityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Counts and prices depend on the confirm result's rent unit and rates, so taps before
            // onResult are ignored.
            if (confirmBean == null) {
                return;
            }
            // Only the decrease button is recognised by id; any other view on this listener counts
            // as an increase.
            int amount;
            if (v.getId() == decreaseButton.getId()) {
                amount = changeQuantity(true);
            } else {
                amount = changeQuantity(false);
            }
            quantity = String.valueOf(amount);
            // indateId 1 to 4 selects the unit suffix day, week, month or season; any other value
            // leaves quantityText unchanged while the prices below still update.
            if (confirmBean.getData().getIndateId() == 1) {
                quantityText.setText(amount + "天");
            } else if (confirmBean.getData().getIndateId() == 2) {
                quantityText.setText(amount + "周");
            } else if (confirmBean.getData().getIndateId() == 3) {
                quantityText.setText(amount + "个月");
            } else if (confirmBean.getData().getIndateId() == 4) {
                quantityText.setText(amount + "季");
            }
            // The original price is multiplied without rounding, and only the current price goes
            // through roundToTwoDecimals because refreshTotal parses that text. Cards 2 to 4
            // disable these buttons, so stepping happens from card 1 or before any card has been
            // chosen.
            originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * amount));
            // Example: a unit rate multiplied to 1.234 passes roundToTwoDecimals' fraction test
            // and is rounded half-up to 1.23, giving "现价 ¥1.23".
            currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * amount)));
            // Must run after currentPriceText is updated, since the total is parsed from that text
            // rather than computed from amount.
            refreshTotal();
        }
    };
    /**
     * 说明: 套餐选择点击事件
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmBean == null) {
                return;
            }
            // Clearing every card first ensures only the tapped card ends up highlighted.
            resetOptionStyles();//先重置之前的样式
            // The cast holds because initListener attaches this listener only to the four
            // ShadowLayout cards.
            ShadowLayout shadowView = (ShadowLayout) v;
            //  设置新点击的shadowView的阴影颜色
            shadowView.setmShadowColor(Color.parseColor("#805B94FF"));
            //  刷新点击的shadowView
            v.invalidate();
            // Package counts per card: card 1 is one unit, card 2 is three days or two of any
            // other unit, card 3 is five days or three units, and card 4 is seven days or four
            // units.
            switch (v.getId()) {
                case R.id.sg_ljxf_option_card1:
                    optionBackground1.setBackgroundResource(R.drawable.ys_hmxq_selectbg);
                    optionTitleText1.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionPriceIntText1.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionPriceDecimalText1.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionUnitText1.setTextColor(getResources().getColor(R.color.FFFFFF));
                    // Card 1 is the only package whose count can be stepped, so it re-enables the
                    // +/- buttons at full opacity.
                    increaseButton.setEnabled(true);  //数量选择可用
                    decreaseButton.setEnabled(true);  //数量选择可用
                    increaseButton.setAlpha(1f);
                    decreaseButton.setAlpha(1f);
                    // Card 1 shows the unit rates as received, without rounding, and resets both
                    // count views to 1 so the next changeQuantity call starts from 1.
                    originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate()));
                    currentPriceText.setText("现价 ¥" + String.valueOf(confirmBean.getData().getNewRate()));
                    if (confirmBean.getData().getIndateId() == 1) {
                        quantityText.setText("1天");
                        quantityValueText.setText("1");

                    } else if (confirmBean.getData().getIndateId() == 2) {
                        quantityText.setText("1周");
                        quantityValueText.setText("1");
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        quantityText.setText("1个月");
                        quantityValueText.setText("1");
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        quantityText.setText("1季");
                        quantityValueText.setText("1");
                    }
                    // Card 1 sets quantity to "1" whatever the unit; cards 2 to 4 change quantity
                    // only inside a matching indateId branch, so an unknown unit keeps the
                    // previous count.
                    quantity = "1";
                    break;
                case R.id.sg_ljxf_option_card2:
                    optionBackground2.setBackgroundResource(R.drawable.ys_hmxq_selectbg);
                    optionTitleText2.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionPriceIntText2.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionPriceDecimalText2.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionUnitText2.setTextColor(getResources().getColor(R.color.FFFFFF));
                    // Disabled and dimmed to 0.3 so the fixed package count of cards 2 to 4 cannot
                    // be stepped.
                    increaseButton.setEnabled(false);
                    decreaseButton.setEnabled(false);
                    increaseButton.setAlpha(0.3f);
                    decreaseButton.setAlpha(0.3f);
                    if (confirmBean.getData().getIndateId() == 1) {
                        quantityText.setText("3天");
                        quantityValueText.setText("3");
                        // Example: daily unit with newRate 2.5 gives "现价 ¥7.5" and quantity "3",
                        // matching the "3日租" label set by refreshOptionPrices.
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 3));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 3)));
                        quantity = "3";
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        quantityText.setText("2周");
                        quantityValueText.setText("2");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 2));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 2)));
                        quantity = "2";
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        quantityText.setText("2个月");
                        quantityValueText.setText("2");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 2));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 2)));
                        quantity = "2";
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        quantityText.setText("2季");
                        quantityValueText.setText("2");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 2));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 2)));
                        quantity = "2";
                    }
                    break;
                case R.id.sg_ljxf_option_card3:
                    optionBackground3.setBackgroundResource(R.drawable.ys_hmxq_selectbg);
                    optionTitleText3.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionPriceIntText3.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionPriceDecimalText3.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionUnitText3.setTextColor(getResources().getColor(R.color.FFFFFF));
                    increaseButton.setEnabled(false);
                    decreaseButton.setEnabled(false);
                    increaseButton.setAlpha(0.3f);
                    decreaseButton.setAlpha(0.3f);
                    if (confirmBean.getData().getIndateId() == 1) {
                        quantityText.setText("5天");
                        quantityValueText.setText("5");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 5));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 5)));
                        quantity = "5";
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        quantityText.setText("3周");
                        quantityValueText.setText("3");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 3));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 3)));
                        quantity = "3";
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        quantityText.setText("3个月");
                        quantityValueText.setText("3");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 3));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 3)));
                        quantity = "3";
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        quantityText.setText("3季");
                        quantityValueText.setText("3");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 3));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 3)));
                        quantity = "3";
                    }
                    break;
                case R.id.sg_ljxf_option_card4:
                    optionBackground4.setBackgroundResource(R.drawable.ys_hmxq_selectbg);
                    optionTitleText4.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionPriceIntText4.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionPriceDecimalText4.setTextColor(getResources().getColor(R.color.FFFFFF));
                    optionUnitText4.setTextColor(getResources().getColor(R.color.FFFFFF));
                    increaseButton.setEnabled(false);
                    decreaseButton.setEnabled(false);
                    increaseButton.setAlpha(0.3f);
                    decreaseButton.setAlpha(0.3f);
                    if (confirmBean.getData().getIndateId() == 1) {
                        quantityText.setText("7天");
                        quantityValueText.setText("7");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 7));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 7)));
                        quantity = "7";
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        quantityText.setText("4周");
                        quantityValueText.setText("4");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 4));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 4)));
                        quantity = "4";
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        quantityText.setText("4个月");
                        quantityValueText.setText("4");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 4));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 4)));
                        quantity = "4";
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        quantityText.setText("4季");
                        quantityValueText.setText("4");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 4));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundToTwoDecimals(confirmBean.getData().getNewRate() * 4)));
                        quantity = "4";
                    }
                    break;
            }
            // Recomputed after every tap, including a tap whose unit matched no branch, so the
            // total always reflects whatever currentPriceText now holds.
            refreshTotal();
        }
    };

    /**
     * 说明: 重置背景样式和文字颜色
     */
    private void resetOptionStyles() {
        // A fully transparent colour removes the highlight shadow; the invalidate calls that
        // follow ask each card to redraw with it.
        optionCard1.setmShadowColor(Color.parseColor("#00000000"));
        optionCard2.setmShadowColor(Color.parseColor("#00000000"));
        optionCard3.setmShadowColor(Color.parseColor("#00000000"));
        optionCard4.setmShadowColor(Color.parseColor("#00000000"));
        optionCard1.invalidate();
        optionCard2.invalidate();
        optionCard3.invalidate();
        optionCard4.invalidate();
        // 重置背景
        optionBackground1.setBackgroundResource(R.drawable.ys_hmxq_unselect_bg);
        optionBackground2.setBackgroundResource(R.drawable.ys_hmxq_unselect_bg);
        optionBackground3.setBackgroundResource(R.drawable.ys_hmxq_unselect_bg);
        optionBackground4.setBackgroundResource(R.drawable.ys_hmxq_unselect_bg);

        // 重置文字颜色
        optionTitleText1.setTextColor(getResources().getColor(R.color.FF2233));
        optionPriceIntText1.setTextColor(getResources().getColor(R.color.FF2233));
        optionPriceDecimalText1.setTextColor(getResources().getColor(R.color.FF2233));
        optionUnitText1.setTextColor(getResources().getColor(R.color.FF2233));

        optionTitleText2.setTextColor(getResources().getColor(R.color.FF2233));
        optionPriceIntText2.setTextColor(getResources().getColor(R.color.FF2233));
        optionPriceDecimalText2.setTextColor(getResources().getColor(R.color.FF2233));
        optionUnitText2.setTextColor(getResources().getColor(R.color.FF2233));

        optionTitleText3.setTextColor(getResources().getColor(R.color.FF2233));
        optionPriceIntText3.setTextColor(getResources().getColor(R.color.FF2233));
        optionPriceDecimalText3.setTextColor(getResources().getColor(R.color.FF2233));
        optionUnitText3.setTextColor(getResources().getColor(R.color.FF2233));

        optionTitleText4.setTextColor(getResources().getColor(R.color.FF2233));
        optionPriceIntText4.setTextColor(getResources().getColor(R.color.FF2233));
        optionPriceDecimalText4.setTextColor(getResources().getColor(R.color.FF2233));
        optionUnitText4.setTextColor(getResources().getColor(R.color.FF2233));
    }

    /**
     * Requires a non-null detailsBean, because its data supplies the private mobile sent with the
     * request; productId is passed as the last argument.
     */
    private void init() {
        // The order request is asynchronous; confirmBean stays null until onResult, and the option
        // and quantity listeners do nothing before then.
        p.getModel().requestConfirmOrder("1",detailsBean.getData().getPrivMobile(),"",productId);
        //支付按钮默认不可点击
        payButton.setEnabled(false);
        // Alpha 0.3 is this page's disabled look; only the agreement toggle restores alpha 1
        // together with enabled.
        payButton.setAlpha(0.3f);
    }

    /**
     * Must run after initView, because every listener is attached to a field that initView binds.
     */
    private void initListener() {
        //套餐选择点击事件
        optionCard1.setOnClickListener(optionClickListener);
        optionCard2.setOnClickListener(optionClickListener);
        optionCard3.setOnClickListener(optionClickListener);
        optionCard4.setOnClickListener(optionClickListener);
        //减少续费数量，增加续费数量
        decreaseButton.setOnClickListener(quantityClickListener);
        increaseButton.setOnClickListener(quantityClickListener);
        //用户协议选择框
        agreementCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the state from before the tap and the flag is flipped
                // afterwards, so the icon and pay button always match the new flag value.
                if (!agreementChecked) {
                    agreementCheckIcon.setVisibility(View.VISIBLE); // 显示选中图标
                    payButton.setEnabled(true);//支付按钮可点击
                    payButton.setAlpha(1f);
                } else {
                    agreementCheckIcon.setVisibility(View.GONE); // 隐藏选中图标
                    payButton.setEnabled(false);
                    payButton.setAlpha(0.3f);
                }
                agreementChecked = !agreementChecked; // 切换标记状态
            }
        });
        //用户协议点击事件
        agreementLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement in SgWebActivity, passing the page address as "url" and the
                // screen title as "titleStr".
                Intent intent = new Intent(SgLjxfActivity.this, SgWebActivity.class);
                intent.putExtra("url", "https://api.numbers.example/userAgreement/");
                intent.putExtra("titleStr", "用户协议");
                startActivity(intent); // 启动Intent，跳转到目标Activity
            }
        });
        //确认购买点击事件
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read at tap time, so they carry the latest card or stepper choice;
                // "type" is always "xf" from this screen.
                Intent intent = new Intent(SgLjxfActivity.this, SgZffsActivity.class);
                intent.putExtra("type", "xf");
                intent.putExtra("pid", productId);
                intent.putExtra("amount", quantity);
                intent.putExtra("totalMoneyStr", totalMoney);
                startActivity(intent);
            }
        });
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅拦截点击
            }
        });
    }

    /**
     * Binds every view field and must run before init and initListener, which both dereference
     * these fields.
     */
    private void initView() {
        // 初始化shadowView1-4
        optionCard1 = findViewById(R.id.sg_ljxf_option_card1);
        optionCard2 = findViewById(R.id.sg_ljxf_option_card2);
        optionCard3 = findViewById(R.id.sg_ljxf_option_card3);
        optionCard4 = findViewById(R.id.sg_ljxf_option_card4);

        // 初始化背景控件
        optionBackground1 = findViewById(R.id.sg_ljxf_option_background1);
        optionBackground2 = findViewById(R.id.sg_ljxf_option_background2);
        optionBackground3 = findViewById(R.id.sg_ljxf_option_background3);
        optionBackground4 = findViewById(R.id.sg_ljxf_option_background4);

        // 初始化每个选项中的文字控件
        initOptionPriceViews();

        quantityText = findViewById(R.id.sg_ljxf_quantitytext);
        decreaseButton = findViewById(R.id.sg_ljxf_decreasebutton);
        increaseButton = findViewById(R.id.sg_ljxf_increasebutton);
        quantityValueText = findViewById(R.id.sg_ljxf_quantityValuetext);
        expiryText = findViewById(R.id.sg_ljxf_expirytext);
        originalPriceText = findViewById(R.id.sg_ljxf_originalpricetext);
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//原价加删除线
        currentPriceText = findViewById(R.id.sg_ljxf_currentpricetext);
        discountLayout = findViewById(R.id.sg_ljxf_discountlayout);
        discountDivider = findViewById(R.id.sg_ljxf_discountdivider);
        agreementCheckLayout = findViewById(R.id.sg_ljxf_agreementcheck_layout);
        agreementCheckIcon = findViewById(R.id.sg_ljxf_agreementcheck_icon);
        agreementLinkText = findViewById(R.id.sg_ljxf_agreementlink_text);
        payButton = findViewById(R.id.sg_ljxf_paybutton);
        mobileText = findViewById(R.id.sg_ljxf_mobiletext);
        /**
         * 号码运营商
         */
        operatorIcon = findViewById(R.id.sg_ljxf_carriericon);
        /**
         * 号码地区
         */
        cityText = findViewById(R.id.sg_ljxf_locationtext);
        /**
         * 号码类型:实体/虚拟
         */
        numberKindText = findViewById(R.id.sg_ljxf_numbertypetext);
        /**
         * 号码等级: 普通/精选
         */
        gradeText = findViewById(R.id.sg_ljxf_numbergradetext);
        /**
         * 号码描述
         */
        introText = findViewById(R.id.sg_ljxf_descriptiontext);
        /**
         * 号码标签
         */
        tagIcon1 = findViewById(R.id.sg_ljxf_tag1icon);
        tagIcon2 = findViewById(R.id.sg_ljxf_tag2icon);
        noticeLayout = findViewById(R.id.noticeLayout);
        /**
         * 精选号费用
         */
        gradePriceText = findViewById(R.id.sg_ljxf_gradeinfotext);
        /**
         * 金额总数
         */
        totalIntegerText = findViewById(R.id.sg_ljxf_totalamountText);
        totalDecimalText = findViewById(R.id.sg_ljxf_totalamountDecimalText);
    }


    /**
     * 说明: 有小数时四舍五入保留两位小数，整数直接返回
     */
    private double roundToTwoDecimals(double value) {
        // Values whose fractional part is below 1e-10 are returned unchanged (6.0 stays 6.0);
        // every other value is rounded half-up to two places, so 7.5 returns 7.5 and 1.234 returns
        // 1.23.
        double decimalPart = value - Math.floor(value);
        boolean isInteger = (decimalPart < 1e-10) ? true : false; // 判断小数部分是否为0
        if (isInteger) {
            return value;
        } else {
            // The BigDecimal is built from the exact binary value of the double, so rounding
            // applies to that value; a result written as 2.675 becomes 2.67 because its double
            // lies just below 2.675.
            return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    /**
     * 说明: 计算并显示总金额
     */
    private void refreshTotal() {
        // The total is the grade fee, added only for 精选 numbers, plus the current price parsed
        // from currentPriceText; detailsBean, its grade type and confirmBean must all be non-null
        // here.
        BigDecimal priceCurrent = new BigDecimal("0");
        String gradeType = detailsBean.getData().getGradeType();
        // Only the exact grade text 精选 adds confirmBean's price to the total.
        if (gradeType.equals("精选")) {
            priceCurrent = priceCurrent.add(new BigDecimal(confirmBean.getData().getPrice()));
        }
        // Everything after the first ¥ is parsed, so "现价 ¥7.5" yields "7.5"; every writer of
        // currentPriceText must keep the "…¥number" form or the BigDecimal constructor throws
        // NumberFormatException.
        String currentPriceStr = currentPriceText.getText().toString().trim();
        String substring = currentPriceStr.substring(currentPriceStr.indexOf("¥") + 1, currentPriceStr.length());
        priceCurrent = priceCurrent.add(new BigDecimal(substring));
        // Truncated, not rounded, to two places: a fee of 5 plus 7.5 gives "12.50", and this
        // string is what the pay button forwards.
        String ansStr = priceCurrent.setScale(2, BigDecimal.ROUND_DOWN).toString();
        totalMoney = ansStr;
        if (ansStr.contains(".")) {
            // "12.50" is split into "12" for the integer view and ".50" for the decimal view; the
            // decimal view keeps the dot.
            totalIntegerText.setText(ansStr.substring(0, ansStr.indexOf(".")));
            String decimalPart = ansStr.substring(ansStr.indexOf("."), ansStr.length());
            // Three characters are the dot plus two digits, so any longer tail is cut back to two
            // decimals.
            if (decimalPart.length() > 3) {
                decimalPart = decimalPart.substring(0, 3); // 截断为只有两位小数
            }
            totalDecimalText.setText(decimalPart);
            totalDecimalText.setVisibility(View.VISIBLE);
        } else {
            totalIntegerText.setText(ansStr);
            totalDecimalText.setVisibility(View.GONE);
        }
    }

    /**
     * 说明: 初始化套餐选项的文字控件
     *
     */
    private void initOptionPriceViews() {
        // 选项1的文字控件
        optionTitleText1 = findViewById(R.id.sg_ljxf_option_titletext1);
        optionPriceIntText1 = findViewById(R.id.sg_ljxf_price_inttext1);
        optionPriceDecimalText1 = findViewById(R.id.sg_ljxf_price_decimaltext1);
        optionUnitText1 = findViewById(R.id.sg_ljxf_unittext1);

        // 选项2的文字控件
        optionTitleText2 = findViewById(R.id.sg_ljxf_option_titletext2);
        optionPriceIntText2 = findViewById(R.id.sg_ljxf_price_inttext2);
        optionPriceDecimalText2 = findViewById(R.id.sg_ljxf_price_decimaltext2);
        optionUnitText2 = findViewById(R.id.sg_ljxf_unittext2);

        // 选项3的文字控件
        optionTitleText3 = findViewById(R.id.sg_ljxf_option_titletext3);
        optionPriceIntText3 = findViewById(R.id.sg_ljxf_price_inttext3);
        optionPriceDecimalText3 = findViewById(R.id.sg_ljxf_price_decimaltext3);
        optionUnitText3 = findViewById(R.id.sg_ljxf_unittext3);

        // 选项4的文字控件
        optionTitleText4 = findViewById(R.id.sg_ljxf_option_titletext4);
        optionPriceIntText4 = findViewById(R.id.sg_ljxf_price_inttext4);
        optionPriceDecimalText4 = findViewById(R.id.sg_ljxf_price_decimaltext4);
        optionUnitText4 = findViewById(R.id.sg_ljxf_unittext4);
    }

    /**
     * 说明: 更新套餐选项中的文字信息
     */
    private void refreshOptionPrices() {
        // Card 1 shows the unit rate as received; cards 2 to 4 show the rate times their package
        // count, rounded by roundToTwoDecimals, with the same counts that optionClickListener
        // charges.
        double basePrice = confirmBean.getData().getNewRate(); // 单价
        double price2 = 0.0, price3 = 0.0, price4 = 0.0;
        if (confirmBean.getData().getIndateId() == 1) {
            optionUnitText1.setText("日租");
            optionUnitText2.setText("3日租");
            optionUnitText3.setText("5日租");
            optionUnitText4.setText("7日租");
            price2 = roundToTwoDecimals(basePrice * 3);
            price3 = roundToTwoDecimals(basePrice * 5);
            price4 = roundToTwoDecimals(basePrice * 7);
            quantityText.setText("1天");
        } else if (confirmBean.getData().getIndateId() == 2) {
            optionUnitText1.setText("周租");
            optionUnitText2.setText("2周租");
            optionUnitText3.setText("3周租");
            optionUnitText4.setText("4周租");
            price2 = roundToTwoDecimals(basePrice * 2);
            price3 = roundToTwoDecimals(basePrice * 3);
            price4 = roundToTwoDecimals(basePrice * 4);
            quantityText.setText("1周");
        } else if (confirmBean.getData().getIndateId() == 3) {
            optionUnitText1.setText("月租");
            optionUnitText2.setText("2月租");
            optionUnitText3.setText("3月租");
            // Monthly rentals offer three packages, so card 4 is hidden and price4 stays 0.0; its
            // texts are still filled below but not shown.
            optionCard4.setVisibility(View.GONE);
            price2 = roundToTwoDecimals(basePrice * 2);
            price3 = roundToTwoDecimals(basePrice * 3);
            quantityText.setText("1个月");
        } else if (confirmBean.getData().getIndateId() == 4) {
            optionUnitText1.setText("季租");
            optionUnitText2.setText("2季租");
            optionUnitText3.setText("3季租");
            optionUnitText4.setText("4季租");
            price2 = roundToTwoDecimals(basePrice * 2);
            price3 = roundToTwoDecimals(basePrice * 3);
            price4 = roundToTwoDecimals(basePrice * 4);
            quantityText.setText("1季");
        }

        // 格式化价格显示，分离整数和小数部分
        String priceStr1 = String.valueOf(basePrice);
        String priceStr2 = String.valueOf(price2);
        String priceStr3 = String.valueOf(price3);
        String priceStr4 = String.valueOf(price4);

        if (priceStr1.contains(".")) {
            optionPriceIntText1.setText(priceStr1.substring(0, priceStr1.indexOf(".")));
            optionPriceDecimalText1.setText(priceStr1.substring(priceStr1.indexOf("."), priceStr1.length()));
        } else {
            optionPriceIntText1.setText(priceStr1);
            // This branch hides the decimal view, and no code on this screen makes it visible
            // again.
            optionPriceDecimalText1.setVisibility(View.GONE);
        }

        if (priceStr2.contains(".")) {
            optionPriceIntText2.setText(priceStr2.substring(0, priceStr2.indexOf(".")));
            optionPriceDecimalText2.setText(priceStr2.substring(priceStr2.indexOf("."), priceStr2.length()));
        } else {
            optionPriceIntText2.setText(priceStr2);
            optionPriceDecimalText2.setVisibility(View.GONE);
        }

        if (priceStr3.contains(".")) {
            optionPriceIntText3.setText(priceStr3.substring(0, priceStr3.indexOf(".")));
            optionPriceDecimalText3.setText(priceStr3.substring(priceStr3.indexOf("."), priceStr3.length()));
        } else {
            optionPriceIntText3.setText(priceStr3);
            optionPriceDecimalText3.setVisibility(View.GONE);
        }

        if (priceStr4.contains(".")) {
            optionPriceIntText4.setText(priceStr4.substring(0, priceStr4.indexOf(".")));
            optionPriceDecimalText4.setText(priceStr4.substring(priceStr4.indexOf("."), priceStr4.length()));
        } else {
            optionPriceIntText4.setText(priceStr4);
            optionPriceDecimalText4.setVisibility(View.GONE);
        }
    }

    /**
     * 说明: 加减数量
     */
    private int changeQuantity(boolean isDecrease) {
        // Parses the bare number in quantityValueText; empty text counts as 0, and text that is
        // not an integer makes Integer.valueOf throw.
        String quantityStr = quantityValueText.getText().toString().trim();
        int quantity = 0;
        if (!TextUtils.isEmpty(quantityStr)) {
            quantity = Integer.valueOf(quantityStr);
        }
        if (isDecrease) {
            // Decreasing never goes below 1 (4 becomes 3 and 1 stays 1), while increasing has no
            // upper bound, so an empty count becomes 1 either way.
            quantity = quantity > 1 ? quantity - 1 : 1; // 确保数量不小于1
        } else {
            quantity = quantity + 1; // 增加数量
        }

        // Written back so that the next tap steps from the new value.
        quantityValueText.setText(String.valueOf(quantity)); // 更新UI
        return quantity;
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // Order of setup: layout, title bar and activity registration, then the intent extras, and
        // only with a non-empty product id the view binding, the order request and the listeners.
        setContentView(R.layout.sg_ljxf_activity);
        enabledTitle((SgBaseTitle) findViewById(R.id.sg_ljxf_base_title));
        ActivityManager2.getInstance().addActivity(this);
        productId = getIntent().getStringExtra("pbid");
        detailsBean = (SgDetailsBean) getIntent().getSerializableExtra("detailsBean");
        // Only productId is checked here; detailsBean is used by init and refreshTotal without a
        // null test.
        if (TextUtils.isEmpty(productId)) {
            AppUtils.showConfirmDialog(this, "", "数据出现异常，请重试", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog dialog, boolean isConfirm) {
                    finish();
                }
            });
        } else {
            initView();
            init();
            initListener();
        }
    }

    @Override
    public ViewContract getContract() {
        // onResult handles both the success and failure outcomes of the confirm-order request
        // started in init.
        return new ViewContract() {
            @Override
            public void onResult(BaseEntity baseEntity, boolean isConnected) {
                if (isConnected) {
                    // A connected result is cast to SgQrddConfirmBean; once it is stored, the card
                    // and quantity listeners stop ignoring taps.
                    confirmBean = (SgQrddConfirmBean) baseEntity;
                    String expTimeStr = TimeUtils.formatDate(confirmBean.getData().getExpTime(), "", "yyyy-MM-dd");
                    expiryText.setText("有效期: " + expTimeStr);
                    // Operator codes "1", "2" and "3" each select an icon; any other code leaves
                    // whatever image the layout set.
                    if (confirmBean.getData().getOperator().equals("1")) {
                        operatorIcon.setImageResource(R.drawable.tel);
                    } else if (confirmBean.getData().getOperator().equals("2")) {
                        operatorIcon.setImageResource(R.drawable.cmcc);
                    } else if (confirmBean.getData().getOperator().equals("3")) {
                        operatorIcon.setImageResource(R.drawable.cucc);
                    }
                    cityText.setText(confirmBean.getData().getCity());
                    mobileText.setText(AppUtils.formatPhone(confirmBean.getData().getMobile()));
                    // Kind type "1" shows 虚拟号 and every other value shows 实体号.
                    if (confirmBean.getData().getKindType().equals("1")) {
                        numberKindText.setText("虚拟号");
                    } else {
                        numberKindText.setText("实体号");
                    }
                    /**
                     * 号码标签
                     */
                    if (confirmBean.getData().getIndateId() == 1) {
                        tagIcon1.setImageResource(R.drawable.ys_hmxq_bmrtag);
                        tagIcon2.setImageResource(R.drawable.ys_hmxq_bmztag);
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        tagIcon1.setImageResource(R.drawable.ys_hmxq_bmrtag);
                        tagIcon2.setImageResource(R.drawable.ys_hmxq_bmztag);
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        tagIcon1.setImageResource(R.drawable.ys_hmxq_bmrtag);
                        // For monthly and seasonal units the second tag depends on the user's
                        // isAuth flag; UserSession.sgUser must already be loaded here.
                        if (UserSession.sgUser.getData().getIsAuth().equals("0")) {
                            tagIcon2.setImageResource(R.drawable.ys_hmxq_bmztag);
                        } else {
                            tagIcon2.setImageResource(R.drawable.ys_hmxq_bmytag);
                        }

                    } else if (confirmBean.getData().getIndateId() == 4) {
                        tagIcon1.setImageResource(R.drawable.ys_hmxq_bmrtag);
                        if (UserSession.sgUser.getData().getIsAuth().equals("0")) {
                            tagIcon2.setImageResource(R.drawable.ys_hmxq_bmztag);
                        } else {
                            tagIcon2.setImageResource(R.drawable.ys_hmxq_bmytag);
                        }
                    }
                    introText.setText(confirmBean.getData().getIntro());
                    // Both prices start at one unit, matching quantity's initial "1", and
                    // refreshTotal below parses the current-price text set here.
                    originalPriceText.setText("原价 ¥" + confirmBean.getData().getOldRate());//原价
                    currentPriceText.setText("现价 ¥" + confirmBean.getData().getNewRate());//现价
                    // 普通 hides the fee row and shows a zero fee; every other grade shows the fee
                    // row with confirmBean's price.
                    if (detailsBean.getData().getGradeType().equals("普通")) {
                        gradeText.setText("普通号");
                        gradeText.setBackgroundResource(R.drawable.ys_hmxq_putong);
                        gradePriceText.setText("￥0.0");
                        discountLayout.setVisibility(View.GONE);
                        discountDivider.setVisibility(View.GONE);
                    } else {
                        gradeText.setText("精选号");
                        gradeText.setBackgroundResource(R.drawable.ys_hmxq_jingxuan);
                        gradePriceText.setText("￥" + confirmBean.getData().getPrice());
                        discountLayout.setVisibility(View.VISIBLE);
                        discountDivider.setVisibility(View.VISIBLE);
                    }
                    // refreshOptionPrices fills the card labels, prices and quantity text first,
                    // and refreshTotal then derives the total from the current-price text set
                    // above.
                    refreshOptionPrices();
                    refreshTotal();
                } else {
                    // Failure handling: TO_SIGN_OUT logs out at once, A0203 shows the suspension
                    // dialog, and every other code shows the server message and finishes on
                    // confirm.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgLjxfActivity.this);
                    } else {
                        if (baseEntity.getCode().equals("A0203")) {
                            String s = "您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服";
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);
                            // The clickable span covers the fixed character offsets 24 to 28 of
                            // the message, so editing the message text means moving these offsets;
                            // tapping it contacts customer service and closes the page.
                            stringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setFakeBoldText(true);
                                    ds.setColor(getResources().getColor(R.color.sdk_color_main));
                                    //超链接形式的下划线，false表示不显示下划线，true表示显示下划线
                                    ds.setUnderlineText(true);
                                }

                                @Override
                                public void onClick(View widget) {
                                    AppUtils.contactCustomerService();
                                    finish();
                                }
                            }, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The dialog's only action dismisses it and logs the user out,
                            // whatever button state is reported.
                            new RichContentDialog(SgLjxfActivity.this, R.style.my_dialog, stringBuilder, new RichContentDialog.RichListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean b) {
                                    dialog.dismiss();
                                    AppUtils.logout(SgLjxfActivity.this);
                                }
                            }).setTitle("封号通知").show();
                        } else {
                            AppUtils.showConfirmDialog(SgLjxfActivity.this, "", baseEntity.getMessage(), new RichContentDialog.RichListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean isConfirm) {
                                    finish();
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    @Override
    public ActivityPresenter getPresenter() {
        // A new presenter is created on each call.
        return new ActivityPresenter();
    }

}
