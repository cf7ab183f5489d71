/*
 * Reports a message as read with its id, type and title, then turns the reply into a BaseEntity
 * for the host's onDetail. Unlike the other presenters here, it sends the request at once without
 * a login check.
 */
package app.sg.msg;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

import app.aide.AideRequester;
import app.net.ResponseCallback;

public class MsgPresenter extends BaseModel<MsgHost, MsgRequest> {

    public MsgPresenter(MsgHost host) {
        super(host);
    }

    public MsgRequest createRequestInterface() {
        return new MsgRequest() {
            @Override
            public void fetchDetail(String msgId, String typ, String tit) {
                AideRequester requester = new AideRequester(presenter.getView());

                requester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject jsonObject = (JSONObject) object;
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Code 00000 marks success; either way the server's code and msg are
                        // passed on, and only the flag differs.
                        if (code.equals("00000")) {


                            presenter.getContract().onDetail(new BaseEntity(code, "", msg), true);
                        } else {

                            presenter.getContract().onDetail(new BaseEntity(code, "", msg), false);
                        }
                    }

                    @Override
                    public void onFailure(String url, Throwable error) {
                        // The URL and the error are not passed on; the screen gets only
                        // BaseEntity(false).
                        presenter.getContract().onDetail(new BaseEntity(false), false);
                    }
                });

                // Sent after setListener, so the listener is attached before the report goes out.
                requester.reportMessageRead(msgId, typ, tit);
            }
        };
    }

}
