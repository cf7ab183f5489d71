/*
 * Daily points sign-in screen with three parts: a five-day strip (two days before today through
 * two days after) in a grid, a paged sign-in history list, and the user's point totals. initView
 * starts two presenter requests, history page 1 and the point totals, and every reply comes back
 * through onResponse, which branches on the reply's "api" field. The points earned today are
 * cached in PreferenceStore under today's "MM-dd" key, so a second visit on the same day shows
 * today as signed at once. A successful sign updates today's cell and the cache, then reloads the
 * history from page 1. The first history reply also marks the two earlier days in the strip that
 * appear among its first three records.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.adapter.SignListAdapter;
import com.talvelor.yunxiaohao.config.ApiConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.bean.LoadSignBean;
import com.talvelor.yunxiaohao.bean.LoadUserInteBean;
import com.talvelor.yunxiaohao.bean.ui.SigninBean;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.contract.ApiView;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import app.common.TimeUtils;
import app.common.PreferenceStore;
import com.talvelor.yunxiaohao.view.CustomDialog;
import com.talvelor.yunxiaohao.view.LoadListView;

import java.util.ArrayList;
import java.util.List;

public class ScoreSignActivity extends BaseActivity implements ApiView,TitleBar.TitleBarListener{

    @BindView(R.id.scoreSignGv)
    GridView gv;
    private ScoreSignAdapter adapter;

    @BindView(R.id.scoreSignKyjf)
    TextView tvKyjf;    // 可用积分

    @BindView(R.id.scoreSignYjjf)
    TextView tvYjjf;     // 永久积分

    @BindView(R.id.scoreSignSxjf)
    TextView tvSxjf;   // 失效积分


    @BindView(R.id.scoreSignBottomYjjf)
    TextView tvBottomYjjf;  //  最下面导航栏的永久积分

    @BindView(R.id.scoreSignBottomLsjf)
    TextView tvBottomLsjf;  // 最下面导航栏的临时积分

    @BindView(R.id.scoreSignBottomLsjfLL)
    LinearLayout tvBottomLsjfLL;  // 最下面导航栏的临时积分布局

    @BindView(R.id.scoreSignBottomSxsj)
    TextView tvBottomSxsj;  // 最下面导航栏的失效时间

    /**
     * Always exactly five entries once initSignDays has run: index 0 is two days ago, 1 is
     * yesterday, 2 is today, 3 and 4 are the next two days; onResponse writes to indexes 0 to 2
     * directly.
     */
    private List<SigninBean> signList; //  签到列表
    /**
     * Formatted as "MM-dd"; used both as the PreferenceStore key and as the substring searched for
     * in history createtime values.
     */
    private String todayDate;
    /**
     * Points earned today as text; empty means nothing is cached for today yet, which lets the
     * history reply fill it in.
     */
    private String todayInte;

    private ApiPresenter presenter;

    @BindView(R.id.scoreSignLoadLv)
    LoadListView loadLv;
    // 第一页
    private int pageNum = 1;
    /**
     * Set from every successful history reply and 0 until the first one, so a load-more before any
     * reply goes to the last-page branch.
     */
    private int totalPages = 0;
    private int pageSize = 20;

    /**
     * Stays null until the first non-empty history page arrives, and its null state is what marks
     * a reply as the first page.
     */
    private SignListAdapter listAdapter;
    /**
     * Holds every history page loaded so far, in load order; it is cleared only when a new sign
     * succeeds.
     */
    private List<LoadSignBean.ResultBean> resultList; // 签到历史记录集合
    /**
     * Set only while the rule dialog built by showRuleDialog exists, which lets dismissDialog tell
     * whether there is anything to close.
     */
    private CustomDialog dialog;

    /**
     * Makes sure the scan that marks the two earlier days runs on the first non-empty history page
     * only.
     */
    private boolean firstLoad=true;     // 是否是第一次加载列表

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_sign_in;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(R.string.score_sign_in), getString(R.string.rule_desc), 0).setListener(this);
        presenter = new ApiPresenter();
        // The view is attached before any request is made, so the presenter has somewhere to
        // deliver the replies.
        presenter.attachView(this);

        // 初始化前后各两天的签到数据
        initSignDays();

        // 获取签到历史记录
        presenter.loadSign(ApiConstants.token,pageNum,pageSize);

        // 获取用户积分信息
        presenter.loadUserInte(ApiConstants.token);

        // Must exist before the first history reply is handled, because onResponse adds each page
        // to it.
        resultList=new ArrayList<>();
        setupLoadMore();
    }



    /**
     * loadListView的加载监听器,进行签到历史记录的加载
     */
    private void setupLoadMore(){
        loadLv.setInterface(new LoadListView.LoadListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the check, so with totalPages 2, scrolling at
                // page 2 makes pageNum 3, and no request is sent.
                pageNum++;
                if (pageNum <= totalPages) {
                    presenter.loadSign(ApiConstants.token, pageNum, pageSize);
                }else{
                    // Past the last page, the list's loading state is ended and it is flagged as
                    // finished, so it stops asking for more.
                    ToastUtil.show(ScoreSignActivity.this,"已加载全部数据",1);
                    loadLv.loadComplete();
                    //到达最后一页了！
                    loadLv.setLastPage(true);
                }

            }
        });
    }

    /**
     * 初始化签到日期列表
     */
    private void initSignDays() {
        signList = new ArrayList<>();
        todayDate = TimeUtils.getDateByOffset(0, "MM-dd");
        // Reads the cached points for today's date key; an empty result means today is not
        // recorded locally as signed.
        todayInte = PreferenceStore.getString2(todayDate); // 获取今天签到收获积分
        // Past and future days start with state -1 and status "off", so the grid draws them with
        // the fail mark until a history reply changes them.
        SigninBean bean = new SigninBean(-1,0,TimeUtils.getDateByOffset(-2,"MM-dd"),"off");
        SigninBean yesBean=new SigninBean(-1,0,TimeUtils.getDateByOffset(-1,"MM-dd"),"off");
        // Today is the only cell with state 0, which draws the clickable center. Example: a cached
        // "5" gives inte 5 and status "on"; nothing cached gives inte 0 and status "off".
        SigninBean todayBean=new SigninBean(0,TextUtils.isEmpty(todayInte)?0:Integer.valueOf(todayInte),todayDate,TextUtils.isEmpty(todayInte)?"off":"on");
        SigninBean tomorrowBean=new SigninBean(-1,0,TimeUtils.getDateByOffset(1,"MM-dd"),"off");
        SigninBean afterTomorrowBean=new SigninBean(-1,0,TimeUtils.getDateByOffset(2,"MM-dd"),"off");
        // The order of these adds fixes the indexes that onResponse writes to, with today at index
        // 2.
        signList.add(bean);
        signList.add(yesBean);
        signList.add(todayBean);
        signList.add(tomorrowBean);
        signList.add(afterTomorrowBean);
        adapter=new ScoreSignAdapter();
        gv.setAdapter(adapter);

    }


    @OnClick({R.id.scoreSignDh})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.scoreSignDh:
                // Opens the exchange screen and closes this one, so going back from there does not
                // return here.
                startActivity(new Intent(this, ExchangeActivity.class));
                finish();
                break;
        }
    }

    /**
     * Caches the eight child views of one grid cell, stored in the cell's tag so a reused cell
     * skips the lookups.
     */
    private class ScoreSignItemHolder {
        TextView tvTop;   //  上面的时间
        ImageView ivCenterTop;  // 中间的打勾的背景
        ImageView ivCenterFail;  //  中间xx的背景
        ImageView ivCenterCurr;  // 中间当前时间的背景
        LinearLayout llCenterCurr;
        TextView tvCenterScore;  //  中间布局里面的积分
        TextView tvCenterSign;  //  中间布局里面的签到或者立即签到信息
        TextView tvBottom; //  下面的获取分数
    }

    public class ScoreSignAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return signList.size();
        }

        @Override
        public Object getItem(int position) {
            return signList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ScoreSignItemHolder holder=null;
            if (convertView==null){
                holder=new ScoreSignItemHolder();
                convertView= LayoutInflater.from(ScoreSignActivity.this).inflate(R.layout.item_score_sign_gv,parent,false);
                holder.tvTop=(TextView)convertView.findViewById(R.id.scoreSignItemTop);
                holder.ivCenterTop=(ImageView)convertView.findViewById(R.id.scoreSignItemCenterT);
                holder.ivCenterFail=(ImageView)convertView.findViewById(R.id.scoreSignItemCenterF);
                holder.ivCenterCurr=(ImageView)convertView.findViewById(R.id.scoreSignItemCenterCurr);
                holder.llCenterCurr=(LinearLayout)convertView.findViewById(R.id.scoreSignItemCenterCurrLL);
                holder.tvCenterScore=(TextView)convertView.findViewById(R.id.scoreSignItemCenterScore);
                holder.tvCenterSign=(TextView)convertView.findViewById(R.id.scoreSignItemCenterSign);
                holder.tvBottom=(TextView)convertView.findViewById(R.id.scoreSignItemBottom);
                convertView.setTag(holder);
            }else{
                holder=(ScoreSignItemHolder) convertView.getTag();
            }
            final SigninBean signin=signList.get(position);
            // The bottom points text is shown only for cells with status "on"; the today branch
            // below hides it again.
            if (signin.getStatus().equals("off")){
                holder.tvBottom.setVisibility(View.GONE);
            }else{
                holder.tvBottom.setVisibility(View.VISIBLE);
            }
            // Three looks by state: -1 shows the fail mark, 1 shows the check mark with "+points"
            // below, and any other value (today's 0) shows the center block with the points and
            // the signed label.
            if (signin.getState()==-1){
                holder.ivCenterTop.setVisibility(View.GONE);
                holder.ivCenterCurr.setVisibility(View.GONE);
                holder.llCenterCurr.setVisibility(View.GONE);
                holder.ivCenterFail.setVisibility(View.VISIBLE);
            }else if(signin.getState()==1){
                holder.ivCenterTop.setVisibility(View.VISIBLE);
                holder.ivCenterCurr.setVisibility(View.GONE);
                holder.llCenterCurr.setVisibility(View.GONE);
                holder.ivCenterFail.setVisibility(View.GONE);
                // Example: inte 3 shows "+3" under the check mark.
                holder.tvBottom.setText("+"+String.valueOf(signin.getInte()));

            }else {
                holder.ivCenterTop.setVisibility(View.GONE);
                holder.ivCenterCurr.setVisibility(View.VISIBLE);
                holder.llCenterCurr.setVisibility(View.VISIBLE);
                holder.ivCenterFail.setVisibility(View.GONE);
                holder.tvBottom.setVisibility(View.GONE);
                holder.tvCenterScore.setText(String.valueOf(signin.getInte()));
                holder.tvCenterSign.setText(signin.getStatus().equals("on")?"已签到":"未签到");
                // A new listener is set on each redraw, and it captures this position's bean.
                holder.llCenterCurr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status is read when the click happens, and the sign reply sets this
                        // same bean to "on", so a second tap after success only shows the toast.
                        if (signin.getStatus().equals("on")){
                            ToastUtil.showResult(ScoreSignActivity.this,"已签到，请勿重复签到",1,false);
                            return;
                        }
                        // The outcome comes back through onResponse under the "sign" branch.
                        presenter.sign(ApiConstants.token);
                    }
                });
            }
            holder.tvTop.setText(signin.getCreatetime());

            return convertView;
        }
    }


    @Override
    public void dismissDialog() {
        // Only a dialog that this screen opened is closed, and the field is reset so that a repeat
        // call does nothing.
        if (null!=dialog){
            CustomDialog.dismissCurrent();
            dialog=null;
        }
    }

    @Override
    public void onResumeView() {

    }

    @Override
    public void onBackClick() {
        finish();
    }


    @Override
    public void showRuleDialog() {
        // A new dialog is built on every call and kept in dialog, so both the yes button and
        // dismissDialog can reach it.
        dialog = new CustomDialog.Builder(this).setCancelable(false).setLayout(R.layout.dialog_buy_bind_tel).setWidth(R.dimen.dp_320).setHeight(R.dimen.dp_250).setStyle(R.style.MyDialog).setClickListener(R.id.buyBindTel_btnYes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setViewVisibility(R.id.buyBindTel_dialog3, 0).setViewVisibility(R.id.buyBindTel_dialog4, 0).setText(R.id.dialog_zysx1, "用户每日签到可随机获得积分奖励，每人每天仅能签到一次。").setText(R.id.dialog_zysx2, "每日签到及幸运抽奖积分可在积分签到页面中查询。").setText(R.id.dialog_zysx3, "用户可在积分兑换页面使用积分兑换奖品，若为实物奖品，我们将在3个工作日内通话电话方式联系您。").setText(R.id.dialog_zysx4, "兑换的电子奖品可在我的卡包中查询，请在电子产品有效期内使用，因用户自身原因导致的电子产品有效期失效，我们不予重新发放。").build();
        dialog.show();
    }

    @Override
    public void onResponse(Object t) {
        // Every reply is a JSONObject whose "api" names the request and whose "code" gives the
        // result; an "api" value that is not listed is ignored.
        JSONObject object=(JSONObject)t;
        String api=object.getString("api");
        switch (api){
            case "sign":  // 积分签到
                String code=object.getString("code");
                switch (code){
                    case "S00000":
                        ToastUtil.showResult(ScoreSignActivity.this, "签到成功", 1,true);
                        // The server's random points for this sign are written into today's cell
                        // (index 2) and cached under today's date key, so the value lasts only for
                        // this date.
                        int inte=object.getInteger("inte");    //  积分
                        signList.get(2).setStatus("on");
                        signList.get(2).setInte(inte);
                        todayInte=String.valueOf(inte);
                        PreferenceStore.putValue(todayDate,todayInte);
                        adapter.notifyDataSetChanged();

                        // The history is cleared and page 1 is requested again, so the new record
                        // shows up. Because listAdapter already exists, that reload takes the else
                        // branch below and goes through arrangeSignList.
                        resultList.clear();
                        if (null!=listAdapter){
                            listAdapter.notifyDataSetChanged();
                        }
                        pageNum=1;
                        presenter.loadSign(ApiConstants.token,pageNum,pageSize);
                        break;
                    case "E00000": // 签到失败
                        ToastUtil.showResult(ScoreSignActivity.this, "签到失败", 1,false);
                        break;
                    case "E00001": // 签到失败
                    case "E00201": // 签到失败
                        ToastUtil.showResult(ScoreSignActivity.this, "签到失败", 1,false);
                        break;

                }
                break;
            case "loadSign":     // 加载签到历史记录
                // The loading state is ended for every history reply, including failures and empty
                // pages.
                loadLv.loadComplete();
                String code2=object.getString("code");
                switch (code2){
                    case "S00000":
                        // The whole reply is parsed again as a LoadSignBean to read the pages
                        // count and the records.
                        LoadSignBean bean= JSON.parseObject(object.toJSONString(), new TypeReference<LoadSignBean>(){});
                        if (null!=bean){
                            // Updated on each reply, so the load-more check always uses the latest
                            // page count.
                            totalPages=bean.getPages();
                            if (null!=bean.getResult() && bean.getResult().size()>0) {
                                // 绑定签到列表
                                List<LoadSignBean.ResultBean> resultOriList = bean.getResult();
                                if (null==listAdapter){
                                    // First page: the list is bound as returned; later pages go
                                    // through TimeUtils.arrangeSignList.
                                    resultList.addAll(resultOriList);
                                    listAdapter = new SignListAdapter(this, resultList);
                                    loadLv.setAdapter(listAdapter);
                                }else{
                                    resultList.addAll(resultOriList);
                                    // Applied to the whole list gathered so far, not only to the
                                    // page that just arrived.
                                    TimeUtils.arrangeSignList(resultList);
                                    listAdapter.notifyDataSetChanged();

                                }

                                // On the first page only, up to three records are checked. A
                                // record whose createtime contains the date of cell 0 or cell 1
                                // marks that cell signed with the record's points. count starts at
                                // -1 and goes up once per match, so the grid is redrawn only if at
                                // least one cell changed.
                                if (firstLoad){// 是否是第一次加载列表
                                    int i=0;
                                    int count=-1;

                                    for (LoadSignBean.ResultBean resultBean : resultOriList) {
                                        if (i==3){  //  只检查前3条记录
                                            break;
                                        }
                                        i++;
                                        if (resultBean.getCreatetime().contains(signList.get(0).getCreatetime())){
                                            signList.get(0).setStatus("on");
                                            signList.get(0).setState(1);
                                            signList.get(0).setInte(resultBean.getInte());
                                            count++;
                                        } else if (resultBean.getCreatetime().contains(signList.get(1).getCreatetime())){
                                            signList.get(1).setStatus("on");
                                            signList.get(1).setState(1);
                                            signList.get(1).setInte(resultBean.getInte());
                                            count++;
                                        }

                                    }

                                    if (count!=-1){
                                        adapter.notifyDataSetChanged();
                                    }
                                    // 计算完毕
                                    firstLoad=false;
                                }

                                // Used only when nothing is cached for today: if the newest record
                                // on this page contains today's date and its status is "on",
                                // today's cell and the cache are filled from it. get(0) is reached
                                // only inside the non-empty branch.
                                if (TextUtils.isEmpty(todayInte) && resultOriList.get(0).getCreatetime().contains(todayDate)){
                                    if (resultOriList.get(0).getStatus().equals("on")){
                                        int todayInte2=resultOriList.get(0).getInte();
                                        signList.get(2).setStatus("on");
                                        signList.get(2).setInte(todayInte2);
                                        todayInte=String.valueOf(todayInte2);
                                        PreferenceStore.putValue(todayDate,todayInte);
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }else{
                                // An empty page counts as the end of the history.
                                loadLv.setLastPage(true);
                                ToastUtil.show(ScoreSignActivity.this,"已加载全部数据",1);
                            }
                        }
                        break;
                    case "E00000": // 请求失败
                        ToastUtil.showResult(ScoreSignActivity.this, "签到失败", 1,false);
                        break;
                }

                break;
            case "loadUserInte":  // 我的积分
                String code3=object.getString("code");
                switch (code3){
                    case "S00000":
                        LoadUserInteBean userInteBean= JSON.parseObject(object.toJSONString(),new TypeReference<LoadUserInteBean>(){});
                        // Totals are shown only when the userInte part is present and its status
                        // is "on"; otherwise the labels keep whatever text they already had.
                        if (null!=userInteBean && null!=userInteBean.getUserInte() && userInteBean.getUserInte().getStatus().equals("on")){
                            // 永久积分
                            tvYjjf.setText(String.valueOf(userInteBean.getUserInte().getPerpetualsign()));
                            // 失效积分
                            tvSxjf.setText(String.valueOf(userInteBean.getUserInte().getLosesign()));
                            // 可用积分 = 永久积分+临时积分
                            tvKyjf.setText(String.valueOf(userInteBean.getUserInte().getPerpetualsign()+userInteBean.getUserInte().getTemporarysign()));
                            //  最下方的永久积分
                            tvBottomYjjf.setText(String.valueOf(userInteBean.getUserInte().getPerpetualsign()));
                            //  最下方的临时积分
                            tvBottomLsjf.setText(String.valueOf(userInteBean.getUserInte().getTemporarysign()));
                            //  最下方的失效时间
                            tvBottomSxsj.setText(TextUtils.isEmpty(userInteBean.getUserInte().getLosetime())?"0天" :TimeUtils.formatLoseTime(userInteBean.getUserInte().getLosetime()));
                            // Example: temporarysign 0 hides the temporary-points row; any other
                            // value shows it.
                            tvBottomLsjfLL.setVisibility(userInteBean.getUserInte().getTemporarysign()==0?View.GONE:View.VISIBLE);
                        }
                        break;
                    // These codes and any other code that is not S00000 all reach the same toast,
                    // which shows the code returned.
                    case "E00000":
                    case "E00001":

                    default:
                        ToastUtil.showResult(ScoreSignActivity.this, "请求失败,错误码:"+object.getString("code"), 1,false);
                        break;
                }
                break;
        }

    }

    @Override
    public void onError(Throwable t) {
        // A single connection-failed toast covers any of the three requests, and no screen state
        // is changed.
        ToastUtil.showResult(this,getResources().getString(R.string.connection_failed), 1,false);
    }
}
