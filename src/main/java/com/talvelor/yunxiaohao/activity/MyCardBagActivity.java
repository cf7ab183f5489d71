/*
 * Shows the user's card list in a paged LoadListView filled by the presenter's loadChit call, plus
 * a two-image pager with a dot indicator built by initDots. initViews binds the views, attaches
 * the presenter and calls initList, which requests page 1. Scrolling to the end requests the next
 * page until totalPages is passed. The view-all button and loadAll switch queryType to allMode
 * instead. Every result comes back through onResponse, where queryType decides whether cards is
 * replaced or appended to; onError rolls pageNum back after a failed page request.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.CardListAdapter;
import com.talvelor.yunxiaohao.adapter.CardPagerAdapter;
import com.talvelor.yunxiaohao.constant.ApiConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.LoadChitBean;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.contract.ApiView;
import com.talvelor.yunxiaohao.common.PageChangeListener;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.view.LoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡包
 */
public class MyCardBagActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {

    @BindView(R.id.myCardVp)
    ViewPager vp;
    @BindView(R.id.myCardDots)
    LinearLayout llDots;
    @BindView(R.id.myCardTip)
    TextView tip;
    @BindView(R.id.myCardLv)
    LoadListView lv;
    private ApiPresenter presenter;
    private List<View> pageViews;
    private CardPagerAdapter pageAdapter;
    private List<ImageView> dots;
    /**
     * queryType is set to one of these two mode strings before each request, and onResponse and
     * onError compare against them to tell a paged load from a view-all load.
     */
    private final String pageMode = "page";
    private final String allMode = "all";
    /**
     * These two flag strings fill the last two loadChit arguments.
     */
    private final String onFlag = "on";
    private final String offFlag = "off";
    /**
     * Backing list shared with cardAdapter; responses change it in place and then notify the
     * adapter, so it must not be replaced by a new list.
     */
    private List<LoadChitBean.ResultBean> cards;
    private CardListAdapter cardAdapter;
    /**
     * pageNum is 1-based and is the page most recently requested; totalPages comes from the last
     * successful response and stays 0 until one arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int totalPages = 0;
    private String queryType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_card_bag;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Binding must happen before anything below touches lv, vp or llDots, which are null until
        // then.
        ButterKnife.bind(this);
        TitleBar title = new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(R.string.my_card_bag), getString(R.string.view_invalidP_volumes), 0);
        title.setListener(this);
        presenter = new ApiPresenter();
        // Registers this activity as the ApiView, the receiver of the onResponse and onError
        // callbacks below.
        presenter.attachView(this);
        initList();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        cards = new ArrayList<>();
        cardAdapter = new CardListAdapter(this, cards);
        lv.setAdapter(cardAdapter);
        lv.setInterface(new LoadListView.LoadListener() {
            @Override
            public void onLoad() {
                // pageNum is raised before the check, e.g. with totalPages 3 and pageNum 3 it
                // becomes 4, 4 > 3, so no request is sent and the list is marked as on its last
                // page.
                pageNum++;
                if (pageNum>totalPages){
                    ToastUtil.show(MyCardBagActivity.this,"已加载全部数据",Toast.LENGTH_LONG);
                    lv.loadComplete();
                    lv.setLastPage(true);
                }else{
                    // Marks the request as paged so onResponse appends the new page instead of
                    // clearing the list.
                    queryType = pageMode;
                    presenter.loadChit(ApiConstants.BASE_URL,String.valueOf(pageNum),String.valueOf(pageSize),pageMode,offFlag,onFlag);
                }

            }
        });
        // First request, for page 1 with pageSize 10, in page mode.
        queryType = pageMode;
        presenter.loadChit(ApiConstants.BASE_URL,String.valueOf(pageNum),String.valueOf(pageSize),pageMode,offFlag,onFlag);
    }

    /**
     * 初始化点与页面
     */
    private void initDots() {
        pageViews = new ArrayList<>();
        View yk = new View(this);
        yk.setBackgroundResource(R.mipmap.wd_kb_yk);
        View jk = new View(this);
        jk.setBackgroundResource(R.mipmap.wd_kb_jk);
        pageViews.add(yk);
        pageViews.add(jk);
        dots = new ArrayList<>();
        // One dot per page view, each 10dp square with 5dp margins on every side, all starting
        // unfocused.
        for (int i = 0; i< pageViews.size(); i++){
            ImageView dot = new ImageView(this);
            int width = dpToPx(this,10);
            int height = dpToPx(this,10);
            int margin = dpToPx(this,5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
            params.setMargins(margin,margin,margin,margin);
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.dot_normal);
            llDots.addView(dot);
            dots.add(dot);
        }
        // The pager opens on page 0, so the first dot starts focused.
        dots.get(0).setImageResource(R.drawable.dot_focused);
        pageAdapter = new CardPagerAdapter(pageViews);
        vp.setAdapter(pageAdapter);
        vp.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then highlights only the selected one, so exactly one dot is
                // focused.
                for (ImageView dot : dots){
                    dot.setImageResource(R.drawable.dot_normal);
                }
                dots.get(position).setImageResource(R.drawable.dot_focused);
            }
        });
    }

    @OnClick({R.id.myCardViewAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myCardViewAll:
                queryType = allMode;
                // Once view-all is in effect the list is marked as on its last page, so scrolling
                // does not send paged requests on top of the full list.
                lv.setLastPage(true);
                presenter.loadChit(ApiConstants.BASE_URL,String.valueOf(pageNum),String.valueOf(pageSize),allMode,offFlag,onFlag);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResponse(Object response) {
        // The response is read as a fastjson object carrying an "api" name and a result "code".
        JSONObject jsonObject = (JSONObject) response;
        String api = jsonObject.getString("api");
        switch (api){
            case "loadChit":
                // loadComplete runs for every loadChit response, success or not, so the list's
                // loading state always ends.
                lv.loadComplete();
                String code = jsonObject.getString("code");
                switch (code){
                    case "S00000":
                        // The whole response is reparsed into a LoadChitBean to read the page
                        // count and the result list.
                        LoadChitBean chitBean = JSON.parseObject(jsonObject.toJSONString(),new TypeReference<LoadChitBean>(){});
                        if (chitBean!=null){
                            totalPages = chitBean.getPages();
                            // A view-all result replaces the list; a paged result is appended
                            // after the cards already shown.
                            if (queryType.equals(allMode)){
                                cards.clear();
                            }
                            if (chitBean.getResult()!=null&&chitBean.getResult().size()>0){
                                cards.addAll(chitBean.getResult());
                            }
                            cardAdapter.notifyDataSetChanged();
                        }
                        break;
                     default:
                         // Any other code is shown in a toast and the list is left unchanged.
                         ToastUtil.show(this,"查询失败:"+jsonObject.getString("code"), Toast.LENGTH_LONG);
                         break;
                }
                break;
             default:
                 break;

        }
    }

    @Override
    public void onError(Throwable throwable) {
        lv.loadComplete();
        ToastUtil.show(this,getResources().getString(R.string.connection_failed),Toast.LENGTH_LONG,false);
        // Undoes the increment from onLoad so the same page is retried, e.g. a failed page-3
        // request puts pageNum back to 2 and the next scroll asks for page 3 again.
        if (queryType.equals(pageMode)&&pageNum>1){
            pageNum--;
        }
    }

    @Override
    public void onBackClick() {
        onBack();
    }

    public void onBack() {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadAll() {
        queryType = allMode;
        lv.setLastPage(true);
        // Unlike the view-all click, this passes "" and offFlag as the two flag arguments.
        presenter.loadChit(ApiConstants.BASE_URL,String.valueOf(pageNum),String.valueOf(pageSize),allMode,"",offFlag);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 10dp at density 2.0 gives 20.5, truncated to 20; 5dp
        // at density 1.5 gives 8.0, so 8.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
