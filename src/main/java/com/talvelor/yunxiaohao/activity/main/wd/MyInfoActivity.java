/*
 * Shows the personal-profile screen: avatar, nickname and birthday, all taken from
 * UserSession.sgUser. The nickname dialog and the date picker change values through updateUser,
 * and other rows open the avatar-update and account-security screens or log out. Each edit has two
 * phases. The edit first records the field name and value in pendingField and pendingValue, then
 * sends the update. When the result arrives, the ResultCallback from getContract copies the value
 * into the matching label and clears the pair. Setup builds the views, listeners and picker, then
 * finishes at once if no user is in the session. Logout clears the stored key and the static
 * session state, posts events and closes the screen.
 */
package com.talvelor.yunxiaohao.activity.main.wd;

import com.bigkoo.pickerview.TimePickerView;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.myinfo2.ResultCallback;
import app.myinfo2.MyInfoPresenter;

import app.dialog.SimpleDialog;

import org.greenrobot.eventbus.EventBus;

import nickname.NicknameDialog;

import state.UserSession;
import state.UserSession2;

import app.util.holder.IntEvent;

import statusbar.StatusBarUtils;

import app.audio.AppUtils;

/**
 * 个人设置页
 */
public class MyInfoActivity extends BaseView<MyInfoPresenter, ResultCallback> {

    private RelativeLayout layoutAvatar;

    private RelativeLayout btnBack;

    private TextView tvNickname;

    private CircleImageView ivAvatar;

    private TextView tvBirthday;

    private TimePickerView birthdayPicker;

    private RelativeLayout layoutNickname, layoutAccountSafe, layoutLogout, layoutUpdateAvatar;

    private NicknameDialog nicknameDialog;

    // 记录更新的字段和字段值
    private String pendingField = "";
    private String pendingValue = "";

