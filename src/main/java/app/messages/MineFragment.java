/*
 * Drives the account screen: a profile header, a balance panel whose figures can be masked, three
 * number cards and a set of menu rows that open other activities. initView binds the views,
 * attaches the listeners and then calls refreshPriceDisplay. refreshPriceDisplay empties the
 * cards, fills the header and balance from the static UserSession objects, applies the stored
 * "isShowPrice" setting and asks the presenter's model to query the numbers. The ResultCallback
 * built by createUserInfoCallback stores a returned LorriMexXhBean in queryXhBean and assigns each
 * entry to card 1, 2 or 3 by its neckid. Each card carries a "hide"/"show" tag that a tap flips
 * with a margin animation. A card's action label acts only while the tag is "show", and only for a
 * session that passes the isCard/isLegal checks.
 */
package app.messages;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.common.DensityUtils;
import app.common.PreferenceStore;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.hy.SgDrateNoActivity;
import com.talvelor.yunxiaohao.activity.main.jx.sg.SgJxActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgHmlbActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgYhjActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgZhczActivity;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgFkjyActivity;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgMyInfoActivity;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgSettingActivity;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgXhxqActivity;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgZdActivity;
import com.talvelor.yunxiaohao.activity.main.wd.sg.SgZhzlActivity;
import com.talvelor.yunxiaohao.base.BaseFragment;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;
import com.talvelor.yunxiaohao.view.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import me.jessyan.autosize.internal.CustomAdapt;

import n2.MinePresenter;
import n2.ResultCallback;

import app.smssync.SmsSyncController;

import state.ApiConfig;
import state.UserSession;

import app.dialog3.AuthorizationDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.audio.AppUtils;

public class MineFragment extends BaseFragment<MinePresenter, ResultCallback> implements CustomAdapt {

