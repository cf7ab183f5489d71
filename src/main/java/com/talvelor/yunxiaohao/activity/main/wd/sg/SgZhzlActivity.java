/*
 * Shows an account overview screen that refreshes its data each time it resumes. onResume asks the
 * presenter's model for account info, and the callback built in getContract writes the returned
 * nickname, balances, verification flags and call and SMS limits into the views found in initView.
 * The status shown on screen comes from that result, while the click handlers for the number list
 * and refund buttons decide where to go from the flags held in UserSession.sgUserActive. The
 * refund button's tag carries state between the two: initView sets it to "thyj", a successful
 * result may switch it to "tkjd", and the click handler picks the target screen from it.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgHmlbActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZhczActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgAccountBean;

import de.hdodenhof.circleimageview.CircleImageView;

import account.BaseFragment;
import account.ActivityPresenter;

import state.ApiConfig;
import state.UserSession;

import app.dialog3.AuthorizationDialog;
import app.dialog3.ConfirmDialog;

import app.audio.AppUtils;

import app.dialog.SimpleDialog;

/**
 * 账户总览
 */
public class SgZhzlActivity extends BaseView<ActivityPresenter, BaseFragment> {

    /**
     * Header views; the text fields are filled by onAccountResult and the avatar by init.
     */
    private CircleImageView avatarImage;
    private TextView nicknameText;
    private TextView usernameText;
    private TextView havePriceText;

    private TextView minutesLeftText;
    private TextView bindingNumberText;
    private TextView pledgeAmountText;

    /**
     * Each check icon is shown, and its status text reads 已完成, only when the matching flag in the
     * account result is exactly "1"; any other value hides the icon and shows 未完成.
     */
    private ImageView cardCheckIcon;
    private ImageView legalCheckIcon;
    private ImageView pledgeCheckIcon;
    private TextView cardStatusText;
    private TextView legalStatusText;
    private TextView pledgeStatusText;

    private TextView callStatusText;
    private TextView smsStatusText;
    private TextView bindMonthCountText;
    private TextView callDayCountText;
    private TextView validityText;

    private LinearLayout authLayout;
    private TextView authText;

    private ImageView accountSettingsButton;
    private ImageView numberListButton;
    /**
     * Its tag, "thyj" or "tkjd", decides which screen a click opens once the deposit and
     * verification checks pass.
     */
    private ImageView refundButton;
    // 功能说明按钮
    private ImageView callInfoIcon;
    private ImageView smsInfoIcon;
    private ImageView bindNumberInfoIcon;
    private ImageView dailyCallInfoIcon;
    private ImageView repeatCallInfoIcon;

