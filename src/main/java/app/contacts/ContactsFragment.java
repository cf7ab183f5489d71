/*
 * Shows the contacts stored in the local database as a sorted, searchable list with a letter side
 * bar, single-row actions from a long-press popup, and a multi-select mode for soft deletion. On
 * first use with contacts permission, device contacts are imported on a background thread and
 * stored; a handler message then triggers a main-thread reload. Every reload goes through
 * refreshContacts, which refills the single list instance the adapter holds and hides rows whose
 * is_del column is set. Sync and backup buttons start server calls through the presenter, whose
 * results come back through the callback built in createResultCallback.
 */
package app.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.DensityUtils;
import app.common.PreferenceStore;
import app.common.ScreenUtils;

import app.audio.AppUtils;
import app.adapter.ContactsAdapter2;
import app.db.DaoProvider;
import app.dialog.SimpleDialog;
import local.LocalContact;
import local.LocalContactReader;
import permission.PermissionHelper;
import permission.PermissionHelper.PermissionCallback;
import permission.PermissionHelper.PermissionCallbacks2;
import popupwindow.FourButtonPopup;
import common.SimpleTextWatcher;
import app.contacts2.ContactsDelegate;
import app.contacts2.ContactsResultCallback;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.bh.SgBhActivity;
import com.talvelor.yunxiaohao.activity.main.dx.sg.SgXjDxActivity;
import com.talvelor.yunxiaohao.activity.main.lxr.sg.SgEditContactsActivity;
import com.talvelor.yunxiaohao.activity.main.thjl.sg.SgThInfoActivity;
import com.talvelor.yunxiaohao.base.BaseFragment;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.entity.SgContacts;
import com.talvelor.yunxiaohao.view.SgSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own permission callback, so PermissionHelper reports grant and denial results
 * straight back to this fragment.
 */