    private ImageView ivVip;
    /**
     * Tapping this frame flips the "isShowPrice" preference between "on" and "off", then masks or
     * reveals the three balance figures and their unit labels.
     */
    private FrameLayout flPriceToggle;
    private ImageView ivPriceEye;
    private TextView tvPriceUnit;
    private TextView tvPledgeUnit;
    private TextView tvHavPrice;
    private TextView tvHavMinute;
    private TextView tvPlePrice;
    private LinearLayout llNumberList;
    private LinearLayout llRecharge;
    private LinearLayout llCoupon;
    private LinearLayout llOrder;
    private LinearLayout llOpenService;
    private LinearLayout llPackage;
    private LinearLayout llSignOut;
    private LinearLayout llFeedback;
    private RelativeLayout rlProfile;
    /**
     * Last successful number-list result. Only the query callback writes it, and the card action
     * handlers read it to choose the "pbid" extra. It stays null until the first successful query.
     */
    private LorriMexXhBean queryXhBean;
    private FrameLayout flSetting;
    /**
     * Guards loadAvatar so the avatar is downloaded once; refreshUserInfo sets it after loading
     * and setAvatarLoaded can clear it to force another download.
     */
    private boolean avatarLoaded = false;
    private TextView tvAgreement;
    private TextView tvVipEntry;
    private ImageView ivVipArrow;
    private ImageView ivVipIcon;
    /**
     * Each card's tag holds "hide" or "show". bindViews starts all three at "hide" and
     * numberCardClickListener flips it. The action labels and the VIP entry read the tag before
     * acting.
     */
    private RelativeLayout rlNumberCard1;
    private RelativeLayout rlNumberCard2;
    private RelativeLayout rlNumberCard3;
    private TextView tvCardTitle1;
    private TextView tvCardTitle2;
    private TextView tvCardTitle3;
    private TextView tvCardNumber1;
    private TextView tvCardNumber2;
    private TextView tvCardNumber3;
    /**
     * The label's own text doubles as state: showEmpty* sets "购买号码" and showBound* sets "查看详情",
     * and the click handlers branch on which text is present.
     */
    private TextView tvCardAction1;
    private TextView tvCardAction2;
    private TextView tvCardAction3;
    private ImageView ivCardArrow1;
    private ImageView ivCardArrow2;
    private CircleImageView civAvatar;
    private TextView tvNickname;
    private ImageView ivAuthStatus;
    private TextView tvProfile;
    /**
     * Pull-to-refresh container; initListener turns load-more off, and a refresh is closed both by
     * a 900 ms timer and by the query callback.
     */
    private RefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.dr;
    }

    /**
     * Intentionally empty: all loading for this screen happens in initView through
     * refreshPriceDisplay.
     */
    @Override
    public void lazyLoad(View view, Bundle bundle) {
    }

    /**
     * Order matters: views must be bound before initListener attaches handlers and before
     * refreshPriceDisplay writes into them, or those fields would still be null.
     */
    @Override
    public void initView(View view, Bundle bundle) {
        // On API 23 and above the scroll container gets the status-bar height as its top padding,
        // keeping its left, right and bottom padding unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            ScrollView scrollView = view.findViewById(R.id.container);
            scrollView.setPadding(scrollView.getPaddingLeft(), getStatusBarHeight(),
                    scrollView.getPaddingRight(), scrollView.getPaddingBottom());
        }
        bindViews(view);
        initListener();
        refreshPriceDisplay();
    }

    /**
     * Resets the cards, lets refreshUserInfo write the real balance, then applies the mask. The
     * mask has to come last because refreshUserInfo writes the unmasked figures unconditionally,
     * and the reset has to come first so cards show the empty look until the query answers.
     */
    private void refreshPriceDisplay() {
        resetCards();
        refreshUserInfo();
        // Only the literal "off" masks; a null, empty or any other stored value shows the figures.
        String show = PreferenceStore.getString2("isShowPrice");
        if (!TextUtils.isEmpty(show) && show.equals("off")) {
            ivPriceEye.setImageResource(R.drawable.p_cut_eye_close);
            // Fixed-length placeholders replace the figures whatever their real length, and the
            // unit labels are removed from layout with GONE.
            tvHavPrice.setText("*******");
            tvHavMinute.setText("***");
            tvPlePrice.setText("***");
            tvPriceUnit.setVisibility(View.GONE);
            tvPledgeUnit.setVisibility(View.GONE);
        } else {
            ivPriceEye.setImageResource(R.drawable.p_cut_eye_open);
            // Without an active session the figures keep whatever they already held; only the eye
            // icon and the unit labels change.
            if (UserSession.sgUserActive != null) {
                tvHavPrice.setText(UserSession.sgUserActive.getData().getHavPrice());
                // Appending "" turns the value into a CharSequence, so setText shows it as text
                // whatever its declared type.
                tvHavMinute.setText(UserSession.sgUserActive.getData().getHavMinute() + "");
                // An isPledge of "0" shows a deposit of "0" regardless of what plePrice holds; any
                // other value shows plePrice.
                if (UserSession.sgUserActive.getData().getIsPledge().equals("0")) {
                    tvPlePrice.setText("0");
                } else {
                    tvPlePrice.setText(UserSession.sgUserActive.getData().getPlePrice() + "");
                }
            }
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPledgeUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up every view by id and gives the refresh header the same status-bar top padding as
     * the scroll container. It also tags the cards "hide" and styles the agreement text. It must
     * run before initListener, which reads these fields.
     */
    private void bindViews(View view) {
        ClassicsHeader classicsHeader = view.findViewById(R.id.clcl);
        if (Build.VERSION.SDK_INT >= 23) {
            classicsHeader.setPadding(classicsHeader.getPaddingLeft(), getStatusBarHeight(),
                    classicsHeader.getPaddingRight(), classicsHeader.getPaddingBottom());
        }
        refreshLayout = view.findViewById(R.id.fcl);
        civAvatar = view.findViewById(R.id.civ_avatar_2);
        tvNickname = view.findViewById(R.id.tv_nickname);
        ivAuthStatus = view.findViewById(R.id.iv_authstatus);
        ivVip = view.findViewById(R.id.iv_vip);
        tvVipEntry = view.findViewById(R.id.tv_vip_entry);
        ivVipArrow = view.findViewById(R.id.iv_vip_arrow);
        ivVipIcon = view.findViewById(R.id.iv_vip_icon);
        rlNumberCard1 = view.findViewById(R.id.rl_number_card_1);
        rlNumberCard2 = view.findViewById(R.id.rl_number_card_2);
        rlNumberCard3 = view.findViewById(R.id.rl_number_card_3);
        tvCardTitle1 = view.findViewById(R.id.tv_card_title_1);
        tvCardTitle2 = view.findViewById(R.id.tv_card_title_2);
        tvCardTitle3 = view.findViewById(R.id.tv_card_title_3);
        tvCardNumber1 = view.findViewById(R.id.tv_card_number_1);
        tvCardNumber2 = view.findViewById(R.id.tv_card_number_2);
        tvCardNumber3 = view.findViewById(R.id.tv_card_number_3);
        ivCardArrow1 = view.findViewById(R.id.iv_card_arrow_1);
        ivCardArrow2 = view.findViewById(R.id.iv_card_arrow_2);
        tvCardAction1 = view.findViewById(R.id.tv_card_action_1);
        tvCardAction2 = view.findViewById(R.id.tv_card_action_2);
        tvCardAction3 = view.findViewById(R.id.tv_card_action_3);
        // These starting tags are required: the card, label and VIP-entry handlers call getTag()
        // and compare it, which would throw on a null tag.
        rlNumberCard1.setTag("hide");
        rlNumberCard2.setTag("hide");
        rlNumberCard3.setTag("hide");
        flPriceToggle = view.findViewById(R.id.fl_eye);
        ivPriceEye = view.findViewById(R.id.iv_eye);
        tvHavPrice = view.findViewById(R.id.tv_price_1);
        tvPriceUnit = view.findViewById(R.id.tv_unit_1);
        tvPledgeUnit = view.findViewById(R.id.tv_unit_2);
        tvHavMinute = view.findViewById(R.id.tv_time_1);
        tvPlePrice = view.findViewById(R.id.tv_price_2);
        tvProfile = view.findViewById(R.id.tv_profile);
        llNumberList = view.findViewById(R.id.ll_number_list);
        llRecharge = view.findViewById(R.id.ll_recharge_2);
        llCoupon = view.findViewById(R.id.ll_youhuiquan);
        llOrder = view.findViewById(R.id.ll_dingdan);
        llOpenService = view.findViewById(R.id.ll_kaithsq);
        llPackage = view.findViewById(R.id.ll_tcj);
        llSignOut = view.findViewById(R.id.ll_tcdl);
        llFeedback = view.findViewById(R.id.ll_fkjy);
        flSetting = view.findViewById(R.id.fl_setting);
        rlProfile = view.findViewById(R.id.rl_profile);
        tvAgreement = view.findViewById(R.id.tv_agreement_9);
        // The trimmed text needs at least four characters; with fewer, the span's start index is
        // negative and setSpan throws.
        String text = tvAgreement.getText().toString().trim();
        SpannableString spannable = new SpannableString(text);
        // Colour the last four characters of the agreement text
        spannable.setSpan(new UnderlineClickSpan(), text.length() - 4, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span changes only how those characters are drawn; its onClick does nothing.
        tvAgreement.setText(spannable);
    }

    /**
     * Builds the URL as ApiConfig.headImageUrl followed by the user id, so an id of 42 appends
     * "42" to the base. Both Glide caches are skipped, so each call downloads again. The default
     * avatar drawable shows while loading and on error. It reads UserSession.sgUser without a
     * check, so callers must ensure it is non-null, as refreshUserInfo does.
     */
    private void loadAvatar() {
        Glide.with(getContext())
                .load(ApiConfig.headImageUrl + UserSession.sgUser.getData().getId())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(getResources().getDrawable(R.drawable.avatar))
                        .error(getResources().getDrawable(R.drawable.avatar)))
                .into(civAvatar);
    }

    /**
     * 显示卡片
     * **/
    private void showEmptyCard1() {
        // Empty look for card 1: the second card background, grey "我的小号" and "暂无号码" texts, and a
        // white "购买号码" label on the second capsule background; that label text is what sends the
        // action handler to the number list.
        rlNumberCard1.setBackgroundResource(R.drawable.p_cut_number_card_2);
        tvCardTitle1.setText("我的小号");
        tvCardTitle1.setTextColor(getResources().getColor(R.color.text_gray));
        tvCardNumber1.setText("暂无号码");
        tvCardNumber1.setTextColor(getResources().getColor(R.color.text_gray));
        ivCardArrow1.setVisibility(View.GONE);
        tvCardAction1.setText("购买号码");
        tvCardAction1.setTextColor(getResources().getColor(R.color.white));
        tvCardAction1.setBackgroundResource(R.drawable.p_cut_capsule_bg_2);
    }
    /**
     * Bound look for card 1: the first card background, the caller's title and number in white,
     * and a grey "查看详情" label on the first capsule, which the action handler turns into opening
     * SgXhxqActivity.
     */
    private void showBoundCard1(String title, String number) {
        rlNumberCard1.setBackgroundResource(R.drawable.p_cut_number_card_1);
        tvCardTitle1.setText(title);
        tvCardTitle1.setTextColor(getResources().getColor(R.color.white));
        tvCardNumber1.setText(number);
        tvCardNumber1.setTextColor(getResources().getColor(R.color.white));
        ivCardArrow1.setVisibility(View.GONE);
        tvCardAction1.setText("查看详情");
        tvCardAction1.setTextColor(getResources().getColor(R.color.text_gray));
        tvCardAction1.setBackgroundResource(R.drawable.p_cut_capsule_bg_1);
    }

    /**
     * Same empty look as showEmptyCard1, applied to the second card's views.
     */
    private void showEmptyCard2() {
        rlNumberCard2.setBackgroundResource(R.drawable.p_cut_number_card_2);
        tvCardTitle2.setText("我的小号");
        tvCardTitle2.setTextColor(getResources().getColor(R.color.text_gray));
        tvCardNumber2.setText("暂无号码");
        tvCardNumber2.setTextColor(getResources().getColor(R.color.text_gray));
        ivCardArrow2.setVisibility(View.GONE);
        tvCardAction2.setText("购买号码");
        tvCardAction2.setTextColor(getResources().getColor(R.color.white));
        tvCardAction2.setBackgroundResource(R.drawable.p_cut_capsule_bg_2);
    }
    /**
     * Same bound look as showBoundCard1, applied to the second card's views.
     */
    private void showBoundCard2(String title, String number) {
        rlNumberCard2.setBackgroundResource(R.drawable.p_cut_number_card_1);
        tvCardTitle2.setText(title);
        tvCardTitle2.setTextColor(getResources().getColor(R.color.white));
        tvCardNumber2.setText(number);
        tvCardNumber2.setTextColor(getResources().getColor(R.color.white));
        ivCardArrow2.setVisibility(View.GONE);
        tvCardAction2.setText("查看详情");
        tvCardAction2.setTextColor(getResources().getColor(R.color.text_gray));
        tvCardAction2.setBackgroundResource(R.drawable.p_cut_capsule_bg_1);
    }

    /**
     * Card 3 changes only its texts, never colours or backgrounds; whether those texts are visible
     * at all is set by the VIP branch in refreshUserInfo.
     */
    private void showEmptyVipCards() {
        tvCardTitle3.setText("我的小号");
        tvCardNumber3.setText("暂无号码");
        tvCardAction3.setText("购买号码");
    }

    /**
     * Writes the bound title and number into card 3 and switches its label to "查看详情" so the action
     * handler looks up a number instead of opening the list.
     */
    private void showBoundVipCards(String title, String number) {
        tvCardTitle3.setText(title);
        tvCardNumber3.setText(number);
        tvCardAction3.setText("查看详情");
    }

    /**
     * Puts all three cards in their empty state; used before the first query answers and when the
     * query returns no numbers.
     */
    private void resetCards() {
        showEmptyCard1();
        showEmptyCard2();
        showEmptyVipCards();
    }

    /**
     * Builds a one-shot linear int animator from start to end over duration milliseconds. The
     * target is disabled when the animation starts and re-enabled when it ends. A disabled view
     * does not fire its click listener, so taps during a slide cannot start a second one over it.
     */
    private ValueAnimator createToggleAnimator(View target, int start, int end, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setRepeatCount(0);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                target.setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                target.setEnabled(false);
            }
        });
        return animator;
    }
    // Slides the tapped number card between its collapsed and expanded top margin
    private View.OnClickListener numberCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // DensityUtils.dp needs a context, so taps arriving after the fragment is detached are
            // dropped before any tag changes.
            if (getContext() == null || !isAdded()) {
                return;
            }
            int topMarginStart;
            int topMarginEnd;

            // A "hide" card slides its top margin from 42 dp down to 20 dp and becomes "show"; a
            // "show" card slides from 20 dp back to 42 dp and becomes "hide". The tag flips
            // immediately, before the 300 ms animation runs, so the action label reacts to the new
            // state at once.
            if (view.getTag().equals("hide")) {
                topMarginStart = DensityUtils.dp(getContext(), 42);
                topMarginEnd = DensityUtils.dp(getContext(), 20);
                view.setTag("show");
            } else {
                topMarginStart = DensityUtils.dp(getContext(), 20);
                topMarginEnd = DensityUtils.dp(getContext(), 42);
                view.setTag("hide");
            }
            RelativeLayout target = rlNumberCard3;
            // Passing the tapped card as the target disables that card until its own slide
            // finishes.
            ValueAnimator animator = createToggleAnimator(view, topMarginStart, topMarginEnd, 300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The cast requires each card's parent to be a FrameLayout; any other parent
                    // layout makes this line throw ClassCastException on the first frame.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    params.topMargin = (int) valueAnimator.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            });
            animator.start();
        }
    };

    /**
     * Attaches every click and refresh handler. Navigation uses plain intents built from the
     * fragment's context. Only the card labels and the number-list row apply the session checks
     * first.
     */
    private void initListener() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // A pull posts AppUtils.postEvent1 and closes the header after 900 ms whether or
                // not anything answers; the query callback may close it earlier.
                AppUtils.postEvent1();
                refreshLayout1.finishRefresh(900);
            }
        });
        ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SgDrateNoActivity.class);
                startActivity(intent);
            }
        });
        tvVipEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The VIP entry opens SgDrateNoActivity only while card 3 is tagged "show";
                // refreshUserInfo also disables this view for VIP users.
                if (rlNumberCard3.getTag().toString().equals("show")) {
                    Intent intent = new Intent(getContext(), SgDrateNoActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlNumberCard1.setOnClickListener(numberCardClickListener);
        rlNumberCard2.setOnClickListener(numberCardClickListener);
        rlNumberCard3.setOnClickListener(numberCardClickListener);
        tvCardAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a collapsed card's label are ignored; the card itself must be tapped
                // first to expand it.
                if (rlNumberCard1.getTag().toString().equals("hide")) {
                    return;
                }
                // Three-way gate: without an active session AppUtils.postEvent1 is posted; a
                // session whose isCard or isLegal is "0" gets the AuthorizationDialog; only a
                // session passing both continues.
                if (UserSession.sgUserActive == null) {
                    AppUtils.postEvent1();
                } else if (UserSession.sgUserActive.getData().getIsCard().equals("0")
                        || UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                    new AuthorizationDialog(getContext(), R.style.MyDialogTheme4).show();
                } else {
                    // The label text chooses the action: "购买号码" opens SgHmlbActivity, any other
                    // text looks up which number to show.
                    if (tvCardAction1.getText().toString().trim().equals("购买号码")) {
                        Intent intent = new Intent(getContext(), SgHmlbActivity.class);
                        startActivity(intent);
                    } else {
                        // The "查看详情" label is set only by showBound*, which runs after queryXhBean
                        // holds a non-empty list, so the lookup below reads populated data.
                        String myxh;
                        myxh = "";
                        // Takes the id of the last entry whose neckid is "1", skipping entries
                        // with an empty neckid. For entries [{id 7, neckid empty}, {id 8, neckid
                        // "2"}] nothing matches, so the fallback takes index 0 and passes "7".
                        // That is the same entry the callback defaulted onto card 1.
                        for (int i = 0; i < queryXhBean.getData().size(); i++) {
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(i).getNeckid())) {
                                if (queryXhBean.getData().get(i).getNeckid().equals("1")) {
                                    myxh = queryXhBean.getData().get(i).getId() + "";
                                }
                            }
                        }
                        if (TextUtils.isEmpty(myxh)) {
                            myxh = queryXhBean.getData().get(0).getId() + "";
                        }
                        Intent intent = new Intent(getContext(), SgXhxqActivity.class);
                        // SgXhxqActivity receives the chosen id as the "pbid" string extra.
                        intent.putExtra("pbid", myxh);
                        startActivity(intent);
                    }
                }
            }
        });
        tvCardAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gating and label logic as card 1, matching neckid "2" instead.
                if (rlNumberCard2.getTag().toString().equals("hide")) {
                    return;
                }
                if (UserSession.sgUserActive == null) {
                    AppUtils.postEvent1();
                } else if (UserSession.sgUserActive.getData().getIsCard().equals("0")
                        || UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                    new AuthorizationDialog(getContext(), R.style.MyDialogTheme4).show();
                } else {
                    if (tvCardAction2.getText().toString().trim().equals("购买号码")) {
                        Intent intent = new Intent(getContext(), SgHmlbActivity.class);
                        startActivity(intent);
                    } else {
                        String myxh = "";
                        for (int i = 0; i < queryXhBean.getData().size(); i++) {
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(i).getNeckid())) {
                                if (queryXhBean.getData().get(i).getNeckid().equals("2")) {
                                    myxh = queryXhBean.getData().get(i).getId() + "";
                                }
                            }
                        }
                        // The fallback follows the callback's defaults for card 2: one entry uses
                        // index 0, two or more use index 1. Two entries with empty neckids
                        // therefore open the second entry, the one the callback put on card 2.
                        if (TextUtils.isEmpty(myxh)) {
                            if (queryXhBean.getData().size() == 1) {
                                myxh = queryXhBean.getData().get(0).getId() + "";
                            } else if (queryXhBean.getData().size() > 1) {
                                myxh = queryXhBean.getData().get(1).getId() + "";
                            }
                        }
                        Intent intent = new Intent(getContext(), SgXhxqActivity.class);
                        intent.putExtra("pbid", myxh);
                        startActivity(intent);
                    }
                }
            }
        });
        tvCardAction3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rlNumberCard3.getTag().toString().equals("hide")) {
                    return;
                }
                if (UserSession.sgUserActive == null) {
                    AppUtils.postEvent1();
                } else if (UserSession.sgUserActive.getData().getIsCard().equals("0")
                        || UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                    new AuthorizationDialog(getContext(), R.style.MyDialogTheme4).show();
                } else {
                    if (tvCardAction3.getText().toString().trim().equals("购买号码")) {
                        Intent intent = new Intent(getContext(), SgHmlbActivity.class);
                        startActivity(intent);
                    } else {
                        String myxh = "";
                        for (int i = 0; i < queryXhBean.getData().size(); i++) {
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(i).getNeckid())) {
                                if (queryXhBean.getData().get(i).getNeckid().equals("3")) {
                                    myxh = queryXhBean.getData().get(i).getId() + "";
                                }
                            }
                        }
                        // The fallback depends on list size: 1 uses index 0, 2 uses index 1, any
                        // other size uses index 2. With three entries lacking neckids the callback
                        // put the third on card 3, and index 2 picks that same entry.
                        if (TextUtils.isEmpty(myxh)) {
                            if (queryXhBean.getData().size() == 1) {
                                myxh = queryXhBean.getData().get(0).getId() + "";
                            } else if (queryXhBean.getData().size() == 2) {
                                myxh = queryXhBean.getData().get(1).getId() + "";
                            } else {
                                myxh = queryXhBean.getData().get(2).getId() + "";
                            }
                        }
                        Intent intent = new Intent(getContext(), SgXhxqActivity.class);
                        intent.putExtra("pbid", myxh);
                        startActivity(intent);
                    }
                }
            }
        });
        // The avatar opens SgMyInfoActivity, while the profile text and the profile row both open
        // SgZhzlActivity.
        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SgMyInfoActivity.class);
                startActivity(intent);
            }
        });
        flPriceToggle.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                String show = PreferenceStore.getString2("isShowPrice");
                // As in refreshPriceDisplay, only the literal "off" means hidden, so a tap flips what is shown.
                if ("off".equals(show)) {
                    PreferenceStore.putValue("isShowPrice", "on");
                    ivPriceEye.setImageResource(R.drawable.p_cut_eye_open);
                    // Revealing needs both the session and its data; without them only the eye
                    // icon and units change and the placeholders stay.
                    if (UserSession.sgUserActive!=null&&UserSession.sgUserActive.getData()!=null) {
                        tvHavPrice.setText(UserSession.sgUserActive.getData().getHavPrice());
                        tvHavMinute.setText(UserSession.sgUserActive.getData().getHavMinute()+"");
                        if (UserSession.sgUserActive.getData().getIsPledge().equals("0")) {
                            tvPlePrice.setText("0");
                        } else {
                            tvPlePrice.setText(UserSession.sgUserActive.getData().getPlePrice()+"");
                        }
                    }
                    tvPriceUnit.setVisibility(View.VISIBLE);
                    tvPledgeUnit.setVisibility(View.VISIBLE);
                } else {
                    // Any value other than "off", including nothing stored yet, counts as shown,
                    // so the very first tap stores "off" and masks the figures.
                    PreferenceStore.putValue("isShowPrice", "off");
                    ivPriceEye.setImageResource(R.drawable.p_cut_eye_close);
                    tvHavPrice.setText("*******");
                    tvHavMinute.setText("***");
                    tvPlePrice.setText("***");
                    tvPriceUnit.setVisibility(View.GONE);
                    tvPledgeUnit.setVisibility(View.GONE);
                }
            }
        });
        tvProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SgZhzlActivity.class);
                startActivity(intent);
            }
        });
        llNumberList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number-list row uses the same three-way session gate as the card labels
                // before opening SgHmlbActivity.
                if (UserSession.sgUserActive == null) {
                    AppUtils.postEvent1();
                } else if (UserSession.sgUserActive.getData().getIsCard().equals("0")
                        || UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                    new AuthorizationDialog(getContext(), R.style.MyDialogTheme4).show();
                } else {
                    Intent intent = new Intent(getContext(), SgHmlbActivity.class);
                    startActivity(intent);
                }
            }
        });
        llRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgZhczActivity.class);
                startActivity(intent);
            }
        });
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgYhjActivity.class);
                startActivity(intent);
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgZdActivity.class);
                startActivity(intent);
            }
        });
        llOpenService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ZenteLinActivity.class);
                startActivity(intent);
            }
        });
        llPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgJxActivity.class);
                startActivity(intent);
            }
        });
        llSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts AppUtils.postEvent2; this fragment clears no state of its own here.
                AppUtils.postEvent2();
            }
        });
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgFkjyActivity.class);
                startActivity(intent);
            }
        });
        flSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgSettingActivity.class);
                startActivity(intent);
            }
        });
        rlProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgZhzlActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the handler for the number-list result. On success it stores the bean and lays out
     * the cards by neckid. An empty neckid defaults to the entry's position plus one, and an empty
     * privName defaults to "我的小号". On failure it either logs out or shows the server message.
     */
    public ResultCallback createUserInfoCallback() {
        return new ResultCallback() {
            @Override
            public void onQueryResult(BaseEntity data, boolean isSuccess) {
                if (isSuccess) {
                    // The cast expects every successful result to be a LorriMexXhBean; any other
                    // BaseEntity subtype throws ClassCastException here.
                    queryXhBean = (LorriMexXhBean) data;
                    // A null or empty list sends all three cards back to their empty look.
                    if (queryXhBean.getData() == null || queryXhBean.getData().size() == 0) {
                        resetCards();
                    } else {
                        // One entry: its neckid picks the bound card and the other two are
                        // emptied; a neckid other than "1", "2" or "3" changes no card.
                        if (queryXhBean.getData().size() == 1) {
                            String neckId;
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(0).getNeckid())) {
                                neckId = queryXhBean.getData().get(0).getNeckid();
                            } else {
                                neckId = "1";
                            }

                            String showPrivName;
                            if (TextUtils.isEmpty(queryXhBean.getData().get(0).getPrivName())) {
                                showPrivName = "我的小号";
                            } else {
                                showPrivName = queryXhBean.getData().get(0).getPrivName();
                            }
                            if (neckId.equals("1")) {
                                showBoundCard1(showPrivName, queryXhBean.getData().get(0).getPrivMobile());
                                showEmptyCard2();
                                showEmptyVipCards();
                            } else if (neckId.equals("2")) {
                                showBoundCard2(showPrivName, queryXhBean.getData().get(0).getPrivMobile());
                                showEmptyCard1();
                                showEmptyVipCards();
                            } else if (neckId.equals("3")) {
                                showBoundVipCards(showPrivName, queryXhBean.getData().get(0).getPrivMobile());
                                showEmptyCard1();
                                showEmptyCard2();
                            }
                        }
                        // Two entries: all cards are emptied first, then each entry binds the card
                        // its neckid names, and if both name the same card the second wins.
                        // Example: neckids empty and "3" become "1" and "3", binding cards 1 and 3
                        // and leaving card 2 empty.
                        if (queryXhBean.getData().size() == 2) {
                            String neckId1;
                            String neckId2;
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(0).getNeckid())) {
                                neckId1 = queryXhBean.getData().get(0).getNeckid();
                            } else {
                                neckId1 = "1";
                            }
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(1).getNeckid())) {
                                neckId2 = queryXhBean.getData().get(1).getNeckid();
                            } else {
                                neckId2 = "2";
                            }
                            String name1;
                            String name2;
                            if (TextUtils.isEmpty(queryXhBean.getData().get(0).getPrivName())) {
                                name1 = "我的小号";
                            } else {
                                name1 = queryXhBean.getData().get(0).getPrivName();
                            }

                            if (TextUtils.isEmpty(queryXhBean.getData().get(1).getPrivName())) {
                                name2 = "我的小号";
                            } else {
                                name2 = queryXhBean.getData().get(1).getPrivName();
                            }
                            showEmptyCard1();
                            showEmptyCard2();
                            showEmptyVipCards();
                            if (neckId1.equals("1")) {
                                showBoundCard1(name1, queryXhBean.getData().get(0).getPrivMobile());
                            } else if (neckId1.equals("2")) {
                                showBoundCard2(name1, queryXhBean.getData().get(0).getPrivMobile());
                            } else if (neckId1.equals("3")) {
                                showBoundVipCards(name1, queryXhBean.getData().get(0).getPrivMobile());
                            }
                            if (neckId2.equals("1")) {
                                showBoundCard1(name2, queryXhBean.getData().get(1).getPrivMobile());
                            } else if (neckId2.equals("2")) {
                                showBoundCard2(name2, queryXhBean.getData().get(1).getPrivMobile());
                            } else if (neckId2.equals("3")) {
                                showBoundVipCards(name2, queryXhBean.getData().get(1).getPrivMobile());
                            }
                        }
                        // Three entries bind without emptying first, so a card no entry names
                        // keeps its earlier content; lists longer than three match no branch and
                        // leave every card as it was.
                        if (queryXhBean.getData().size() == 3) {
                            String neckId1;
                            String neckId2;
                            String neckId3;
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(0).getNeckid())) {
                                neckId1 = queryXhBean.getData().get(0).getNeckid();
                            } else {
                                neckId1 = "1";
                            }
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(1).getNeckid())) {
                                neckId2 = queryXhBean.getData().get(1).getNeckid();
                            } else {
                                neckId2 = "2";
                            }
                            if (!TextUtils.isEmpty(queryXhBean.getData().get(2).getNeckid())) {
                                neckId3 = queryXhBean.getData().get(2).getNeckid();
                            } else {
                                neckId3 = "3";
                            }
                            String name1;
                            String name2;
                            String name3;
                            if (TextUtils.isEmpty(queryXhBean.getData().get(0).getPrivName())) {
                                name1 = "我的小号";
                            } else {
                                name1 = queryXhBean.getData().get(0).getPrivName();
                            }

                            if (TextUtils.isEmpty(queryXhBean.getData().get(1).getPrivName())) {
                                name2 = "我的小号";
                            } else {
                                name2 = queryXhBean.getData().get(1).getPrivName();
                            }
                            if (TextUtils.isEmpty(queryXhBean.getData().get(2).getPrivName())) {
                                name3 = "我的小号";
                            } else {
                                name3 = queryXhBean.getData().get(2).getPrivName();
                            }
                            if (neckId1.equals("1")) {
                                showBoundCard1(name1, queryXhBean.getData().get(0).getPrivMobile());
                            } else if (neckId1.equals("2")) {
                                showBoundCard2(name1, queryXhBean.getData().get(0).getPrivMobile());
                            } else if (neckId1.equals("3")) {
                                showBoundVipCards(name1, queryXhBean.getData().get(0).getPrivMobile());
                            }
                            if (neckId2.equals("1")) {
                                showBoundCard1(name2, queryXhBean.getData().get(1).getPrivMobile());
                            } else if (neckId2.equals("2")) {
                                showBoundCard2(name2, queryXhBean.getData().get(1).getPrivMobile());
                            } else if (neckId2.equals("3")) {
                                showBoundVipCards(name2, queryXhBean.getData().get(1).getPrivMobile());
                            }
                            if (neckId3.equals("1")) {
                                showBoundCard1(name3, queryXhBean.getData().get(2).getPrivMobile());
                            } else if (neckId3.equals("2")) {
                                showBoundCard2(name3, queryXhBean.getData().get(2).getPrivMobile());
                            } else if (neckId3.equals("3")) {
                                showBoundVipCards(name3, queryXhBean.getData().get(2).getPrivMobile());
                            }
                        }
                    }
                    // Closes the pull-to-refresh without waiting for the 900 ms timer; the null
                    // check covers a result arriving before bindViews has run.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    // A "TO_SIGN_OUT" code goes to AppUtils.logout; any other failure closes the
                    // refresh and shows data.getMessage() in a dialog with an empty title.
                    if (data.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(getContext());
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        AppUtils.showDialog(getContext(), "", data.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Supplies the presenter whose model refreshUserInfo uses to query numbers.
     */
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * Passing false makes the next refreshUserInfo call download the avatar again; passing true
     * suppresses that download.
     */
    public void setAvatarLoaded(boolean avatarLoaded) {
        this.avatarLoaded = avatarLoaded;
    }

    /**
     * Fills the header and balance from UserSession and then asks the presenter's model to query
     * numbers. Finally it calls finish on the callback of a new SmsSyncController. The number
     * query and that finish call run on every call, with or without a session.
     */
    public void refreshUserInfo() {
        // The avatar loads at most once until setAvatarLoaded(false), while the nickname below is
        // rewritten on every call.
        if (UserSession.sgUser != null && !avatarLoaded) {
            loadAvatar();
            avatarLoaded = true;
        }
        if (UserSession.sgUser != null) {
            tvNickname.setText(UserSession.sgUser.getData().getNickname());
        }
        if (UserSession.sgUserActive != null) {
            // Auth badge: isCard or isLegal "0" shows unauthenticated; otherwise any isAuth other
            // than "0" shows authenticated, and isAuth "0" shows authenticating.
            if (UserSession.sgUserActive.getData().getIsCard().equals("0")
                    || UserSession.sgUserActive.getData().getIsLegal().equals("0")) {
                ivAuthStatus.setImageResource(R.drawable.p_cut_unauthenticated);
            } else if (!UserSession.sgUserActive.getData().getIsAuth().equals("0")) {
                ivAuthStatus.setImageResource(R.drawable.p_cut_authenticated);
            } else {
                ivAuthStatus.setImageResource(R.drawable.p_cut_authenticating);
            }
            // Writes the unmasked figures unconditionally; refreshPriceDisplay applies the mask
            // afterwards when the setting is "off".
            tvHavPrice.setText(UserSession.sgUserActive.getData().getHavPrice());
            tvHavMinute.setText(UserSession.sgUserActive.getData().getHavMinute() + "");
            if (UserSession.sgUserActive.getData().getIsPledge().equals("0")) {
                tvPlePrice.setText("0");
            } else {
                tvPlePrice.setText(UserSession.sgUserActive.getData().getPlePrice()+"");
            }
            // An isVip of "1" hides the VIP entry and its icons, shows card 3's texts and enables
            // its label. A null, empty or any other value does the reverse, so card 3's label can
            // only act for VIP sessions.
            if (!TextUtils.isEmpty(UserSession.sgUserActive.getData().getIsVip()) && UserSession.sgUserActive.getData().getIsVip().equals("1")) {
                ivVip.setImageResource(R.drawable.cut_is_vip);
                ivVipArrow.setVisibility(View.GONE);
                ivVipIcon.setVisibility(View.GONE);
                tvVipEntry.setVisibility(View.GONE);
                tvCardTitle3.setVisibility(View.VISIBLE);
                tvCardNumber3.setVisibility(View.VISIBLE);
                tvCardAction3.setVisibility(View.VISIBLE);
                tvVipEntry.setEnabled(false);
                tvCardAction3.setEnabled(true);
            } else {
                ivVip.setImageResource(R.drawable.p_cut_not_vip);
                ivVipArrow.setVisibility(View.VISIBLE);
                ivVipIcon.setVisibility(View.VISIBLE);
                tvVipEntry.setVisibility(View.VISIBLE);
                tvCardTitle3.setVisibility(View.GONE);
                tvCardNumber3.setVisibility(View.GONE);
                tvCardAction3.setVisibility(View.GONE);
                tvVipEntry.setEnabled(true);
                tvCardAction3.setEnabled(false);
            }
        }
        presenter.getModel().queryNumbers();
        new SmsSyncController().getCallback().finish();
    }

    /**
     * With AndroidAutoSize's CustomAdapt, returning true scales this screen by its width, and
     * getSizeInDp makes that width count as 360 dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 360.0F;
    }

    /**
     * Draws the span's characters in mainColor and turns the underline off; its empty onClick
     * means a tap on them does nothing.
     */
    private class UnderlineClickSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.mainColor));
            ds.setUnderlineText(false);
        }
    }
}
