/*
 * Shows the details of one number, picked by the "pbid" intent extra, and lets the user change its
 * settings. setUpViewAndData reads pbid, binds the views and attaches the click listeners.
 * onResume then requests the details, and onDetailsResult fills the text, sets the boolean flags
 * and redraws the four switches. Remark, switch and SMS-cycle changes are sent to the model
 * without touching local state. A successful update result triggers another details request, so
 * the switches change only from a details response. Unbinding closes the screen after a
 * confirmation, and a "TO_SIGN_OUT" code in any failed or finished result logs the user out.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.TimeUtils;

import app.audio.AppUtils;

import app.dialog.RichContentDialog;
import app.dialog.SimpleDialog;

import app.dialog3.InputDialog;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgDetailsBean;

import sgdetail.SgDetailContract;
import sgdetail.SgDetailPresenter;

import toast.ToastUtils;

import state.UserSession;

/**
 * The presenter and contract types given to BaseView match the objects returned by getPresenter
 * and getContract at the end of the class.
 */
public class SgXhxqActivity extends BaseView<SgDetailPresenter, SgDetailContract> {

    /**
     * All of these are bound in initView. They stay null when setUpViewAndData returns early
     * because pbid is missing, so code that uses them must run after initView.
     */
    private TextView nameText, mobileText, cityText, introText, operatorText, kindText, gradeText;
    private TextView totalMinuteText, usedMinuteText, usedPriceText;
    private TextView remarkHintText, recordHintText, smsStatusText, smsRefreshText;
    private TextView expTimeText, rechargeText;
    private ImageView mobileToggleKnob, smsToggleKnob, autoContinueToggleKnob, recordToggleKnob;
    private FrameLayout mobileToggle, smsToggle, autoContinueToggle, recordToggle;
    private FrameLayout backLayout, remarkLayout, unbindLayout;
    private FrameLayout emptyLayout, contentLayout;
    private ImageView unbindIcon;
    private RelativeLayout noticePopup;
    private RelativeLayout smsLayout;

    private ImageView closePopupButton;

    /**
     * These are local copies of the server's switch flags. The defaults only matter until the
     * first successful details response, which overwrites all four. Click handlers read them to
     * work out the opposite value to send.
     */
    private boolean mobileActive = true;
    private boolean smsActive = true;
    private boolean autoContinueActive = true;
    private boolean recordActive = false;
    /**
     * Copied from getIsSmsOpen on each details response. It decides whether the SMS switch may
     * send a change and which status text is shown.
     */
    private boolean smsOpen = false;
    /**
     * Identifies this number in every model call. It is replaced by the intent extra in
     * setUpViewAndData.
     */
    private String pbid = "";

