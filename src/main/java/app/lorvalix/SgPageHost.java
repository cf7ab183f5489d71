package app.lorvalix;

import app.dialer.DialerFragment;

import com.talvelor.yunxiaohao.base.BasePageHost;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class SgPageHost extends BasePageHost<DialerFragment, SgPresenter, SgView> {

    @Override
    public SgPresenter createPresenter() {
        return new SgPresenter(this);
    }

    public SgView createView() {
        return new SgView<BaseEntity>() {
            @Override
            public void onXhResult(BaseEntity baseEntity, boolean b) {
                // Results are dropped when the fragment or its callback is gone, so late responses
                // after the page closes are ignored.
                if (getView()!=null&&getView().createCallback()!=null){
                    getView().createCallback().onXhResult(baseEntity,b);
                }
            }

            @Override
            public void queryXh() {
                // Each query creates a new presenter and operations object, so no request state is
                // shared between calls.
                createPresenter().createOperations().queryXh();
            }

            @Override
            public void queryCallLogs(String staTime, String endTime) {
                createPresenter().createOperations().queryCallLogs(staTime,endTime);
            }

            @Override
            public void onCallLogsResult(BaseEntity baseEntity, boolean b) {
                if (getView()!=null&&getView().createCallback()!=null){
                    getView().createCallback().onCallLogsResult(baseEntity,b);
                }
            }

            @Override
            public void onCallDetailResult(BaseEntity baseEntity, boolean b) {
                if (getView()!=null&&getView().createCallback()!=null){
                    getView().createCallback().onCallDetailResult(baseEntity,b);
                }
            }

            @Override
            public void syncCallRecords() {
                createPresenter().createOperations().syncCallRecords();
            }

            @Override
            public void queryCallDetails(String caller, String called, String id) {
                createPresenter().createOperations().queryCallDetails(caller,called,id);
            }

            @Override
            public void onCallRecordsResult(BaseEntity baseEntity, boolean b) {
                if (getView()!=null&&getView().createCallback()!=null){
                    getView().createCallback().onCallRecordsResult(baseEntity,b);
                }
            }
        };
    }
}
