/*
 * Connects the profile screen with SendPresenter: send builds a fresh model and task for each
 * request, and results come back through deliver, which forwards them to the view's own contract.
 */
package app.myinfo;

import com.talvelor.yunxiaohao.activity.main.wd.sg.SgMyInfoActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import java.io.File;
import java.util.List;

public class MyInfoSendController extends BasePresenter<SgMyInfoActivity, SendPresenter, SendContract> {

    public SendContract getCallback() {
        return new SendContract<BaseEntity>() {

            @Override
            public void deliver(String requestCode, BaseEntity baseEntity, boolean result) {
                // A response can arrive after the view has gone or cleared its contract; the
                // result is then dropped.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().deliver(requestCode, baseEntity, result);
                }
            }

            @Override
            public void send(String requestCode, String username, String imgUrl, String pppRdm, String privState, String sgMoney, String receType, String replyClass, List<File> files) {
                createModel().newTask().submit(requestCode, username, imgUrl, pppRdm, privState, sgMoney, receType, replyClass, files);
            }

        };
    }

    @Override
    public SendPresenter createModel() {
        // No model is cached, so each call makes a new SendPresenter bound to this controller.
        return new SendPresenter(this);
    }

}
