/*
 * Lets the user enter a referrer number, or shows one already stored in the session as read-only.
 * initData chooses the title and right button label from the session's referrer, then initViews
 * fills and locks the input when a code exists. Tapping the right title-bar button submits the
 * trimmed input through ApiPresenter. The presenter reports back through onSuccess, where a
 * success code clears the image cache and closes the screen and other codes show a dialog, or
 * through onFailure, which shows a connection toast.
 */
package com.talvelor.yunxiaohao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.R;
import state.UserSession;
import com.talvelor.yunxiaohao.common.ApiConstants;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.presenter.ApiPresenter;
import com.talvelor.yunxiaohao.presenter.view.ApiView;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.ToastUtil;
import com.talvelor.yunxiaohao.utils.ImageLoader;

public class InputReferrerActivity extends BaseActivity implements ApiView, TitleBar.TitleBarListener {
    @BindView(R.id.inputReferrerDesc)
    TextView tvDesc;
    @BindView(R.id.inputReferrerNo)
    EditText etNo;

    private ApiPresenter presenter;
    /**
     * Starts as the stored referrer text, if any, and submit overwrites it with whatever the user
     * typed.
     */
    private String referrerCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_referrer;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        ButterKnife.bind(this);
        String title;
        String button;
        // A null referrer means none is set yet, so the screen gets an editable title and a
        // confirm button. Otherwise the button label is empty.
        if (UserSession.TelConfig.getReferrer() == null) {
            title = "输入推荐人";
            button = "确认";
        } else {
            title = "推荐人";
            button = "";
            referrerCode = String.valueOf(UserSession.TelConfig.getReferrer());
        }
        new TitleBar(this, R.mipmap.back, getString(R.string.back), title, button, 0)
                .setListener(this);
        // initViews must come after ButterKnife.bind because it writes to tvDesc and etNo.
        initViews();
    }

    private void initViews() {
        presenter = new ApiPresenter();
        // Attaching this activity as the view is what routes request results back to onSuccess and
        // onFailure.
        presenter.attachView(this);
        tvDesc.setText("");

        // An empty code means no stored referrer, so the field stays enabled for input.
        if (!TextUtils.isEmpty(referrerCode)) {
            etNo.setText(referrerCode);
            etNo.setEnabled(false);
        }
    }

    @Override
    public void onBackClick() {
        goBack();
    }

    public void goBack() {
        finish();
    }

    @Override
    public void onRightClick() {
        submit();
    }

    public void submit() {
        // Trimming makes whitespace-only input count as empty, for example "  " becomes "" and
        // triggers the prompt toast.
        referrerCode = etNo.getText().toString().trim();
        if (TextUtils.isEmpty(referrerCode)) {
            Toast.makeText(this, "请输入推荐人编号!", Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.request(ApiConstants.UPDATE_REF_API, referrerCode);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object o) {
        // The result is treated as a fastjson JSONObject whose "api" value names the request it
        // answers. Only "updateRef" is handled, and any other value is ignored.
        JSONObject jo = (JSONObject) o;
        String api = jo.getString("api");
        switch (api) {
            case "updateRef": {
                // "S00000" marks success. E00201 and E00206 get specific dialogs, and any other
                // code gets the generic failure dialog.
                if (jo.getString("code").equals("S00000")) {
                    ImageLoader.clearCache();
                    Toast.makeText(this, "完善信息成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    String ret = jo.getString("code");
                    switch (ret) {
                        case "E00201":
                            ImageLoader.showDialog(this, "提醒", "账户异常");
                            break;
                        case "E00206":
                            ImageLoader.showDialog(this, "提醒", "推荐人不存在");
                            break;
                        default:
                            ImageLoader.showDialog(InputReferrerActivity.this, "提醒", "完善失败");
                            break;
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.show(this, getResources().getString(R.string.connection_failed),
                Toast.LENGTH_LONG, false);
    }
}
