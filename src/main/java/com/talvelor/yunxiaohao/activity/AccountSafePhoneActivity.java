/*
 * Lets the user enter a phone number to replace the one in AccountInfo.tel. On start it binds the
 * views, builds the title bar with this activity as its listener, registers itself with
 * ActivityManager2 and shows the current number. The title-bar callback e checks the entry and, if
 * it passes, opens AccountSafePhoneCodeActivity with the number in the "tel" extra. The callback d
 * just finishes.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.b.AccountInfo;
import com.talvelor.yunxiaohao.base.BaseActivity;
import manager.ActivityManager2;
import com.talvelor.yunxiaohao.widget.TitleBar;
import com.talvelor.yunxiaohao.widget.TitleBar.TitleBarListener;
import com.talvelor.yunxiaohao.utils.ImageLoader;

public class AccountSafePhoneActivity extends BaseActivity implements TitleBarListener {

    @BindView(R.id.accountSafeTv)
    TextView tvDesc;
    @BindView(R.id.accountSafeTvTel)
    TextView tvTel;
    @BindView(R.id.accountSafeEtTel)
    EditText etTel;

    @Override
    public void a(@Nullable final Bundle savedInstanceState) {
        ButterKnife.bind(this);
        final TitleBar titleBar = new TitleBar(this, R.mipmap.back, getString(R.string.back), "更换手机号", "下一步", 0);
        ActivityManager2.getInstance().addActivity(this);
        titleBar.setListener(this);
        f();
    }

    /**
     * AccountInfo.tel is read only once, at creation, so a number changed elsewhere is not shown
     * until this screen is rebuilt.
     */
    private void f() {
        String desc = "你的账号目前绑定手机号是" + AccountInfo.tel + "，请输入你希望绑定的手机号。";
        tvDesc.setText(desc);
        tvTel.setText(AccountInfo.tel);
    }

    @Override
    public void a() {

    }

    @Override
    public int b() {
        return R.layout.activity_account_safe_phone;
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        finish();
    }

    @Override
    public void e() {
        // The checks run in order and stop at the first failure: empty input, then a false
        // ImageLoader.a result, then a match with the current number. For example, entering the
        // current number unchanged passes the first two checks and is refused by the third.
        String tel = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(this, "请输要替换的入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ImageLoader.a(tel)) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tel.equals(AccountInfo.tel)) {
            Toast.makeText(this, "不能与原手机号相同", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, AccountSafePhoneCodeActivity.class);
        intent.putExtra("tel", tel);
        startActivity(intent);
    }
}
