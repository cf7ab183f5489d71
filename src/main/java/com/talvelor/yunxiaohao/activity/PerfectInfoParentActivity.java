/*
 * Hub screen for completing a profile. One button opens PerfectInfoActivity. The other opens
 * InputReferrerActivity, but only when the cached user has no referrer yet. An ApiPresenter
 * attached in init delivers replies to onResponse, which for a checkUserIdentity reply either
 * reports the profile as complete or opens the form, and delivers connection errors to onFailure.
 * The action bar's close callback finishes the screen.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.common.UserCache;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.contract.ApiView;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.helper.ActionBarHelper;

public class PerfectInfoParentActivity extends BaseActivity implements ApiView, ActionBarHelper.ActionBarListener{
    private ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_info_parent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // 初始化actionBar
        new ActionBarHelper(this, R.mipmap.back, getString(R.string.back), "完善信息", "", 0).setListener(this);
        presenter = new ApiPresenter();
        // Attaching registers this activity as the ApiView that receives onResponse and onFailure.
        presenter.attachView(this);
    }
    @OnClick({R.id.perfectParentMyInfo, R.id.perfectParentReferrer})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.perfectParentMyInfo:
                startActivity(new Intent(this, PerfectInfoActivity.class));
                break;
            case R.id.perfectParentReferrer:
                // A non-null referrer counts as already filled in: the toast is shown and the
                // input screen is not opened.
                if (UserCache.user.getReferrer() != null){
                    Toast.makeText(this, "已填写推荐人！", Toast.LENGTH_LONG).show();
                    break;
                }
                startActivity(new Intent(this, InputReferrerActivity.class));
                break;
        }
    }

    @Override
    public void onResponse(Object o) {
        JSONObject json = (JSONObject) o;
        // Dispatches on the reply's api field, and replies for any other api are ignored. A reply
        // without an api field makes the string switch throw NullPointerException.
        switch (json.getString("api")) {
            case "checkUserIdentity": //检查用户信息完善状态
               // S00000 is the success code. The code field must be present, since equals is
               // called on it.
               if (json.getString("code").equals("S00000")){
                    String type = json.getString("type");
                    // Only the exact value on counts as complete. A missing, empty or any other
                    // type opens the form.
                    if (!TextUtils.isEmpty(type) && type.equals("on")){
                        Toast.makeText(this, "用户信息已完善!", Toast.LENGTH_LONG).show();
                    }else {
                        startActivity(new Intent(this, PerfectInfoActivity.class));
                    }
                }else {
                   // E00201 gets its own account message; every other failure code gets the
                   // generic query-failure toast.
                   switch (json.getString("code")){
                       case "E00201":
                           Toast.makeText(this, "账号异常", Toast.LENGTH_SHORT).show();
                           break;
                       default:
                           Toast.makeText(this, "信息查询失败", Toast.LENGTH_SHORT).show();
                           break;
                   }
               }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Every network failure shows the shared connection_failed string as a long toast,
        // whatever the throwable.
        ToastUtil.show(this, getResources().getString(R.string.connection_failed), Toast.LENGTH_LONG, false);
    }

    @Override
    public void showLoading() {

    }
    @Override
    public void dismissDialog() {

    }
    @Override
    public void close() {
        finish();
    }
    @Override
    public void onRightClick() {

    }
}
