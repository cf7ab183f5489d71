/*
 * Minimal screen whose setUpViewAndData only inflates the dialog_web_as_dialog layout; it builds a
 * fresh BasePresenter for the base class, supplies no contract because getContract returns null,
 * and its onCreate adds nothing beyond the superclass call.
 */
package com.talvelor.yunxiaohao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;

import presenter.BaseContract;
import presenter.BasePresenter;

public class TestAct extends BaseView<BasePresenter, BaseContract> {

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public BaseContract getContract() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.dialog_web_as_dialog);
    }

}
