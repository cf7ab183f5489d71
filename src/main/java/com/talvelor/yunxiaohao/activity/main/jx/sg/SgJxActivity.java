/*
 * Drives the call-assistant screen, which shows whether the user's assistant is open and valid, a
 * paged list of recorded calls and shortcuts to related screens. setUpViewAndData finds the views,
 * builds the adapter and listeners, then starts a user check. onCheckUserLoaded picks the status
 * panel and, when the assistant is open, requests the first page of records and the assistant
 * config. onQueryLoaded turns each server item into a JxTempRecordBean and adds it to the records
 * list that the adapter displays. The paging counters currentPage and lastPage are shared by the
 * refresh, load-more, delete and query handlers, and each server callback logs the user out on the
 * code "TO_SIGN_OUT".
 */
package com.talvelor.yunxiaohao.activity.main.jx.sg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import com.talvelor.yunxiaohao.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.PreferenceStore;
import app.common.TimeUtils;

import com.talvelor.yunxiaohao.activity.main.jx.ActivityTest;
import com.talvelor.yunxiaohao.activity.main.jx.DzkcActivity;
import com.talvelor.yunxiaohao.activity.main.jx.GddzActivity;
import com.talvelor.yunxiaohao.activity.main.jx.HjhfActivity;
import com.talvelor.yunxiaohao.activity.main.jx.JxSettingActivity;
import com.talvelor.yunxiaohao.activity.main.jx.ThxqActivity;
import com.talvelor.yunxiaohao.activity.main.jx.ZljsActivity;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CallQueryBean;
import com.talvelor.yunxiaohao.bean.CheckUserBean;
import com.talvelor.yunxiaohao.bean.JxTempRecordBean;
import com.talvelor.yunxiaohao.bean.UserAideConfigBean;
import com.talvelor.yunxiaohao.widget.NoScrollListView;

import app.adapter.CallRecordAdapter2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;

import state.UserSession;

import app.util.holder.IntEvent;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.jx.useraide.ResultListener;
import app.jx.useraide.UserAideController;

import app.phone.CallDialer;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.audio.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import statusbar.StatusBarUtils;

/**
 * getPresenter and getContract supply the two type arguments given to BaseView. Server requests
 * are sent with the empty strings and page values built here, and the results come back through
 * the ResultListener callbacks.
 */
public class SgJxActivity extends BaseView<UserAideController, ResultListener> {

    private ImageView settingIcon;
    private LinearLayout zljsLayout;
    private LinearLayout hjhfLayout;
    private LinearLayout dzkcLayout;
    private LinearLayout gddzLayout;
    /**
     * Static, so it outlives any one activity instance. onUserAideConfigLoaded stores the latest
     * config here and onDestroy resets it to null.
     */
    private static UserAideConfigBean aideConfig;
    private LinearLayout aideOnLayout;
    private LinearLayout aideOffLayout;
    private TextView statusText;
    private Button enableButton;
    private Button renewButton;
    private RelativeLayout tipTopLayout;
    private RelativeLayout tipBottomLayout;
    private FrameLayout closeButton1;
    private FrameLayout closeButton2;
    private TextView loadMoreText;
    private RelativeLayout noAideLayout;
    private TextView aideToggleText;
    private CallRecordAdapter2 adapter;
    private NoScrollListView callList;
    private Context context;


    /**
     * The adapter gets this same list object in initAdapter, so every add, clear or remove here
     * must be followed by adapter.notifyDataSetChanged().
     */
    private List<JxTempRecordBean> records;
    private RefreshLayout refreshLayout;
    private ConstraintLayout constraintLayout;
    private ScrollView scrollView;

    /**
     * Rows asked for per request, sent as a string with each query.
     */
    private int pageSize = 10;
    /**
     * Page number of the last response whose rows were added. onQueryLoaded uses it to drop a
     * non-first page that repeats it.
     */
    private int lastPage = 0;
    /**
     * Next page to request. onQueryLoaded raises it by one only when the server reports a next
     * page; refresh and delete reset it to 1.
     */
    private int currentPage = 1;
    private LinearLayout containerLayout;

