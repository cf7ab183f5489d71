/*
 * Choice-and-submit step of the flow. On start it asks the presenter for details through
 * requestPrice and sets the choice to "2". showDetails fills the amount and detail text, and the
 * submit button sends the current choice through requestPay. SgRzsqFourActivity opens, and this
 * screen finishes, on a successful showResult or when an EventBus MessageEvent of type 5 carries
 * 0.
 */
package com.talvelor.yunxiaohao.activity.main.sy.sg.rzsq;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import manager.ActivityManager2;

import org.greenrobot.eventbus.ThreadMode;

import app.realname.pay.RzsqThreePresenter;
import app.realname.pay.RzsqThreeViewContract;

import app.util.holder.MessageEvent;

public class SgRzsqThreeActivity extends BaseView<RzsqThreePresenter, RzsqThreeViewContract> {
    private TextView submitButton;
    private FrameLayout frontSelectLayout, backSelectLayout;
    private ImageView frontIconView, backIconView;
    private TextView idNumberPrefixText, idNumberSuffixText, detailText;

    /**
     * "1" for the front layout and "2" for the back layout. Because init sets "2", submitting
     * without a tap sends "2".
     */
    private String selectedSide = "";

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        ActivityManager2.getInstance().addActivity(this);
        setContentView(R.layout.activity_sg_rzsq_three);
        enabledTitle(findViewById(R.id.base_title_user));
        // Registered during setup and unregistered in onDestroy, so EventBus stops delivering to
        // this instance once it is destroyed.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        init();
    }

    private void init(){
        // requestPrice runs before the default choice is set, but both happen during setup, before
        // any tap can submit.
        p.getActions().requestPrice();
        selectedSide = "2";
    }

    @Override
    public RzsqThreePresenter getPresenter() {
        return new RzsqThreePresenter();
    }

    private void initListener(){
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p.getActions().requestPay(selectedSide);
            }
        });

        frontSelectLayout.setOnClickListener(clickListener);
        backSelectLayout.setOnClickListener(clickListener);
    }

    /**
     * Hides both icons and then shows only the tapped one, so the visible icon and selectedSide
     * always change together.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideSideIcons();
            switch (view.getId()){
                case R.id.rzsq_three_front_btn:
                    frontIconView.setVisibility(View.VISIBLE);
                    selectedSide = "1";
                    break;
                case R.id.rzsq_three_black_btn:
                    backIconView.setVisibility(View.VISIBLE);
                    selectedSide = "2";
                    break;
            }
        }
    };

    private void initView(){
        submitButton = findViewById(R.id.rzsq_three_btn);

        frontSelectLayout = findViewById(R.id.rzsq_three_front_btn);
        backSelectLayout = findViewById(R.id.rzsq_three_black_btn);

        frontIconView = findViewById(R.id.rzsq_three_front_img);
        backIconView = findViewById(R.id.rzsq_three_black_img);

        idNumberPrefixText = findViewById(R.id.rzsq_three_number_one);
        idNumberSuffixText = findViewById(R.id.rzsq_three_number_two);
        detailText = findViewById(R.id.rzsq_three_text);
    }

    private void hideSideIcons(){
        frontIconView.setVisibility(View.GONE);
        backIconView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the handler starts an activity. The data must be an
     * Integer, because the (int) cast unboxes it and other types throw. Events of other types, and
     * ids other than 0, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getType() == 5){
            int id = (int) event.getData();
            if (id == 0){
                Intent intent = new Intent(SgRzsqThreeActivity.this, SgRzsqFourActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public RzsqThreeViewContract getContract() {
        return new RzsqThreeViewContract() {
            @Override
            public void showResult(BaseEntity data, boolean isSuccess) {
                if (isSuccess){
                    Intent intent = new Intent(SgRzsqThreeActivity.this, SgRzsqFourActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    if (data.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(SgRzsqThreeActivity.this);
                    }else {
                        AppUtils.showDialog(SgRzsqThreeActivity.this, "", data.getMessage());
                    }
                }
            }

            @Override
            public void showDetails(BaseEntity data, String idNumber, String detail, boolean isSuccess) {
                if (isSuccess){
                    if (idNumber.contains(".")) {
                        idNumberPrefixText.setText(idNumber.substring(0, idNumber.indexOf(".")));
                        idNumberSuffixText.setText(idNumber.substring(idNumber.indexOf("."), idNumber.length()));
                        idNumberSuffixText.setVisibility(View.VISIBLE);
                    }else {
                        idNumberPrefixText.setText(idNumber);
                        idNumberSuffixText.setVisibility(View.GONE);
                    }

                    detailText.setText(detail);
                }else {
                    // On failure, "TO_SIGN_OUT" logs out and any other code shows the server
                    // message. As in showResult, data and its code must be non-null.
                    if (data.getCode().equals("TO_SIGN_OUT")){
                        AppUtils.logout(SgRzsqThreeActivity.this);
                    }else {
                        AppUtils.showDialog(SgRzsqThreeActivity.this, "", data.getMessage());
                    }
                }
            }
        };
    }
}
