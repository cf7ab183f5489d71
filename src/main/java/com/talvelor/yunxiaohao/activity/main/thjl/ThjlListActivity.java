/*
 * Lists the undeleted call records for the number passed as "phone" and lets the user select and
 * delete them. Deletion is staged: the delete row moves selected records from records into
 * deletedRecords, and they are removed from the database only when the action button is pressed
 * while it reads "完成". Leaving edit mode always runs through editView's click handler: cancel, a
 * "完成" press with nothing staged, and the success dialog all call it. That handler puts back any
 * records still staged, clears the isDelete flags and selections, re-sorts the list and hides the
 * bottom bar. Select-all and delete share state through the adapter's selected positions, which
 * are list indexes stored as strings.
 */
package com.talvelor.yunxiaohao.activity.main.thjl;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.entity.CallRecord;
import com.talvelor.yunxiaohao.widget.cardview.MyCardView;

import app.dialog.RichContentDialog;

import app.adapter.SelectableCallRecordAdapter;

import app.db.DaoProvider;

import app.audio.AppUtils;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import presenter.BaseContract;
import presenter.BasePresenter;

public class ThjlListActivity extends BaseView<BasePresenter<ThjlListActivity>, BaseContract> {

    private RelativeLayout backLayout, selectAllLayout, deleteLayout;
    private ListView recordsList;
    private TextView editView, actionButton, cancelView;
    private MyCardView bottomBar;
    private ImageView selectAllIcon;
    /**
     * Both flags are reset to false by editView's handler whenever edit mode ends.
     */
    private boolean inEditMode = false, allSelected = false;
    private SelectableCallRecordAdapter adapter;
    /**
     * records is the list given to the adapter; deletedRecords holds rows removed from the screen
     * but not yet deleted in the database.
     */
    private List<CallRecord> records, deletedRecords;
    private String phone;

