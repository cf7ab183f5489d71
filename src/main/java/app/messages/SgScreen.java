/*
 * Home fragment for choosing a number. On lazy load it always requests banner images and notices,
 * and when logged in it also requests cities, verifyAndSubmit, user messages and coupon grants.
 * Each result comes back through the SgResultListener from getResultListener, which stores the
 * data in fields and refreshes the matching views. The rental period, city and number type chosen
 * in dialogs stay in fields until the search button passes them to the number list activity.
 * Failed results go through showError.
 */
package app.messages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.hy.SgDrateNoActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.SgHmlbActivity;
import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity;
import com.talvelor.yunxiaohao.activity.web.SgWebActivity;
import com.talvelor.yunxiaohao.base.BaseFragment;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgCityBean;
import com.talvelor.yunxiaohao.bean.sg.SgCoupGrantBean;
import com.talvelor.yunxiaohao.bean.sg.SgLoadImgsBean;
import com.talvelor.yunxiaohao.bean.sg.SgLoadNofityBean;
import com.talvelor.yunxiaohao.bean.sg.SgSystemMsgBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserMsgBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import app.adapter.ImageListAdapter;
import app.audio.AppUtils;
import app.common.PinyinHelper;
import app.dialog2.CityPickerDialog;
import app.dialog2.MessageDialog;
import app.dialog2.RentalPlanDialog;
import app.dialog3.CouponListDialog2;
import app.dialog3.RulesConfirmDialog;
import app.dialog3.SystemMessageDialog;
import app.sg.mvp.SgController;
import app.sg.mvp.SgResultListener;
import app.sg.mvp.SgView;
import state.UserSession;
import toast.ToastUtils;

/**
 * 首页（选号）：轮播图、公告、消息入口、领券，以及租期 / 归属地选择后进入号码列表。
 */
public class SgScreen extends BaseFragment<SgController, SgView> {

    private RecyclerView imageList;
    private TextView noticeText, msgCountText, periodText, cityText;
    private LinearLayout periodLayout, cityLayout, vipLayout;
    private View msgLayout, searchButton;

    private List<SgLoadImgsBean.DataBean> images = new ArrayList<>();
    private ImageListAdapter imageAdapter;
    private SgLoadNofityBean.DataBean notice;
    private SgUserMsgBean userMsg;
    private SgSystemMsgBean systemMsg;
    /**
     * Set the first time the system message dialog opens, so later system message results in this
     * fragment only update the badge count.
     */
    private boolean systemMsgShown = false;
    private List<SgCoupGrantBean.DataBean> coupons = new ArrayList<>();
    /**
     * Kept so that a new coupon result can update the open dialog instead of opening a second one.
     */
    private CouponListDialog2 couponDialog;

    // 选号条件：租期为 RentalPlanDialog 的周期名（日租/周租/月租/季租），号码类型 1 虚拟号 / 2 实体号
    private String period = "", city = "全国", numberType = "1";
    /**
     * The four option flags last confirmed in RentalPlanDialog. They are passed back as presets
     * when the dialog reopens.
     */
    private boolean[] options = new boolean[4];

