/*
 * Drives an authorization screen: it loads the user's auth status, shows either a number list or
 * an unverified panel, and walks the user through up to three follow-up steps. setUpViewAndData
 * binds views, styles the two agreement texts, creates the list shared with NumberListAdapter2 and
 * requests auth status. The SgContract callbacks then store the three step flags, load the list,
 * cache the system message and open the next screen. Submitting first uploads device details,
 * gated by the "isUpdateDevice" preference that showSystemMsg sets on success. Tapping a list row
 * binds that number and, on success, opens SgQrddActivity with the chosen record.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppInfo;
import app.common.PreferenceStore;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqOneActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqThreeActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq.SgRzsqTwoActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgHmlbListBean;
import com.talvelor.yunxiaohao.bean.sg.SgSystemMsgBean;
import com.talvelor.yunxiaohao.utils.oaid.DevicesUtil;
import com.talvelor.yunxiaohao.view.MyCityGridView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.adapter.NumberListAdapter2;
import app.audio.AppUtils;
import app.audio.PhoneInfo;
import app.dialog3.HtmlContentDialog;
import app.dialog3.TitledMessageDialog;
import app.zentelin.SgContract;
import app.zentelin.ZenteLinPresenter;

import permission.PermissionRequester;

import manager.ActivityManager2;
import toast.ToastUtils;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.audio.DeviceInfo;
import state.UserSession;
import state.UserSession2;

public class ZenteLinActivity extends BaseView<ZenteLinPresenter, SgContract> {

    private LinearLayout unverifiedLayout, helpLayout, listContainer;
    private MyCityGridView cityGrid;
    private TextView submitButton, agreementText, privacyText;
    private ImageView checkboxIcon, statusIcon;
    private FrameLayout checkboxLayout;

    private String stateCode = "0", stateName = "";
    /**
     * Index of the last tapped row, -1 until a tap; showBindResult reads it to pick the record, so
     * it must still point into recordList when the bind result arrives.
     */
    private int selectedPosition = -1;
    /**
     * Set by showStatus and reused by AgreementSpan, which asks for the message again only while
     * this is null or empty.
     */
    private SgSystemMsgBean systemMsg;
    private List<SgHmlbListBean.DataBean.RecordsBean> recordList;
    private NumberListAdapter2 adapter;
    /**
     * Step flags, where "0" means not done; they start at "0", so a submit before showAuthStatus
     * answers routes to the first step.
     */
    private String isRealName = "0", isLegal = "0", isPledge = "0";

    @SuppressLint("CheckResult")
    private void requestDeviceId() {
        // Chained assignment: the stored id also becomes DeviceInfo.deviceId, which
        // uploadDeviceInfo falls back to when no IMEI is found.
        String mDeviceIdKey = DeviceInfo.deviceId = PreferenceStore.getString2("device_onlyId");
        if (TextUtils.isEmpty(mDeviceIdKey)) {
            PermissionRequester permissionRequester = new PermissionRequester(this);
            // The Boolean result is not checked, so the id is read, stored and uploaded whether or
            // not READ_PHONE_STATE was granted.
            permissionRequester
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            PreferenceStore.putValue("device_onlyId", DeviceInfo.deviceId = DevicesUtil.getIdfa(ZenteLinActivity.this));
                            uploadDeviceInfo();
                        }
                    });
        } else {
            uploadDeviceInfo();
        }
    }

    /**
     * Gathers brand, model, SDK level, an IMEI or the stored device id, and an operator code, then
     * submits them with the user id, app version, channel and platform. Lookups sit in try blocks,
     * so a failure leaves a value at its empty default and the request is still sent.
     */
    private void uploadDeviceInfo() {
        // Device Brand
        String mManufacturer = android.os.Build.BRAND;
        // Device Model
        String mModel = "";

        String mSDK_INT = "";
        String mDeviceIdKey = "";
        String mDeviceType = "1";
        String mDataId = "";
        try {
            mModel = android.os.Build.MODEL;
            String mProduct = Build.MANUFACTURER;  //生产厂商
            String mSerial = Build.SERIAL;
            mSDK_INT = String.valueOf(Build.VERSION.SDK_INT);

            try {
                mDeviceIdKey = PhoneInfo.getImei(this);
                if (TextUtils.isEmpty(mDeviceIdKey)) {
                    mDeviceIdKey = DeviceInfo.deviceId;
                }
                String mOperatorName = PhoneInfo.getOperatorName(this);
                if (TextUtils.isEmpty(mOperatorName)) {
                    mOperatorName = "";
                }
                // Three operator-name substrings, checked in this order, map to "0", "2" or "1";
                // any other name, or none, leaves the code empty.
                if (mOperatorName.contains("移动")) {
                    mDataId = "0";
                } else if (mOperatorName.contains("联通")) {
                    mDataId = "2";
                } else if (mOperatorName.contains("电信")) {
                    mDataId = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        p.createCallback().requestSubmit(UserSession2.userId, mDeviceType, "", MyApp.appVersion, mModel, mManufacturer, mDeviceIdKey, "1", mDataId, mSDK_INT, MyApp.channel, MyApp.platform);
    }

    private void init() {
        String sourceString = agreementText.getText().toString().trim();
        SpannableString spannableString = new SpannableString(sourceString);
        ClickableSpan highlightSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.red38));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {

            }
        };
        // Styles the first 24 characters, so the text must be at least 24 characters long or
        // setSpan throws. The span's click does nothing and this view gets no LinkMovementMethod,
        // so the span only changes the look.
        spannableString.setSpan(highlightSpan, 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);

        String sourceString2 = privacyText.getText().toString().trim();
        SpannableString spannableString2 = new SpannableString(sourceString2);
        AgreementSpan highlightSpan2 = new AgreementSpan();
        // Only the last 8 characters become the link, so the privacy text needs at least 8
        // characters; the LinkMovementMethod set next is what lets the span receive taps.
        spannableString2.setSpan(highlightSpan2, sourceString2.length() - 8, sourceString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置支持超链接
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(spannableString2);

        recordList = new ArrayList<>();
        adapter = new NumberListAdapter2(this, recordList);
        cityGrid.setAdapter(adapter);
        // Starts the flow: showAuthStatus answers this and, for code "1", requests the number
        // list.
        p.createCallback().requestAuthStatus();
    }

    private void initListener() {
        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick icon's visibility is the only record of agreement; the submit button
                // reads it instead of a separate flag.
                if (checkboxIcon.getVisibility() == View.GONE) {
                    checkboxIcon.setVisibility(View.VISIBLE);
                } else {
                    checkboxIcon.setVisibility(View.GONE);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxIcon.getVisibility() == View.GONE) {
                    ToastUtils.show(ZenteLinActivity.this, "请阅读并同意授权声明");
                } else {
                    String mSw = PreferenceStore.getString2("isUpdateDevice");
                    // An empty flag sends submit through the device upload, and showSystemMsg then
                    // does the routing below; once the flag is "on", the upload is skipped.
                    if (TextUtils.isEmpty(mSw)) {
                        requestDeviceId();
                    } else {
                        // Opens the first unfinished step, checked in a fixed order. For example,
                        // isRealName "1" and isLegal "0" opens SgRzsqTwoActivity with isPledge
                        // attached, while all three at "1" only shows a toast.
                        if (isRealName.equals("0")) {
                            Intent intent = new Intent(ZenteLinActivity.this, SgRzsqOneActivity.class);
                            intent.putExtra("isLegal", isLegal);
                            intent.putExtra("isPledge", isPledge);
                            startActivity(intent);
                        } else if (isLegal.equals("0")) {
                            Intent intent = new Intent(ZenteLinActivity.this, SgRzsqTwoActivity.class);
                            intent.putExtra("isPledge", isPledge);
                            startActivity(intent);
                        } else if (isPledge.equals("0")) {
                            Intent intent = new Intent(ZenteLinActivity.this, SgRzsqThreeActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(ZenteLinActivity.this, "已通过认证授权");
                        }
                    }
                }
            }
        });
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitledMessageDialog NoticeDialog = new TitledMessageDialog(ZenteLinActivity.this, R.style.SelectDialog);
                NoticeDialog.show();
            }
        });

        adapter.setOnCallClickListener(position -> {
            selectedPosition = position;
            // Checks the cached user info rather than this screen's flags. UserSession.sgUser
            // must already be loaded, or this dereference fails.
            if (UserSession.sgUser.getData().getIsCard().equals("0") || UserSession.sgUser.getData().getIsLegal().equals("0")) {
                AppUtils.showDialog(ZenteLinActivity.this, "", "请完成实名认证后操作");
            } else {
                // Binds the tapped record's id and mobile; selectedPosition, set above, lets
                // showBindResult find the same record.
                p.createCallback().requestBind(String.valueOf(recordList.get(position).getId()), "1", "", recordList.get(position).getMobile());
            }
        });
    }

    private void initView() {
        privacyText = findViewById(R.id.privacy_text);
        cityGrid = findViewById(R.id.city_grid);
        unverifiedLayout = findViewById(R.id.unverified_layout);
        checkboxLayout = findViewById(R.id.checkbox_layout);
        checkboxIcon = findViewById(R.id.iv_checkbox_icon);
        submitButton = findViewById(R.id.tv_submit_button);
        helpLayout = findViewById(R.id.help_layout);
        statusIcon = findViewById(R.id.iv_status_icon);
        agreementText = findViewById(R.id.agreement_text);
        listContainer = findViewById(R.id.list_container);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        ActivityManager2.getInstance().addActivity(this);
        setContentView(R.layout.layout_main_sy_sg_ktsq);
        StatusBarUtils.setStatusBarMode(false, this);
        SgBaseTitle title = findViewById(R.id.layout_title);
        title.getLeftIcon().setImageResource(R.mipmap.ic_jiantou_left2);
        enabledTitle(title);
        initView();
        // init must follow initView, which binds the texts and grid it uses, and must come before
        // initListener, which attaches to the adapter init creates.
        init();
        initListener();
    }

    @Override
    public SgContract getContract() {
        return new SgContract() {
            @Override
            public void showAuthStatus(BaseEntity baseEntity, String sgCode, String sgMsg, String isRealName, String isLegal, String isPledge, boolean isSuccess) {
                if (isSuccess) {
                    // Status and step flags are stored only on success; after a failure the
                    // earlier flags stay in place.
                    stateCode = sgCode;
                    stateName = sgMsg;

                    ZenteLinActivity.this.isRealName = isRealName;
                    ZenteLinActivity.this.isLegal = isLegal;
                    ZenteLinActivity.this.isPledge = isPledge;
                    // Code "1" shows the list and requests it with fixed arguments; any other code
                    // hides the list and shows the unverified panel.
                    if (sgCode.equals("1")) {
                        statusIcon.setImageResource(R.mipmap.sg_bg_check);
                        listContainer.setVisibility(View.VISIBLE);
                        cityGrid.setVisibility(View.VISIBLE);
                        unverifiedLayout.setVisibility(View.GONE);
                        p.createCallback().requestHmlbList("1", "8", "1", "", "3", "", "", "", "2");
                    } else {
                        statusIcon.setImageResource(R.mipmap.sg_bg_un_check);
                        listContainer.setVisibility(View.GONE);
                        cityGrid.setVisibility(View.GONE);
                        unverifiedLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(ZenteLinActivity.this);
                    } else {
                        AppUtils.showDialog(ZenteLinActivity.this, "", baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void showBindResult(BaseEntity baseEntity, String mobileId, boolean isSuccess) {
                if (isSuccess) {
                    Intent intent = new Intent(ZenteLinActivity.this, SgQrddActivity.class);
                    Bundle bundle = new Bundle();
                    // Depends on selectedPosition from the last row tap; the record goes as a
                    // Serializable along with the mobileId carried by the result.
                    bundle.putSerializable("bean", recordList.get(selectedPosition));
                    intent.putExtras(bundle);
                    intent.putExtra("mobileId", mobileId);
                    startActivity(intent);
                } else {
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(ZenteLinActivity.this);
                    } else {
                        AppUtils.showDialog(ZenteLinActivity.this, "", baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void showStatus(BaseEntity baseEntity, boolean isSuccess) {
                if (isSuccess) {
                    // Cached for AgreementSpan; the dialog opens only when the first message has a
                    // non-empty body, and an empty data list shows nothing.
                    systemMsg = (SgSystemMsgBean) baseEntity;
                    if (systemMsg.getData().size() > 0 && !TextUtils.isEmpty(systemMsg.getData().get(0).getMsgBody())) {
                        HtmlContentDialog gsxyDialog = new HtmlContentDialog(ZenteLinActivity.this, R.style.SelectDialog, systemMsg.getData().get(0).getMsgBody());
                        gsxyDialog.show();
                    }
                } else {
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(ZenteLinActivity.this);
                    } else {
                        AppUtils.showDialog(ZenteLinActivity.this, "", baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void showHmlbList(BaseEntity baseEntity, boolean isSuccess) {
                if (isSuccess) {
                    // Cleared before refilling, so repeated loads replace the rows; an empty page
                    // hides the container instead of showing an empty grid.
                    recordList.clear();
                    SgHmlbListBean sgHmlbListBean = (SgHmlbListBean) baseEntity;
                    if (sgHmlbListBean.getData().getRecords().size() > 0) {
                        recordList.addAll(sgHmlbListBean.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        listContainer.setVisibility(View.GONE);
                    }
                } else {
                    if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(ZenteLinActivity.this);
                    } else {
                        AppUtils.showDialog(ZenteLinActivity.this, "", baseEntity.getMessage());
                    }
                }
            }

            @Override
            public void showSystemMsg(BaseEntity baseEntity, boolean isSuccess) {
              // The flag is written only on success, but the routing below runs either way, so a
              // failed upload still moves on and the next submit tries the upload again.
              if (isSuccess) {
                    PreferenceStore.putValue("isUpdateDevice", "on");
                }
                if (isRealName.equals("0")) {
                    Intent intent = new Intent(ZenteLinActivity.this, SgRzsqOneActivity.class);
                    intent.putExtra("isLegal", isLegal);
                    intent.putExtra("isPledge", isPledge);
                    startActivity(intent);
                } else if (isLegal.equals("0")) {
                    Intent intent = new Intent(ZenteLinActivity.this, SgRzsqTwoActivity.class);
                    intent.putExtra("isPledge", isPledge);
                    startActivity(intent);
                } else if (isPledge.equals("0")) {
                    Intent intent = new Intent(ZenteLinActivity.this, SgRzsqThreeActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(ZenteLinActivity.this, "已通过认证授权");
                }
            }
        };
    }

    @Override
    public ZenteLinPresenter getPresenter() {
        return new ZenteLinPresenter();
    }

    /**
     * Link on the privacy text's tail: with no cached message, or an empty one, it requests the
     * message, and otherwise it reopens the cached body in a dialog.
     */
    private class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            if (systemMsg == null || systemMsg.getData().size() == 0) {
                p.createCallback().requestSystemMsg("3", AppInfo.getVersionName(ZenteLinActivity.this));
            } else {
                HtmlContentDialog gsxyDialog = new HtmlContentDialog(ZenteLinActivity.this, R.style.SelectDialog, systemMsg.getData().get(0).getMsgBody());
                gsxyDialog.show();
            }


        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Sets its own colour and turns off the underline, so this link looks unlike the bold,
            // underlined agreement span.
            ds.setColor(getResources().getColor(R.color.red2));
            ds.setUnderlineText(false);
        }

    }
}
