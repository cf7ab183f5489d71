/*
 * Runs the order-confirmation screen for renting a phone number. It reads a number id and a list
 * record from the launching intent, asks the presenter's model for confirmation data, and then
 * shows the number details, four rental-length options, a quantity stepper, coupon choice, fees
 * and a payable total. The confirmation bean stored in onConfirmInfo is the shared state that most
 * handlers read: until it exists, option taps request it again and the stepper, coupon and pay
 * handlers return early. Several labels also act as state: updateTotal parses the current-price
 * label, and changeCount and updateCoupon read the count label, so these labels must be written
 * before a total is recomputed. A successful order submission opens the payment screen and passes
 * the quantity, coupon, switch states and computed total as extras.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.web.SgWebActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;
import com.talvelor.yunxiaohao.bean.sg.SgQrddConfirmBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.view.SgBaseTitle;
import com.lihang.ShadowLayout;

import statusbar.StatusBarUtils;

import java.math.BigDecimal;

import mvp.BaseFragment;
import mvp.ActivityPresenter;

import state.UserSession;
import app.dialog3.CouponListDialog;
import manager.ActivityManager2;
import app.audio.AppUtils;
import app.dialog.RichContentDialog;

/**
 * Binds BaseView to ActivityPresenter as its presenter type and to BaseFragment as its callback
 * contract; the two factory methods below build both.
 */
public class SgQrddActivity extends BaseView<ActivityPresenter, BaseFragment> {
    //四个时长选项
    private ShadowLayout optionOneShadow;
    private ShadowLayout optionTwoShadow;
    private ShadowLayout optionThreeShadow;
    private ShadowLayout optionFourShadow;
    private RelativeLayout optionOneLayout;
    private RelativeLayout optionTwoLayout;
    private RelativeLayout optionThreeLayout;
    private RelativeLayout optionFourLayout;
    //选项文字、价格整数部分、价格小数部分、租期名称
    private TextView optionOneText;
    private TextView optionOneInteger;
    private TextView optionOneDecimal;
    private TextView optionOneName;
    private TextView optionTwoText;
    private TextView optionTwoInteger;
    private TextView optionTwoDecimal;
    private TextView optionTwoName;
    private TextView optionThreeText;
    private TextView optionThreeInteger;
    private TextView optionThreeDecimal;
    private TextView optionThreeName;
    private TextView optionFourText;
    private TextView optionFourInteger;
    private TextView optionFourDecimal;
    private TextView optionFourName;
    //时间
    private TextView durationText;
    //减1
    private ImageView subtractButton;
    //加1
    private ImageView addButton;
    //数量
    private TextView countText;
    //原价
    private TextView originalPriceText;
    //现价
    private TextView currentPriceText;
    /**
     * Each switch pairs a FrameLayout track with an ImageView thumb. The thumb's layout gravity
     * (left or right) and the track background together show the boolean kept in smsActive or
     * autoContinue.
     */
    private FrameLayout smsSwitch;
    private ImageView smsThumb;
    private FrameLayout autoContinueSwitch;
    private ImageView autoContinueThumb;
    /**
     * The agreement box shows agreementMark only while checked, and its state decides whether
     * payButton is enabled.
     */
    private FrameLayout agreementCheck;
    private ImageView agreementMark;
    //用户协议
    private TextView userAgreementText;
    //帮助与指导
    private TextView helpText;
    //立即开通
    private TextView payButton;
    //申请隐私权限
    private RelativeLayout privacyPermissionLayout;
    //手机号
    private TextView phoneNumberText;
    //认证提示
    private LinearLayout authWarningLayout;
    //权限提示
    private TextView permissionTipText;
    //运营商
    private ImageView operatorIcon;
    //归属地
    private TextView cityText;
    //号码类型
    private TextView kindText;
    //号码等级
    private TextView gradeText;
    /**
     * Shows the rental period name from the confirmation data. The same string also picks the
     * permission tip wording and decides whether the privacy-permission row is hidden.
     */
    private TextView introText;
    /**
     * attrIcon and receiveIcon are chosen from the confirmation data's indate id; receiveIcon also
     * depends on the user's auth flag.
     */
    private ImageView attrIcon;
    private ImageView receiveIcon;
    /**
     * Holds the service charge amount. It is written only when the confirmation data says a charge
     * applies, so otherwise it keeps its layout text.
     */
    private TextView serviceChargeText;
    /**
     * Shows the price of the chosen number. For ordinary grade it is set to zero and its row and
     * divider are hidden.
     */
    private TextView numberPriceText;
    /**
     * Coupon summary label. It shows how many coupons are available, the chosen coupon's value and
     * type, or a no-coupon text.
     */
    private TextView couponText;
    private TextView chargeTipText;
    /**
     * The payable total is split at the decimal point across these two labels; the decimal label
     * is hidden for whole amounts.
     */
    private TextView totalIntegerText;
    private TextView totalDecimalText;
    /**
     * Tapping this row opens the help page section about the service charge.
     */
    private LinearLayout chargeHelpLayout;
    private RelativeLayout numberPriceLayout;
    private RelativeLayout couponLayout;
    private View numberPriceLine;
    //手机号id
    private String mobileId = "";
    //确认购买的数据实体
    private SgQrddConfirmBean confirmBean;
    //列表传入的号码信息
    private SgHmlbListBean.DataBean.RecordsBean recordBean;
    //选中的优惠券信息
    private SgQrddConfirmBean.DataBean.OcoupListBean selectedCoupon;
    //短信开通开关状态
    private boolean smsActive = false;
    //自动续费开关状态
    private boolean autoContinue = false;
    //勾选状态，决定是否可以支付
    private boolean agreementChecked = false;
    //选中的优惠券id
    private String couponId = "";
    //购买数量
    private String amount = "1";
    //最终金额，跳转支付页使用
    private String totalMoney = "";

    /**
     * Supplies a new ActivityPresenter instance to BaseView.
     */
    @Override
    public ActivityPresenter getPresenter() {
        return new ActivityPresenter();
    }

