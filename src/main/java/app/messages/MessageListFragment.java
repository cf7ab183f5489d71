/*
 * Shows one row per phone number built from locally stored, undeleted messages, sorted by time,
 * and lets the user soft-delete a conversation, open its details or start composing. Loading runs
 * only while logged in: lazyLoad and an event of type 9 start a contact sync and reload at once,
 * and the sync's network callback later posts message 10 to the handler, which reloads again.
 * Composing is gated in order by AppUtils.canUse(), login, deposit status, real-name status and
 * the SEND_SMS permission; a missing permission is requested with code 1 and the launch resumes in
 * onPermissionsGranted. The EventBus registration made in initView is undone in onDestroy, along
 * with the handler's queued messages.
 */
package app.messages;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.SwipeMessageAdapter;
import app.audio.AppUtils;
import app.common.EventReporter;
import app.db.DaoProvider;
import app.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.MainActivity;
import com.talvelor.yunxiaohao.activity.main.dx.DxEditActivity;
import com.talvelor.yunxiaohao.activity.main.dx.DxInfoActivity;
import com.talvelor.yunxiaohao.base.BaseFragment;
import com.talvelor.yunxiaohao.entity.Message;
import com.talvelor.yunxiaohao.entity.MessageDao;
import com.daimajia.swipe.SwipeLayout;

import statusbar.StatusBarUtils;

import state.UserSession;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.holder.IntEvent;