    /**
     * Must run after initView, because callList is looked up there. The header is added before
     * setAdapter, which older ListView versions require.
     */
    private void initAdapter() {
        records = new ArrayList<>();
        adapter = new CallRecordAdapter2(context, records);
        View headView = LayoutInflater.from(context).inflate(R.layout.head_jx_aide_layout,null);
        callList.addHeaderView(headView);
        callList.setAdapter(adapter);

    }

    /**
     * Must run after initAdapter, since it registers the row listener on the adapter.
     */
    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts paging over. lastPage is set to the same value so the
                // counters agree before the page-1 request goes out.
                currentPage = 1;
                lastPage = currentPage;
                p.resultCallback().requestAideConfig("", "");
                p.resultCallback().queryCallRecords("", "", String.valueOf(pageSize), String.valueOf(currentPage));
            }
        });

        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, JxSettingActivity.class));
            }
        });
        zljsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ZljsActivity.class));
            }
        });
        hjhfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HjhfActivity.class));
            }
        });
        dzkcLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DzkcActivity.class));
            }
        });
        gddzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, GddzActivity.class));
            }
        });
        aideToggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is "off" only after onCheckUserLoaded finds the assistant closed. Then
                // the toggle opens ActivityTest; with no tag or any other tag it re-runs the user
                // check.
                if (aideToggleText.getTag() != null && aideToggleText.getTag().equals("off")) {
                    startActivity(new Intent(context, ActivityTest.class));
                } else {
                    p.resultCallback().checkUser("", "");
                }
            }
        });

        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end-of-list label is the only stop marker, so while it is shown, clicks send
                // nothing. Otherwise the request asks for currentPage, which already points past
                // the last added page.
                if (!loadMoreText.getText().toString().trim().equals("没有更多电话了")) {
                    p.resultCallback().queryCallRecords("", "", String.valueOf(pageSize), String.valueOf(currentPage));
                }
            }
        });

        adapter.setListener(new CallRecordAdapter2.OnCallRecordActionListener() {
            @Override
            public void onShareClicked(int position) {
                // records without a session only exist locally
                if (TextUtils.isEmpty(records.get(position).getSessionid())) {
                    // Rows without a session id are dropped from the list here alone. Rows with
                    // one are deleted on the server, and onDeleteDone reloads the list.
                    records.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    p.resultCallback().deleteRecord("", "", records.get(position).getSessionid());
                }
            }

            @Override
            public void onItemClicked(int position) {
                Intent intent = new Intent(context, ThxqActivity.class);
                Bundle bundle = new Bundle();
                // The whole record is passed under "thxqList". The cast throws ClassCastException
                // at runtime if the bean does not implement Serializable.
                bundle.putSerializable("thxqList", (Serializable) records.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onCallClicked(int position) {
                // The permission is requested on each tap. The number is dialed only when it is
                // granted, and a denial does nothing.
                RxPermissions rxPermissions = new RxPermissions(SgJxActivity.this);
                rxPermissions.request("android.permission.CALL_PHONE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    CallDialer.dialNumber(context, 0, records.get(position).getPhoneStr(), null);
                                }
                            }
                        });
            }
        });

        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityTest.class);
                // The shown code only ever sets this tag to "off". So the "on" extra is added
                // unless the user check found the assistant closed.
                if (aideToggleText.getTag() == null || aideToggleText.getTag().equals("on")) {
                    intent.putExtra("aideType", "on");
                }
                startActivity(intent);
            }
        });

        renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag "xq" marks the renewal state; otherwise the button dials the user's number
                if (renewButton.getTag() == null || !renewButton.getTag().equals("xq")) {
                    // Any tag other than "xq" dials the logged-in user's own username, including
                    // the "yz" set on the verify state and no tag at all. With "xq" this click
                    // does nothing here.
                    RxPermissions rxPermissions = new RxPermissions(SgJxActivity.this);
                    rxPermissions.request("android.permission.CALL_PHONE")
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        CallDialer.dialNumber(context, 0, UserSession.sgUser.getData().getUsername(), null);
                                    }
                                }
                            });
                }
            }
        });

        View.OnClickListener onCloseListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The choice is persisted, so initView keeps both tips hidden on later launches.
                // One listener serves both close buttons.
                PreferenceStore.putValue("jx_ts_isShow", "close");
                tipTopLayout.setVisibility(View.GONE);
                tipBottomLayout.setVisibility(View.GONE);
            }
        };
        closeButton1.setOnClickListener(onCloseListener);

        closeButton2.setOnClickListener(onCloseListener);

    }

    private void initView() {
        scrollView = findViewById(R.id.scrollview);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Built-in load-more is off; further pages load only through loadMoreText.
        refreshLayout.setEnableLoadMore(false);
        callList = findViewById(R.id.caller_list);

        settingIcon = findViewById(R.id.settings_icon);
        noAideLayout = findViewById(R.id.no_aide_layout);
        aideToggleText = findViewById(R.id.aide_toggle);
        loadMoreText = findViewById(R.id.load_text);
        aideOnLayout = findViewById(R.id.aide_on_layout);
        aideOffLayout = findViewById(R.id.aide_off_layout);
        statusText = findViewById(R.id.status_text);
        enableButton = findViewById(R.id.enable_button);
        renewButton = findViewById(R.id.renew_button);
        zljsLayout = findViewById(R.id.zljsLayout);
        hjhfLayout = findViewById(R.id.hjhfLayout);
        dzkcLayout = findViewById(R.id.dzkcLayout);
        gddzLayout = findViewById(R.id.gddzLayout);
        constraintLayout = findViewById(R.id.tip_layout);
        // The outer tip layout stays hidden whatever the stored preference. The preference only
        // toggles the two inner tips below.
        constraintLayout.setVisibility(View.GONE);
        tipTopLayout = findViewById(R.id.tip_top);
        tipBottomLayout = findViewById(R.id.tip_bottom);
        closeButton1 = findViewById(R.id.close_button1);
        closeButton2 = findViewById(R.id.close_button2);

        // The tips are hidden only when the stored value is exactly "close". A missing or empty
        // value shows them.
        if (!TextUtils.isEmpty(PreferenceStore.getString2("jx_ts_isShow")) && PreferenceStore.getString2("jx_ts_isShow").equals("close")) {
            tipTopLayout.setVisibility(View.GONE);
            tipBottomLayout.setVisibility(View.GONE);
        } else {
            tipTopLayout.setVisibility(View.VISIBLE);
            tipBottomLayout.setVisibility(View.VISIBLE);
        }


        containerLayout = findViewById(R.id.container);
        // Only the top padding is replaced, with the value from heightForDisplayCutout(). Left,
        // right and bottom keep the layout's padding.
        containerLayout.setPadding(containerLayout.getPaddingLeft(), heightForDisplayCutout(),
                containerLayout.getPaddingRight(), containerLayout.getPaddingBottom());

    }


    @Override
    public void onDestroy() {
        // Clears the static config so it does not carry over after this screen is gone. The
        // unregister matches the register call in setUpViewAndData.
        setAideConfig(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntEvent event) {
        // event type 16 triggers a new check of the user's aide state
        if (event.getType() == 16) {
            // With no logged-in user the check cannot run, so the no-assistant panel is shown.
            if (UserSession.sgUser != null) {
                p.resultCallback().checkUser("", "");
            } else {
                noAideLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // The null check covers a pause that happens before initAdapter has run.
        if (adapter != null) {
            adapter.stopPlayback();
        }
        super.onPause();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_jx_sg);
        context = this;
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarMode(false, this);


        initView();

        initAdapter();
        initListener();
        p.resultCallback().checkUser("", "");
    }

    @Override
    public ResultListener getContract() {
        // A new listener object is built on each call. Each callback returns early and logs out
        // when the server code is "TO_SIGN_OUT".
        return new ResultListener() {

            @Override
            public void onUserAideConfigLoaded(BaseEntity data, boolean isResult) {
                if (data.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(SgJxActivity.this);
                    return;
                }

                // The cast assumes the presenter passes a UserAideConfigBean whenever isResult is
                // true.
                if (isResult) {
                    UserAideConfigBean userAideConfigBean = (UserAideConfigBean) data;
                    setAideConfig(userAideConfigBean);

                }
            }

            @Override
            public void onCheckUserLoaded(BaseEntity data, boolean isResult) {
                if (data.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(SgJxActivity.this);
                    return;
                }
                if (isResult) {
                    CheckUserBean checkUserBean = (CheckUserBean) data;
                    // The panel is chosen from three server flags. For example, open "on",
                    // assistant-valid "off" and account-valid "on" show the trial-ended text, hide
                    // enableButton and tag renewButton "xq". Open "on" with assistant-valid "on"
                    // shows the normal panel, and open anything else shows the no-assistant panel.
                    if (checkUserBean.getData().getAideOpenState().equals("on")) {
                        noAideLayout.setVisibility(View.GONE);
                        // lastPage is matched to the page about to be requested. On the first
                        // check both are 1, and a page-1 response skips the repeat check anyway.
                        lastPage = currentPage;
                        p.resultCallback().queryCallRecords("", "", String.valueOf(pageSize), String.valueOf(currentPage));
                        p.resultCallback().requestAideConfig("", "");

                        if (checkUserBean.getData().getAideValidStatus().equals("off")) {
                            aideOnLayout.setVisibility(View.GONE);
                            aideOffLayout.setVisibility(View.VISIBLE);
                            if (checkUserBean.getData().getValidStatus() != null && checkUserBean.getData().getValidStatus().equals("on")) {
                                statusText.setText("试用期已结束，请开通助理续期服务");
                                enableButton.setVisibility(View.GONE);
                                renewButton.setText("续期");
                                renewButton.setTag("xq");
                            } else {
                                statusText.setText("助理可能已失效，请验证或重设");
                                enableButton.setVisibility(View.VISIBLE);
                                renewButton.setText("验证助理");
                                renewButton.setTag("yz");
                            }
                        } else {
                            aideOnLayout.setVisibility(View.VISIBLE);
                            aideOffLayout.setVisibility(View.GONE);
                        }
                    } else {
                        noAideLayout.setVisibility(View.VISIBLE);
                        // This tag makes the toggle open ActivityTest, and makes enableButton
                        // leave out the "on" extra.
                        aideToggleText.setTag("off");
                    }
                } else {
                    // A failed check shows the no-assistant panel and the server message in a
                    // dialog with an empty title.
                    noAideLayout.setVisibility(View.VISIBLE);
                    AppUtils.showDialog(context, "", data.getMessage());
                }
            }

            @Override
            public void onDeleteDone(BaseEntity data, boolean isResult) {
                if ("TO_SIGN_OUT".equals(data.getCode())) {
                    AppUtils.logout(SgJxActivity.this);
                    return;
                }
                if (isResult) {
                    // The server message is shown on success and on failure alike. Only success
                    // reloads the list.
                    AppUtils.showDialog(context, "温馨提示", data.getMessage());
                    // The list reloads from page 1 (as a refresh does), so the deleted row leaves it.
                    currentPage = 1;
                    // lastPage is left as is, because a page-1 response bypasses the repeat check
                    // and resets lastPage itself.
                    p.resultCallback().queryCallRecords("", "", String.valueOf(pageSize), String.valueOf(currentPage));
                } else {
                    AppUtils.showDialog(context, "温馨提示", data.getMessage());
                }
            }

            @Override
            public void onQueryLoaded(BaseEntity data, boolean isResult) {
                if ("TO_SIGN_OUT".equals(data.getCode())) {
                    AppUtils.logout(SgJxActivity.this);
                    return;
                }
                if (isResult) {
                    try {
                        CallQueryBean callQueryBean = (CallQueryBean) data;
                        loadMoreText.setVisibility(View.VISIBLE);
                        // A page other than the first whose number equals lastPage (the page last
                        // added) is treated as a repeat of the last request, so the list is left as
                        // is and loading stops. currentPage only grows after a page is added.
                        if (callQueryBean.getData().getPageNum() != 1) {
                            if (callQueryBean.getData().getPageNum() == lastPage) {
                                loadMoreText.setText("没有更多电话了");
                                return;
                            }
                        }
                        // Recorded before the rows are added, so the next non-first response can
                        // be compared with it.
                        lastPage = callQueryBean.getData().getPageNum();

                        if (callQueryBean.getData().getPageNum() == 1) {
                            // Page 1 replaces the list rather than appending to it, which is how
                            // refresh and delete reloads drop stale rows.
                            records.clear();
                        }

                        // Worked case: the response is page 1 with nextPage 2. currentPage goes
                        // from 1 to 2 and the label reads load more. The next tap asks for page 2,
                        // and if that reply has nextPage 0, the end label is shown and currentPage
                        // stays 2.
                        if (callQueryBean.getData().getNextPage() > 0) {
                            currentPage++;
                            loadMoreText.setText("加载更多");
                        } else {
                            loadMoreText.setText("没有更多电话了");
                        }
                        for (CallQueryBean.DataBean.ListBean bean : callQueryBean.getData().getList()) {
                            JxTempRecordBean record = new JxTempRecordBean();
                            record.setId(String.valueOf(bean.getId()));
                            record.setSessionid(bean.getSessionid());
                            record.setPhoneStr(bean.getCallernum());
                            record.setCityStr(bean.getCallercity());
                            record.setCollectabstract(bean.getCollectabstract());
                            record.setCallermark(bean.getCallermark());
                            // Time fields are filled only when a begin time exists, and it is
                            // parsed as "yyyy-MM-dd HH:mm:ss". The top date joins the formatted
                            // day and "HH:mm", the bottom date keeps "yyyy-MM-dd", and the
                            // duration spans the begin and end times.
                            if (!TextUtils.isEmpty(bean.getBegintime())) {
                                record.setTopDate(TimeUtils.formatDay(bean.getBegintime()) + " " + TimeUtils.convertDate(bean.getBegintime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                                record.setBottomDate(TimeUtils.convertDate(bean.getBegintime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                                record.setDurationStr("通话" + TimeUtils.getDuration(bean.getBegintime(), bean.getEndtime()));
                            }
                            record.setAudiourl(bean.getAudiourl());
                            record.setRecords(bean.getRecordList());
                            records.add(record);
                        }
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadMoreText.setVisibility(View.GONE);
                        loadMoreText.setText("没有更多电话了");
                        refreshLayout.finishRefresh(false);
                    }
                } else {
                    // A failed query hides the label and still ends the refresh animation.
                    loadMoreText.setVisibility(View.GONE);
                    loadMoreText.setText("没有更多电话了");
                    refreshLayout.finishRefresh();
                }
                // Reached on every path except the sign-out return and the repeated-page return.
                adapter.notifyDataSetChanged();

            }
        };
    }

    @Override
    public UserAideController getPresenter() {
        // Returns a new controller on each call.
        return new UserAideController();
    }

    /**
     * Static, so it can be called without an activity instance. onDestroy passes null.
     */
    public static void setAideConfig(UserAideConfigBean config) {
        aideConfig = config;
    }

    @Override
    public void onResume() {
        // Only defers to the base class; no data is reloaded on resume.
        super.onResume();
    }
}
