/*
 * Lists all contacts, sorted and letter-indexed, so the user can toggle which ones are followed
 * (follow = 1). Tapping a row flips that contact and saves it at once. The title's right button
 * marks or unmarks every contact and saves the whole list. The button text records which of the
 * two actions comes next; initView seeds it by comparing the followed count with the total count.
 * Both save paths recompute the stored first letter from the pinyin before writing.
 */
package com.talvelor.yunxiaohao.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import app.common.TagLogger;
import com.talvelor.yunxiaohao.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LxrLabelActivity extends BaseActivity implements TitleBar.TitleBarListener {

    @BindView(R.id.lxr_label_list)
    ListView listView;
    @BindView(R.id.lxr_label_sideBar)
    SideBar sideBar;

    private TitleBar titleBar;
    private UserAdapter adapter;
    /**
     * Holds every contact after initView and is sorted in place. The adapter, the side bar and
     * both click paths share this one list.
     */
    private List<User> userList;
    private TagLogger logger = new TagLogger(LxrLabelActivity.class);

    @Override
    public void onPreCreate() {

    }

    @SuppressLint("ResourceType")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back),
                getString(R.string.text_lxr_label), getString(R.string.text_lxr_all_label), 0);
        titleBar.setListener(this);

        sideBar.setOnStrSelectCallBack(new SideBar.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(int pos, String letter) {
                // Linear, case-insensitive search for the first user under the letter. No match
                // leaves the scroll position unchanged.
                for (int i = 0; i < userList.size(); i++) {
                    if (letter.equalsIgnoreCase(userList.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });

        // If every contact is already followed, the button starts as "cancel all"; for example, 5
        // followed out of 5 total. With no contacts at all, 0 equals 0, which also selects "cancel
        // all".
        List<User> userList1 = DbManager.getInstance().getUserDao().queryRaw("where follow = ?", new String[]{"1"});
        long allCount = DbManager.getInstance().getUserDao().count();
        if (userList1.size() == allCount) {
            titleBar.getRightTextView().setText(getString(R.string.text_lxr_all_cancel));
        }
        userList = new ArrayList<>();
        userList = DbManager.getInstance().getUserDao().loadAll();
        // Sorting comes before the index letters and the adapter, so letter order and click
        // positions match the displayed rows.
        Collections.sort(userList);
        sideBar.setLetters(buildIndexLetters());

        // This screen passes true as the third argument, where LxrFastDialActivity passes false.
        adapter = new UserAdapter(this, userList, true);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                User user = userList.get(position);
                // Maps 1 to 0 and every other value to 1, then writes the single row and redraws
                // the list.
                user.setFollow((user.getFollow() == 1 ? 0 : 1));
                // Derives the index letter from the first pinyin character, uppercased; for
                // example, "zhang" gives "Z". A first character outside A-Z, such as in "3abc",
                // gives "#".
                String firstLetter = user.getPinyin().substring(0, 1).toUpperCase();
                firstLetter = firstLetter.matches("[A-Z]") ? firstLetter : "#";
                user.setFirstLetter(firstLetter);
                DbManager.getInstance().getUserDao().update(user);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 收集不重复的首字母，作为侧边栏索引
     */
    private String[] buildIndexLetters() {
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
        // The current button text decides the action: "mark all" sets follow to 1 for everyone and
        // switches the text to "cancel all", and the other branch does the reverse.
        if (titleBar.getRightTextView().getText().toString().equals(getString(R.string.text_lxr_all_label))) {
            titleBar.getRightTextView().setText(getString(R.string.text_lxr_all_cancel));
            //全部标记
            for (User user : userList) {
                user.setFollow(1);
            }
        } else {
            titleBar.getRightTextView().setText(getString(R.string.text_lxr_all_label));
            //全部取消标记
            for (User user : userList) {
                user.setFollow(0);
            }
        }

        //用list集合的方式批量更新
        adapter.notifyDataSetChanged();
        // Uses the same first-letter rule as a row tap, so every saved row has a first letter that
        // agrees with its pinyin.
        for (User user : userList) {
            String firstLetter = user.getPinyin().substring(0, 1).toUpperCase();
            firstLetter = firstLetter.matches("[A-Z]") ? firstLetter : "#";
            user.setFirstLetter(firstLetter);
        }
        // Writes the whole list in a single batched DAO call instead of one update per user.
        DbManager.getInstance().getUserDao().updateInTx(userList);
    }
}
