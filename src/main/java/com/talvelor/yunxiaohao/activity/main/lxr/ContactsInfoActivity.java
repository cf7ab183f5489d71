/*
 * Displays one contact received as a serialized "contacts" extra and offers actions on it.
 * setUpViewAndData inflates the layout, adjusts the top padding for a display cutout on API 23 and
 * up, and reads the contact, closing the screen if the extra is missing. It then runs initView,
 * initListener and init in that order, because the listeners and init use the view fields that
 * initView assigns. The "more" menu either hands the contact to EditContactsActivity with status
 * "old" or deletes it together with its avatar file. Dial, SMS, back, edit and delete all finish
 * this screen afterwards; the call-record link does not.
 */
package com.talvelor.yunxiaohao.activity.main.lxr;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.AppUtils;
import app.common.BitmapLoader;
import app.common.EventReporter;
import app.db.DaoProvider;
import menu.ContactMenuDialog;
import statusbar.StatusBarUtils;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.thjl.ThjlListActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.entity.Contacts;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import presenter.BaseContract;
import presenter.BasePresenter;

public class ContactsInfoActivity extends BaseView<BasePresenter<ContactsInfoActivity>, BaseContract> {

    private Contacts contact;

    private LinearLayout detailLayoutTop;
    private LinearLayout detailLayoutBottom;

    private LinearLayout callRecordLayout;

    private RelativeLayout dialButton;
    private RelativeLayout smsButton;
    private RelativeLayout locationLayout;
    private ImageView backButton;
    private TextView moreButton;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView emailView;
    private TextView remarkView;


    @Override
    public BaseContract getContract() {
        // No contract object is supplied, so the base class receives null here.
        return null;
    }

    @Override
    public BasePresenter<ContactsInfoActivity> getPresenter() {
        // A fresh plain BasePresenter is returned on each call; this class never calls presenter
        // methods itself.
        return new BasePresenter<>();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_contacts_info);
        // On API 23 and up, only the top padding is replaced, with the cutout height from the base
        // class; left, right and bottom keep their layout values.
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            int left = layout.getPaddingLeft(),
                    top = heightForDisplayCutout(),
                    right = layout.getPaddingRight(),
                    bottom = layout.getPaddingBottom();
            layout.setPadding(left, top, right, bottom);
        }
        StatusBarUtils.setLightStatusBar(true, this);
        Intent intent = getIntent();
        if (intent != null) {
            // The assignment inside the condition both stores the contact and tests it. Without
            // the extra the screen finishes before any view is bound, because init() reads contact
            // directly.
            if ((contact = (Contacts) intent.getSerializableExtra("contacts")) == null) {
                finish();
                return;
            }
        }

        initView();
        initListener();
        init();
    }

    private void init() {
        nameView.setText(contact.getName());
        phoneView.setText(contact.getPhoneNumber());
        // A null or empty remark shows a fixed placeholder text instead of a blank field.
        if (TextUtils.isEmpty(contact.getRemark())) {
            remarkView.setText("无备注信息");
        } else {
            remarkView.setText(contact.getRemark());
        }

        // The decoded avatar comes back as Object. When it is null, Glide loads the default_tx
        // mipmap instead, boxed as Integer so both sides of the ternary are objects.
        Object icon = BitmapLoader.decodeBitmapFile(contact.getTxPath());
        Glide.with(this)
                .load(icon == null ? Integer.valueOf(R.mipmap.default_tx) : icon)
                .into(avatarView);
    }

    private void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactMenuDialog dialog = new ContactMenuDialog();
                dialog.show(getSupportFragmentManager(), "LXR");
                dialog.setOnItemClickListener(new ContactMenuDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 means edit and any other position means delete. For edit, the
                        // same Contacts object goes out under "contacts" with status "old", which
                        // EditContactsActivity reads to prefill its form. This screen then
                        // finishes, so it is not left below the editor.
                        if (position == 0) {
                            Intent intent = new Intent(ContactsInfoActivity.this, EditContactsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("contacts", contact);
                            intent.putExtras(bundle);
                            intent.putExtra("status", "old");
                            startActivity(intent);
                            finish();
                        } else {
                            //删除联系人
                            if (!TextUtils.isEmpty(contact.getTxPath())) {
                                File imgFile = new File(contact.getTxPath());
                                if (imgFile.exists()) {
                                    imgFile.delete();
                                }
                            }
                            DaoProvider.getInstance().getContactsManager().delete(contact);
                            AppUtils.refreshContacts();
                            finish();
                        }
                    }
                });
            }
        });
        callRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactsInfoActivity.this, ThjlListActivity.class);
                // The call-record list receives the contact's number under the "phone" key.
                intent.putExtra("phone", contact.getPhoneNumber());
                startActivity(intent);
            }
        });

        dialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An event is logged before AppUtils places the call; the screen then closes.
                EventReporter.logEvent("联系人页面","----拨号按钮");
                AppUtils.call(contact.getPhoneNumber());
                finish();
            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.sendSms(contact.getPhoneNumber());
                finish();
            }
        });
    }

    /**
     * This must run before initListener and init, which dereference these fields.
     */
    private void initView() {
        backButton = findViewById(R.id.backButton);
        moreButton = findViewById(R.id.moreButton);
        avatarView = findViewById(R.id.avatarView);
        nameView = findViewById(R.id.nameView);
        callRecordLayout = findViewById(R.id.callRecordLayout);
        detailLayoutTop = findViewById(R.id.detailLayout_top);
        detailLayoutBottom = findViewById(R.id.detailLayout_bottom);
        phoneView = findViewById(R.id.phoneView);
        emailView = findViewById(R.id.emailView);
        smsButton = findViewById(R.id.smsButton);
        dialButton = findViewById(R.id.dialButton);
        locationLayout = findViewById(R.id.locationLayout);
        remarkView = findViewById(R.id.remarkView);
    }
}
