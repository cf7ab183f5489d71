/*
 * Shows how far an after-sale refund has progressed, and lets the user cancel it. Setup inflates
 * the layout, binds the views and attaches the cancel listener, then fires the state query. The
 * ResultView built in getContract takes the replies. onSubmitResult turns the refundState code
 * into which of three step icons and status lines are shown. onCancelResult confirms a
 * cancellation and closes the screen. Both callbacks log out on the TO_SIGN_OUT code and otherwise
 * show the server message.
 */
package com.talvelor.yunxiaohao.activity.main.wd.sg;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.sg.SgTkStateBean;
import com.talvelor.yunxiaohao.view.SgBaseTitle;

import app.dialog.RichContentDialog;
import app.dialog.SimpleDialog;

import app.audio.AppUtils;

import app.soldavex.jd.ResultView;
import app.soldavex.jd.SgTkJdPresenter;

/**
 * 售后-退款进度
 *
 */
public class SgTkJdActivity extends BaseView<SgTkJdPresenter, ResultView> {

    /**
     * Markers for the three progress steps; onSubmitResult shows none, one, two or all three of
     * them depending on the refund state.
     */
    private ImageView iconFirst;
    private ImageView iconSecond;
    private ImageView iconThird;

    private TextView textFirst;
    private TextView textReviewFailed;
    private  TextView textLabel;

    private TextView textRefundTime;
    private TextView textRefundMsg;
    private TextView buttonCancelRefund;

    /**
     * Review-stage line, its detail line and the final refund-result line; each state branch
     * rewrites their text and visibility.
     */
    private TextView textStatus;
    private TextView textStatusDetail;
    private TextView textRefundStatus;



    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout;
     * called earlier, every field here would be null.
     */
    private void initView() {



        iconFirst = ((ImageView) findViewById(R.id.img_icon_first));
        iconSecond = ((ImageView) findViewById(R.id.img_icon_second));
        iconThird = ((ImageView) findViewById(R.id.img_icon_third));
        textFirst = ((TextView) findViewById(R.id.text_first));
        textReviewFailed = ((TextView) findViewById(R.id.text_review_failed));
        textLabel = ((TextView) findViewById(R.id.text_label));

        textRefundTime = ((TextView) findViewById(R.id.text_refund_crttime));
        textRefundMsg = ((TextView) findViewById(R.id.text_refund_msg));
        buttonCancelRefund = ((TextView) findViewById(R.id.text_cancel_refund));

        textStatus=findViewById(R.id.text_status);
        textStatusDetail=findViewById(R.id.text_status_detail);
        textRefundStatus=findViewById(R.id.text_already_refund);


    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout comes before the lookups, initView comes before initListener
        // so buttonCancelRefund is non-null, and init comes last so any reply finds the views
        // bound.
        setContentView(R.layout.activity_sg_jd_tk);
        SgBaseTitle title = findViewById(R.id.toolbar);
        title.getLeftIcon().setImageResource(R.drawable.selector_title_back);
        enabledTitle(title);
        initView();
        initListener();
        init();
    }

