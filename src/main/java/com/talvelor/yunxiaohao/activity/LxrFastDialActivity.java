/*
 * Shows a sorted, letter-indexed contact list in one of two modes chosen by the "lastPage" intent
 * extra. With no extra, the list holds only followed contacts (follow = 1), and tapping a row
 * dials that number and closes the screen. With "BhFragment", the list holds every contact, and
 * tapping a row opens EditLxrActivity for it. initView loads the list from the database, sorts it
 * in place, builds the side-bar letters from it and hands the same list to the adapter. The
 * side-bar callback and the click handler therefore both index into that one list.
 */
package com.talvelor.yunxiaohao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.UserAdapter;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.data.db.DbManager;
import com.talvelor.yunxiaohao.entity.User;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.utils.ImageLoader;
import app.common.TagLogger;
import com.talvelor.yunxiaohao.view.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用于快速拨号和编辑
 */

public class LxrFastDialActivity extends BaseActivity implements TitleBar.TitleBarListener {

    /**
     * Rows appear in the same order as userList, so a click position can be used directly as an
     * index into userList.
     */
    @BindView(R.id.lxr_label_list)
    ListView listView;
    @BindView(R.id.lxr_label_sideBar)
    SideBar sideBar;

    private TitleBar titleBar;
    private TagLogger logger = new TagLogger(LxrFastDialActivity.class);
    private UserAdapter adapter;
    /**
     * Read once in initView and checked again on every click. Null or empty means quick-dial mode,
     * "BhFragment" means edit mode.
     */
    private String lastPage = "";
    /**
     * Shared by the adapter, the side-bar callback and the click handler. It is sorted in place
     * once, so all three see the same order.
     */
    private List<User> userList;

    @Override
    public void onPreCreate() {

    }

    @SuppressLint("ResourceType")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Binding must run first, because listView and sideBar are used further down in this
        // method.
        ButterKnife.bind(this);
        lastPage = getIntent().getStringExtra("lastPage");
        String title = "";
        userList = new ArrayList<>();
        // TextUtils.isEmpty treats a null extra as empty. Any value other than empty or
        // "BhFragment" leaves userList empty and the title blank.
        if (TextUtils.isEmpty(lastPage)) {
            //快速拨号
            userList = DbManager.getInstance().getUserDao().queryRaw("where follow = ?", new String[]{"1"});
            title = getString(R.string.text_lxr_ksbh);
        } else if (lastPage.equals("BhFragment")) {
            // 编辑
            userList = DbManager.getInstance().getUserDao().loadAll();
            title = getString(R.string.text_lxr_bj);
        }
        titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back),
                title, "", 0);
        titleBar.setListener(this);

        sideBar.setOnStrSelectCallBack(new SideBar.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(int pos, String letter) {
                // Scans the list linearly and jumps to the first user whose first letter matches,
                // ignoring case; for example, letter "b" selects the first "B" user. If nothing
                // matches, the scroll position stays as it is.
                for (int i = 0; i < userList.size(); i++) {
                    if (letter.equalsIgnoreCase(userList.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
        // Sorts with User's natural ordering. This has to happen before the index letters and the
        // adapter are built, so that letters and click positions follow the displayed order.
        Collections.sort(userList);
        sideBar.setLetters(buildIndexLetters());

        adapter = new UserAdapter(this, userList, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches finish this screen after acting, so returning does not land back
                // on the list.
                if (TextUtils.isEmpty(lastPage)) {
                    ImageLoader.callPhone(userList.get(position).getPhoneNumber());
                    finish();
                } else if (lastPage.equals("BhFragment")) {
                    Intent intent = new Intent(LxrFastDialActivity.this, EditLxrActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast assumes User implements Serializable; the receiving screen reads it
                    // under the key "info".
                    bundle.putSerializable("info", (Serializable) userList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 收集不重复的首字母，作为侧边栏索引
     */
    private String[] buildIndexLetters() {
        // Collects each distinct first letter in the order it first appears in userList; for
        // example, first letters A, A, C, # give [A, C, #]. The inner loop is a linear duplicate
        // check, and an empty list yields an empty array.
        List<String> indexLetters = new ArrayList<>();
        boolean flag;
        for (int i = 0; i < userList.size(); i++) {
            flag = false;
            for (int j = 0; j < indexLetters.size(); j++) {
                if (userList.get(i).getFirstLetter().equals(indexLetters.get(j))) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                indexLetters.add(userList.get(i).getFirstLetter());
            }
        }
        // Copies the collected letters into the array form that SideBar.setLetters takes.
        String[] strings = new String[indexLetters.size()];
        for (int i = 0; i < indexLetters.size(); i++) {
            strings[i] = indexLetters.get(i);
        }
        return strings;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lxr_label;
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

    }
}