import permission.PermissionHelper;
import permission.PermissionRequest;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.contacts3.ContactsSyncView;
import app.contacts3.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MessageListFragment extends BaseFragment<ContactsSyncView, ResultCallback> implements PermissionHelper.PermissionCallbacks2, PermissionHelper.PermissionCallback {

    /**
     * The single list instance handed to the adapter; it is only cleared and refilled, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<Message> messages;
    private SwipeMessageAdapter adapter;

    private Context context;
    private MainActivity mainActivity;
    private final int requestCode = 153;
    private ImageView composeButton;
    private ImageView addButton;
    private ListView listView;
    private RelativeLayout emptyLayout;
    /**
     * Set by a swipe close to the row's position; a value of 0 makes the next row tap reset it to
     * -1 instead of opening details.
     */
    private int selectedPosition = -1;
    /**
     * Sent as the "phone" extra when non-empty, and cleared after each editor launch so it is used
     * once.
     */
    private String pendingPhone = "";
    /**
     * Rows with type 0, is_delete 0 and msg_type 1, re-queried on every reload.
     */
    private List<Message> smsList;
    private RefreshLayout refreshLayout;
    /**
     * The help dialog, kept so onDestroyView can dismiss it.
     */
    private LoadingDialog dialog;
    private TextView helpText;

    @Override
    public ContactsSyncView createPresenter() {
        return new ContactsSyncView();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The host must be a MainActivity; the cast fails for any other host.
        context = getContext();
        mainActivity = (MainActivity) context;

        if (this.isAdded()) {
            StatusBarUtils.setDarkStatusBar(true, getActivity());
        }

        // Only the top padding is replaced, set to the status bar height, and the other three
        // sides keep their layout values.
        RelativeLayout rootView = view.findViewById(android.support.design.R.id.container);
        rootView.setPadding(rootView.getPaddingLeft(),
                getStatusBarHeight(), rootView.getPaddingRight(), rootView.getPaddingBottom());

        // Registered here and unregistered in onDestroy, so type-9 events are received for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
        initViews(view);
        initListener();
    }

    @Override
    public void lazyLoad(View view, Bundle savedInstanceState) {

        // When logged out, nothing is loaded and the empty layout shown by initViews stays
        // visible.
        if (MyApp.loggedIn) {
            presenter.createCallback().startSync();
            loadMessages();
        }

    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.sms_list_refresh_layout);

        emptyLayout = view.findViewById(R.id.emptyLayout);
        addButton = view.findViewById(R.id.addButton);


        listView = view.findViewById(R.id.contentListView);
        composeButton = view.findViewById(R.id.composeButton);
        messages = new ArrayList<>();
        // The adapter holds a reference to messages, so later changes only need
        // notifyDataSetChanged.
        adapter = new SwipeMessageAdapter(messages, context);
        listView.setAdapter(adapter);

        helpText = view.findViewById(R.id.help_text);

        // The empty layout is visible until a load finds at least one row.
        emptyLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The inner select keeps undeleted rows ordered by time, and the outer GROUP BY phone_number
     * reduces them to one row per number; the rows are then ordered in Java by
     * AppUtils.sortMessagesByTime.
     */
    private void loadMessages() {
        messages.clear();
        Cursor mCursor = DaoProvider.getInstance().getMessageManager()
                .rawQuery("select * from " +
                        "(select * from MESSAGE where is_delete = 0 order by time asc) " +
                        "as m GROUP BY m.phone_number ");

        if (mCursor.getCount() != 0) {
            // Column indexes are looked up by name once, before the loop, and reused for every
            // row.
            int column_id = mCursor.getColumnIndex(MessageDao.Properties.Id.columnName);
            int column_tx_path = mCursor.getColumnIndex(MessageDao.Properties.TxPath.columnName);
            int column_name = mCursor.getColumnIndex(MessageDao.Properties.Name.columnName);
            int column_phone = mCursor.getColumnIndex(MessageDao.Properties.PhoneNumber.columnName);
            int column_content = mCursor.getColumnIndex(MessageDao.Properties.Content.columnName);
            int column_time = mCursor.getColumnIndex(MessageDao.Properties.Time.columnName);
            int column_type = mCursor.getColumnIndex(MessageDao.Properties.Type.columnName);
            int column_msg_type = mCursor.getColumnIndex(MessageDao.Properties.MsgType.columnName);
            int column_smscid = mCursor.getColumnIndex(MessageDao.Properties.Smscid.columnName);
            int column_is_delete = mCursor.getColumnIndex(MessageDao.Properties.IsDelete.columnName);
            int column_is_read = mCursor.getColumnIndex(MessageDao.Properties.IsRead.columnName);
            int column_account = mCursor.getColumnIndex(MessageDao.Properties.Account.columnName);

            while (mCursor.moveToNext()) {
                // Each cursor row becomes a Message with all twelve mapped columns copied.
                Message mMessage = new Message();
                mMessage.setId(mCursor.getLong(column_id));
                mMessage.setTxPath(mCursor.getString(column_tx_path));
                mMessage.setName(mCursor.getString(column_name));
                mMessage.setPhoneNumber(mCursor.getString(column_phone));
                mMessage.setContent(mCursor.getString(column_content));
                mMessage.setTime(mCursor.getString(column_time));
                mMessage.setType(mCursor.getInt(column_type));
                mMessage.setMsgType(mCursor.getInt(column_msg_type));
                mMessage.setSmscid(mCursor.getString(column_smscid));
                mMessage.setIsDelete(mCursor.getInt(column_is_delete));
                mMessage.setIsRead(mCursor.getInt(column_is_read));
                mMessage.setAccount(mCursor.getString(column_account));
                messages.add(mMessage);
            }

            if (!mCursor.isClosed()) {
                mCursor.close();
            }

            if (messages.size() > 0) {
                //用时间给列表排序
                AppUtils.sortMessagesByTime(messages);
            }
        }


        // Called even when the query returned nothing, so a cleared list still refreshes the view.
        adapter.notifyDataSetChanged();
        smsList = DaoProvider.getInstance().getMessageManager().query("where type = 0 and is_delete = 0 and msg_type = 1");

        // Each smscid is added with a leading comma; two rows with smscid 7 and 9 give ",7,9".
        StringBuffer smscid = new StringBuffer();
        for (Message unSendSms : smsList) {
            smscid.append("," + unSendSms.getSmscid());
        }
        if (smscid.length() != 0) {
            smscid.toString().substring(1);
        }
        // The empty layout is shown exactly when no conversation rows were loaded.
        if (messages.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @PermissionRequest(requestCode)
    private void initListener() {
        // Only pull-to-refresh is used; load-more is turned off.
        refreshLayout.setEnableLoadMore(false);

        adapter.setSwipeListener(new SwipeMessageAdapter.OnSwipeListener() {
            @Override
            public void onSwipeOpened(SwipeLayout swipeLayout) {
            }

            @Override
            public void onSwipeClosed(int position) {
                selectedPosition = position;
            }
        });

        // This row callback soft-deletes a whole conversation: every undeleted message with the
        // row's phone number gets is_delete 1, then the row is removed.
        adapter.setItemClickListener(new SwipeMessageAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(int position, View view) {
                // Each handler in this method returns early when AppUtils.canUse() is false.
                if (!AppUtils.canUse()) {
                    return;
                }

                try {
                    List<Message> messageList = DaoProvider.getInstance().getMessageManager()
                            .query("where phone_number = ? and is_delete = 0",
                                    messages.get(position).getPhoneNumber());
                    if (messageList != null && messageList.size() > 0) {
                        List<Message> newMessageList = new ArrayList<>();
                        for (Message message : messageList) {
                            message.setIsDelete(1);
                            newMessageList.add(message);
                        }
                        DaoProvider.getInstance().getMessageManager().updateAll(newMessageList);
                        // The row is removed only when matching database rows were found, and
                        // later rows shift down by one position.
                        messages.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    if (messages.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any exception, including a position that is no longer in the list, is
                    // printed, and the list is left unchanged.
                    e.printStackTrace();
                }
            }
        });

        composeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.canUse()) {
                    return;
                }

                // Logged-in users get the activity's Wd button checked, and everyone else goes to
                // mainActivity.onVersionChecked().
                if (MyApp.loggedIn) {
                    ((MainActivity) context).getWdButton().setChecked(true);
                } else {
                    mainActivity.onVersionChecked();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!AppUtils.canUse()) {
                    return;
                }

                // Position 0 here is the value stored by a swipe close, not the tapped row; this
                // tap is consumed and the flag reset.
                if (selectedPosition == 0) {
                    selectedPosition = -1;
                } else {
                    Intent i = new Intent(getContext(), DxInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole Message is passed as a Serializable under the key "data".
                    bundle.putSerializable("data", messages.get(position));
                    i.putExtras(bundle);
                    startActivity(i);
                }
            }
        });


        // 点击发送短信按钮
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.logEvent("短信列表页面", "----点击按钮");
                if (!AppUtils.canUse()) {
                    EventReporter.logEvent("短信列表页面", "----点击按钮 -- 检测用户不可使用");
                    return;
                }

                if (MyApp.loggedIn) {
                    // A null or empty status counts as "off"; deposit is checked before real-name
                    // status, so a user lacking both sees only the deposit tip.
                    String mSignStatus = UserSession.sgUser.getData().getDepositStatus();
                    String mLegalStatus = UserSession.sgUser.getData().getIslegal();
                    if (TextUtils.isEmpty(mSignStatus)) {
                        mSignStatus = "off";
                    }
                    if (TextUtils.isEmpty(mLegalStatus)) {
                        mLegalStatus = "off";
                    }

                    if (mSignStatus.equals("off")) {
                        AppUtils.showTip(context, "温馨提示", "请缴纳押金开通短信发送功能");
                    } else if (mLegalStatus.equals("off")) {
                        AppUtils.showTip(context, "温馨提示", "请实名认证开通短信发送功能");
                    } else {

                        // Without SEND_SMS, a request is made with code 1, and
                        // onPermissionsGranted repeats the launch below once the permission is
                        // granted.
                        if (PermissionHelper.hasPermissions(context, Manifest.permission.SEND_SMS)) {
                            Intent i = new Intent(getContext(), DxEditActivity.class);
                            if (!TextUtils.isEmpty(pendingPhone)) {
                                i.putExtra("phone", pendingPhone);
                            }
                            startActivity(i);
                            pendingPhone = "";
                        } else {
                            PermissionHelper.requestPermissions(MessageListFragment.this, "需要获取短信发送权限", 1, Manifest.permission.SEND_SMS);
                        }
                    }
                } else {
                    mainActivity.onVersionChecked();
                }
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                ((MainActivity) context).refreshPresenter();
                refreshLayout.finishRefresh();
            }
        });


        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                LoadingDialog.Builder builder = new LoadingDialog.Builder(context);

                // The dialog cannot be cancelled, so the got-it button is the only way to close
                // it.
                dialog = builder.setCancelable(false).setView(R.layout.dialog_for_mobile_notice)
                        .setStyle(R.style.Dialog_Translucent)
                        .setOnClick(R.id.btn_got_it, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setVisibility2(R.id.txt_title, 0)
                        .setText2(R.id.txt_message, "使用短信发送功能前请确认您绑定小号的本机号码SIM卡放置于手机侧面插卡槽1里。如您卡槽2里有放置其他SIM卡，建议您取下后，仅保留卡槽1里的本机号码SIM卡，再进行短信发送。")
                        .setText2(R.id.txt_dx, "请勿使用本APP给本机号码或卡槽2里的手机号发送短信，会出现无法发送成功的情况。")
                        .setText2(R.id.txt_phone_sd, "当短信未收到时，请您先下拉刷新短信页面，如仍未收到短信，请检查是否出现下列原因导致短信接收失败：\n" +
                                "1、购买日卡或周卡小号没有短信功能，请购买月卡或季卡可带有短信功能\n" +
                                "2、应用内未进行账户充值或账户余额不足0.29元\n" +
                                "3、【小号查看详情】页短信功能未开启\n" +
                                "4、使用本机号码给小号发短信会导致失败，且小号无法正常接收到")
                        .build();
                dialog.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the queued callbacks and dropping the handler stops pending reloads from
        // running after destruction.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntEvent event) {
        // Only type 9 is handled: reload while logged in, otherwise clear the list; other types
        // are ignored.
        switch (event.getType()) {
            case 9:
                if (MyApp.loggedIn) {
                    presenter.createCallback().startSync();
                    loadMessages();
                } else {
                    messages.clear();
                    adapter.notifyDataSetChanged();
                }

                // Repeated here because the logged-out branch does not pass through loadMessages.
                if (messages.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_for_message_list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper sends the result on to the callbacks of this class below.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Code 1 matches the SEND_SMS request from addButton, and this repeats that launch with
        // the same one-time pendingPhone handling.
        if (requestCode == 1) {
            Intent i = new Intent(getContext(), DxEditActivity.class);
            if (!TextUtils.isEmpty(pendingPhone)) {
                i.putExtra("phone", pendingPhone);
            }
            startActivity(i);
            pendingPhone = "";
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    loadMessages();
                    break;
                default:
                    break;
            }
        }
    };

    public ResultCallback createNetworkCallback() {
        return new ResultCallback() {
            @Override
            public void onResult(boolean extra) {
                // A reload is posted only when the sync reports true while still logged in, and it
                // runs on the handler's thread rather than the caller's.
                if (extra && MyApp.loggedIn) {
                    //更新
                    handler.sendEmptyMessage(10);
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The dark status bar is applied again each time the fragment becomes visible.
        if(!hidden){
            StatusBarUtils.setDarkStatusBar(true,getActivity());
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            // The dialog is dismissed through the builder's static instance before the field is
            // cleared.
            LoadingDialog.dismissInstance();
            dialog = null;
        }
    }
}
