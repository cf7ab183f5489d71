/*
 * A single-field editor with no server call. Save trims the input and either flags the field or
 * returns the text to the caller as the kcbStr extra with RESULT_OK. Back finishes without setting
 * a result, which the caller receives as RESULT_CANCELED.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;

import presenter.BaseContract;
import presenter.BasePresenter;

/**
 * 自定义开场术语 编辑: 输入的文字以 kcbStr 返回给开场白页面 (请求码 102)
 */
public class ZdyEditActivity extends BaseView<BasePresenter<ZdyEditActivity>, BaseContract> {

    private EditText contentEdit;

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zdy_edit);
        RelativeLayout layout = findViewById(R.id.container);
        layout.setPadding(layout.getPaddingLeft(), heightForDisplayCutout(), layout.getPaddingRight(), layout.getPaddingBottom());
        contentEdit = findViewById(R.id.et_zdy_content);
        TextView saveText = findViewById(R.id.tv_zdy_save);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String kcbStr = contentEdit.getText().toString().trim();
                // 空内容不返回
                if (TextUtils.isEmpty(kcbStr)) {
                    // setError shows the message on the field itself and keeps the screen open.
                    contentEdit.setError("请输入助理说的话");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("kcbStr", kcbStr);
                // The result is set before finish so it reaches the caller's onActivityResult.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public BasePresenter<ZdyEditActivity> getPresenter() {
        // A plain BasePresenter, since this screen sends no requests.
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }
}