    @Override
    public BasePresenter<ThjlListActivity> getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_thjl_list);
        // On API 23 and above only the top padding is changed, to the value from
        // heightForDisplayCutout().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout relativeLayout = findViewById(R.id.container);
            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), heightForDisplayCutout(),
                    relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarMode(true, this);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThjlListActivity.this.finish();
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action button decides its mode by its own text, so resetting it to "编辑"
                // makes the next press enter edit mode again.
                actionButton.setText("编辑");
                editView.setVisibility(View.GONE);
                editView.setEnabled(false);
                backLayout.setVisibility(View.VISIBLE);
                backLayout.setEnabled(true);

                // Staged records go back into the list, which undoes deletions that were never
                // saved. After a successful save deletedRecords has already been cleared, so
                // nothing comes back.
                if (deletedRecords.size() > 0)
                    records.addAll(deletedRecords);

                for (CallRecord item : records)
                    item.setIsDelete(0);

                // Restored records are appended at the end, so the list is sorted again by time
                // before it is shown.
                AppUtils.sortCallRecordsByTime(records);

                inEditMode = false;
                adapter.setEditMode(inEditMode);
                adapter.notifyDataSetChanged();
                allSelected = false;
                selectAllIcon.setImageResource(R.mipmap.icon_unselected);
                deletedRecords.clear();
                adapter.getSelectedPositions().clear();
                bottomBar.setVisibility(View.GONE);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel runs exactly the same exit path as editView.
                editView.callOnClick();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionButton.getText().toString().trim().equals("编辑")) {
                    actionButton.setText("完成");
                    editView.setVisibility(View.VISIBLE);
                    editView.setEnabled(true);
                    backLayout.setVisibility(View.GONE);
                    backLayout.setEnabled(false);

                    // Edit mode always ends through editView, which sets the flag to false, so
                    // this toggle always turns edit mode on.
                    inEditMode = !inEditMode;
                    adapter.setEditMode(inEditMode);
                    adapter.notifyDataSetChanged();
                    bottomBar.setVisibility(View.VISIBLE);
                } else {
                    // When nothing is staged, "完成" just leaves edit mode without touching the
                    // database.
                    if (deletedRecords.size() == 0)
                        editView.callOnClick();
                    else {
                        // deletedRecords is cleared right after deleteList, before the dialog, so
                        // the later editView call cannot restore rows that are already gone from
                        // the database.
                        DaoProvider.getInstance().getCallRecordManager().deleteList(deletedRecords);
                        deletedRecords.clear();
                        AppUtils.postEvent11();
                        AppUtils.showConfirmDialog(ThjlListActivity.this, "", "删除成功",
                                new RichContentDialog.RichListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean hasDoNotShowThisDialogAgainFlag) {
                                        // Edit mode ends only after the user confirms the success
                                        // dialog.
                                        editView.callOnClick();
                                    }
                                });
                    }
                }
            }
        });
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!allSelected) {
                    // Select-all sets isDelete on each record and also fills the adapter's
                    // selected positions, which the delete button reads.
                    adapter.getSelectedPositions().clear();
                    // Every index from 0 to size-1 is added. For example, 3 records give "0", "1"
                    // and "2", and delete then stages all three.
                    for (int i = 0; i < records.size(); i++) {
                        records.get(i).setIsDelete(1);
                        adapter.getSelectedPositions().add(String.valueOf(i));
                    }
                    selectAllIcon.setImageResource(R.mipmap.icon_selected);
                } else {
                    for (CallRecord item : records)
                        item.setIsDelete(0);
                    adapter.getSelectedPositions().clear();
                    selectAllIcon.setImageResource(R.mipmap.icon_unselected);
                }
                // The flag flips after either branch, so the next tap does the opposite action.
                allSelected = !allSelected;
                adapter.notifyDataSetChanged();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selection the user is warned and nothing is staged.
                if (adapter.getSelectedPositions().size() == 0)
                    AppUtils.showDialog(ThjlListActivity.this, "", "至少选择一项");
                else {
                    // Every index is resolved to its record before removeAll runs, so removing
                    // rows cannot shift later indexes. For example, "0" and "2" in a list of 3
                    // stage the first and third records and leave one row.
                    for (String position : adapter.getSelectedPositions()) {
                        if (!TextUtils.isEmpty(position)) {
                            int index = Integer.valueOf(position);
                            deletedRecords.add(records.get(index));
                        }
                    }
                    records.removeAll(deletedRecords);
                    // Positions are cleared because the stored indexes no longer match the rows
                    // once records has been removed.
                    adapter.getSelectedPositions().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        backLayout = findViewById(R.id.backLayout);
        recordsList = findViewById(R.id.recordsList);
        editView = findViewById(R.id.editView);
        actionButton = findViewById(R.id.actionButton);
        bottomBar = findViewById(R.id.bottomBar);
        selectAllLayout = findViewById(R.id.selectAllLayout);
        deleteLayout = findViewById(R.id.deleteLayout);
        selectAllIcon = findViewById(R.id.selectAllIcon);
        cancelView = findViewById(R.id.cancelView);
    }

    private void initData() {
        // The phone extra is used directly as the calling-number argument in the query.
        phone = getIntent().getStringExtra("phone");
        records = new ArrayList<>();
        deletedRecords = new ArrayList<>();
        List<CallRecord> datas = DaoProvider.getInstance().getCallRecordManager().query("where " +
                "calling = ? and is_delete = 0 order by start_time desc", phone);
        // When no records are found, a dialog is shown and the screen closes once it is confirmed;
        // in that case no adapter is created.
        if (datas == null || datas.size() <= 0) {
            AppUtils.showConfirmDialog(this, "", "无通话记录", new RichContentDialog.RichListener() {
                @Override
                public void onClick(Dialog dialog, boolean hasDoNotShowThisDialogAgainFlag) {
                    ThjlListActivity.this.finish();
                }
            });
        } else {
            // The handlers edit records, not datas, and records is the list handed to the adapter.
            records.addAll(datas);
            adapter = new SelectableCallRecordAdapter(this, records);
            recordsList.setAdapter(adapter);
        }
    }
}