    /**
     * Builds the birthday picker, limited to the range from the start of 1900 to today, with today
     * preselected.
     */
    private void init() {

        Date currentDate = new Date(System.currentTimeMillis());
        // Each pattern ends in a space. Double.parseDouble ignores the surrounding whitespace, and
        // the cast turns the parsed value into an int.
        int currentYear = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(currentDate));
        int currentMonth = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(currentDate));
        int currentDay = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(currentDate));

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        // Formatted months run from 1 to 12 but Calendar months start at 0, hence the minus one.
        // The same day is both the upper bound and the initial selection, so future dates cannot
        // be picked.
        selectedDate.set(currentYear, currentMonth - 1, currentDay);
        // On selection the date is formatted as yyyy-MM-dd and stored as the pending birthday
        // before the update is sent. tvBirthday changes only when the result callback reports
        // success.
        birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                pendingField = "birthday";
                pendingValue = format.format(date);

                p.getCallback().updateUser("", UserSession2.userId, pendingField, pendingValue, null);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setCancelColor(getResources().getColor(R.color.sg_picker_bg))//取消按钮文字颜色
                .setTitleColor(getResources().getColor(R.color.sg_btn_text_enabled))
                .setSubmitColor(getResources().getColor(R.color.sg_btn_text_disabled))//确定按钮文字颜色
                .setContentSize(21)
                .setLineSpacingMultiplier(1.2f)//行距
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, selectedDate)
                .setDecorView(null)
                .setDate(selectedDate)
                .build();
    }

    private void initListener() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // This row opens the birthday picker. init builds the picker after this listener is set,
        // but the field is only read when the row is tapped, by which time setup has finished.
        layoutAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                birthdayPicker.show();
            }
        });

        layoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logout runs only on confirm. The dialog is dismissed either way, after finish()
                // when confirmed.
                new SimpleDialog(MyInfoActivity.this, R.style.SgDialogTheme, "是否确认退出", new SimpleDialog.SimpleListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // 通知 UI 界面的用户已登出
                            IntEvent event12 = new IntEvent();
                            event12.setType(12);
                            event12.setData("");
                            EventBus.getDefault().post(event12);

                            // Empties the persisted "userkey" value.
                            PreferenceStore.putValue("userkey", "");

                            // These statics are shared with other screens. After this,
                            // UserSession.sgUser is null and the login flag is false, which is
                            // what AccountAndSafeActivity's cancellation row checks.
                            UserSession2.userId = "";
                            MyApp.loggedIn = false;
                            UserSession.sgUser = null;

                            AppUtils.postEvent6();
                            AppUtils.postEvent9();
                            AppUtils.postEvent11();
                            AppUtils.postEvent10();

                            finish();
                        }

                        dialog.dismiss();
                    }
                }).setTitle("提示").show();
            }
        });

        layoutUpdateAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MyInfoActivity.this, UpdateTxActivity.class));
            }
        });

        layoutNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is created on every tap, and the field keeps the latest one. The
                // result callback dismisses it only when the nickname update succeeds, so after a
                // failure it stays open.
                nicknameDialog = new NicknameDialog();
                nicknameDialog.show(getSupportFragmentManager(), "MYINFO");
                nicknameDialog.setOnNicknameListener(new NicknameDialog.OnNicknameListener() {
                    @Override
                    public void onNicknameSet(String s) {

                        // Records the pending pair before the request so the callback knows to
                        // update tvNickname with s.
                        pendingValue = s;
                        pendingField = "nickname";
                        p.getCallback().updateUser("", UserSession2.userId, "nickname", s, null);
                    }
                });
            }
        });

        layoutAccountSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MyInfoActivity.this, AccountAndSafeActivity.class));
            }
        });
    }

    private void initView() {

        layoutAvatar = findViewById(R.id.myInfo_avatarRow);
        btnBack = findViewById(R.id.myInfo_back);
        tvNickname = findViewById(R.id.myInfo_nicknameText);
        ivAvatar = findViewById(R.id.myInfo_avatar);
        tvBirthday = findViewById(R.id.myInfo_birthdayText);
        layoutNickname = findViewById(R.id.myInfo_nickname);
        layoutAccountSafe = findViewById(R.id.myInfo_accountSafe);
        layoutLogout = findViewById(R.id.myInfo_logout);
        layoutUpdateAvatar = findViewById(R.id.myInfo_updateAvatar);
    }

    /**
     * An avatar URL is loaded with Glide and gets a border of width 3 in sg_avatar_border. A null
     * or empty path shows the bundled default image with no border. Nickname and birthday are
     * filled only when a checked cell number exists; otherwise the layout text remains.
     */
    private void refreshUserInfo() {

        String imgPath = UserSession.sgUser.getData().getHeadimg();
        if (!TextUtils.isEmpty(imgPath)) {
            Glide.with(this).load(imgPath).into(ivAvatar);
            ivAvatar.setBorderWidth(3);
            ivAvatar.setBorderColor(getResources().getColor(R.color.sg_avatar_border));
        } else {
            Glide.with(this).load(R.mipmap.main_wd_default_tx).into(ivAvatar);
            ivAvatar.setBorderWidth(0);
        }

        // Reads sgUser without a null check. setUpViewAndData returns before calling this when the
        // session has no user.
        if (!TextUtils.isEmpty(UserSession.sgUser.getData().getCheckCellnumber())) {

            // 更新用户昵称
            tvNickname.setText(UserSession.sgUser.getData().getNickname());
            // 更新生日
            tvBirthday.setText(UserSession.sgUser.getData().getBirthday());
        }
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_info);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout rlContainer = findViewById(R.id.container);
            rlContainer.setPadding(rlContainer.getPaddingLeft(),heightForDisplayCutout(),rlContainer.getPaddingRight(),rlContainer.getPaddingBottom());
        }

        StatusBarUtils.setLightStatusBar(true,this);

        initView();
        initListener();
        // Runs after initListener, but the picker is only used when a row is tapped, so it exists
        // before any click can happen.
        init();

        // The view setup above runs even when no user is present. finish() followed by return
        // skips refreshUserInfo, which would otherwise dereference the null session.
        if (UserSession.sgUser == null) {
            finish();
            return;
        }

        refreshUserInfo();
    }

    @Override
    public ResultCallback getContract() {
        // On success, only an "updUser" result is handled. It applies pendingValue to the label
        // named by pendingField, posts event 6 and shows the server message. A success for any
        // other API shows nothing. Any failure shows the message.
        return new ResultCallback() {
            @Override
            public void onResult(BaseEntity entity, boolean success) {

                if (success) {
                    if (entity.getApi().equals("updUser")) {

                        if (pendingField.equals("nickname")) {

                            // nicknameDialog is non-null here because pendingField becomes
                            // "nickname" only inside the listener that creates the dialog.
                            nicknameDialog.dismiss();
                            tvNickname.setText(pendingValue);
                        } else if (pendingField.equals("birthday")) {
                            tvBirthday.setText(pendingValue);
                        }
                        AppUtils.postEvent6();

                        AppUtils.showDialog(MyInfoActivity.this, "", entity.getMessage());
                    }
                } else {
                    AppUtils.showDialog(MyInfoActivity.this, "", entity.getMessage());
                }
                // 重置
                pendingField = "";
                // The pending pair is cleared after every result, success or not, so a later
                // result cannot reapply an old value.
                pendingValue = "";
            }
        };
    }

    @Override
    public MyInfoPresenter getPresenter() {
        return new MyInfoPresenter();
    }
}
