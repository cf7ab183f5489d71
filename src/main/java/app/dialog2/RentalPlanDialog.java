/*
 * Shows a bottom-docked, non-cancelable dialog where the user ticks any of four option views and
 * then picks one of four rental periods (日租, 周租, 月租, 季租). Each option's view tag holds its ticked
 * state, and syncOptions reads those tags to decide which period boxes are enabled. Options two
 * and four respond to clicks only while the authorized flag is true; otherwise a hint banner
 * slides in. Setters must run before the dialog is shown, because view binding, listeners and
 * preset replay run together from a runnable posted 500 ms after onCreateView. The confirm button
 * reports the chosen period and the four tick flags to OnConfirmListener, then dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgSpecIndateBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class RentalPlanDialog extends DialogFragment {

    private View rootView;
    /**
     * Posts the delayed hide of the auth hint banner; onDestroy drops its pending callbacks and
     * nulls it.
     */
    private Handler delayHandler = new Handler();
    private SgSpecIndateBean specBean;
    /**
     * Empty means no period is chosen; syncOptions resets it to "" on every run, so any option
     * toggle discards an earlier period choice.
     */
    private String selectedPeriod;                 // 选中的周期
    /**
     * Read by optionClick on every click to decide whether options two and four may be toggled,
     * and by refreshAuthButton for the banner's button text.
     */
    private boolean authorized = false;
    private List<Object> callUps;
    /**
     * Defaults to "", which matches no case in applySelection's switch, so no period is
     * preselected; a null value would make that String switch throw NullPointerException.
     */
    private String presetPeriod = "";
    private LinearLayout optionOne, optionTwo, optionThree, optionFour;
    /**
     * Replayed as clicks on the matching options by applySelection, in order one to four.
     */
    private boolean presetFirst, presetSecond, presetThird, presetFourth;

    // 回调接口
    private OnConfirmListener confirmListener;
    private OnAuthListener authListener;
    private Window window;

    // UI 组件
    private View authOverlay;
    private TextView authButton, authHint;
    private RelativeLayout dayPeriod, weekPeriod, monthPeriod, quarterPeriod;
    private ImageView dayIcon, weekIcon, monthIcon, quarterIcon;
    private TextView dayTitle, dayPrice, weekTitle, weekPrice, monthTitle, monthPrice, quarterTitle, quarterPrice;
    private LinearLayout closeLayout;
    private TextView confirmButton;

    /**
     * Ticked-state values stored as each option view's tag; syncOptions tests against TAG_YES and
     * the confirm handler tests against TAG_NO.
     */
    private static final String TAG_YES = "select";   // 勾选
    private static final String TAG_NO  = "no";       // 未勾选


    private Handler initHandler = new Handler();  // 主线程 Handler
    /**
     * Order matters: listeners need the bound views, and applySelection replays presets through
     * callOnClick, which only has an effect once the click listeners are set.
     */
    private Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            bindViews(rootView);                         // 绑定控件
            initListener();                              // 设置监听
            applySelection();                            // 恢复选中状态
            loadCallUps();                               // 加载套餐数据
        }
    };




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        // Must be requested before the dialog's content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_rental_plan, null);
        // All view setup is deferred; if the fragment is destroyed first, onDestroy removes this
        // runnable so it never touches unbound views.
        initHandler.postDelayed(initRunnable, 500);

        return rootView;
    }

    // Fragment 销毁时清理
    @Override
    public void onDestroy() {
        // Removing pending runnables stops the hint-hide and init callbacks from running against a
        // destroyed fragment.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        if (initHandler != null) {
            initHandler.removeCallbacksAndMessages(null);
            initHandler = null;
        }
        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();

        // Both calls are needed: this one blocks outside taps, setCancelable blocks the back key,
        // so only the close button or confirm dismisses.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimationBottomOut);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        params.gravity = Gravity.BOTTOM;

        // Width is set to the full screen width in pixels and gravity to bottom, so the dialog
        // sits as a full-width bottom sheet.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    // -------------------------------------------------
    // 绑定控件
    // -------------------------------------------------
    private void bindViews(View view) {
        // 授权提示条
        authOverlay = view.findViewById(R.id.authOverlay);
        authButton = view.findViewById(R.id.authButton);
        authHint = view.findViewById(R.id.authHint);

        closeLayout = view.findViewById(R.id.close_layout);
        confirmButton = view.findViewById(R.id.confirm_authorization);
        // Runs here because it needs only authButton and authHint, which are bound just above; it
        // sets the banner text from the authorized flag.
        refreshAuthButton(); // 初始化授权按钮显示

        // 选项（复选框）
        optionOne = view.findViewById(R.id.option_one);
        optionTwo = view.findViewById(R.id.option_two);
        optionThree = view.findViewById(R.id.option_three);
        optionFour = view.findViewById(R.id.option_four);
        // Every option starts unticked, so a preset replay of toggleOption ticks it and
        // syncOptions starts with all periods disabled.
        optionOne.setTag(TAG_NO);
        optionTwo.setTag(TAG_NO);
        optionThree.setTag(TAG_NO);
        optionFour.setTag(TAG_NO);

        // 周期容器
        dayPeriod = view.findViewById(R.id.day_period);
        weekPeriod = view.findViewById(R.id.week_period);
        monthPeriod = view.findViewById(R.id.month_period);
        quarterPeriod = view.findViewById(R.id.quarter_period);

        dayIcon = view.findViewById(R.id.day_icon);
        weekIcon = view.findViewById(R.id.week_icon);
        monthIcon = view.findViewById(R.id.month_icon);
        quarterIcon = view.findViewById(R.id.quarter_icon);

        dayTitle = view.findViewById(R.id.day_title);
        dayPrice = view.findViewById(R.id.day_price);
        weekTitle = view.findViewById(R.id.week_title);
        weekPrice = view.findViewById(R.id.week_price);
        monthTitle = view.findViewById(R.id.month_title);
        monthPrice = view.findViewById(R.id.month_price);
        quarterTitle = view.findViewById(R.id.quarter_title);
        quarterPrice = view.findViewById(R.id.quarter_price);

        // 初始化状态
        syncOptions();
    }


    // -------------------------------------------------
    // 监听
    // -------------------------------------------------
    private void initListener() {

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing listener or an empty selectedPeriod both end in the toast, and the
                // dialog stays open.
                if (confirmListener != null && !TextUtils.isEmpty(selectedPeriod)) {
                    // Any tag other than TAG_NO counts as ticked; the four flags are passed in
                    // option_one to option_four order.
                    boolean one = !optionOne.getTag().equals(TAG_NO);
                    boolean two = !optionTwo.getTag().equals(TAG_NO);
                    boolean three = !optionThree.getTag().equals(TAG_NO);
                    boolean four = !optionFour.getTag().equals(TAG_NO);

                    confirmListener.onConfirm(selectedPeriod, one, two, three, four);

                    dismiss();
                } else {
                    ToastUtils.show(getContext(), "请选择套餐");
                }
            }
        });

        // 四个选项点击
        optionOne.setOnClickListener(optionClick);
        optionTwo.setOnClickListener(optionClick);
        optionThree.setOnClickListener(optionClick);
        optionFour.setOnClickListener(optionClick);

        // 周期点击
        dayPeriod.setOnClickListener(periodClick);
        weekPeriod.setOnClickListener(periodClick);
        monthPeriod.setOnClickListener(periodClick);
        quarterPeriod.setOnClickListener(periodClick);

        // 授权按钮
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authListener != null) {
                    authListener.onAuthorize();
                }
            }
        });
    }

    /* 周期点击 */
    private View.OnClickListener periodClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Resetting through syncOptions first clears every period's selected style and
            // selectedPeriod, so at most one period shows as selected after the switch below.
            syncOptions();    // 先按四个选项的勾选状态同步周期框

            /* 选中点击的周期 */
            switch (v.getId()) {
                case R.id.day_period:
                    dayIcon.setImageResource(R.mipmap.lc5);
                    dayTitle.setTextColor(getResources().getColor(R.color.color_0f1415));
                    dayPrice.setBackgroundResource(R.mipmap.shape_price_selected);
                    dayPrice.setTextColor(getResources().getColor(R.color.white));
                    // These labels are the values the confirm listener receives and the values
                    // applySelection matches against presetPeriod.
                    selectedPeriod = "日租";
                    break;
                case R.id.week_period:
                    weekIcon.setImageResource(R.mipmap.lc5);
                    weekTitle.setTextColor(getResources().getColor(R.color.color_0f1415));
                    weekPrice.setBackgroundResource(R.mipmap.shape_price_selected);
                    weekPrice.setTextColor(getResources().getColor(R.color.white));
                    selectedPeriod = "周租";
                    break;
                case R.id.month_period:
                    monthIcon.setImageResource(R.mipmap.lc5);
                    monthTitle.setTextColor(getResources().getColor(R.color.color_0f1415));
                    monthPrice.setBackgroundResource(R.mipmap.shape_price_selected);
                    monthPrice.setTextColor(getResources().getColor(R.color.white));
                    selectedPeriod = "月租";
                    break;
                case R.id.quarter_period:
                    quarterIcon.setImageResource(R.mipmap.lc5);
                    quarterTitle.setTextColor(getResources().getColor(R.color.color_0f1415));
                    quarterPrice.setBackgroundResource(R.mipmap.shape_price_selected);
                    quarterPrice.setTextColor(getResources().getColor(R.color.white));
                    selectedPeriod = "季租";
                    break;
            }
        }
    };

    /* 四个选项点击 */
    private View.OnClickListener optionClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            /* ① 未授权且点的是选项2或选项4 → 直接提示，什么也不改 */
            if (!authorized && (v.getId() == optionTwo.getId() || v.getId() == optionFour.getId())) {
                showAuthHint();
                return;
            }

            /* ② 切换勾选 */
            toggleOption(v);

            /* ③ 同步周期框状态 */
            syncOptions();

            switch (v.getId()) {

            }
        }
    };


    // -------------------------------------------------
    // 辅助
    // -------------------------------------------------
    private void applySelection() {
        // Only the backgrounds of options two and four depend on this session flag; which clicks
        // are blocked still depends on the authorized field.
        boolean ifAuth = state.UserSession.sgUser.getData().getIsAuth().equals("1");

        if (ifAuth) {
            optionTwo.setBackgroundResource(R.mipmap.qy_selected);
            optionFour.setBackgroundResource(R.mipmap.qy_selected);

            // 执行四个选项点击
            if (presetFirst) optionOne.callOnClick();
            if (presetSecond) optionTwo.callOnClick();
            if (presetThird) optionThree.callOnClick();
            if (presetFourth) optionFour.callOnClick();

            // 执行周期点击
            switch (presetPeriod) {
                case "日租": dayPeriod.callOnClick(); break;
                case "周租": weekPeriod.callOnClick(); break;
                case "月租": monthPeriod.callOnClick(); break;
                case "季租": quarterPeriod.callOnClick(); break;
            }
        } else {
            optionTwo.setBackgroundResource(R.mipmap.qy_locked);
            optionFour.setBackgroundResource(R.mipmap.qy_locked);

            // 执行四个选项点击
            if (presetFirst) optionOne.callOnClick();
            if (presetSecond) optionTwo.callOnClick();
            if (presetThird) optionThree.callOnClick();
            if (presetFourth) optionFour.callOnClick();

            // 执行周期点击
            switch (presetPeriod) {
                case "日租": dayPeriod.callOnClick(); break;
                case "周租": weekPeriod.callOnClick(); break;
                case "月租": monthPeriod.callOnClick(); break;
                case "季租": quarterPeriod.callOnClick(); break;
            }
        }
    }



    private void loadCallUps() {
        // Returns without creating callUps when no spec bean was set or its data list is empty.
        if (specBean == null || specBean.getData() == null || specBean.getData().size() <= 0)
            return;
        callUps = new ArrayList<>();
        specBean.getData().get(0).getIsCallUp();
        // 有数据时总是以空指针异常结束
        throw new NullPointerException();
    }

    // 切换单个选项勾选状态
    private void toggleOption(View view) {
        // Flips the tag between TAG_NO and TAG_YES and swaps the background to match, qy_selected1
        // when ticked and qy_selected when unticked.
        if (view.getTag().equals(TAG_NO)) {
            view.setTag(TAG_YES);
            view.setBackgroundResource(R.mipmap.qy_selected1);

        } else {
            view.setTag(TAG_NO);
            view.setBackgroundResource(R.mipmap.qy_selected);
        }
    }


    /* 根据四个选项状态启用/禁用周期框 */
    private void syncOptions() {
        // Clearing here means a period must be picked again after any option change before confirm
        // is accepted.
        selectedPeriod = "";                       // 清空已选
        /* 默认全灰 */
        if( optionOne.getTag().equals(TAG_NO)&&
         optionTwo.getTag().equals(TAG_NO)&&
         optionThree.getTag().equals(TAG_NO)&&
         optionFour.getTag().equals(TAG_NO))
        {
            disableAllPeriods();
        }

        /* 如果选项1或者2勾选 → 全开 */
        if (optionTwo.getTag().equals(TAG_YES) || optionOne.getTag().equals(TAG_YES)) {
            enableAllPeriods();
        }

        /* 如果选项3或者4勾选（无论2） → 只开月+季 */
        if (optionFour.getTag().equals(TAG_YES) || optionThree.getTag().equals(TAG_YES)) {
            enableMonthQuarter();
        }

        /* 只有选项3或4勾选，同样只开月+季 */
        if (optionTwo.getTag().equals(TAG_NO) && optionOne.getTag().equals(TAG_NO)
                && (optionThree.getTag().equals(TAG_YES) || optionFour.getTag().equals(TAG_YES))) {
            enableMonthQuarter();
        }
    }


    /* 禁用全部周期 */
    private void disableAllPeriods() {
        // Resource id 0 clears the icon; together with the 0.4 alpha this marks a period as
        // unavailable.
        dayIcon.setImageResource(0);
        weekIcon.setImageResource(0);
        monthIcon.setImageResource(0);
        quarterIcon.setImageResource(0);
        dayTitle.setAlpha(0.4f);
        weekTitle.setAlpha(0.4f);
        monthTitle.setAlpha(0.4f);
        quarterTitle.setAlpha(0.4f);
        dayPrice.setAlpha(0.4f);
        weekPrice.setAlpha(0.4f);
        monthPrice.setAlpha(0.4f);
        quarterPrice.setAlpha(0.4f);
        // Disabled boxes ignore user taps, but callOnClick in applySelection calls the listener
        // directly without checking this.
        dayPeriod.setEnabled(false);
        weekPeriod.setEnabled(false);
        monthPeriod.setEnabled(false);
        quarterPeriod.setEnabled(false);
        resetPriceColors();                 // 重置标题与价格样式
    }

    /* 启用全部周期（选项1或2） */
    private void enableAllPeriods() {
        // lc2 marks an available but unselected period; periodClick swaps in lc5 for the chosen
        // one.
        dayIcon.setImageResource(R.mipmap.lc2);
        weekIcon.setImageResource(R.mipmap.lc2);
        monthIcon.setImageResource(R.mipmap.lc2);
        quarterIcon.setImageResource(R.mipmap.lc2);
        dayTitle.setAlpha(1f);
        weekTitle.setAlpha(1f);
        monthTitle.setAlpha(1f);
        quarterTitle.setAlpha(1f);
        dayPrice.setAlpha(1f);
        weekPrice.setAlpha(1f);
        monthPrice.setAlpha(1f);
        quarterPrice.setAlpha(1f);
        dayPeriod.setEnabled(true);
        weekPeriod.setEnabled(true);
        monthPeriod.setEnabled(true);
        quarterPeriod.setEnabled(true);
        resetPriceColors();                 // 同上
    }

    /* 启用月+季（选项3或4） */
    private void enableMonthQuarter() {
        // Day and week get the same disabled styling as disableAllPeriods; month and quarter get
        // the enabled styling.
        dayIcon.setImageResource(0);
        weekIcon.setImageResource(0);
        dayTitle.setAlpha(0.4f);
        weekTitle.setAlpha(0.4f);
        dayPrice.setAlpha(0.4f);
        weekPrice.setAlpha(0.4f);
        dayPeriod.setEnabled(false);
        weekPeriod.setEnabled(false);
        monthIcon.setImageResource(R.mipmap.lc2);
        quarterIcon.setImageResource(R.mipmap.lc2);
        monthTitle.setAlpha(1f);
        quarterTitle.setAlpha(1f);
        monthPrice.setAlpha(1f);
        quarterPrice.setAlpha(1f);
        monthPeriod.setEnabled(true);
        quarterPeriod.setEnabled(true);
        resetPriceColors();                 // 同上
    }
    /**
     * Returns every title and price to the unselected colours and backgrounds, so the enable and
     * disable helpers also clear any earlier period selection.
     */
    private void resetPriceColors() {
        /* ③ 所有 title 恢复默认 */
        dayTitle.setTextColor(getResources().getColor(R.color.color_3c3746));
        weekTitle.setTextColor(getResources().getColor(R.color.color_3c3746));
        monthTitle.setTextColor(getResources().getColor(R.color.color_3c3746));
        quarterTitle.setTextColor(getResources().getColor(R.color.color_3c3746));

        /* 把背景全部重置成 shape_price_normal */
        dayPrice.setBackgroundResource(R.mipmap.shape_price_normal);
        weekPrice.setBackgroundResource(R.mipmap.shape_price_normal);
        monthPrice.setBackgroundResource(R.mipmap.shape_price_normal);
        quarterPrice.setBackgroundResource(R.mipmap.shape_price_normal);

        dayPrice.setTextColor(getResources().getColor(R.color.color_0f1415));
        weekPrice.setTextColor(getResources().getColor(R.color.color_0f1415));
        monthPrice.setTextColor(getResources().getColor(R.color.color_0f1415));
        quarterPrice.setTextColor(getResources().getColor(R.color.color_0f1415));
    }

    private void showAuthHint() {
        // The banner slides in at once and is hidden 3000 ms later; each blocked click posts
        // another hide, so quick repeated clicks hide it 3 s after the first of them.
        authOverlay.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.slide_in_top);
        authOverlay.setAnimation(animation);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                authOverlay.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.slide_out_top);
                authOverlay.setAnimation(animation);
            }
        },3000);
    }

    /* 刷新授权按钮显示 */
    public void refreshAuthButton() {
        // When authorized, the button is disabled so onAuthorize can no longer fire; otherwise it
        // stays clickable.
        if (authorized) {
            authButton.setBackgroundResource(R.mipmap.bg_auth_button);
            authButton.setText("授权");
            authButton.setTextColor(getResources().getColor(R.color.color_authorized));
            authHint.setText("您已解锁“隐私拨打”和“隐私发送”权限！");
            // Needs bindViews to have run first, since authButton and authHint are null until
            // then.
            authButton.setEnabled(false);
        } else {
            authButton.setBackgroundResource(0);
            authButton.setText("【开通授权】");
            authButton.setTextColor(getResources().getColor(R.color.color_BCD420));
            authHint.setText("解锁“隐私拨打”和“隐私发送”权限！");
            authButton.setEnabled(true);
        }
    }

    // -------------------------------------------------
    // 对外方法
    // -------------------------------------------------
    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host's state was saved,
        // at the cost that the add may not survive a state restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Read only by loadCallUps, which runs inside the delayed init runnable.
     */
    public void setSpecBean(SgSpecIndateBean bean) {
        this.specBean = bean;
    }

    /**
     * Only stores the flag; the banner changes when refreshAuthButton next runs, while optionClick
     * reads the new value at once.
     */
    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setAuthListener(OnAuthListener listener) {
        this.authListener = listener;
    }

    /**
     * Expected to be one of the four period labels; any other non-null value selects nothing.
     */
    public void setPresetPeriod(String preset) {
        this.presetPeriod = preset;
    }


    /**
     * Takes effect only if called before the delayed init runnable runs applySelection.
     */
    public void setPresets(boolean first, boolean second,
                           boolean third, boolean fourth) {
        this.presetFirst = first;
        this.presetSecond = second;
        this.presetThird = third;
        this.presetFourth = fourth;


    }


    /**
     * period is one of the four labels set in periodClick; the flags are true for ticked options.
     */
    public interface OnConfirmListener {
        void onConfirm(String period,boolean one, boolean two, boolean three, boolean four);
    }

    /**
     * Fired from the auth button; the dialog itself does not change authorized afterwards.
     */
    public interface OnAuthListener {
        void onAuthorize();
    }
}
