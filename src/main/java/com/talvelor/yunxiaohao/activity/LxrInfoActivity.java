/*
 * Shows one contact passed in as a serialized User under the "data" extra: name, avatar, phone
 * number, follow state, and that number's call history. The onClick method handles every bound
 * control. It dials, toggles the call-history list, deletes the contact after confirmation, flips
 * the follow flag and saves it, or opens EditLxrActivity. If the extra is missing, the screen
 * closes before any view is filled. Later clicks rely on user being set, since most branches read
 * or write it.
 */
package com.talvelor.yunxiaohao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.CallRecordAdapter;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.entity.User;
import com.talvelor.yunxiaohao.widget.ConfirmDialog;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import app.common.TagLogger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LxrInfoActivity extends BaseActivity implements TitleBar.TitleBarListener {

    @BindView(R.id.lxrInfoPhone)
    RelativeLayout phoneBtn;
    @BindView(R.id.lxrInfoPhoneTv)
    TextView phoneNum;
    @BindView(R.id.lxrInfoLabelTv)
    TextView labelTv;
    @BindView(R.id.lxrInfoName)
    TextView tvName;
    @BindView(R.id.lxrInfoTx)
    CircleImageView imgTx;
    @BindView(R.id.lxrInfoXqLv)
    ListView lvXq;

    private CallRecordAdapter adapter;
    private List<CallRecord> callRecords;
    private final TagLogger logger = new TagLogger(LxrInfoActivity.class);
    private User user;

    @Override
    public void onPreCreate() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back),
                "", "", R.mipmap.title_th_info_right);
        titleBar.setListener(this);
        // The key here is "data", while EditLxrActivity is handed the same object under "info".
        user = (User) getIntent().getSerializableExtra("data");
        // Without a user there is nothing to show, and later handlers would dereference null, so
        // the screen closes at once.
        if (user == null) {
            finish();
            return;
        }
        tvName.setText(user.getName());
        ImageLoader.loadImage(this, imgTx, ImageLoader.resolveImage(this, user.getTxPath()), R.mipmap.lxr_tx_man1);
        phoneNum.setText(user.getPhoneNumber());
        // Only 0 counts as not followed; any other value shows the "cancel the frequent-contact
        // mark" text.
        if (user.getFollow() == 0) {
            labelTv.setText("标记为常用联系人");
        } else {
            labelTv.setText("取消标记常用联系人");
        }

        loadCallRecords();
    }

    private void loadCallRecords() {
        // Fetches records whose calling column equals this contact's number and that are not
        // soft-deleted, newest start_time first.
        callRecords = DbManager.getInstance().getCallRecordDao().queryRaw("where calling = ? " +
                "and is_delete = 0 order by start_time desc", new String[]{user.getPhoneNumber()});
        adapter = new CallRecordAdapter(this, callRecords);
        lvXq.setAdapter(adapter);
    }

    @OnClick({R.id.lxrInfoPhone, R.id.lxrInfoThxq, R.id.lxrInfoDelete,
            R.id.titleLeft, R.id.titleRight, R.id.lxrInfoLabel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.lxrInfoThxq:
                // Toggles between GONE and VISIBLE. INVISIBLE is treated like VISIBLE here and
                // becomes GONE.
                lvXq.setVisibility(lvXq.getVisibility() == View.GONE
                        ? View.VISIBLE : View.GONE);
                break;
            case R.id.lxrInfoPhone:
                // Dials the number shown on screen, which initView set from user.getPhoneNumber(),
                // trimmed of surrounding spaces.
                ImageLoader.callPhone(phoneNum.getText().toString().trim());
                finish();
                break;
            case R.id.lxrInfoDelete:
                new ConfirmDialog(this, R.style.dialog, "是否确认删除",
                        new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm(Dialog dialog, boolean ok) {
                                // The row is deleted and the screen finishes only on confirm. The
                                // dialog is dismissed in both cases.
                                if (ok) {
                                    DbManager.getInstance().getUserDao().delete(user);
                                    ToastUtil.show(LxrInfoActivity.this, "删除成功", true);
                                    finish();
                                }
                                dialog.dismiss();
                            }
                        }).setTitle("提示").show();
                break;
            case R.id.lxrInfoLabel:
                // Maps 0 to 1 and every other value to 0; the row is saved right away and the
                // label text follows the new value.
                user.setFollow(user.getFollow() == 0 ? 1 : 0);
                DbManager.getInstance().getUserDao().update(user);
                labelTv.setText(user.getFollow() == 1 ? "取消标记常用联系人" : "标记为常用联系人");
                break;
            // Same action as onRightClick: pass the user under "info" to the edit screen and close
            // this one.
            case R.id.titleRight:
                Intent intent = new Intent(this, EditLxrActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", user);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lxr_info;
    }

    @Override
    public void onPostCreate() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Sends the current user, including any follow change made on this screen, to the edit
        // screen and then finishes.
        Intent intent = new Intent(this, EditLxrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", user);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