public class ContactsFragment
        extends BaseFragment<ContactsDelegate, ContactsResultCallback>
        implements PermissionCallbacks2, PermissionCallback {

    private RelativeLayout titleLayout;
    private LinearLayout emptyLayout;
    private RelativeLayout listLayout;
    private TextView permissionButton;
    private ImageView addButton;
    private EditText searchInput;
    private LinearLayout clearSearchLayout;
    private ImageView deleteButton;
    private ListView contactList;
    private SgSideBar sideBar;
    private ImageView syncButton;
    private ImageView backupButton;

    /**
     * Created once in initAdapter and handed to the adapter, then only cleared and refilled in
     * place so the adapter keeps seeing the same instance; positions from list clicks index into
     * it directly.
     */
    private List<SgContacts> contacts;
    private ContactsAdapter2 adapter;

    /**
     * Taken from getActivity in initView, so this fragment assumes it is always hosted by that
     * activity type; the cast fails otherwise.
     */
    private SgBhActivity host;

    private String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};

    /**
     * Tracks whether multi-select delete mode is on; it changes only through setSelectMode, which
     * also swaps the add and delete buttons and the adapter's edit mode.
     */
    private boolean selectMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.base_contacts_fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Runs before bindViews and initAdapter because list listeners later use host to switch
        // tabs.
        host = (SgBhActivity) getActivity();
        bindViews(rootView);
        initAdapter();
        initListener();
    }

    @Override
    public void lazyLoad(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public ContactsDelegate createPresenter() {
        return new ContactsDelegate();
    }

    /**
     * Both callbacks treat the code TO_SIGN_OUT as a forced logout and show the entity's message
     * for any other outcome, successful or not.
     */
    public ContactsResultCallback createResultCallback() {
        return new ContactsResultCallback() {
            @Override
            public void onUploadFinished(BaseEntity entity, boolean success) {
                if (success) {
                    AppUtils.showDialog(getContext(), "", entity.getMessage());
                } else {
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(getContext());
                    } else {
                        AppUtils.showDialog(getContext(), "", entity.getMessage());
                    }
                }
            }

            @Override
            public void onDownloadFinished(BaseEntity entity, boolean success) {
                if (success) {
                    AppUtils.showDialog(getContext(), "", entity.getMessage());
                    // A successful download changes the stored rows, so the list is reloaded after
                    // the message dialog is shown.
                    refreshContacts();
                } else {
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(getContext());
                    } else {
                        AppUtils.showDialog(getContext(), "", entity.getMessage());
                    }
                }
            }
        };
    }

    private void bindViews(View rootView) {
        titleLayout = rootView.findViewById(R.id.title_layout);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        listLayout = rootView.findViewById(R.id.list_layout);
        permissionButton = rootView.findViewById(R.id.permission_button);
        addButton = rootView.findViewById(R.id.add_button);
        searchInput = rootView.findViewById(R.id.search_input);
        clearSearchLayout = rootView.findViewById(R.id.clear_search_layout);
        deleteButton = rootView.findViewById(R.id.delete_button);
        contactList = rootView.findViewById(R.id.contact_list);
        sideBar = rootView.findViewById(R.id.side_bar);

        syncButton = rootView.findViewById(R.id.sync_button);
        backupButton = rootView.findViewById(R.id.backup_button);

        // Sets the first layout from permission alone; refreshContacts later swaps the two layouts
        // by whether any rows exist.
        if (PermissionHelper.hasPermissions(getContext(), permissions)) {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // Without permission the list stays empty until onResume or a grant reloads it.
        contacts = new ArrayList<>();
        adapter = new ContactsAdapter2(getContext(), contacts);
        contactList.setAdapter(adapter);

        if (PermissionHelper.hasPermissions(getContext(), permissions)) {
            loadLocalContacts();
        }
    }

    /**
     * Safe to call repeatedly: once the stored flag is non-empty the thread returns without
     * reading device contacts or posting a refresh.
     */
    private void loadLocalContacts() {
        new Thread() {
            @Override
            public void run() {
                // Device contacts are imported only once; the stored flag marks the import as done
                if (TextUtils.isEmpty(PreferenceStore.getString2("syncLocalContacts"))) {
                    List<SgContacts> imported = new ArrayList<>();
                    for (LocalContact contact : LocalContactReader.getContactList(getContext())) {
                        // Spaces are stripped before matching, so a device number like 138 0000
                        // 1111 is looked up and stored as 13800001111.
                        String phone = contact.getPhone().replace(" ", "");
                        List<SgContacts> contds = DaoProvider.getInstance().getSgContactsManager()
                                .query("where ipa_mobile = ?", phone);
                        // A number already stored is skipped, so reimporting never duplicates a
                        // row, even a soft-deleted one.
                        if (contds != null && contds.size() != 0) {
                            continue;
                        }

                        // Kept apart from the list the adapter shows, which onResume rebuilds on the
                        // main thread meanwhile; the handler message shows the stored rows, sorted there.
                        imported.add(new SgContacts(contact.getName(), phone));
                    }

                    // The flag is written only after the batch save, so an import that fails
                    // before this point runs again next time.
                    DaoProvider.getInstance().getSgContactsManager().saveAll(imported);
                    PreferenceStore.putValue("syncLocalContacts", "0");
                    // Copied into a local because onDestroy nulls the field on the main thread;
                    // the copy keeps the null check and the send on the same reference.
                    Handler h = handler;
                    if (h != null) {
                        h.sendEmptyMessage(1);
                    }
                }
            }
        }.start();
    }

    private void initListener() {
        clearSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });

        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A blank or all-space query falls back to the full sorted list instead of
                // matching everything with a bare wildcard.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    refreshContacts();
                    return;
                }

                // Wrapping in % makes the LIKE match anywhere, so typing li becomes %li% and
                // matches names or pinyin containing li; results keep the query's order, since
                // only refreshContacts sorts.
                String searchName = "%" + str + "%";
                List<SgContacts> result = DaoProvider.getInstance().getSgContactsManager().query(
                        "where (is_del is null or is_del = 'null' or is_del = '') " +
                                "and (ipa_name like ? or pinyin like ?)", searchName, searchName);
                // No match empties the shown list but leaves the list layout visible, unlike
                // refreshContacts, which swaps in the empty layout.
                if (result != null && result.size() != 0) {
                    contacts.clear();
                    contacts.addAll(result);
                    adapter.notifyDataSetChanged();
                } else {
                    contacts.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        permissionButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Request code 1 here goes to the default branch of onPermissionsGranted, which
                // shows the list and starts the import.
                PermissionHelper.requestPermissions(ContactsFragment.this, "需要获取本地通讯录使用权限",
                        1, permissions);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgEditContactsActivity.class);
                startActivity(intent);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleDialog(getContext(), R.style.style_dialog, "是否确定删除？",
                        new SimpleDialog.SimpleListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if(confirm){
                                    List<SgContacts> delList = new ArrayList<>();
                                    // Deletion is soft: isEnable marks rows ticked in edit mode,
                                    // and setting isDel and isUpload to on hides them from every
                                    // list query while flagging them for upload.
                                    for (SgContacts contacts : ContactsFragment.this.contacts) {
                                        if(contacts.isEnable()){
                                            contacts.setIsDel("on");
                                            contacts.setIsUpload("on");
                                            delList.add(contacts);
                                        }
                                    }
                                    if (delList.size() > 0){
                                        DaoProvider.getInstance().getSgContactsManager().updateAll(delList);
                                    }
                                    // Must run before refreshContacts: setSelectMode refuses to
                                    // change anything on an empty list, so if the refresh emptied
                                    // the list first, edit mode would stay switched on.
                                    setSelectMode(!isSelectMode());
                                    refreshContacts();
                                }
                                dialog.dismiss();
                            }
                        }).setTitle("提示").show();
            }
        });

        sideBar.setOnStrSelectCallBack(new SgSideBar.SideBarCallback() {
            @Override
            public void onSelect(int position, String str) {
                // Scans for the first contact whose first letter matches, ignoring case; this
                // lands on the start of a letter group because refreshContacts keeps the list
                // sorted, and a letter with no contacts leaves the scroll position unchanged.
                for (int index = 0; index < contacts.size(); index++) {
                    if (str.equalsIgnoreCase(contacts.get(index).getFirstLetter())) {
                        contactList.setSelection(index);
                        break;
                    }
                }
            }
        });
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode taps are left to the adapter's selection handling instead of
                // opening details.
                if (adapter.isEditMode()) {
                    return;
                }

                Intent intent = new Intent(getContext(), SgThInfoActivity.class);
                intent.putExtra("title", "联系人");
                Bundle bundle = new Bundle();
                bundle.putSerializable("sgContacts", contacts.get(position));
                intent.putExtras(bundle);
                // Request code 1 pairs with onActivityResult, which reacts only when the detail
                // screen finishes with result code 1 and a phoneStr extra.
                startActivityForResult(intent, 1);
            }
        });
        contactList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true still consumes the long-press while detached, so no item click
                // follows it.
                if (getContext() == null || !isAdded()){
                    return true;
                }

                FourButtonPopup popup = new FourButtonPopup(getActivity());
                popup.setListener(new FourButtonPopup.FourButtonListener() {
                    @Override
                    public void onFirstClick() {
                        new SimpleDialog(getContext(), R.style.style_dialog, "是否确定删除？",
                                new SimpleDialog.SimpleListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if(confirm){
                                            // Uses the position captured at long-press time; the
                                            // refresh afterwards reloads and resorts, so it is not
                                            // reused after the change.
                                            contacts.get(position).setIsDel("on");
                                            contacts.get(position).setIsUpload("on");
                                            DaoProvider.getInstance().getSgContactsManager().update(contacts.get(position));
                                            refreshContacts();
                                        }
                                        dialog.dismiss();
                                    }
                                }).setTitle("提示").show();
                    }

                    @Override
                    public void onSecondClick() {
                        AppUtils.copyToClipboard(contacts.get(position).getIpaMobile(), getContext());
                    }

                    @Override
                    public void onThirdClick() {
                        // Switches the host to its other tab and passes the formatted number as
                        // that tab's query.
                        host.selectTab(true);
                        host.setThFragmentQuery(AppUtils.formatPhone(contacts.get(position).getIpaMobile()));
                    }

                    @Override
                    public void onFourthClick() {
                        Intent intent = new Intent(getContext(), SgXjDxActivity.class);
                        intent.putExtra("phoneStr", contacts.get(position).getIpaMobile());
                        startActivity(intent);
                    }
                });
                int height = ScreenUtils.getScreenHeight(getContext());
                // Rows whose bottom lies below the screen's midpoint plus half the popup height
                // open it above the row. With a 1920 px screen and a 400 px popup the threshold is
                // 1160; a 120 px row ending at 1300 gets y offset -(60 + 400) = -460, while a row
                // ending higher gets -60. The x offset is always 30 dp converted to pixels.
                if (view.getBottom() > height / 2 + popup.getContentHeight2() / 2) {
                    popup.showAsDropDown(view, DensityUtils.dpToPx(getContext(), 30.0F),
                            -(view.getHeight() / 2 + popup.getContentHeight2()), Gravity.START);
                } else {
                    popup.showAsDropDown(view, DensityUtils.dpToPx(getContext(), 30.0F),
                            -view.getHeight() / 2, Gravity.START);
                }
                return true;
            }
        });
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in onDownloadFinished, which reloads the list on success.
                presenter.createCallback().downloadContacts();
            }
        });
        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.createCallback().uploadContacts();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or empty result carries no intent, so null data is ignored before the codes
        // are checked.
        if (data != null){
            if (requestCode == 1 && resultCode == 1){
                String phoneStr = data.getStringExtra("phoneStr");
                host.selectTab(true);
                host.setThFragmentQuery(AppUtils.formatPhone(phoneStr));
            }
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Returns false and leaves mode, buttons and adapter untouched when there is nothing to
     * select, so callers can tell whether the toggle took effect.
     */
    public boolean setSelectMode(boolean selectMode) {
        if (contacts == null || contacts.size() == 0) {
            return false;
        } else {
            this.selectMode = selectMode;
            if (selectMode) {
                addButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                adapter.setEditMode(true);
            } else {
                addButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                adapter.setEditMode(false);
            }
            return true;
        }
    }

    /**
     * Returns quietly when called before initAdapter has created the list and adapter.
     */
    private void refreshContacts() {
        if(contacts == null || adapter == null){
            return;
        }
        contacts.clear();
        // The same three is_del values as the search query count as not deleted: null, the literal
        // text null, or empty.
        List<SgContacts> list = DaoProvider.getInstance().getSgContactsManager().query("where is_del is null or is_del = 'null' or is_del = ''");
        for (SgContacts contacts : list) {
            this.contacts.add(contacts);
        }
        // Sorts with the entity's own natural ordering, which the side bar lookup relies on to
        // find letter groups.
        Collections.sort(this.contacts);
        adapter.notifyDataSetChanged();
        // Swaps layouts by row count, so the empty layout also appears with permission granted
        // when no contacts are stored.
        if (this.contacts.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Created by the fragment's field initializer, so it dispatches on the looper of the thread
     * that constructs the fragment; the import thread uses message 1 to get refreshContacts onto
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                refreshContacts();
            }
        }
    };

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Dropping queued messages and nulling the field stops a late import result from
            // refreshing views of a destroyed fragment.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request code 169 runs a server download instead of showing the list and importing device
        // contacts.
        if (requestCode == 169) {
            presenter.createCallback().downloadContacts();
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        loadLocalContacts();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onResume() {
        // Reloads on every return to the screen, so contacts added or edited in other activities
        // appear without extra signalling.
        refreshContacts();
        super.onResume();
    }


}
