/*
 * Rows come from the serializable "list" extra and fill a CheckListAdapter. Tapping a row ticks
 * only that row and saves it at once with type "1" and the row's own text. The save button instead
 * unticks every row and saves the edited text with type "2". Both go through
 * p.createCallback().startUpdate, and the reply is shown as a dialog whatever its outcome.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.TscjInfoBean;

import app.adapter.CheckListAdapter;
import app.audio.AppUtils;
import app.update.UpdateDelegate;
import app.update.UpdateResultCallback;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊场景详情: 选择一条系统回复, 或保存自定义回复 (aide/dialog/updateDialogCommon)
 */
public class TscjInfoActivity extends BaseView<UpdateDelegate, UpdateResultCallback> {

    private TextView nameText;
    private EditText cusEdit;
    /**
     * Holds the extra's entries; it stays empty when the extra is missing, so the adapter still
     * gets a list.
     */
    private List<TscjInfoBean> items;
    private CheckListAdapter adapter;
    private String dialogName;
    private String dialogId;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_tscj_info);
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            layout.setPadding(layout.getPaddingLeft(), heightForDisplayCutout(), layout.getPaddingRight(), layout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarMode(false, this);
        nameText = findViewById(R.id.tv_tscj_name);
        cusEdit = findViewById(R.id.et_tscj_cus);
        ListView listView = findViewById(R.id.listview_tscj_info);

        dialogName = getIntent().getStringExtra("dialogName");
        items = new ArrayList<>();
        List<TscjInfoBean> list = (List<TscjInfoBean>) getIntent().getSerializableExtra("list");
        if (list != null) {
            items.addAll(list);
        }
        // 场景 id 取自系统回复
        dialogId = items.isEmpty() ? getIntent().getStringExtra("cusDialogId") : items.get(0).getDialogId();
        nameText.setText(dialogName);
        cusEdit.setText(getIntent().getStringExtra("cusText"));

        adapter = new CheckListAdapter(this, items);
        listView.setAdapter(adapter);
        adapter.setClickListener(new CheckListAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClick(int position) {
                TscjInfoBean bean = items.get(position);
                for (TscjInfoBean item : items) {
                    // Compares by identity: for items [A, B, C] and position 1, B is ticked and A
                    // and C are unticked, so at most one row is checked.
                    item.setCheck(item == bean);
                }
                adapter.notifyDataSetChanged();
                // A tap both ticks and saves; there is no separate confirm step.
                p.createCallback().startUpdate("", bean.getDialogId(), bean.getDialogName(), "1", bean.getText());
            }
        });
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_tscj_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = cusEdit.getText().toString().trim();
                // trim runs first, so an entry of only spaces counts as empty; it shows a dialog
                // and sends nothing.
                if (TextUtils.isEmpty(text)) {
                    AppUtils.showDialog(TscjInfoActivity.this, "", "请输入自定义回复");
                    return;
                }
                // All ticks are cleared before the custom reply is sent, so no row stays ticked
                // beside it.
                for (TscjInfoBean item : items) {
                    item.setCheck(false);
                }
                adapter.notifyDataSetChanged();
                // Uses dialogId and dialogName from the intent rather than from any row, with type
                // "2".
                p.createCallback().startUpdate("", dialogId, dialogName, "2", text);
            }
        });
    }

    @Override
    public UpdateDelegate getPresenter() {
        return new UpdateDelegate();
    }

    @Override
    public UpdateResultCallback getContract() {
        return new UpdateResultCallback() {
            @Override
            public void onResult(BaseEntity bean, boolean isSuc) {
                if (bean.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(TscjInfoActivity.this);
                    return;
                }
                // Success and failure both end in a dialog with the server message; ticks are not
                // rolled back on failure.
                AppUtils.showDialog(TscjInfoActivity.this, "", bean.getMessage());
            }
        };
    }
}