    private FrameLayout backLayout;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_zhzl);

        // From API 23 on, only the top padding of the support container is replaced, with the
        // value from heightForDisplayCutout(); left, right and bottom padding are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout llcontent = findViewById(android.support.design.R.id.container);

            llcontent.setPadding(llcontent.getPaddingLeft(), heightForDisplayCutout(),
                    llcontent.getPaddingRight(), llcontent.getPaddingBottom());
        }

        // initView must run before initListener, because the listeners are attached to the fields
        // initView fills; in the other order those fields would still be null.
        initView();
        initListener();
        init();
    }

    private void init() {
        // The avatar loads only when a logged-in user with data exists; otherwise the layout's
        // default image stays. The URL is headImageUrl followed by the user id, and both caches
        // are skipped, so every load fetches the image again. Placeholder and error share the
        // default drawable.
        if (UserSession.sgUser != null && UserSession.sgUser.getData() != null) {
            Glide.with(this)
                    .load(ApiConfig.headImageUrl + UserSession.sgUser.getData().getId())
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(getResources().getDrawable(R.mipmap.main_wd_default_tx))
                            .error(getResources().getDrawable(R.mipmap.main_wd_default_tx))
                    )
                    .into(avatarImage);
        }
    }

    @Override
    protected void onResume() {
        // The account request is sent on every resume, so coming back from the settings, number
        // list or verification screens refreshes the overview. It is skipped if the presenter or
        // its model is not yet available.
        if (p != null && p.getModel() != null) {
            p.getModel().requestAccountInfo();
        }
        super.onResume();
    }

    private void initView() {
        backLayout = findViewById(R.id.sgBaseLeft);

        avatarImage = findViewById(R.id.zhzl_avatar);
        nicknameText = findViewById(R.id.zhzl_nickname);
        usernameText = findViewById(R.id.zhzl_username);
        havePriceText = findViewById(R.id.zhzl_have_price);

        accountSettingsButton = findViewById(R.id.zhzl_account_settings);

        minutesLeftText = findViewById(R.id.zhzl_minutes_left);
        bindingNumberText = findViewById(R.id.zhzl_binding_number);
        numberListButton = findViewById(R.id.zhzl_number_list);

        pledgeAmountText = findViewById(R.id.zhzl_pledge_amount);
        refundButton = findViewById(R.id.zhzl_refund);

        cardCheckIcon = findViewById(R.id.zhzl_card_check);
        legalCheckIcon = findViewById(R.id.zhzl_legal_check);
        pledgeCheckIcon = findViewById(R.id.zhzl_pledge_check);
        cardStatusText = findViewById(R.id.zhzl_card_status);
        legalStatusText = findViewById(R.id.zhzl_legal_status);
        pledgeStatusText = findViewById(R.id.zhzl_pledge_status);

        authLayout = findViewById(R.id.zhzl_auth_layout);
        callStatusText = findViewById(R.id.zhzl_call_status);
        smsStatusText = findViewById(R.id.zhzl_sms_status);
        bindMonthCountText = findViewById(R.id.zhzl_bind_month_count);
        callDayCountText = findViewById(R.id.zhzl_call_day_count);
        validityText = findViewById(R.id.zhzl_validity);
        authText = findViewById(R.id.zhzl_auth_text);

        // 功能说明按钮
        callInfoIcon = findViewById(R.id.zhzl_call_info);
        smsInfoIcon = findViewById(R.id.zhzl_sms_info);
        bindNumberInfoIcon = findViewById(R.id.zhzl_bind_number_info);
        dailyCallInfoIcon = findViewById(R.id.zhzl_daily_call_info);
        repeatCallInfoIcon = findViewById(R.id.zhzl_repeat_call_info);

        // Default tag until an account result arrives, so an early click leads to the "thyj"
        // screen.
        refundButton.setTag("thyj");
    }

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        accountSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SgZhzlActivity.this, SgZhczActivity.class);
                startActivity(intent);
            }
        });

        numberListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the card and legal flags must differ from "0" to open the number list; if
                // either is "0", an AuthorizationDialog is shown instead. The flags are read from
                // UserSession, not from the last result shown.
                if (UserSession.sgUserActive.getData().getIsCard().equals("0") || UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                    new AuthorizationDialog(SgZhzlActivity.this, R.style.SgDialogTheme).show();
                } else {
                    Intent intent = new Intent(SgZhzlActivity.this, SgHmlbActivity.class);
                    startActivity(intent);
                }
            }
        });

        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an unpaid deposit ("0") only shows a notice; a paid deposit
                // with card or legal verification missing asks the user to verify; only a fully
                // verified user reaches the tag-based navigation.
                if (UserSession.sgUserActive.getData().getIsPledge().equals("0")) {
                    AppUtils.showDialog(SgZhzlActivity.this, "", "还未缴纳押金！");
                } else {
                    if (UserSession.sgUserActive.getData().getIsCard().equals("0") || UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                        // Confirming opens the verification screen; the dialog is dismissed
                        // whether or not the user confirmed.
                        new SimpleDialog(SgZhzlActivity.this, R.style.SgDialogTheme, "请先完善认证信息", new SimpleDialog.SimpleListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {
                                if (confirmed) {
                                    Intent intent = new Intent(SgZhzlActivity.this, ZenteLinActivity.class);
                                    startActivity(intent);
                                }
                                dialog.dismiss();
                            }
                        }).setPositiveText("前往认证").setNegativeText("取消").show();
                    } else {
                        // The tag is compared with equals, so a tag matching neither value opens
                        // nothing.
                        if (v.getTag().equals("thyj")) {
                            Intent intent = new Intent(SgZhzlActivity.this, MelveNiaActivity.class);
                            startActivity(intent);
                        } else if (v.getTag().equals("tkjd")) {
                            Intent intent = new Intent(SgZhzlActivity.this, SgTkJdActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        authLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onAccountResult marks the user as authorized it disables this layout, and a
                // disabled view does not deliver clicks, so this handler fires only while 立即授权 is
                // shown.
                Intent intent = new Intent(SgZhzlActivity.this, ZenteLinActivity.class);
                startActivity(intent);
            }
        });

        // 功能说明按钮点击事件
        callInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the five info icons opens a ConfirmDialog with an empty title, the same
                // "hide" and "知道了" arguments, and its own fixed message.
                new ConfirmDialog(SgZhzlActivity.this, R.style.SgDialogTheme, "", "完成授权（实名认证+押金）后，可开通呼叫电话功能。", "hide", "知道了").show();
            }
        });

        smsInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(SgZhzlActivity.this, R.style.SgDialogTheme, "", "完成授权（实名认证+押金）后，可开通发送短信功能。", "hide", "知道了").show();
            }
        });

        bindNumberInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Per this message, purchases 1 to 4 in a month cost only the rental fee, while a
                // 5th purchase costs the rental fee plus 3 yuan.
                new ConfirmDialog(SgZhzlActivity.this, R.style.SgDialogTheme, "", "每个月前4次购买小号，仅需支付小号租用费，超过4次后，每次购号除租用费外，需再支付3元换号费。", "hide", "知道了").show();
            }
        });

        dailyCallInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(SgZhzlActivity.this, R.style.SgDialogTheme, "", "每日可使用小号呼出电话次数，用尽后当日无法再次呼出电话，次日恢复。未呼通电话不计算在内。", "hide", "知道了").show();
            }
        });

        repeatCallInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(SgZhzlActivity.this, R.style.SgDialogTheme, "", "严禁频繁多次呼叫同一电话。", "hide", "知道了").show();
            }
        });
    }

    @Override
    public ActivityPresenter getPresenter() {
        // A new presenter instance is created on every call.
        return new ActivityPresenter();
    }

    @Override
    public BaseFragment getContract() {
        // The returned callback updates the views directly, so it relies on initView having
        // already run.
        return new BaseFragment() {
            @Override
            public void onAccountResult(BaseEntity baseEntity, boolean success) {
                if (success) {
                    // A successful result is cast to SgAccountBean; the string fields are set as
                    // returned, without formatting.
                    SgAccountBean bean = (SgAccountBean) baseEntity;
                    nicknameText.setText(bean.getData().getNickname());
                    usernameText.setText(bean.getData().getUsername());
                    havePriceText.setText(bean.getData().getHavPrice());
                    minutesLeftText.setText(bean.getData().getHavMinute());
                    bindingNumberText.setText(bean.getData().getIsBindingNum());
                    pledgeAmountText.setText(bean.getData().getPlePrice());

                    if (bean.getData().getIsCard().equals("1")) {
                        cardCheckIcon.setVisibility(View.VISIBLE);
                        cardStatusText.setText("已完成");
                        cardStatusText.setTextColor(getResources().getColor(R.color.sg_tab_text_selected));
                    } else {
                        cardCheckIcon.setVisibility(View.GONE);
                        cardStatusText.setText("未完成");
                        cardStatusText.setTextColor(getResources().getColor(R.color.sg_link_blue));
                    }

                    if (bean.getData().getIsLegal().equals("1")) {
                        legalCheckIcon.setVisibility(View.VISIBLE);
                        legalStatusText.setText("已完成");
                        legalStatusText.setTextColor(getResources().getColor(R.color.sg_tab_text_selected));
                    } else {
                        legalCheckIcon.setVisibility(View.GONE);
                        legalStatusText.setText("未完成");
                        legalStatusText.setTextColor(getResources().getColor(R.color.sg_link_blue));
                    }

                    // Only when the deposit flag is "1" is the refund tag updated: "tkjd" with its
                    // image when the refund flag is "1", otherwise "thyj". An unpaid deposit
                    // leaves the tag and image from the previous result or from initView.
                    if (bean.getData().getIsPledge().equals("1")) {
                        pledgeCheckIcon.setVisibility(View.VISIBLE);
                        pledgeStatusText.setText("已完成");
                        pledgeStatusText.setTextColor(getResources().getColor(R.color.sg_tab_text_selected));
                        if (bean.getData().getIsRefund().equals("1")) {
                            refundButton.setImageResource(R.mipmap.sg_zhzl_sqyj_tkjd_btn);
                            refundButton.setTag("tkjd");
                        } else {
                            refundButton.setImageResource(R.mipmap.sg_zhzl_sqyj_thyj_btn);
                            refundButton.setTag("thyj");
                        }
                    } else {
                        pledgeCheckIcon.setVisibility(View.GONE);
                        pledgeStatusText.setText("未完成");
                        pledgeStatusText.setTextColor(getResources().getColor(R.color.sg_link_blue));
                    }

                    // Only "0" counts as not authorized; any other value disables the layout and
                    // shows 已授权.
                    if (bean.getData().getIsAuth().equals("0")) {
                        authLayout.setEnabled(true);
                        authText.setText("立即授权");
                    } else {
                        authLayout.setEnabled(false);
                        authText.setText("已授权");
                    }

                    // Calling and SMS are each shown as 已开通 in blue only for "1"; any other value
                    // shows 限制中 in the limited colour.
                    if (bean.getData().getIsCanDial().equals("1")) {
                        callStatusText.setText("已开通");
                        callStatusText.setTextColor(getResources().getColor(R.color.sg_link_blue));
                    } else {
                        callStatusText.setText("限制中");
                        callStatusText.setTextColor(getResources().getColor(R.color.sg_status_limited));
                    }

                    if (bean.getData().getIsSendable().equals("1")) {
                        smsStatusText.setText("已开通");
                        smsStatusText.setTextColor(getResources().getColor(R.color.sg_link_blue));
                    } else {
                        smsStatusText.setText("限制中");
                        smsStatusText.setTextColor(getResources().getColor(R.color.sg_status_limited));
                    }

                    // String.valueOf sends these counts through the CharSequence overload of
                    // setText, so a numeric value is shown as its digits and not used as a
                    // resource id.
                    bindMonthCountText.setText(String.valueOf(bean.getData().getHavBindMonthNum()));
                    callDayCountText.setText(String.valueOf(bean.getData().getHavCallDayNum()));
                } else {
                    // On failure, the code "TO_SIGN_OUT" logs the user out; any other failure
                    // shows the server's message in a dialog.
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgZhzlActivity.this);
                    } else {
                        AppUtils.showDialog(SgZhzlActivity.this, "", baseEntity.getMessage());
                    }
                }
            }
        };
    }
}
