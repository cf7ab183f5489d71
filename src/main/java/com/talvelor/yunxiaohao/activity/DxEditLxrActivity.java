/*
 * Shows the stored contacts from the database, sorted, with a letter side bar for jumping and a
 * query field for filtering. A chosen contact's phone number is returned under the extra "tel"
 * with result code 3, and the screen then closes. One users list is shared by the adapter and
 * every listener. It is changed in place and followed by notifyDataSetChanged, so list positions
 * always match users indices. The side-bar letters are built once from the full list.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.a.UserAdapter;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.entity.User;
import common.SimpleTextWatcher;
import com.talvelor.yunxiaohao.widget.TitleBar;
import app.common.TagLogger;
import com.talvelor.yunxiaohao.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DxEditLxrActivity extends BaseActivity implements TitleBar.TitleBarListener{
    @BindView(R.id.dx_lxr_list)
    ListView listView;
    @BindView(R.id.dx_lxr_queryEt)
    EditText etQuery;
    @BindView(R.id.dx_lxr_sideBar)
    SideBar sideBar;

    private final TagLogger logger = new TagLogger(DxEditLxrActivity.class);
    private UserAdapter userAdapter;
    /**
     * The same instance is handed to UserAdapter, so it must be mutated, never reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<User> users;

    @Override
    public void initTitle() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Must run before initContacts, which uses sideBar and listView.
        ButterKnife.bind(this);
        new TitleBar(this,R.mipmap.back,getString(R.string.back),getString(R.string.text_main_lxr),"",0).setListener(this);
        initContacts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dx_edit_lxr;
    }

    @Override
    public void initListener() {

    }

    private void initContacts() {
        users = new ArrayList<>();
        users.clear();

        List<User> userList = DbManager.getInstance().getUserDao().queryAll();
        for (User user : userList) {
            users.add(user);
        }
        // Uses User's natural ordering; the letter jump below only lands at the start of a letter
        // group if this ordering keeps same-letter users together.
        Collections.sort(users);

        // Built once from the full list and not rebuilt when a filter changes users.
        sideBar.setLetters(getSideBarLetters());
        userAdapter = new UserAdapter(this, users,false);
        listView.setAdapter(userAdapter);


        sideBar.setOnStrSelectCallBack(new SideBar.OnLetterSelectListener(){
            @Override
            public void onLetterSelected(int i, String s) {
                // A case-insensitive linear scan jumps to the first user with that letter; with no
                // match the selection is left unchanged.
                for (int m = 0; m < users.size(); m++) {
                    if (s.equalsIgnoreCase(users.get(m).getFirstLetter())) {
                        listView.setSelection(m);
                        break;
                    }
                }
            }
        });

        etQuery.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The side bar is hidden while a query is present, because filtered
                // positions no longer line up with the letter index.
                sideBar.setVisibility(View.GONE);
                if (TextUtils.isEmpty(editable.toString())) {
                    // Clearing the query restores all contacts and the side bar.
                    users.clear();
                    users.addAll(DbManager.getInstance().getUserDao().queryAll());
                    Collections.sort(users);
                    sideBar.setVisibility(View.VISIBLE);
                    userAdapter.notifyDataSetChanged();
                } else {
                    String query = editable.toString();
                    // Both values are wrapped in % for substring matching and passed as bound
                    // arguments. For example, "li" matches any name or pinyin containing li.
                    List<User> queryResult = DbManager.getInstance().getUserDao().query(
                            "where name like ? or pinyin like ?",
                            new String[] { "%" + query + "%", "%" + query + "%" });
                    users.clear();
                    for (User user : queryResult) {
                        users.add(user);
                    }

                    // Filtered results are sorted the same way as the full list.
                    Collections.sort(DxEditLxrActivity.this.users);
                    userAdapter.notifyDataSetChanged();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes users directly, which holds because the adapter shows that
                // same list. The caller must read result code 3 and the key "tel".
                intent.putExtra("tel",users.get(position).getPhoneNumber());
                setResult(3,intent);
                finish();
            }
        });

    }


    @Override
    public void onBackClick() {
        // Finishes without calling setResult, so the caller receives a cancelled result with no
        // data.
        onLeftClick();
    }

    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    // Distinct first letters of the contacts; index 0 is reserved for the star entry.
    private String[] getSideBarLetters() {
        // Collects first letters in order of first appearance, skipping duplicates with a nested
        // scan. For example, users with letters A, A, B and the marker give temp [A, B].
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            boolean isContant = false;
            for (int j = 0; j < temp.size(); j++) {
                if (users.get(i).getFirstLetter().equals(temp.get(j))) {
                    isContant = true;
                    break;
                }
            }
            // The reserved marker is skipped here because it is always placed at index 0 below.
            if(!users.get(i).getFirstLetter().equals("\u2b50"))
                if (!isContant)
                    temp.add(users.get(i).getFirstLetter());
        }
        // One extra slot holds the marker, so the letters shift up by one. Continuing the example,
        // the result is [marker, A, B].
        String[] results = new String[temp.size() + 1];
        for (int i = 0; i < temp.size(); i++) {
            results[i + 1] = temp.get(i);
        }
        results[0] = "\u2b50";
        return results;
    }
}