    private void initView() {
        nameText = findViewById(R.id.sgxhxq_name);
        noticePopup = findViewById(R.id.notice_popup);
        closePopupButton = findViewById(R.id.close_popup_button);
        backLayout = findViewById(R.id.back_layout);
        remarkLayout = findViewById(R.id.sgxhxq_remark_layout);
        mobileText = findViewById(R.id.sgxhxq_mobile);
        cityText = findViewById(R.id.sgxhxq_city);
        introText = findViewById(R.id.sgxhxq_intro);
        operatorText = findViewById(R.id.sgxhxq_operator);
        kindText = findViewById(R.id.sgxhxq_kind);
        gradeText = findViewById(R.id.sgxhxq_grade);
        totalMinuteText = findViewById(R.id.sgxhxq_total_minute);
        usedMinuteText = findViewById(R.id.sgxhxq_used_minute);
        usedPriceText = findViewById(R.id.sgxhxq_used_price);
        remarkHintText = findViewById(R.id.sgxhxq_remark_hint);
        smsStatusText = findViewById(R.id.sgxhxq_sms_status);
        recordHintText = findViewById(R.id.sgxhxq_record_hint);
        // Colors the last 14 characters of the trimmed hint text from the layout. That text must
        // be at least 14 characters long, or the start index becomes negative and setSpan throws.
        // For example, a 20-character hint is colored from index 6 to 20.
        String remarkHintString = remarkHintText.getText().toString().trim();
        SpannableString remarkHintSp = new SpannableString(remarkHintString);
        remarkHintSp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.highlight_color)),
                remarkHintString.length() - 14, remarkHintString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        remarkHintText.setText(remarkHintSp);

        // Same rule for the record hint with its last 10 characters. A 16-character hint is
        // colored from index 6.
        String recordHintString = recordHintText.getText().toString().trim();
        SpannableString recordHintSp = new SpannableString(recordHintString);
        recordHintSp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.highlight_color)),
                recordHintString.length() - 10, recordHintString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        recordHintText.setText(recordHintSp);

        mobileToggle = findViewById(R.id.mobile_toggle);
        mobileToggleKnob = findViewById(R.id.mobile_toggle_knob);
        smsToggle = findViewById(R.id.sms_toggle);
        smsToggleKnob = findViewById(R.id.sms_toggle_knob);
        autoContinueToggle = findViewById(R.id.auto_continue_toggle);
        autoContinueToggleKnob = findViewById(R.id.auto_continue_toggle_knob);
        unbindLayout = findViewById(R.id.sgxhxq_unbind_layout);
        smsRefreshText = findViewById(R.id.sms_refresh_time);
        recordToggle = findViewById(R.id.record_toggle);
        recordToggleKnob = findViewById(R.id.record_toggle_knob);
        unbindIcon = findViewById(R.id.unbind_icon);
        smsLayout = findViewById(R.id.sms_layout);

        emptyLayout = findViewById(R.id.sgxhxq_bottom_empty_layout);
        contentLayout = findViewById(R.id.sgxhxq_bottom_content_layout);
        rechargeText = findViewById(R.id.sgxhxq_recharge_text);
        expTimeText = findViewById(R.id.sgxhxq_exp_time);
    }

    /**
     * On gives the selected background with the knob at RIGHT; off gives the plain background with
     * the knob at LEFT. The changed gravity takes effect only through setLayoutParams. The cast
     * needs the knob to sit directly inside a FrameLayout.
     */
    private void updateMobileToggle() {
        if (mobileActive) {
            mobileToggle.setBackgroundResource(R.mipmap.sg_qrdd_selected_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mobileToggleKnob.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            mobileToggleKnob.setLayoutParams(layoutParams);
        } else {
            mobileToggle.setBackgroundResource(R.mipmap.sg_qrdd_select_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mobileToggleKnob.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            mobileToggleKnob.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same drawing rule as the mobile switch, driven by smsActive.
     */
    private void updateSmsToggle() {
        if (smsActive) {
            smsToggle.setBackgroundResource(R.mipmap.sg_qrdd_selected_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smsToggleKnob.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            smsToggleKnob.setLayoutParams(layoutParams);
        } else {
            smsToggle.setBackgroundResource(R.mipmap.sg_qrdd_select_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smsToggleKnob.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            smsToggleKnob.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same drawing rule, driven by autoContinueActive.
     */
    private void updateAutoContinueToggle() {
        if (autoContinueActive) {
            autoContinueToggle.setBackgroundResource(R.mipmap.sg_qrdd_selected_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) autoContinueToggleKnob.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            autoContinueToggleKnob.setLayoutParams(layoutParams);
        } else {
            autoContinueToggle.setBackgroundResource(R.mipmap.sg_qrdd_select_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) autoContinueToggleKnob.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            autoContinueToggleKnob.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same drawing rule, driven by recordActive.
     */
    private void updateRecordToggle() {
        if (recordActive) {
            recordToggle.setBackgroundResource(R.mipmap.sg_qrdd_selected_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recordToggleKnob.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            recordToggleKnob.setLayoutParams(layoutParams);
        } else {
            recordToggle.setBackgroundResource(R.mipmap.sg_qrdd_select_bg);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recordToggleKnob.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            recordToggleKnob.setLayoutParams(layoutParams);
        }
    }

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        closePopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticePopup.setVisibility(View.GONE);
            }
        });

        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes pbid and the last loaded details bean. details is still null if no
                // details response has succeeded yet.
                Intent intent = new Intent(SgXhxqActivity.this, SgLjxfActivity.class);
                intent.putExtra("pbid", pbid);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailsBean", details);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        remarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty remark keeps the dialog open and shows a toast. A non-empty remark goes
                // in the slot after pbid, with every other slot empty, and the dialog closes at
                // once without waiting for the result. The new remark shows up only through
                // onUpdateResult and the details reload it triggers.
                final InputDialog dialog = new InputDialog(SgXhxqActivity.this, R.style.MyDialog);
                dialog.setHighlighted(false);
                dialog.setMessage("小号备注");
                dialog.setOnInputConfirmListener(new InputDialog.OnInputConfirmListener() {
                    @Override
                    public void onConfirm(EditText editText) {
                        String content = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show(SgXhxqActivity.this, "请输入备注");
                            return;
                        } else {
                            p.getModel().updateSettings(pbid, content, "", "", "", "");
                            dialog.dismiss();
                        }

                    }
                });
                Window mWindow = dialog.getWindow();
                //设置弹出动画
                mWindow.setGravity(Gravity.BOTTOM);
                mWindow.setWindowAnimations(R.style.bottomEnter_topExit_style);
                dialog.show();
            }
        });

        mobileToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobileActive is not flipped here. The opposite value is sent ("0" while on, "1"
                // while off) in the mobile slot, with the other slots left empty. The switch moves
                // only after onUpdateResult succeeds and a fresh details response arrives, so a
                // failed request leaves it where it was.
                String isMobActive = mobileActive ? "0" : "1";
                p.getModel().updateSettings(pbid, "", isMobActive, "", "", "");
            }
        });

        smsToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A change is sent only when the details marked SMS as open. When isSmsSelected is
                // not "1", the switch is disabled and this listener does not run at all.
                if (smsOpen) {
                    String isSmsActive = smsActive ? "0" : "1";
                    p.getModel().updateSettings(pbid, "", "", isSmsActive, "", "");
                } else {
                    ToastUtils.show(SgXhxqActivity.this, "未接入短信功能");
                }
            }
        });

        autoContinueToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isAutoContinue = autoContinueActive ? "0" : "1";
                p.getModel().updateSettings(pbid, "", "", "", isAutoContinue, "");
            }
        });

        unbindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed for both answers, but unbind is requested only when the
                // user confirms.
                new SimpleDialog(SgXhxqActivity.this, R.style.MyDialog, "是否确定解绑隐私号码？", new SimpleDialog.SimpleListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isSure) {
                        if (isSure) {
                            p.getModel().unbind(pbid);
                        }
                        dialog.dismiss();
                    }
                }).setTitle("提示").show();

            }
        });

        smsRefreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputDialog dialog = new InputDialog(SgXhxqActivity.this, R.style.MyDialog);
                dialog.setHighlighted(false);
                dialog.setMessage("短信待接设置");
                dialog.setNumericInput(true);
                dialog.setOnInputConfirmListener(new InputDialog.OnInputConfirmListener() {
                    @Override
                    public void onConfirm(EditText editText) {
                        String content = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show(SgXhxqActivity.this, "请输入待接时间");
                            return;
                        } else {
                            // A parse failure sets days to -1, so bad input gets the same range
                            // message as out-of-range input. Only 0 to 7 inclusive is accepted.
                            // For example, "8" is rejected, while "07" parses to 7 and passes. The
                            // trimmed string "07" is what gets sent, not the parsed number.
                            int days;
                            try {
                                days = Integer.parseInt(content);
                            } catch (NumberFormatException e) {
                                days = -1;
                            }
                            if (days < 0 || days > 7) {
                                ToastUtils.show(SgXhxqActivity.this, "待接时间范围0-7天");
                                return;
                            }
                            p.getModel().setSmsRefreshCycle(pbid, content);
                            dialog.dismiss();
                        }

                    }
                });
                Window mWindow = dialog.getWindow();
                //设置弹出动画
                mWindow.setGravity(Gravity.BOTTOM);
                mWindow.setWindowAnimations(R.style.bottomEnter_topExit_style);
                dialog.show();
            }
        });

        recordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an isVip value of exactly "0" blocks the change. Any other value lets the
                // opposite record flag be sent in the last slot.
                if (UserSession.sgUser.getData().getIsVip().equals("0")) {
                    AppUtils.showDialog(SgXhxqActivity.this, "", "您无修改权限，请开通会员后重试!");
                } else {
                    String isRecord = recordActive ? "0" : "1";
                    p.getModel().updateSettings(pbid, "", "", "", "", isRecord);
                }
            }
        });
    }

    private void init() {
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes to the foreground, including right after
        // setUpViewAndData. Returning from the recharge screen therefore reloads the details. The
        // null checks skip the request when either object is not yet available.
        if (p != null && p.getModel() != null) {
            p.getModel().requestDetails(pbid);
        }
        super.onResume();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sgxhxq);
        // On API 23 and above, only the top padding of the root container is replaced, using the
        // display-cutout height. The other three paddings are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout contentRl = findViewById(R.id.container);
            contentRl.setPadding(contentRl.getPaddingLeft(), heightForDisplayCutout(), contentRl.getPaddingRight(), contentRl.getPaddingBottom());
        }

        // A missing or empty pbid shows a dialog whose button finishes the activity. The return
        // skips initView and initListener, so no views are bound or wired.
        pbid = getIntent().getStringExtra("pbid");
        if (TextUtils.isEmpty(pbid)) {
            AppUtils.showConfirmDialog(this, "", "数据异常，请重试", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog dialog, boolean isSure) {
                    finish();
                }
            });
            return;
        }

        // initView must run before initListener, because every listener is attached to a view it
        // binds.
        initView();
        init();
        initListener();
    }

    /**
     * Holds the last successful details response, which the recharge click forwards. It is null
     * before the first one arrives.
     */
    private SgDetailsBean details;

    @Override
    public SgDetailContract getContract() {
        // A new contract object is built on each call. Its four callbacks are the only place where
        // server results reach the views.
        return new SgDetailContract() {
            @Override
            public void onDetailsResult(BaseEntity entity, boolean bool) {
                if (bool) {
                    SgDetailsBean detailsBean = (SgDetailsBean) entity;
                    details = detailsBean;
                    // Falls back to a fixed title when the name is empty.
                    nameText.setText(TextUtils.isEmpty(detailsBean.getData().getPrivName()) ? "小号详情" : detailsBean.getData().getPrivName());
                    mobileText.setText(AppUtils.formatPhone(detailsBean.getData().getPrivMobile()));
                    cityText.setText(detailsBean.getData().getCity());
                    introText.setText(detailsBean.getData().getIntro());
                    operatorText.setText(detailsBean.getData().getOperator());
                    kindText.setText(detailsBean.getData().getKindType());
                    gradeText.setText(detailsBean.getData().getGradeType());
                    totalMinuteText.setText(String.valueOf(detailsBean.getData().getSumMinute()));
                    usedMinuteText.setText(String.valueOf(detailsBean.getData().getUsedMinute()));
                    usedPriceText.setText(String.valueOf(detailsBean.getData().getUsedPrice()));

                    // Swaps the empty placeholder for the content area once data has arrived.
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);

                    expTimeText.setText(detailsBean.getData().getExpTime());
                    // The notice popup is shown when compareDate returns -1 for the expiry time
                    // against the date three days after today. This method never hides it, so it
                    // stays up through later refreshes until the close button is pressed.
                    String date = TimeUtils.getDateAfterDays(3);
                    int res = TimeUtils.compareDate(detailsBean.getData().getExpTime(), date);
                    if (res == -1) {
                        noticePopup.setVisibility(View.VISIBLE);
                    }


                    // Each flag is on only for the exact string "1". Any other value, such as "0"
                    // or empty, means off.
                    if (detailsBean.getData().getIsMobActive().equals("1")) {
                        mobileActive = true;
                    } else {
                        mobileActive = false;
                    }

                    if (detailsBean.getData().getIsSmsActive().equals("1")) {
                        smsActive = true;
                    } else {
                        smsActive = false;
                    }

                    if (detailsBean.getData().getIsAutoContinue().equals("1")) {
                        autoContinueActive = true;
                    } else {
                        autoContinueActive = false;
                    }

                    if (detailsBean.getData().getIsRecord().equals("1")) {
                        recordActive = true;
                    } else {
                        recordActive = false;
                    }

                    // The four switches are redrawn only here, after every flag is set. Before the
                    // first successful response they show whatever the layout draws by default.
                    updateMobileToggle();
                    updateSmsToggle();
                    updateAutoContinueToggle();
                    updateRecordToggle();

                    // The cycle number is shown with a day unit appended.
                    smsRefreshText.setText(String.valueOf(detailsBean.getData().getSmsRefreshCycle()) + "天");

                    if (detailsBean.getData().getIsSmsOpen().equals("1")) {
                        smsOpen = true;
                    } else {
                        smsOpen = false;
                    }

                    // An account with isAuth "0" always gets the warning text, whatever smsOpen
                    // is. For other accounts, the text and color depend on smsOpen.
                    if (UserSession.sgUser.getData().getIsAuth().equals("0")) {
                        smsStatusText.setText("当前为未授权账户，仅控制短信接收。");
                        smsStatusText.setTextColor(getResources().getColor(R.color.highlight_color));
                    } else {
                        if (smsOpen) {
                            smsStatusText.setText("当前为授权账户，可控制发送和接受短信");
                            smsStatusText.setTextColor(getResources().getColor(R.color.checked_color));
                        } else {
                            smsStatusText.setText("隐私号码不支持短信功能");
                            smsStatusText.setTextColor(getResources().getColor(R.color.highlight_color));
                        }
                    }

                    // When isSmsSelected is not "1", the SMS row is faded to 30% and its switch is
                    // disabled, so clicks are ignored. The value "1" restores full opacity and
                    // enables the switch.
                    if (detailsBean.getData().getIsSmsSelected().equals("1")) {
                        smsLayout.setAlpha(1.0f);
                        smsToggle.setEnabled(true);
                    } else {
                        smsLayout.setAlpha(0.3f);
                        smsToggle.setEnabled(false);
                    }
                } else {
                    // On failure, "TO_SIGN_OUT" logs out and any other code shows the server
                    // message. This callback checks the success flag before the code, unlike the
                    // three callbacks below.
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgXhxqActivity.this);
                    } else {
                        AppUtils.showDialog(SgXhxqActivity.this, "", entity.getMessage());
                    }
                }
            }

            @Override
            public void onSmsCycleResult(BaseEntity entity, boolean bool) {
                // The code is checked before the success flag. On success, the details are
                // reloaded so the displayed cycle reflects the saved value.
                if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(SgXhxqActivity.this);
                } else {
                    if (bool) {
                        p.getModel().requestDetails(pbid);
                    } else {
                        AppUtils.showDialog(SgXhxqActivity.this, "", entity.getMessage());
                    }
                }
            }

            @Override
            public void onUpdateResult(BaseEntity entity, boolean bool) {
                // On success, the details are reloaded. This reload is the only way remark and
                // switch changes reach the screen.
                if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(SgXhxqActivity.this);
                } else {
                    if (bool) {
                        p.getModel().requestDetails(pbid);
                    } else {
                        AppUtils.showDialog(SgXhxqActivity.this, "", entity.getMessage());
                    }
                }
            }

            @Override
            public void onUnbindResult(BaseEntity entity, boolean bool) {
                if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(SgXhxqActivity.this);
                } else {
                    if (bool) {
                        // Whichever button is pressed, the dialog broadcasts the unbind, dismisses
                        // itself and closes this screen.
                        AppUtils.showConfirmDialog(SgXhxqActivity.this, "", entity.getMessage(), new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isSure) {
                                AppUtils.notifyNumberUnbound();
                                dialog.dismiss();
                                finish();
                            }
                        });
                    } else {
                        AppUtils.showDialog(SgXhxqActivity.this, "", entity.getMessage());
                    }
                }
            }
        };
    }

    @Override
    public SgDetailPresenter getPresenter() {
        // Returns a new presenter instance on each call.
        return new SgDetailPresenter();
    }
}
