/*
 * Shows a paged list of bill records, filtered by trade type and date. Setup sets default filters,
 * binds RecordAdapter to the shared records list and requests page one. The picker dialogs then
 * rewrite queryType, subType or queryDate, clear the list and restart from page one, while
 * reaching the list end requests the next page. Results return through the ZdEntityView from
 * getContract. A result that arrives while the list is empty is shown at once, and later pages go
 * through the Handler and are appended one second later. Both paths update totalPages and the
 * footer the same way.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.audio.AppUtils;
import app.adapter.RecordAdapter;
import app.common.TimeUtils;
import app.zd.ZdEntityView;
import app.zd.ZdPresenterHolder;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgZdQueryBean;
import com.talvelor.yunxiaohao.view.LoadListView;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import wheelpicker.TradeTypeDialog;
import wheelpicker.YearMonthDayDialog;

public class SgZdActivity extends BaseView<ZdPresenterHolder, ZdEntityView> {

    private LoadListView loadListView;
    private LinearLayout typeLayout, dateLayout;
    private TextView typeText, dateText;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so every change
     * must be followed by notifyDataSetChanged.
     */
    private List<SgZdQueryBean.DataBean.RecordsBean> records;
    /**
     * pageNum is the one-based page to request. totalPages stays 0 until the first result sets it,
     * and pageSize is sent as a string with every query.
     */
    private int pageNum = 1, totalPages = 0, pageSize = 10;
    private RecordAdapter adapter;
    /**
     * Filter values sent with each query. They stay empty until initView fills in the defaults.
     */
    private String queryType = "", subType = "", queryDate = "";

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_bill);
        enabledTitle((SgBaseTitle) findViewById(R.id.sg_title));
        // initView must run first: it sets the default filters and views that init uses to build
        // the adapter and send the first query. Listeners are attached last.
        initView();
        init();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops any pending delayed page so it is not applied after the activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    private void initView() {
        loadListView = findViewById(R.id.load_list_view);
        typeLayout = findViewById(R.id.sg_bill_rl1);
        dateLayout = findViewById(R.id.sg_bill_rl2);

        typeText = findViewById(R.id.sg_bill_tv5);
        dateText = findViewById(R.id.sg_bill_tv6);
        typeText.setText("全部交易类型");
        queryType = "1";
        subType = "";
        // Defaults to today in the yyyy-MM-dd form that the date picker also produces.
        queryDate = TimeUtils.getCurrentDate("yyyy-MM-dd");
        dateText.setText(queryDate);
    }

    private void init() {
        records = new ArrayList<>();
        adapter = new RecordAdapter(this, records);
        loadListView.setAdapter(adapter);
        // The first query goes out with page 1, queryType "1", an empty subType and today's date.
        p.getZdView().submitQuery(queryType, subType, queryDate, pageNum + "", pageSize + "");
    }

    private void initListener() {
        loadListView.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is raised before the check. With totalPages 3 and pageNum 3, it becomes
                // 4 and stops loading instead of querying.
                pageNum++;
                if (pageNum > totalPages) {
                    loadListView.stopLoading();
                    loadListView.setFooterStatus(true, "没有更多账单！");
                } else {
                    p.getZdView().submitQuery(queryType, subType, queryDate, pageNum + "", pageSize + "");
                }
            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TradeTypeDialog dialog = new TradeTypeDialog(SgZdActivity.this, R.style.BottomDialog);
                dialog.setSelectListener(new TradeTypeDialog.OnTypeSelectedListener() {
                    @Override
                    public void onSelected(String title, String selectedType, String selectedSubType) {
                        // The dialog title picks queryType, and the chosen label picks subType. A
                        // label not matched under the order-type title leaves the previous subType
                        // in place.
                        if (title.equals("订单类型")) {
                            queryType = "1";
                            if (selectedType.equals("全部")) {
                                subType = "";
                            } else if (selectedType.equals("新购号码")) {
                                subType = "1";
                            } else if (selectedType.equals("续期号码")) {
                                subType = "3";
                            } else if (selectedType.equals("充值账号")) {
                                subType = "2";
                            } else if (selectedType.equals("VIP费用")) {
                                subType = "6";
                            } else if (selectedType.equals("押金")) {
                                subType = "5";
                            }
                        } else if (title.equals("话单类型")) {
                            // Call-record queries default subType to "1" unless the SMS label is
                            // chosen.
                            queryType = "2";
                            subType = "1";
                            if (selectedType.equals("通话扣费")) {
                                subType = "1";
                            } else if (selectedType.equals("短信扣费")) {
                                subType = "2";
                            }
                        } else {
                            // Any other title clears both filters.
                            queryType = "";
                            subType = "";
                        }
                        typeText.setText((selectedType.equals("全部") ? "全部交易类型" : selectedType));
                        // Clearing first makes the reply take the immediate path in onEntityResult
                        // rather than the delayed append.
                        records.clear();
                        pageNum = 1;
                        p.getZdView().submitQuery(queryType, subType, queryDate, pageNum + "", pageSize + "");
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.MMTheme_DataSheet);
                dialog.show();
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YearMonthDayDialog dialog = new YearMonthDayDialog(SgZdActivity.this, R.style.BottomDialog);
                final Calendar cal = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so 1 is added before the picker gets it.
                dialog.setDate(String.valueOf(cal.get(Calendar.YEAR)), String.valueOf(cal.get(Calendar.MONTH) + 1), String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));

                dialog.setSelectListener(new YearMonthDayDialog.OnDateSelectedListener() {
                    @Override
                    public void onSelected(String year, String month, String day) {
                        String[] dateString = new String[10];
                        // The display text keeps each part with its unit character, joined as
                        // given.
                        dateString[0] = year + month + day;

                        // Drop the trailing unit character of each part and zero-pad month and day
                        month = month.substring(0, month.length() - 1);
                        if (month.length() == 1) {
                            month = "0" + month;
                        }
                        day = day.substring(0, day.length() - 1);
                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                        // The year also loses its unit character, so the query date takes the form
                        // yyyy-MM-dd. For example, a one-digit month plus its unit becomes "3" and
                        // then "03".
                        dateString[1] = year.substring(0, year.length() - 1) + "-" + month + "-" + day;
                        queryDate = dateString[1];
                        dateText.setText(dateString[0]);

                        // Same reset as a type change: empty list, page 1, fresh query.
                        records.clear();
                        pageNum = 1;
                        p.getZdView().submitQuery(queryType, subType, queryDate, pageNum + "", pageSize + "");
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.MMTheme_DataSheet);
                dialog.show();
            }
        });
    }

    // Appends a further page of results once the delayed message arrives
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 1, posted by onEntityResult, are handled.
            if (msg.what == 1) {
                loadListView.stopLoading();
                SgZdQueryBean bean = (SgZdQueryBean) msg.obj;
                totalPages = bean.getData().getPages();
                // A single-page result marks the footer as ended and resets pageNum; otherwise the
                // list is told more pages exist.
                if (bean.getData().getRecords().size() > 0) {
                    if (totalPages == 1) {
                        loadListView.setFooterStatus(true, "没有更多账单！");
                        pageNum = 1;
                    } else {
                        loadListView.setLastPage(false);
                    }
                    records.addAll(bean.getData().getRecords());
                } else {
                    // An empty page empties the whole list.
                    records.clear();
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public ZdEntityView getContract() {
        return new ZdEntityView() {
            @Override
            public void onEntityResult(BaseEntity entity, boolean result) {
                if (result) {
                    SgZdQueryBean bean = (SgZdQueryBean) entity;
                    // An empty list means a first page after setup or a filter change, so it is
                    // shown at once. Otherwise the page is handed to the Handler.
                    if (records == null || records.size() == 0) {
                        totalPages = bean.getData().getPages();
                        if (bean.getData().getRecords().size() > 0) {
                            if (totalPages == 1) {
                                loadListView.setFooterStatus(true, "没有更多账单！");
                                pageNum = 1;
                            } else {
                                loadListView.setLastPage(false);
                            }
                            records.addAll(bean.getData().getRecords());
                        } else {
                            records.clear();
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        // The later page is appended one second after it arrives, via the Handler
                        // on the main looper.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = bean;
                        handler.sendMessageDelayed(msg, 1000);
                    }
                } else {
                    // A TO_SIGN_OUT code logs the user out. Any other failure shows the entity's
                    // message in a dialog.
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgZdActivity.this);
                    } else {
                        AppUtils.showDialog(SgZdActivity.this, "", entity.getMessage());
                    }
                }
            }
        };
    }

    @Override
    public ZdPresenterHolder getPresenter() {
        // A new ZdPresenterHolder is created on each call.
        return new ZdPresenterHolder();
    }
}
