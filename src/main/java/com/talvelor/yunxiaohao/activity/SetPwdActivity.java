/*
 * Screen where the user enters a new password twice and submits it through ApiPresenter by
 * pressing the title bar's right button. initViews binds the two fields, builds the title bar with
 * this activity as listener, and creates a presenter attached to this activity, so results come
 * back through onResponse and onError. onRightClick validates the input locally before any request
 * is made. onResponse reads the api and code keys of the returned JSONObject and acts only on the
 * updatePw reply.
 */
package com.talvelor.yunxiaohao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.config.ApiConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.view.ApiView;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.utils.ImageLoader;

public class SetPwdActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {
   @BindView(R.id.reSetPwdNewPwd) EditText etNewPwd;
   @BindView(R.id.reSetPwdAgainPwd) EditText etAgainPwd;
   private ApiPresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        new TitleBar(this, R.mipmap.back, getString(R.string.back), "设置密码", "完成",0).setListener(this);
        // The presenter must exist before the right button can be tapped, since onRightClick calls
        // it directly.
        initPresenter();
    }
    private void initPresenter() {
        presenter = new ApiPresenter();
        presenter.attachView(this);
    }
    @Override
    public void onBack() {
        finish();
    }
    @Override
    public void onRefresh() {

    }
    @Override
    public void onResponse(Object data) {
        // The payload is cast to a JSONObject; replies for any api other than updatePw fall
        // through the switch with no effect.
        JSONObject object = (JSONObject) data;
        String api = object.getString("api");
        switch (api){
            case "updatePw":
                String code = object.getString("code");
                // Only code S00000 closes the screen; E00201 and every other code leave the form
                // open with a toast.
                if (code.equals("S00000")){
                    Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    switch (object.getString("code")){
                        case "E00201":
                            Toast.makeText(this, "账号异常", Toast.LENGTH_SHORT).show();
                            break;
                            default:
                                Toast.makeText(this, "密码修改失败", Toast.LENGTH_SHORT).show();
                                break;
                    }
                }
                break;
        }
    }
    @Override
    public void onError(Throwable e) {
        ToastUtil.show(this, getResources().getString(R.string.connection_failed), 1, false);
    }
    @Override
    public void onEnd() {

    }
    @Override
    public void onRightClick() {
        // Checks run in the order empty, format, then match, and each failure shows one toast and
        // returns. A request is sent only when the trimmed new password passes
        // ImageLoader.isPasswordValid and equals the trimmed confirmation, so a password typed
        // with trailing spaces matches the same text typed without them.
        String pwd = etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)){
            Toast.makeText(this,"密码不能为空!",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ImageLoader.isPasswordValid(pwd)){
            Toast.makeText(this,"密码格式输入错误!",Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwd.equals(etAgainPwd.getText().toString().trim())){
            presenter.updatePassword(ApiConstants.apiPassword, pwd);
        }else {
            Toast.makeText(this,"两次输入不匹配!",Toast.LENGTH_SHORT).show();
        }
    }
}