    /**
     * Stays null until a city result succeeds. The city click checks it to decide whether the
     * picker data is ready.
     */
    private List<String> cityNames;
    private Map<String, List<String>> lettersToCities;
    /**
     * Index labels for the picker; the sorted initials follow the two fixed entries.
     */
    private String[] letters;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sg_screen;
    }

    @Override
    public SgController createPresenter() {
        return new SgController();
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // From API 23 on, the top bar gets the status bar height as extra top padding, so its
        // content sits below the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            View top = view.findViewById(R.id.sg_home_top);
            top.setPadding(top.getPaddingLeft(), getStatusBarHeight(), top.getPaddingRight(), top.getPaddingBottom());
        }
        imageList = view.findViewById(R.id.sg_home_images);
        imageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built on the images field itself, so onImages changes that list in place
        // and calls refresh instead of creating a new adapter.
        imageAdapter = new ImageListAdapter(images, getContext(), null);
        imageList.setAdapter(imageAdapter);
        noticeText = view.findViewById(R.id.sg_home_notice);
        msgLayout = view.findViewById(R.id.sg_home_msg);
        msgCountText = view.findViewById(R.id.sg_home_msg_count);
        periodLayout = view.findViewById(R.id.sg_home_period_layout);
        periodText = view.findViewById(R.id.sg_home_period);
        cityLayout = view.findViewById(R.id.sg_home_city_layout);
        cityText = view.findViewById(R.id.sg_home_city);
        vipLayout = view.findViewById(R.id.sg_home_vip);
        searchButton = view.findViewById(R.id.sg_home_search);
        // Being selected lets the notice text scroll if its layout uses marquee ellipsizing.
        noticeText.setSelected(true);
        initListener();
    }

    @Override
    public void lazyLoad(View rootView, Bundle bundle) {
        presenter.getContract().loadImages();
        presenter.getContract().loadNotifications();
        // 以下请求需要登录后的会话
        if (MyApp.loggedIn) {
            presenter.getContract().loadCities();
            presenter.getContract().verifyAndSubmit("1", "");
            presenter.getContract().loadUserMessage();
            presenter.getContract().loadCouponGrant("1");
        }
    }

    private void initListener() {
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first notice can be clicked, because notice holds item 0. Nothing
                // happens before notices load or when its url is empty.
                if (notice != null) openUrl(notice.getClkUrl(), notice.getTitle());
            }
        });
        msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog dialog = new MessageDialog();
                dialog.setUserMsg(userMsg);
                dialog.setSystemMsg(systemMsg);
                // A count is 0 when its result has not arrived yet or its data is null.
                dialog.setMsgCount(userMsg == null || userMsg.getData() == null ? 0 : userMsg.getData().size());
                dialog.setSysMsgCount(systemMsg == null || systemMsg.getData() == null ? 0 : systemMsg.getData().size());
                dialog.setOnActionListener(new MessageDialog.OnMessageActionListener() {
                    @Override
                    public void onMessageAction() {
                        // Hides the badge after an action in the dialog; the next showMsgCount can
                        // show it again.
                        msgCountText.setVisibility(View.GONE);
                    }
                });
                dialog.show(getChildFragmentManager(), "sg_home_msg");
            }
        });
        periodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RentalPlanDialog dialog = new RentalPlanDialog();
                // Authorized only when the active SG user's isAuth is "1".
                dialog.setAuthorized(UserSession.sgUserActive != null
                        && "1".equals(UserSession.sgUserActive.getData().getIsAuth()));
                // Restores the last confirmed choice, so reopening shows what was picked before.
                dialog.setPresets(options[0], options[1], options[2], options[3]);
                dialog.setPresetPeriod(period);
                dialog.setConfirmListener(new RentalPlanDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String selected, boolean one, boolean two, boolean three, boolean four) {
                        period = selected;
                        // A new array replaces the old one, so the next presets are exactly this
                        // confirmation. For example, confirming with four true gives numberType
                        // "2", and with only one true it gives "1".
                        options = new boolean[]{one, two, three, four};
                        // 选项3、4只开放月租和季租，对应实体号
                        numberType = (three || four) ? "2" : "1";
                        periodText.setText(selected);
                    }
                });
                dialog.setAuthListener(new RentalPlanDialog.OnAuthListener() {
                    @Override
                    public void onAuthorize() {
                        startActivity(new Intent(getContext(), ZenteLinActivity.class));
                    }
                });
                dialog.show(getChildFragmentManager(), "sg_home_period");
            }
        });
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before onCities succeeds, a click shows a toast and, if logged in, retries the
                // city load instead of opening an empty picker.
                if (cityNames == null) {
                    ToastUtils.show(getContext(), "城市列表加载中，请稍后");
                    if (MyApp.loggedIn) presenter.getContract().loadCities();
                    return;
                }
                CityPickerDialog dialog = new CityPickerDialog();
                dialog.setCityData(cityNames, lettersToCities, letters);
                dialog.setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
                    @Override
                    public void onCitySelected(String cityName) {
                        city = cityName;
                        cityText.setText(cityName);
                    }
                });
                dialog.showDialog(getChildFragmentManager(), "sg_home_city");
            }
        });
        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RulesConfirmDialog dialog = new RulesConfirmDialog(getContext(), R.style.SelectDialog);
                dialog.setOnConfirmListener(new RulesConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(getContext(), SgDrateNoActivity.class));
                    }
                });
                dialog.show();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SgHmlbActivity.class);
                // The extras yzq, gsd and xhlx carry period, city and numberType. period is empty
                // until a plan is confirmed, and city starts as 全国.
                intent.putExtra("yzq", period);
                intent.putExtra("gsd", city);
                intent.putExtra("xhlx", numberType);
                startActivity(intent);
            }
        });
    }

    private void openUrl(String url, String title) {
        // A null or empty url does nothing, so notices and system messages without a link open no
        // page.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(getContext(), SgWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleStr", title);
        startActivity(intent);
    }

    private void showMsgCount() {
        // The badge shows user plus system messages: 2 user and 3 system give 5, and a total of 0
        // hides the badge.
        int count = (userMsg == null || userMsg.getData() == null ? 0 : userMsg.getData().size())
                + (systemMsg == null || systemMsg.getData() == null ? 0 : systemMsg.getData().size());
        msgCountText.setText(String.valueOf(count));
        msgCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 按拼音首字母分组，前两项固定为"历史"和"热门"（CityPickerDialog 约定）。
     */
    private void setCities(List<SgCityBean.DataBean> data) {
        // All three structures are rebuilt on each result, so a reload replaces the old data
        // instead of adding to it.
        cityNames = new ArrayList<>();
        lettersToCities = new LinkedHashMap<>();
        // The TreeSet keeps initials unique and sorted: cities with initials B, A, B give A, B.
        TreeSet<String> initials = new TreeSet<>();
        for (SgCityBean.DataBean bean : data) {
            String initial = PinyinHelper.getInitial(getContext(), bean.getCity());
            cityNames.add(bean.getCity());
            initials.add(initial);
            // Each LinkedHashMap group keeps its cities in server order. The map orders groups by
            // first appearance, while letters uses the sorted order.
            if (!lettersToCities.containsKey(initial)) lettersToCities.put(initial, new ArrayList<String>());
            lettersToCities.get(initial).add(bean.getCity());
        }
        List<String> all = new ArrayList<>();
        all.add("历史");
        all.add("热门");
        all.addAll(initials);
        letters = all.toArray(new String[0]);
    }

    private void showError(BaseEntity entity) {
        // The code TO_SIGN_OUT logs the user out; any other failure shows a toast only when the
        // message is non-empty.
        if ("TO_SIGN_OUT".equals(entity.getCode())) {
            AppUtils.logout(getContext());
        } else if (!TextUtils.isEmpty(entity.getMessage())) {
            ToastUtils.show(getContext(), entity.getMessage());
        }
    }

    /**
     * Returns a new listener on each call. Every callback writes into this fragment's fields and
     * views.
     */
    public SgResultListener<BaseEntity> getResultListener() {
        return new SgResultListener<BaseEntity>() {
            @Override
            public void onCities(BaseEntity entity, boolean flag) {
                if (flag) {
                    SgCityBean bean = (SgCityBean) entity;
                    // Null data is treated as an empty list. cityNames is still set, so the picker
                    // opens with only the two fixed index labels.
                    setCities(bean.getData() == null ? new ArrayList<SgCityBean.DataBean>() : bean.getData());
                } else {
                    showError(entity);
                }
            }

            @Override
            public void onSystemMsg(BaseEntity entity, boolean flag) {
                if (!flag) {
                    showError(entity);
                    return;
                }
                systemMsg = (SgSystemMsgBean) entity;
                showMsgCount();
                // 公告弹窗每次进入首页只弹一次
                if (!systemMsgShown && systemMsg.getData().size() > 0) {
                    // Set before showing, so a later system message result cannot open a second
                    // dialog.
                    systemMsgShown = true;
                    SystemMessageDialog dialog = new SystemMessageDialog(getContext(), R.style.SelectDialog, systemMsg.getData());
                    dialog.setOnMessageListener(new SystemMessageDialog.OnMessageListener() {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onAction(String clkUrl) {
                            openUrl(clkUrl, "");
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onNotifications(BaseEntity entity, boolean flag) {
                // Failures here are dropped without any toast or logout, unlike the city, message
                // and coupon results.
                if (!flag) return;
                List<SgLoadNofityBean.DataBean> list = ((SgLoadNofityBean) entity).getData();
                // The first notice becomes the click target, and all titles are joined with four
                // spaces for the scrolling text.
                notice = list.get(0);
                StringBuilder builder = new StringBuilder();
                for (SgLoadNofityBean.DataBean bean : list) {
                    builder.append(bean.getTitle()).append("    ");
                }
                // trim removes the separator left after the last title.
                noticeText.setText(builder.toString().trim());
            }

            @Override
            public void onImages(BaseEntity entity, boolean flag) {
                if (!flag) return;
                // Clears and refills the list the adapter holds, keeping the view bound to the
                // same list object.
                images.clear();
                images.addAll(((SgLoadImgsBean) entity).getData());
                imageAdapter.refresh();
            }

            @Override
            public void onUserMsg(BaseEntity entity, boolean flag) {
                if (flag) {
                    userMsg = (SgUserMsgBean) entity;
                    showMsgCount();
                } else {
                    showError(entity);
                }
            }

            @Override
            public void onRecord(BaseEntity entity, boolean flag) {
                if (flag) {
                    ToastUtils.show(getContext(), "领取成功");
                    // After a claim the grant list is reloaded. While the dialog is still showing,
                    // onCouponGrant only updates its list.
                    presenter.getContract().loadCouponGrant("1");
                } else {
                    showError(entity);
                }
            }

            @Override
            public void onCouponGrant(BaseEntity entity, boolean flag) {
                if (!flag) {
                    showError(entity);
                    return;
                }
                List<SgCoupGrantBean.DataBean> data = ((SgCoupGrantBean) entity).getData();
                if (data == null) data = new ArrayList<>();
                // An open dialog is updated in place, even when every coupon is now claimed.
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.setCoupons(data);
                    return;
                }
                // 有未领取的券才弹出领券窗口
                boolean canReceive = false;
                // isGet "1" marks a claimed coupon; any other value, null included, counts as
                // claimable.
                for (SgCoupGrantBean.DataBean bean : data) {
                    if (!"1".equals(bean.getIsGet())) canReceive = true;
                }
                if (!canReceive) return;
                coupons.clear();
                coupons.addAll(data);
                couponDialog = new CouponListDialog2(getContext(), R.style.SelectDialog, coupons);
                couponDialog.setListener(new CouponListDialog2.CouponSelectListener() {
                    @Override
                    public void onCouponSelected(int position, int couponId) {
                        // Only the coupon id is sent; position is not used.
                        presenter.getContract().loadRecord(String.valueOf(couponId));
                    }
                });
                couponDialog.show();
            }
        };
    }
}
