/*
 * Shows the stored contacts in a sorted list and returns the phone number of the tapped contact to
 * the calling activity. The user can filter the list by typing, or jump to a letter with the side
 * bar. setUpViewAndData runs initView, initListener and loadContacts in that order. Each listener
 * and the adapter share the one contacts list, which is cleared and refilled in place and then
 * announced with notifyDataSetChanged. A tap ends the screen with result code 3 and the number in
 * the "tel" extra.
 */
package com.talvelor.yunxiaohao.activity.main.dx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.adapter.ContactsAdapter;
import app.db.DaoProvider;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.entity.Contacts;
import com.talvelor.yunxiaohao.view.SgSideBar;

import statusbar.StatusBarUtils;

import common.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import presenter.BaseContract;
import presenter.BasePresenter;

public class DxEditLxrActivity extends BaseView<BasePresenter, BaseContract> {
    private SgSideBar sideBar;
    private RelativeLayout backLayout;
    private EditText searchEditText;
    private ListView contactsListView;
    /**
     * Backing list of contactsAdapter. It is created only in loadContacts; after that it is only
     * mutated in place, so the adapter keeps seeing the same instance.
     */
    private List<Contacts> contacts;
    private ContactsAdapter contactsAdapter;

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DxEditLxrActivity.this.finish();
            }
        });
        sideBar.setOnStrSelectCallBack(new SgSideBar.SideBarCallback() {
            @Override
            public void onSelect(int position, String tag) {
                // Scans from the top and selects the first row whose first letter equals the tag,
                // ignoring case; if no contact has that letter the list does not move.
                int i = 0;
                while (true) {
                    if (i < DxEditLxrActivity.this.contacts.size()) {
                        if (tag.equalsIgnoreCase(DxEditLxrActivity.this.contacts.get(i).getFirstLetter())) {
                            contactsListView.setSelection(i);
                            return;
                        }
                        i++;
                    } else {
                        return;
                    }
                }
            }
        });
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty input restores the full list and shows the side bar again; it is hidden
                // while a filter is active.
                if (TextUtils.isEmpty(text)) {
                    contacts.clear();
                    List<Contacts> all = DaoProvider.getInstance().getContactsManager().queryAll();
                    for (Contacts item : all) {
                        contacts.add(item);
                    }
                    Collections.sort(contacts);
                    contactsAdapter.notifyDataSetChanged();
                    sideBar.setVisibility(View.VISIBLE);
                    return;
                }
                sideBar.setVisibility(View.GONE);
                // Both placeholders get the text wrapped in %, so it matches anywhere in the name
                // or pinyin column; typing "li" binds "%li%" twice.
                List<Contacts> matched = DaoProvider.getInstance().getContactsManager().query(
                        "where name like ? or " +
                                "pinyin like ?", "%" + text + "%", "%" + text + "%");
                contacts.clear();
                for (Contacts item : matched) {
                    contacts.add(item);
                }
                Collections.sort(contacts);
                contactsAdapter.notifyDataSetChanged();
            }
        });
        contactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes the same list the adapter shows, so it maps straight to the
                // tapped row, also while filtered.
                intent.putExtra("tel", contacts.get(position).getPhoneNumber());
                DxEditLxrActivity.this.setResult(3, intent);
                DxEditLxrActivity.this.finish();
            }
        });
    }

    private void initView() {
        searchEditText = findViewById(R.id.et_search);
        contactsListView = findViewById(R.id.lv_content);
        sideBar = findViewById(R.id.sidrbar);
        backLayout = findViewById(R.id.img_back);
    }

    private void loadContacts() {
        // The adapter receives this same instance below, which is why the listeners clear and
        // refill it instead of replacing it.
        contacts = new ArrayList<>();
        contacts.clear();
        List<Contacts> all = DaoProvider.getInstance().getContactsManager().queryAll();
        for (Contacts item : all) {
            contacts.add(item);
        }
        Collections.sort(contacts);
        contactsAdapter = new ContactsAdapter(this, contacts, false);
        contactsListView.setAdapter(contactsAdapter);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_dx_edit_lxr);
        // From API 23 on, only the container's top padding is replaced with
        // heightForDisplayCutout(); the left, right and bottom padding are kept.
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout container = findViewById(R.id.container);
            container.setPadding(container.getPaddingLeft(), heightForDisplayCutout(), container.getPaddingRight(), container.getPaddingBottom());
        }
        StatusBarUtils.setLightMode(true, this);
        initView();
        // Listeners are attached before loadContacts creates the list, which works because they
        // read the contacts field only when they fire.
        initListener();
        loadContacts();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter<>();
    }
}