    /**
     * Supplies the callback contract. Its two overrides handle confirmation results and
     * order-submission results, and they read and write this screen's fields directly.
     */
    @Override
    public BaseFragment getContract() {
        return new BaseFragment() {
            @Override
            public void onConfirmInfo(BaseEntity obj, boolean flag) {
                if (flag) {
                    confirmBean = (SgQrddConfirmBean) obj;
                    // A service-charge flag of "1" shows the fee and a tip that this month's free
                    // binds are used up. Any other value shows the remaining free-bind count and
                    // leaves serviceChargeText unchanged.
                    if (confirmBean.getData().getIsHasServiceCharge().equals("1")) {
                        serviceChargeText.setText("￥" + confirmBean.getData().getServiceChargePrice());
                        chargeTipText.setText("提示: 您本月免手续费次数已用尽，本次交易需支付" + confirmBean.getData().getServiceChargePrice() + "元手续费");
                    } else {
                        chargeTipText.setText("提示：您本月剩余免费绑定次数" + confirmBean.getData().getHavBindMonthNum() + "次，本次交易不收取手续费。");
                    }
                    // Operator codes "1", "2" and "3" each pick an icon. Any other code leaves
                    // whatever image the layout gave operatorIcon.
                    if (confirmBean.getData().getOperator().equals("1")) {
                        operatorIcon.setImageResource(R.drawable.icon_operator_cm);
                    } else if (confirmBean.getData().getOperator().equals("2")) {
                        operatorIcon.setImageResource(R.drawable.icon_operator_cu);
                    } else if (confirmBean.getData().getOperator().equals("3")) {
                        operatorIcon.setImageResource(R.drawable.icon_operator_cy);
                    }
                    cityText.setText(confirmBean.getData().getCity());
                    // The mobile number from the confirmation data goes through
                    // AppUtils.formatPhone before display.
                    phoneNumberText.setText(AppUtils.formatPhone(confirmBean.getData().getMobile()));
                    // Kind type "1" labels a virtual number. Every other value, including an
                    // unknown one, labels a physical number.
                    if (confirmBean.getData().getKindType().equals("1")) {
                        kindText.setText("虚拟号");
                    } else {
                        kindText.setText("实体号");
                    }
                    // Indate ids 1 and 2 always show the negative receive icon. Ids 3 and 4 show
                    // the positive icon unless the cached user's isAuth is "0". The attribute icon
                    // is the same for all four ids, and an id outside 1 to 4 leaves both icons as
                    // the layout set them.
                    if (confirmBean.getData().getIndateId() == 1) {
                        attrIcon.setImageResource(R.drawable.icon_type_day_man);
                        receiveIcon.setImageResource(R.drawable.icon_wfsk_no);
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        attrIcon.setImageResource(R.drawable.icon_type_day_man);
                        receiveIcon.setImageResource(R.drawable.icon_wfsk_no);
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        attrIcon.setImageResource(R.drawable.icon_type_day_man);
                        // UserSession.sgUserActive is dereferenced here without a null check.
                        // init logs out on null before requesting this data.
                        if (UserSession.sgUserActive.getData().getIsAuth().equals("0")) {
                            receiveIcon.setImageResource(R.drawable.icon_wfsk_no);
                        } else {
                            receiveIcon.setImageResource(R.drawable.icon_wfsk_yes);
                        }
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        attrIcon.setImageResource(R.drawable.icon_type_day_man);
                        if (UserSession.sgUserActive.getData().getIsAuth().equals("0")) {
                            receiveIcon.setImageResource(R.drawable.icon_wfsk_no);
                        } else {
                            receiveIcon.setImageResource(R.drawable.icon_wfsk_yes);
                        }
                    }
                    // The intro string is compared with the daily and weekly rental names twice
                    // below. The first comparison picks the shorter tip that leaves out SMS
                    // permission; the second hides the privacy-permission row.
                    introText.setText(confirmBean.getData().getIntro());
                    //提示语设置
                    if (confirmBean.getData().getIntro().equals("日租") || confirmBean.getData().getIntro().equals("周租")) {
                        permissionTipText.setText("您暂未授权，未开启隐私拨号权限");
                    } else {
                        permissionTipText.setText("您暂未授权，未开启隐私拨号和发送短信权限");
                    }
                    //日租、周租不显示申请隐私权限
                    if (confirmBean.getData().getIntro().equals("日租") || confirmBean.getData().getIntro().equals("周租")) {
                        // The row is only ever hidden in this class. For other periods its
                        // visibility comes from the layout.
                        privacyPermissionLayout.setVisibility(View.GONE);
                    }
                    //原价 现价
                    originalPriceText.setText("原价 ¥" + confirmBean.getData().getOldRate());
                    // These labels start at the single-unit prices. updateTotal later takes
                    // everything after the yen sign in the current-price label, so this prefix
                    // must keep the exact yen character used here.
                    currentPriceText.setText("现价 ¥" + confirmBean.getData().getNewRate());
                    //精选号，普通号判断
                    if (recordBean.getGradeType().equals("1")) {
                        // Grade type "1" is treated as ordinary: the number price is zero and its
                        // row and divider are hidden. Any other grade shows getPrice. updateTotal
                        // adds getPrice only when the grade is exactly "2".
                        gradeText.setText("普通号");
                        gradeText.setBackgroundResource(R.drawable.shape_ptype_bg);
                        numberPriceText.setText("￥0.0");
                        numberPriceLayout.setVisibility(View.GONE);
                        numberPriceLine.setVisibility(View.GONE);
                    } else {
                        gradeText.setText("精选号");
                        gradeText.setBackgroundResource(R.drawable.shape_type_tab_heavy);
                        numberPriceText.setText("￥" + confirmBean.getData().getPrice());
                        numberPriceLayout.setVisibility(View.VISIBLE);
                        numberPriceLine.setVisibility(View.VISIBLE);
                    }
                    // The order matters. updateCoupon reads countText and decides whether coupons
                    // are offered. updateOptionPrices fills the option labels and resets
                    // durationText to one unit. updateTotal parses the currentPriceText written
                    // above, so it must run last.
                    updateCoupon();
                    updateOptionPrices();
                    updateTotal();
                    return;
                }
                // TO_SIGN_OUT ends the session: the user is logged out and nothing else is shown.
                if (obj.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(SgQrddActivity.this);
                    return;
                } else if (obj.getCode().equals("A0203")) {
                    // Suspension notice. The clickable span runs from index 24 to 28, which covers
                    // the last four characters of this 28-character message.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您的账号因违反使用规则已被暂停使用 ，如有疑问请联系客服");
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Tapping the span calls AppUtils.postEvent2 and then closes this
                            // screen.
                            AppUtils.postEvent2();
                            finish();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Styles the link text as bold, in the app color and underlined, on
                            // top of the default link drawing.
                            super.updateDrawState(ds);
                            ds.setFakeBoldText(true);
                            ds.setColor(getResources().getColor(R.color.app_color));
                            ds.setUnderlineText(true);
                        }
                    };
                    spannableStringBuilder.setSpan(clickableSpan, 24, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The listener ignores ok, so either dialog button dismisses the dialog and
                    // logs the user out.
                    RichContentDialog mDialog = new RichContentDialog(SgQrddActivity.this, R.style.AppTheme_Dialog, spannableStringBuilder, new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean ok) {
                            dialog.dismiss();
                            AppUtils.logout(SgQrddActivity.this);
                        }
                    });
                    mDialog.setTitle("封号通知").show();
                    return;
                }
                // Any other failure shows the server message, and pressing either button closes
                // the screen, because none of the handlers can work without confirmation data.
                AppUtils.showConfirmDialog(SgQrddActivity.this, "", obj.getMessage(), new RichContentDialog.RichListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean ok) {
                        finish();
                    }
                });
            }

            @Override
            public void onSubmitOrder(BaseEntity obj, String mobileId, boolean flag) {
                if (flag) {
                    Intent intent = new Intent(SgQrddActivity.this, SgZffsActivity.class);
                    intent.putExtra("type", "xg");
                    intent.putExtra("mobileId", mobileId);
                    intent.putExtra("amount", amount);
                    intent.putExtra("coupId", couponId);
                    intent.putExtra("isSmsActive", (smsActive ? "1" : "0"));
                    intent.putExtra("isAutoContinue", (autoContinue ? "1" : "0"));
                    intent.putExtra("totalMoneyStr", totalMoney);
                    startActivity(intent);
                } else {
                    if (obj.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgQrddActivity.this);
                    } else {
                        AppUtils.showDialog(SgQrddActivity.this, "", obj.getMessage());
                    }
                }
            }
        };
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_qrdd);
        StatusBarUtils.setStatusBarStyle(true, this);
        enabledTitle((SgBaseTitle) findViewById(R.id.rl_xg_title));
        ActivityManager2.getInstance().addActivity(this);
        mobileId = getIntent().getStringExtra("mobileId");
        // The caller must supply this extra: onConfirmInfo, updateCoupon and updateTotal all read
        // its grade type.
        recordBean = (SgHmlbListBean.DataBean.RecordsBean) getIntent().getSerializableExtra("bean");
        if (TextUtils.isEmpty(mobileId)) {
            AppUtils.showConfirmDialog(SgQrddActivity.this, "", "数据出现异常，请重试", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog dialog, boolean ok) {
                    finish();
                }
            });
            return;
        }
        initView();
        init();
        initListener();
    }

    /**
     * Looks up every view field by id. It must run before init, initListener or any contract
     * callback, since all of them use these fields directly.
     */
    private void initView() {
        optionOneShadow = findViewById(R.id.sl_buy_one);
        optionTwoShadow = findViewById(R.id.sl_buy_two);
        optionThreeShadow = findViewById(R.id.sl_buy_three);
        optionFourShadow = findViewById(R.id.sl_buy_four);

        optionOneLayout = findViewById(R.id.rl_one);
        optionTwoLayout = findViewById(R.id.rl_two);
        optionThreeLayout = findViewById(R.id.rl_three);
        optionFourLayout = findViewById(R.id.rl_four);

        optionOneText = findViewById(R.id.tv_one_yprice);
        optionOneInteger = findViewById(R.id.tv_one_sprice);
        optionOneDecimal = findViewById(R.id.tv_one_yprice_unit);
        optionOneName = findViewById(R.id.tv_one_sprice_unit);

        optionTwoText = findViewById(R.id.tv_two_yprice);
        optionTwoInteger = findViewById(R.id.tv_two_sprice);
        optionTwoDecimal = findViewById(R.id.tv_two_yprice_unit);
        optionTwoName = findViewById(R.id.tv_two_sprice_unit);

        optionThreeText = findViewById(R.id.tv_three_yprice);
        optionThreeInteger = findViewById(R.id.tv_three_sprice);
        optionThreeDecimal = findViewById(R.id.tv_three_yprice_unit);
        optionThreeName = findViewById(R.id.tv_three_sprice_unit);

        optionFourText = findViewById(R.id.tv_four_yprice);
        optionFourInteger = findViewById(R.id.tv_four_sprice);
        optionFourDecimal = findViewById(R.id.tv_four_yprice_unit);
        optionFourName = findViewById(R.id.tv_four_sprice_unit);

        durationText = findViewById(R.id.tv_buy_time);
        subtractButton = findViewById(R.id.iv_buy_subtract);
        addButton = findViewById(R.id.iv_buy_add);
        countText = findViewById(R.id.tv_buy_count);
        originalPriceText = findViewById(R.id.tv_yprice);
        // The strike-through paint flag shows the original price as a crossed-out old price next
        // to the current one.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        currentPriceText = findViewById(R.id.tv_sprice);
        smsSwitch = findViewById(R.id.fl_smart_renew);
        smsThumb = findViewById(R.id.iv_smart_renew);
        autoContinueSwitch = findViewById(R.id.fl_auto_ven);
        autoContinueThumb = findViewById(R.id.iv_auto_ven);
        numberPriceLayout = findViewById(R.id.rl_add_xdfw_wm);
        numberPriceLine = findViewById(R.id.line_fwwm_two);
        agreementCheck = findViewById(R.id.fl_dx);
        agreementMark = findViewById(R.id.iv_dx);
        userAgreementText = findViewById(R.id.tv_yh_xy);
        helpText = findViewById(R.id.tv_bzyzd);
        payButton = findViewById(R.id.tv_js_to_pay);
        couponLayout = findViewById(R.id.rl_use_coupon);
        privacyPermissionLayout = findViewById(R.id.rl_apply_phone_qx);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        authWarningLayout = findViewById(R.id.layout_auth_warning);
        permissionTipText = findViewById(R.id.tv_apply_qx_tip);
        operatorIcon = findViewById(R.id.iv_confirm_operator);
        cityText = findViewById(R.id.tv_confirm_city);
        kindText = findViewById(R.id.tv_confirm_phone_kind);
        gradeText = findViewById(R.id.tv_confirm_phone_nick_kind);
        introText = findViewById(R.id.tv_confirm_time);
        attrIcon = findViewById(R.id.iv_confirm_attr);
        receiveIcon = findViewById(R.id.iv_confirm_receive);
        chargeHelpLayout = findViewById(R.id.ll_confirm_no_free_two_check);
        serviceChargeText = findViewById(R.id.tv_confirm_coupon_value);
        numberPriceText = findViewById(R.id.tv_confirm_xdfwf_value);
        couponText = findViewById(R.id.tv_confirm_coupon_top);
        chargeTipText = findViewById(R.id.tv_confirm_no_free_two_check);
        totalIntegerText = findViewById(R.id.tv_confirm_total_value);
        totalDecimalText = findViewById(R.id.tv_confirm_total_value_two);
    }

    /**
     * Requires a cached active-user record. If UserSession.sgUserActive is null, the user is
     * logged out and no request is sent. Otherwise the auth warning is shown only when isAuth is
     * "0"; INVISIBLE is used in the other case, so the warning still keeps its space in the
     * layout. Finally, confirmation data for mobileId is requested; the contract's onConfirmInfo
     * renders the result.
     */
    private void init() {
        SgUserActiveBean userActiveBean = UserSession.sgUserActive;
        if (userActiveBean == null) {
            AppUtils.logout(SgQrddActivity.this);
            return;
        } else {
            if (userActiveBean.getData().getIsAuth().equals("0")) {
                authWarningLayout.setVisibility(View.VISIBLE);
            } else {
                authWarningLayout.setVisibility(View.INVISIBLE);
            }
        }
        p.getModel().loadConfirmInfo("1", mobileId, "");
    }

    /**
     * Wires every tap handler. All four option shadows share optionClickListener, and both stepper
     * buttons share countClickListener, which tells them apart by view id.
     */
    private void initListener() {
        //时长选项
        optionOneShadow.setOnClickListener(optionClickListener);
        optionTwoShadow.setOnClickListener(optionClickListener);
        optionThreeShadow.setOnClickListener(optionClickListener);
        optionFourShadow.setOnClickListener(optionClickListener);
        //加1,减1
        subtractButton.setOnClickListener(countClickListener);
        addButton.setOnClickListener(countClickListener);
        //短信开通
        smsSwitch.setOnClickListener(new OnClickListener() {
            @SuppressLint("RtlHardcoded")
            @Override
            public void onClick(View v) {
                //余额需大于0元才能开启
                if (Float.valueOf(UserSession.sgUserActive.getData().getHavPrice()) <= 0) {
                    AppUtils.showDialog(SgQrddActivity.this, "温馨提示", "开启失败：您的账户余额不足，请先充值。");
                    return;
                }
                // Switching on moves the thumb right and sets the on background; switching off
                // moves it left and restores the off background. The balance check above runs
                // first in both directions, so with a balance of 0 or less (for example "0.00")
                // the state cannot change either way.
                if (!smsActive) {
                    smsSwitch.setBackgroundResource(R.drawable.shape_gou_layout_three);
                    LayoutParams params = (LayoutParams) smsThumb.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    smsThumb.setLayoutParams(params);
                    smsActive = !smsActive;
                } else {
                    smsSwitch.setBackgroundResource(R.drawable.shape_gou_layout_two);
                    LayoutParams params = (LayoutParams) smsThumb.getLayoutParams();
                    params.gravity = Gravity.LEFT;
                    smsThumb.setLayoutParams(params);
                    smsActive = !smsActive;
                }
            }
        });
        //自动续费
        autoContinueSwitch.setOnClickListener(new OnClickListener() {
            @SuppressLint("RtlHardcoded")
            @Override
            public void onClick(View v) {
                // Uses the same toggle pattern as the SMS switch but with no balance check. Only
                // the boolean and the thumb position change, and the boolean is read later when
                // the payment screen is opened.
                if (!autoContinue) {
                    autoContinueSwitch.setBackgroundResource(R.drawable.shape_gou_layout_three);
                    LayoutParams params = (LayoutParams) autoContinueThumb.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    autoContinueThumb.setLayoutParams(params);
                    autoContinue = !autoContinue;
                } else {
                    autoContinueSwitch.setBackgroundResource(R.drawable.shape_gou_layout_two);
                    LayoutParams params = (LayoutParams) autoContinueThumb.getLayoutParams();
                    params.gravity = Gravity.LEFT;
                    autoContinueThumb.setLayoutParams(params);
                    autoContinue = !autoContinue;
                }
            }
        });
        //勾选后才可支付
        agreementCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking shows the mark and enables the pay button at full alpha. Unchecking
                // hides the mark and disables the button at 0.3 alpha. The flag is flipped after
                // the views are updated, so the branch tests the old state.
                if (!agreementChecked) {
                    agreementMark.setVisibility(View.VISIBLE);
                    payButton.setEnabled(true);
                    payButton.setAlpha(1.0f);
                } else {
                    agreementMark.setVisibility(View.GONE);
                    payButton.setEnabled(false);
                    payButton.setAlpha(0.3f);
                }
                agreementChecked = !agreementChecked;
            }
        });
        //用户协议
        userAgreementText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user agreement page in SgWebActivity with a title extra. The two help
                // handlers below pass only a url.
                Intent intent = new Intent(SgQrddActivity.this, SgWebActivity.class);
                intent.putExtra("url", "https://api.service.example/userAgreement/");
                intent.putExtra("titleStr", "用户协议");
                startActivity(intent);
            }
        });
        //帮助与指导
        helpText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SgQrddActivity.this, SgWebActivity.class);
                intent.putExtra("url", "http://203.0.113.10:9998/help/");
                startActivity(intent);
            }
        });
        //立即开通
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a presenter, loaded confirmation data and a non-empty mobile
                // id; if any is missing the tap does nothing. Only mobileId and the number from
                // the confirmation data go to submitOrder. Quantity, coupon and switch choices are
                // passed later, as extras to the payment screen in onSubmitOrder.
                if (p == null) return;
                if (confirmBean == null || confirmBean.getData() == null) return;
                if (TextUtils.isEmpty(mobileId)) return;
                p.getModel().submitOrder(mobileId, "1", "", confirmBean.getData().getMobile());
            }
        });
        //使用优惠券
        couponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until confirmation data has loaded. The dialog receives the full
                // coupon list and the current couponId.
                if (confirmBean == null || confirmBean.getData() == null) return;
                final CouponListDialog mDialog = new CouponListDialog(SgQrddActivity.this, R.style.AppTheme_Dialog, confirmBean.getData().getOcoupList(), couponId);
                mDialog.setOnCouponSelectedListener(new CouponListDialog.OnCouponSelectedListener() {
                    @Override
                    public void onCouponSelected(SgQrddConfirmBean.DataBean.OcoupListBean entity, boolean isNone) {
                        // A chosen coupon sets the label by its type: "1" shows its cost with a
                        // discount suffix, "2" its cost with a yuan suffix, and any other type the
                        // exchange-coupon text. Choosing none restores the available-count label
                        // and clears the selection. In both cases the total is recomputed, and
                        // updateTotal applies selectedCoupon.
                        if (!isNone) {
                            if (entity.getCoupType().equals("1")) {
                                couponText.setText(entity.getCoupCost() + "折券");
                            } else if (entity.getCoupType().equals("2")) {
                                couponText.setText(entity.getCoupCost() + "元券");
                            } else {
                                couponText.setText("换购券");
                            }
                            selectedCoupon = entity;
                            couponId = entity.getCoupUserId();
                        } else {
                            couponText.setText(confirmBean.getData().getOcoupList().size() + "张可用");
                            selectedCoupon = null;
                            couponId = "";
                        }
                        updateTotal();
                    }
                });
                mDialog.show();
            }
        });
        //帮助说明
        chargeHelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SgQrddActivity.this, SgWebActivity.class);
                intent.putExtra("url", "http://203.0.113.10:9998/help/#0-2");
                startActivity(intent);
            }
        });
    }


    /**
     * Handles taps on the four option shadows. If confirmation data has not arrived, it requests
     * it again and returns. Otherwise it clears every option's highlight, highlights the tapped
     * one, and sets the duration, count, both price labels and amount. Option one goes back to one
     * unit and enables the stepper; the other three fix the count and disable it. The multipliers
     * are 3, 5 and 7 for indate id 1, and 2, 3 and 4 for ids 2 to 4.
     */
    private OnClickListener optionClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmBean == null) {
                p.getModel().loadConfirmInfo("1", mobileId, "");
                return;

            }

            resetOptions();
            // The cast relies on this listener being attached only to ShadowLayout views, as
            // initListener does.
            ShadowLayout sl = (ShadowLayout) v;
            sl.setmShadowColor(Color.parseColor("#805B94FF"));
            sl.invalidate();
            switch (v.getId()) {
                case R.id.sl_buy_one:
                    optionOneLayout.setBackgroundResource(R.drawable.shape_buy_time_item_bg_heavy);
                    optionOneText.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionOneInteger.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionOneDecimal.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionOneName.setTextColor(getResources().getColor(R.color.style_mian_normal));

                    // Only option one allows the stepper, restarting from a count of 1 and the
                    // single-unit prices.
                    addButton.setEnabled(true);
                    subtractButton.setEnabled(true);
                    addButton.setAlpha(1f);
                    subtractButton.setAlpha(1f);

                    originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate()));
                    currentPriceText.setText("现价 ¥" + String.valueOf(confirmBean.getData().getNewRate()));
                    // An indate id outside 1 to 4 leaves the duration and count labels unchanged,
                    // but amount is still reset to "1".
                    if (confirmBean.getData().getIndateId() == 1) {
                        durationText.setText("1天");
                        countText.setText("1");
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        durationText.setText("1周");
                        countText.setText("1");
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        durationText.setText("1个月");
                        countText.setText("1");
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        durationText.setText("1季");
                        countText.setText("1");
                    }
                    amount = "1";
                    break;
                case R.id.sl_buy_two:
                    optionTwoLayout.setBackgroundResource(R.drawable.shape_buy_time_item_bg_heavy);

                    optionTwoText.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionTwoInteger.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionTwoDecimal.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionTwoName.setTextColor(getResources().getColor(R.color.style_mian_normal));

                    addButton.setEnabled(false);
                    subtractButton.setEnabled(false);
                    addButton.setAlpha(0.3f);
                    subtractButton.setAlpha(0.3f);

                    // Example: indate id 1 with a new rate of 3.3 gives a count of 3. The current
                    // price is roundPrice(9.899999999999999) = 9.9, so the label reads "现价 ¥9.9".
                    // The original price is multiplied without rounding.
                    if (confirmBean.getData().getIndateId() == 1) {
                        durationText.setText("3天");
                        countText.setText("3");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 3));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 3)));
                        amount = "3";
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        durationText.setText("2周");
                        countText.setText("2");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 2));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 2)));
                        amount = "2";
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        durationText.setText("2个月");
                        countText.setText("2");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 2));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 2)));
                        amount = "2";
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        durationText.setText("2季");
                        countText.setText("2");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 2));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 2)));
                        amount = "2";
                    }


                    break;
                case R.id.sl_buy_three:
                    optionThreeLayout.setBackgroundResource(R.drawable.shape_buy_time_item_bg_heavy);

                    optionThreeText.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionThreeInteger.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionThreeDecimal.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionThreeName.setTextColor(getResources().getColor(R.color.style_mian_normal));

                    addButton.setEnabled(false);
                    subtractButton.setEnabled(false);
                    addButton.setAlpha(0.3f);
                    subtractButton.setAlpha(0.3f);

                    // The third option uses 5 units for daily rental and 3 units for the weekly,
                    // monthly and quarterly periods.
                    if (confirmBean.getData().getIndateId() == 1) {
                        durationText.setText("5天");
                        countText.setText("5");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 5));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 5)));
                        amount = "5";
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        durationText.setText("3周");
                        countText.setText("3");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 3));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 3)));
                        amount = "3";
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        durationText.setText("3个月");
                        countText.setText("3");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 3));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 3)));
                        amount = "3";
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        durationText.setText("3季");
                        countText.setText("3");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 3));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 3)));
                        amount = "3";
                    }


                    break;
                case R.id.sl_buy_four:
                    optionFourLayout.setBackgroundResource(R.drawable.shape_buy_time_item_bg_heavy);

                    optionFourText.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionFourInteger.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionFourDecimal.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    optionFourName.setTextColor(getResources().getColor(R.color.style_mian_normal));

                    addButton.setEnabled(false);
                    subtractButton.setEnabled(false);
                    addButton.setAlpha(0.3f);
                    subtractButton.setAlpha(0.3f);

                    // The fourth option uses 7 units for daily rental and 4 otherwise. For indate
                    // id 3, updateOptionPrices hides this option, so it cannot be tapped.
                    if (confirmBean.getData().getIndateId() == 1) {
                        durationText.setText("7天");
                        countText.setText("7");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 7));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 7)));
                        amount = "7";
                    } else if (confirmBean.getData().getIndateId() == 2) {
                        durationText.setText("4周");
                        countText.setText("4");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 4));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 4)));
                        amount = "4";
                    } else if (confirmBean.getData().getIndateId() == 3) {
                        durationText.setText("4个月");
                        countText.setText("4");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 4));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 4)));
                        amount = "4";
                    } else if (confirmBean.getData().getIndateId() == 4) {
                        durationText.setText("4季");
                        countText.setText("4");
                        originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * 4));
                        currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * 4)));
                        amount = "4";
                    }


                    break;
                default:
                    break;
            }
            // updateCoupon must run before updateTotal. It resets the coupon label for the new
            // count and clears selectedCoupon and couponId, so the total is computed without any
            // earlier coupon.
            updateCoupon();
            updateTotal();
        }
    };

    /**
     * Steps the quantity through changeCount, which also writes countText, then rebuilds the
     * duration and price labels as count times the unit rates. It does nothing until confirmation
     * data exists. It does not change which option is highlighted. Every call ends with
     * updateCoupon clearing the coupon selection before updateTotal runs.
     */
    private OnClickListener countClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmBean == null || confirmBean.getData() == null) return;
            int count;
            // Buttons are told apart by id; any view other than the subtract button adds one.
            if (v.getId() == R.id.iv_buy_subtract) {
                count = changeCount(true);
            } else {
                count = changeCount(false);
            }
            amount = String.valueOf(count);
            // At a count of 1, updateCoupon offers coupons again. At any other count couponId is
            // cleared here, and the later updateCoupon call shows the unavailable label.
            if (count == 1) {
                updateCoupon();
            } else {
                couponId = "";
            }

            if (confirmBean.getData().getIndateId() == 1) {
                durationText.setText(count + "天");
            } else if (confirmBean.getData().getIndateId() == 2) {
                durationText.setText(count + "周");
            } else if (confirmBean.getData().getIndateId() == 3) {
                durationText.setText(count + "个月");
            } else if (confirmBean.getData().getIndateId() == 4) {
                durationText.setText(count + "季");
            }
            originalPriceText.setText("原价 ¥" + String.valueOf(confirmBean.getData().getOldRate() * count));
            // Example: a new rate of 3.3 and a count of 2 give roundPrice(6.6). new
            // BigDecimal(6.6) rounds half-up to 6.60, which becomes 6.6 again, so the label reads
            // "现价 ¥6.6".
            currentPriceText.setText("现价 ¥" + String.valueOf(roundPrice(confirmBean.getData().getNewRate() * count)));
            updateCoupon();
            updateTotal();
        }
    };

    /**
     * Returns all four options to the unselected look: no shadow color, a light background, and
     * the light text color on each option's four labels. invalidate redraws each shadow with its
     * new color. The caller then highlights one option.
     */
    private void resetOptions() {
        optionOneShadow.setmShadowColor(Color.parseColor("#00000000"));
        optionTwoShadow.setmShadowColor(Color.parseColor("#00000000"));
        optionThreeShadow.setmShadowColor(Color.parseColor("#00000000"));
        optionFourShadow.setmShadowColor(Color.parseColor("#00000000"));


        optionOneShadow.invalidate();
        optionTwoShadow.invalidate();
        optionThreeShadow.invalidate();
        optionFourShadow.invalidate();

        optionOneLayout.setBackgroundResource(R.drawable.shape_buy_time_item_bg_lightness);
        optionTwoLayout.setBackgroundResource(R.drawable.shape_buy_time_item_bg_lightness);
        optionThreeLayout.setBackgroundResource(R.drawable.shape_buy_time_item_bg_lightness);
        optionFourLayout.setBackgroundResource(R.drawable.shape_buy_time_item_bg_lightness);

        optionOneText.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionOneInteger.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionOneDecimal.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionOneName.setTextColor(getResources().getColor(R.color.style_lightness_normal));

        optionTwoText.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionTwoInteger.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionTwoDecimal.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionTwoName.setTextColor(getResources().getColor(R.color.style_lightness_normal));

        optionThreeText.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionThreeInteger.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionThreeDecimal.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionThreeName.setTextColor(getResources().getColor(R.color.style_lightness_normal));

        optionFourText.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionFourInteger.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionFourDecimal.setTextColor(getResources().getColor(R.color.style_lightness_normal));
        optionFourName.setTextColor(getResources().getColor(R.color.style_lightness_normal));
    }

    /**
     * Reads the current count from countText, treating blank text as 0, writes the new value back
     * and returns it. Subtracting never goes below 1: "3" becomes 2, and "1" or blank becomes 1.
     * Adding has no upper limit: blank becomes 1 and "3" becomes 4. Integer.valueOf throws on
     * non-digit text, so countText must only ever hold digits.
     */
    private int changeCount(boolean isSubtract) {
        String str = countText.getText().toString().trim();
        int currentCount;
        if (!TextUtils.isEmpty(str)) {
            currentCount = Integer.valueOf(str);
        } else {
            currentCount = 0;
        }
        int nowCount;
        if (isSubtract) {
            if (currentCount > 1) {
                nowCount = currentCount - 1;
            } else {
                nowCount = 1;
            }

        } else {
            nowCount = currentCount + 1;
        }
        countText.setText(nowCount + "");
        return nowCount;
    }

    /**
     * Fills the option names and price labels from the single-unit new rate, and resets
     * durationText to one unit. Option one shows the unit rate; options two to four show it times
     * 3, 5 and 7 for indate id 1, or times 2, 3 and 4 otherwise. For indate id 3 the fourth option
     * is hidden and threePrice stays 0. Each price is split at its first dot into an integer label
     * and a decimal label that keeps the dot, so 9.9 becomes "9" and ".9".
     */
    private void updateOptionPrices() {
        double nowPrice = confirmBean.getData().getNewRate();
        double onePrice = 0;
        double twoPrice = 0;
        double threePrice = 0;
        if (confirmBean.getData().getIndateId() == 1) {
            optionOneName.setText("日租");
            optionTwoName.setText("3日租");
            optionThreeName.setText("5日租");
            optionFourName.setText("7日租");
            onePrice = roundPrice(nowPrice * 3);
            twoPrice = roundPrice(nowPrice * 5);
            threePrice = roundPrice(nowPrice * 7);
            durationText.setText("1天");
        } else if (confirmBean.getData().getIndateId() == 2) {
            optionOneName.setText("周租");
            optionTwoName.setText("2周租");
            optionThreeName.setText("3周租");
            optionFourName.setText("4周租");
            onePrice = roundPrice(nowPrice * 2);
            twoPrice = roundPrice(nowPrice * 3);
            threePrice = roundPrice(nowPrice * 4);
            durationText.setText("1周");
        } else if (confirmBean.getData().getIndateId() == 3) {
            optionOneName.setText("月租");
            optionTwoName.setText("2月租");
            optionThreeName.setText("3月租");
            optionFourShadow.setVisibility(View.GONE);
            onePrice = roundPrice(nowPrice * 2);
            twoPrice = roundPrice(nowPrice * 3);
            durationText.setText("1个月");
        } else if (confirmBean.getData().getIndateId() == 4) {
            optionOneName.setText("季租");
            optionTwoName.setText("2季租");
            optionThreeName.setText("3季租");
            optionFourName.setText("4季租");
            onePrice = roundPrice(nowPrice * 2);
            twoPrice = roundPrice(nowPrice * 3);
            threePrice = roundPrice(nowPrice * 4);
            durationText.setText("1季");
        }
        String nowPriceStr = String.valueOf(nowPrice);
        // The names are offset by one from the labels they fill: oneStr fills the second option,
        // twoStr the third and threeStr the fourth, while nowPriceStr fills the first.
        String oneStr = String.valueOf(onePrice);
        String twoStr = String.valueOf(twoPrice);
        String threeStr = String.valueOf(threePrice);

        if (nowPriceStr.contains(".")) {
            optionOneInteger.setText(nowPriceStr.substring(0, nowPriceStr.indexOf(".")));
            optionOneDecimal.setText(nowPriceStr.substring(nowPriceStr.indexOf("."), nowPriceStr.length()));
        } else {
            optionOneInteger.setText(nowPriceStr);
            optionOneDecimal.setVisibility(View.GONE);
        }

        if (oneStr.contains(".")) {
            optionTwoInteger.setText(oneStr.substring(0, oneStr.indexOf(".")));
            optionTwoDecimal.setText(oneStr.substring(oneStr.indexOf("."), oneStr.length()));
        } else {
            optionTwoInteger.setText(oneStr);
            optionTwoDecimal.setVisibility(View.GONE);
        }

        if (twoStr.contains(".")) {
            optionThreeInteger.setText(twoStr.substring(0, twoStr.indexOf(".")));
            optionThreeDecimal.setText(twoStr.substring(twoStr.indexOf("."), twoStr.length()));
        } else {
            optionThreeInteger.setText(twoStr);
            optionThreeDecimal.setVisibility(View.GONE);
        }

        if (threeStr.contains(".")) {
            optionFourInteger.setText(threeStr.substring(0, threeStr.indexOf(".")));
            optionFourDecimal.setText(threeStr.substring(threeStr.indexOf("."), threeStr.length()));
        } else {
            optionFourInteger.setText(threeStr);
            optionFourDecimal.setVisibility(View.GONE);
        }
    }

    //非整数时四舍五入保留两位小数
    private double roundPrice(double money) {
        // Values within 1e-10 above a whole number are returned unchanged, so 10.0 stays 10.0.
        // Other values are rounded half-up to two decimal places through BigDecimal:
        // 9.899999999999999 becomes 9.90 and is returned as 9.9.
        boolean isInteger = (money - Math.floor(money)) < 1.0E-10;
        if (!isInteger) {
            BigDecimal bd = new BigDecimal(money);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.doubleValue();
        }
        return money;
    }

    /**
     * Decides whether coupons can be used and resets the selection. Coupons are offered only when
     * the list is non-empty, the grade type is "1" and countText reads exactly "1". In that case
     * the label shows the number of coupons, the marker view appears and the row is enabled. Every
     * other case shows the unavailable text in gray, removes the label background and disables the
     * row.
     */
    private void updateCoupon() {
        String branNum = countText.getText().toString().trim();
        if (confirmBean.getData().getOcoupList() != null && confirmBean.getData().getOcoupList().size() > 0) {
            if (recordBean.getGradeType().equals("1")) {
                if (branNum.equals("1")) {
                    //普通号且数量为1时可用优惠券
                    couponText.setText(confirmBean.getData().getOcoupList().size() + "张可用");
                    couponText.setTextColor(getResources().getColor(R.color.style_mian_normal));
                    couponText.setBackgroundResource(R.drawable.shape_red_two_coupon_size);
                    // The marker view is looked up by id on each call rather than kept in a field.
                    findViewById(R.id.tv_confirm_coupon_mark).setVisibility(View.VISIBLE);
                    couponLayout.setEnabled(true);
                } else {
                    couponText.setText("暂无可用");
                    couponText.setTextColor(getResources().getColor(R.color.content_gray));
                    couponText.setBackgroundResource(0);
                    findViewById(R.id.tv_confirm_coupon_mark).setVisibility(View.GONE);
                    couponLayout.setEnabled(false);
                }
            } else {
                couponText.setText("暂无可用");
                couponText.setTextColor(getResources().getColor(R.color.content_gray));
                couponText.setBackgroundResource(0);
                findViewById(R.id.tv_confirm_coupon_mark).setVisibility(View.GONE);
                couponLayout.setEnabled(false);
            }
        } else {
            couponText.setText("暂无可用");
            couponText.setTextColor(getResources().getColor(R.color.content_gray));
            couponText.setBackgroundResource(0);
            findViewById(R.id.tv_confirm_coupon_mark).setVisibility(View.GONE);
            couponLayout.setEnabled(false);
        }
        // Every call clears any chosen coupon, even when coupons stay available, so callers must
        // recompute the total afterwards.
        selectedCoupon = null;
        couponId = "";
    }

    /**
     * Builds the payable total with BigDecimal. It adds the number price when the grade is "2",
     * then the amount in the current-price label, then applies the coupon, then adds any service
     * charge. It clamps the result at 0 and truncates it to two decimals. The string is stored in
     * totalMoney for the payment screen and split across the two total labels.
     */
    private void updateTotal() {
        String discountMoneyStr = "0";
        BigDecimal discountMoneyDecimal = new BigDecimal(discountMoneyStr);

        if (recordBean.getGradeType().equals("2")) {
            discountMoneyDecimal = discountMoneyDecimal.add(new BigDecimal(confirmBean.getData().getPrice()));
        }


        String allBranMoneyStr = currentPriceText.getText().toString().trim();
        // Keeps the text after the yen sign, so "现价 ¥6.6" gives "6.6". This depends on every
        // writer of currentPriceText using that prefix with a plain number after it.
        allBranMoneyStr = allBranMoneyStr.substring(allBranMoneyStr.indexOf("¥") + 1, allBranMoneyStr.length());
        discountMoneyDecimal = discountMoneyDecimal.add(new BigDecimal(allBranMoneyStr));

        if (selectedCoupon != null) {
            // Coupon type "1" multiplies by cost / 10, so a cost of 8 gives "0.8" and a subtotal
            // of 15.5 becomes 12.40. Type "2" subtracts the cost. Type "3" subtracts one unit's
            // new rate. The coupon is applied before the service charge is added, so the fee
            // itself is never discounted.
            if (selectedCoupon.getCoupType().equals("1")) {
                String rabte = String.valueOf(selectedCoupon.getCoupCost() / 10.0f);
                discountMoneyDecimal = discountMoneyDecimal.multiply(new BigDecimal(rabte));
            } else if (selectedCoupon.getCoupType().equals("2")) {
                discountMoneyDecimal = discountMoneyDecimal.subtract(new BigDecimal(selectedCoupon.getCoupCost()));
            } else if (selectedCoupon.getCoupType().equals("3")) {
                discountMoneyDecimal = discountMoneyDecimal.subtract(new BigDecimal(confirmBean.getData().getNewRate()));
            }
        }

        if (confirmBean.getData().getIsHasServiceCharge().equals("1")) {
            discountMoneyDecimal = discountMoneyDecimal.add(new BigDecimal(confirmBean.getData().getServiceChargePrice()));
        }

        // A total of zero or below becomes 0. For example, a 10-yuan coupon on a subtotal of 6.6
        // with no fee gives 0.
        if (discountMoneyDecimal.compareTo(BigDecimal.ZERO) < 0 || discountMoneyDecimal.compareTo(BigDecimal.ZERO) == 0) {
            discountMoneyDecimal = new BigDecimal(0);
        }

        // ROUND_DOWN truncates, so 12.349 becomes "12.34". Then any string containing ".00" loses
        // its fraction: "16.00" becomes "16", and a clamped zero, "0.00", becomes "0". "12.40"
        // stays as it is.
        discountMoneyDecimal = discountMoneyDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        discountMoneyStr = discountMoneyDecimal.toString();

        if (discountMoneyStr.contains(".00")) {
            discountMoneyStr = discountMoneyStr.substring(0, discountMoneyStr.indexOf("."));
        }

        totalMoney = discountMoneyStr;

        // Whole amounts hide the decimal label. "12.40" shows "12" and ".40", and the decimal part
        // is capped at three characters: the dot plus two digits.
        if (discountMoneyStr.contains(".")) {
            totalIntegerText.setText(discountMoneyStr.substring(0, discountMoneyStr.indexOf(".")));
            String last = discountMoneyStr.substring(discountMoneyStr.indexOf("."), discountMoneyStr.length());
            if (last.length() > 3) {
                last = last.substring(0, 3);
            }
            totalDecimalText.setText(last);
            totalDecimalText.setVisibility(View.VISIBLE);
        } else {
            totalIntegerText.setText(discountMoneyStr);
            totalDecimalText.setVisibility(View.GONE);
        }
    }
}
