/*
 * Shows the details of one call record passed in the intent under "data", together with the saved
 * contact for its calling number and every matching stored call record. setUpViewAndData binds the
 * views, then attaches listeners, then loads data, so the handlers and initData find their views
 * already set. initData fills the contacts field, and that field later decides whether the contact
 * editor opens in "old" mode with the contact or in "new" mode with the shown number. The editor
 * opens from the edit icon when READ_CONTACTS is already held, or from onPermissionsGranted after
 * a request succeeds. Tapping the call row posts the displayed number through AppUtils.postEvent13
 * and closes the screen.
 */
package com.talvelor.yunxiaohao.activity.main.thjl;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.common.BitmapLoader;

import app.audio.AppUtils;
import app.db.DaoProvider;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.lxr.EditContactsActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.entity.Contacts;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.CallRecordAdapter;

import state.UserSession;

import java.util.List;

import presenter.BaseContract;
import presenter.BasePresenter;

import permission.PermissionHelper;

public class ThInfoActivity extends BaseView<BasePresenter<ThInfoActivity>, BaseContract>
        implements PermissionHelper.PermissionCallbacks2, PermissionHelper.PermissionCallback {

    private ImageView iconView, callIcon, editIcon;
    private TextView nameText, phoneText, inventedText;
    private CircleImageView avatarView;
    private RelativeLayout callLayout, inventedLayout;
    private LinearLayout backLayout;
    private ListView recordsList;
    private CallRecordAdapter adapter;
    private List<CallRecord> records;
    private Contacts contacts;
    /**
     * Only READ_CONTACTS is needed. It is checked before the editor opens and is requested with
     * code 169.
     */
    private String[] contactsPermissions = new String[]{
            Manifest.permission.READ_CONTACTS
    };

    @Override
    public BasePresenter<ThInfoActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_thinfo);
        // On API 23 and above the root container's top padding is replaced with
        // heightForDisplayCutout(), while its left, right and bottom padding keep their values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout relativeLayout = findViewById(R.id.container);
            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), heightForDisplayCutout(),
                    relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
        }
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number sent is whatever phoneText shows: the contact's number when a contact
                // was found, otherwise the record's calling number.
                AppUtils.postEvent13(phoneText.getText().toString().trim());
                ThInfoActivity.this.finish();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThInfoActivity.this.finish();
            }
        });
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission this only starts a request; in that case the editor is
                // opened later by onPermissionsGranted, not here.
                if (!PermissionHelper.hasPermissions(ThInfoActivity.this, contactsPermissions)) {
                    PermissionHelper.requestPermissions(ThInfoActivity.this,
                            "需要获取本地通讯录使用权限", 169, contactsPermissions);
                } else {
                    Intent intent = new Intent(ThInfoActivity.this, EditContactsActivity.class);
                    // A matched contact is passed as a Serializable under "contacts" with status
                    // "old". With no match the editor gets status "new" and the trimmed number to
                    // prefill.
                    if (contacts != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contacts", contacts);
                        intent.putExtras(bundle);
                        intent.putExtra("status", "old");
                    } else {
                        intent.putExtra("status", "new");
                        intent.putExtra("phone", phoneText.getText().toString().trim());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        callLayout = findViewById(R.id.callLayout);
        phoneText = findViewById(R.id.phoneText);
        nameText = findViewById(R.id.nameText);
        avatarView = findViewById(R.id.avatarView);
        recordsList = findViewById(R.id.recordsList);
        callIcon = findViewById(R.id.callIcon);
        inventedLayout = findViewById(R.id.inventedLayout);
        inventedText = findViewById(R.id.inventedText);
        iconView = findViewById(R.id.iconView);
        backLayout = findViewById(R.id.backLayout);
        editIcon = findViewById(R.id.editIcon);
    }

    private void initData() {
        // A missing "data" extra closes the screen. The return is needed because finish() does not
        // stop the rest of this method from running.
        CallRecord record = (CallRecord) getIntent().getSerializableExtra("data");
        if (record == null) {
            this.finish();
            return;
        }
        // A null or empty value gives an empty text and hides the whole row, so the label only
        // appears when there is a number to show.
        inventedText.setText(TextUtils.isEmpty(record.getInventedNum()) ? "" : record.getInventedNum());
        if (!TextUtils.isEmpty(record.getInventedNum())) {
            inventedLayout.setVisibility(View.VISIBLE);
        } else
            inventedLayout.setVisibility(View.GONE);

        // A null calling number is replaced with "" so the bound query argument is never null.
        // When several contacts share the number, only the first one returned is used.
        List<Contacts> contactsList = DaoProvider.getInstance().getContactsManager().query("where phone_number = ?",
                TextUtils.isEmpty(record.getCalling()) ? "" : record.getCalling());
        if (contactsList != null && contactsList.size() > 0)
            contacts = contactsList.get(0);

        if (contacts != null) {
            nameText.setText(contacts.getName());
            // If the avatar file can't be decoded, Glide is given the default avatar resource
            // instead, so the image view is always filled.
            Object avatar = BitmapLoader.decodeBitmapFile(contacts.getTxPath());
            Glide.with(this).load(avatar == null ? Integer.valueOf(R.mipmap.icon_phone_avatar) : avatar).into(avatarView);
            phoneText.setText(contacts.getPhoneNumber());
        } else {
            // With no saved contact, the header falls back to the record's own name and calling
            // number.
            nameText.setText(record.getCalledName());
            avatarView.setImageResource(R.mipmap.icon_phone_avatar);
            phoneText.setText(record.getCalling());
        }
        callIcon.setImageResource(R.mipmap.icon_ringing);

        // Only a bound-number list of exactly one or two entries is read. With any other size both
        // values stay "", and the record list is chosen by the comparison below.
        String bindNum1 = "", bindNum2 = "";
        if (UserSession.sgUser != null && UserSession.sgUser.getData().getBindTels() != null) {
            if (UserSession.sgUser.getData().getBindTels().size() == 1)
                bindNum1 = UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber();
            else if (UserSession.sgUser.getData().getBindTels().size() == 2) {
                bindNum1 = UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber();
                bindNum2 = UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber();
            }
        }
        // For the user's own bound numbers only records with call_type 1 are listed
        if (TextUtils.equals(record.getCalling(), bindNum1) || TextUtils.equals(record.getCalling(), bindNum2))
            records = DaoProvider.getInstance().getCallRecordManager().query("where " +
                    "is_delete = 0 and calling = ? and call_type = 1 order by start_time desc",
                    TextUtils.isEmpty(record.getCalling()) ? "" : record.getCalling());
        else
            records = DaoProvider.getInstance().getCallRecordManager().query("where " +
                    "calling = ? and is_delete = 0 order by start_time desc",
                    TextUtils.isEmpty(record.getCalling()) ? "" : record.getCalling());
        // The adapter gets the list that the chosen query returned.
        adapter = new CallRecordAdapter(this, records);
        recordsList.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper receives this activity as the callback, so a grant for request 169
        // arrives at onPermissionsGranted.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A denial leaves the screen as it is and does not open the editor.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // This builds the same intent as the edit-icon branch. The request code is not checked,
        // since 169 is the only request this screen makes.
        Intent intent = new Intent(ThInfoActivity.this, EditContactsActivity.class);
        if (contacts != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("contacts", contacts);
            intent.putExtras(bundle);
            intent.putExtra("status", "old");
        } else {
            intent.putExtra("status", "new");
            intent.putExtra("phone", phoneText.getText().toString().trim());
        }
        startActivity(intent);
    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