    private void init() {
        // Fires the refund-state request once at setup; nothing in this class repeats it.
        p.createCallback().submit();

    }
    private void initListener(){
        buttonCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancellation needs explicit confirmation: the cancel request goes out only when
                // confirm is true.
                final SimpleDialog dialog = new SimpleDialog(SgTkJdActivity.this, R.style.SimpleDialogStyle, "是否确定取消退款", new SimpleDialog.SimpleListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm){
                            p.createCallback().cancel();
                        }
                        // Dismissed on both answers, so declining simply closes the prompt.
                        dialog.dismiss();
                    }
                });
                dialog.setTitle("提示").show();
            }
        });
    }

    @Override
    public ResultView getContract() {
        // Builds a new ResultView on each call, with no state of its own; it works only through
        // the activity's view fields.
        return new ResultView() {
            @Override
            public void onSubmitResult(BaseEntity entity, boolean flag) {
                // On success the entity is treated as a SgTkStateBean; the creation time and
                // message are filled in before the state is examined, whatever the state.
                if (flag) {
                    SgTkStateBean baseEntity=(SgTkStateBean)entity;
                    textRefundTime.setText(baseEntity.getData().getRefundCrtTime());
                    textRefundMsg.setText(baseEntity.getData().getRefundMsg());
                   // States are compared as strings. A code outside "1" to "8" matches no branch,
                   // so the icons and status lines keep whatever the layout or an earlier reply
                   // left.
                   if(baseEntity.getData().getRefundState().equals("1")){//正在核对审核信息
                        // State 1: no step icon, only the review-status line.
                        iconFirst.setVisibility(View.GONE);
                        iconSecond.setVisibility(View.GONE);
                        iconThird.setVisibility(View.GONE);
                       textStatus.setText("正在核对审核信息");
                       textStatus.setVisibility(View.VISIBLE);
                       textStatusDetail.setVisibility(View.GONE);
                       textRefundStatus.setVisibility(View.GONE);

                    }else if(baseEntity.getData().getRefundState().equals("2")){
                       // State 2 differs from state 1 only by showing the first step icon.
                       iconFirst.setVisibility(View.VISIBLE);
                       iconSecond.setVisibility(View.GONE);
                       iconThird.setVisibility(View.GONE);
                       textStatus.setText("正在核对审核信息");
                       textStatus.setVisibility(View.VISIBLE);
                       textStatusDetail.setVisibility(View.GONE);
                       textRefundStatus.setVisibility(View.GONE);
                   }else if(baseEntity.getData().getRefundState().equals("3")){//审核通过
                       // State 3: the first two icons, plus a detail line reporting that the
                       // review passed.
                       iconFirst.setVisibility(View.VISIBLE);
                       iconSecond.setVisibility(View.VISIBLE);
                       iconThird.setVisibility(View.GONE);
                       textStatus.setText("正在核对审核信息");
                       textStatusDetail.setText("审核通过");
                       textStatus.setVisibility(View.VISIBLE);
                       textStatusDetail.setVisibility(View.VISIBLE);
                       textRefundStatus.setVisibility(View.GONE);
                   }else if(baseEntity.getData().getRefundState().equals("4")){
                       //审核未通过
                       iconFirst.setVisibility(View.VISIBLE);
                       // State 4 is a rejected review: one icon, a failure label in
                       // textReviewFailed, and the server's reason from getRefundStateMsg in the
                       // detail line.
                       iconSecond.setVisibility(View.GONE);
                       iconThird.setVisibility(View.GONE);
                       textReviewFailed.setText("审核未通过");
                       textStatus.setText("正在核对审核信息");
                       textStatusDetail.setText(baseEntity.getData().getRefundStateMsg());
                       textStatus.setVisibility(View.VISIBLE);
                       textRefundStatus.setVisibility(View.GONE);
                   }else if(baseEntity.getData().getRefundState().equals("5")){//正在退款中
                       // States 5, 7 and 8 share this two-icon layout and differ only in the text
                       // placed in textRefundStatus.
                       iconFirst.setVisibility(View.VISIBLE);
                       iconSecond.setVisibility(View.VISIBLE);
                       iconThird.setVisibility(View.GONE);
                       textStatus.setText("审核通过");
                       textStatusDetail.setText("审核通过");
                       textRefundStatus.setText("正在退款中");
                       textStatus.setVisibility(View.VISIBLE);
                       textStatusDetail.setVisibility(View.VISIBLE);
                       textRefundStatus.setVisibility(View.GONE);
                   }else if(baseEntity.getData().getRefundState().equals("6")){//退款成功
                       // State 6 is the only branch that shows all three icons and makes the
                       // refund-result line visible.
                       iconFirst.setVisibility(View.VISIBLE);
                       iconSecond.setVisibility(View.VISIBLE);
                       iconThird.setVisibility(View.VISIBLE);
                       textStatus.setText("审核通过");
                       textStatusDetail.setText("审核通过");
                       textRefundStatus.setText("退款成功");
                       textStatus.setVisibility(View.VISIBLE);
                       textStatusDetail.setVisibility(View.VISIBLE);
                       textRefundStatus.setVisibility(View.VISIBLE);
                   }else if(baseEntity.getData().getRefundState().equals("7")){//退款失败
                       iconFirst.setVisibility(View.VISIBLE);
                       iconSecond.setVisibility(View.VISIBLE);
                       iconThird.setVisibility(View.GONE);
                       textStatus.setText("审核通过");
                       textStatusDetail.setText("审核通过");
                       textRefundStatus.setText("退款失败");
                       textStatus.setVisibility(View.VISIBLE);
                       textStatusDetail.setVisibility(View.VISIBLE);
                       textRefundStatus.setVisibility(View.GONE);
                   }else if(baseEntity.getData().getRefundState().equals("8")){//取消退款
                       iconFirst.setVisibility(View.VISIBLE);
                       iconSecond.setVisibility(View.VISIBLE);
                       iconThird.setVisibility(View.GONE);
                       textStatus.setText("审核通过");
                       textStatusDetail.setText("审核通过");
                       textRefundStatus.setText("取消退款");
                       textStatus.setVisibility(View.VISIBLE);
                       textStatusDetail.setVisibility(View.VISIBLE);
                       textRefundStatus.setVisibility(View.GONE);
                   }

                } else if (entity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(SgTkJdActivity.this);
                } else {
                    AppUtils.showDialog(SgTkJdActivity.this, "", entity.getMessage());
                }



            }

            @Override
            public void onCancelResult(BaseEntity entity, boolean flag) {
                if(flag){
                    // After a successful cancel, the dialog's button dismisses it and finishes the
                    // activity, returning the user to the previous screen.
                    AppUtils.showConfirmDialog(SgTkJdActivity.this, "", entity.getMessage(), new RichContentDialog.RichListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }else{
                    // Failure handling is the same as in onSubmitResult.
                    if (entity.getCode().equals("TO_SIGN_OUT")) {
                        AppUtils.logout(SgTkJdActivity.this);
                    } else {
                        AppUtils.showDialog(SgTkJdActivity.this, "", entity.getMessage());
                    }
                }

            }
        };
    }

    @Override
    public SgTkJdPresenter getPresenter() {
        // Returns a new presenter on each call.
        return new SgTkJdPresenter();
    }
}
