/*
 * Shows a full-width dialog anchored to the top of the screen with entries for messages, a clear
 * action, feedback and help, plus a close button. The caller sets the two counts and both message
 * beans before showing; bindViews reads the counts once, when the view is created, to show or hide
 * the red badges. The message entry calls the listener, clears its badge and opens the message
 * screen with both beans as extras; the clear entry posts an app event; feedback and help open
 * their screens; each entry then dismisses the dialog. On API 23 and up the header is padded by
 * the status-bar height.
 */
package app.dialog2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.AppUtils;
import statusbar.StatusBarConfig;
import statusbar.StatusBarUtils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgFkjyActivity;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgMsgActivity;
import com.talvelor.yunxiaohao.activity.web.SgWebActivity;
import com.talvelor.yunxiaohao.bean.sg.SgSystemMsgBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserMsgBean;

/**
 * 消息选择弹出框
 */
public class MessageDialog extends DialogFragment {

    private ImageView closeButton;
    private TextView msgCountText,sysCountText;
    private FrameLayout msgBadge, sysBadge;
    private RelativeLayout messageLayout;

    private RelativeLayout clearLayout, feedbackLayout, helpLayout;
    private OnMessageActionListener listener; //dialog事件回调
    private Window window;
    private View rootView;
    /**
     * Read only in bindViews, so changes after the view exists do not update the badge.
     */
    private int msgCount = 0;

    private int sysMsgCount = 0;

    /**
     * Passed on to the message screen together with systemMsg when the message entry is tapped.
     */
    private SgUserMsgBean userMsg;

    private SgSystemMsgBean systemMsg;

    public interface OnMessageActionListener {
        void onMessageAction();
    }

    // 设置事件回调接口
    public void setOnActionListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView=inflater.inflate(R.layout.dialog_home_message,null);
        // From API 23 the header's top padding is set to the status-bar height, keeping the other
        // paddings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            RelativeLayout layout= rootView.findViewById(R.id.home_msg_top);
            layout.setPadding(layout.getPaddingLeft(),getStatusBarHeight(),layout.getPaddingRight(),layout.getPaddingBottom());
        }
        bindViews(rootView);
        initListener();
        // Any exception from the status-bar setup is swallowed so the dialog still opens.
        try {
            StatusBarConfig.with(this).init();
        } catch (Exception e) {
        }
        StatusBarUtils.setStatusBar(true, getActivity());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touches outside the window do not close it; the close button and the entries do.
        getDialog().setCanceledOnTouchOutside(false);
        window=getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);  //设置窗口背景色透明化
        window.setWindowAnimations(R.style.DialogAnimationFromTopFullScreen);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Pinned to the top and as wide as the screen in pixels; the keyboard does not resize the
        // window.
        windowParams.gravity= Gravity.TOP;
        DisplayMetrics outMetrics=getResources().getDisplayMetrics();
        windowParams.width=outMetrics.widthPixels;
        window.setAttributes(windowParams);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this,tag);
        transaction.commitAllowingStateLoss();  //处理Activity状态丢失问题，加载fragment可能导致闪退
    }

    public  void setUserMsg(SgUserMsgBean userMsg) {
        this.userMsg = userMsg;
    }

    public  void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public  void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    //定义点击事件
    private void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.this.dismiss();
            }
        });

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (listener != null) {
                    listener.onMessageAction();
                }
                // 清除消息红点和计数
                msgCount = 0;
                msgBadge.setVisibility(View.GONE);
                Intent intent=new Intent(getContext(), SgMsgActivity.class);
                Bundle bundle=new  Bundle();
                // Both beans go in as Serializable extras under these two keys.
                bundle.putSerializable("msgBean",userMsg);
                bundle.putSerializable("sysMsgBean",systemMsg);
                intent.putExtras(bundle);
                startActivity(intent);
                MessageDialog.this.dismiss(); // 关闭弹窗
            }
        });
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an app event and closes without starting a screen.
                AppUtils.postEvent2();
                MessageDialog.this.dismiss();
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), SgFkjyActivity.class);
                startActivity(intent);
                MessageDialog.this.dismiss();
            }
        });
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), SgWebActivity.class);
                // The help page address is passed under the extra key "url".
                intent.putExtra("url", "http://203.0.113.10:9998/help/");
                startActivity(intent);
                MessageDialog.this.dismiss();
            }
        });
    }

    private void bindViews(View rootView){
        closeButton=rootView.findViewById(R.id.home_msg_close);

        msgBadge=rootView.findViewById(R.id.circle_red_message);
        sysBadge=rootView.findViewById(R.id.circle_red_inform);
        msgCountText=rootView.findViewById(R.id.circle_message_num);
        sysCountText=rootView.findViewById(R.id.circle_inform_num);

        messageLayout=rootView.findViewById(R.id.rl_message);
        clearLayout =rootView.findViewById(R.id.rl_clear_buffer);
        feedbackLayout=rootView.findViewById(R.id.rl_feedback);
        helpLayout =rootView.findViewById(R.id.rl_help);

        //设置消息红点显示状态
        if (msgCount == 0) {
            msgBadge.setVisibility(View.GONE);
        } else {
            msgBadge.setVisibility(View.VISIBLE);
            msgCountText.setText(""+msgCount);
        }

        if (sysMsgCount == 0) {
            sysBadge.setVisibility(View.GONE);
        } else {
            sysBadge.setVisibility(View.VISIBLE);
            sysCountText.setText(""+sysMsgCount);
        }


    }

    public void setSystemMsg(SgSystemMsgBean systemMsg) {
        this.systemMsg = systemMsg;
    }

    //获取状态栏高度
    protected int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            return statusBarHeight;
        }
        return 96;
    }
}
