/*
 * Relays between DialerFragment, SgPresenter and SgView through FragmentPresenter. The SgView
 * built here sends each request to the operations of a new SgPresenter from createModel. It passes
 * each result to the callback from the view's createCallback. A result is dropped when the view or
 * that callback is null, so a reply arriving after the view is gone is ignored.
 */
package app.lorvalix;

import app.dialer.DialerFragment;

import com.talvelor.yunxiaohao.base.FragmentPresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class SgPageHost extends FragmentPresenter<DialerFragment, SgPresenter, SgView> {

    @Override
    public SgPresenter createModel() {
        // Returns a new presenter on every call. Nothing keeps it, so each request runs on its own
        // presenter and shares no state with others.
        return new SgPresenter(this);
    }

    public SgView createView() {
        // SgPresenter calls this for every result, so a new anonymous view is built each time and
        // must hold no state.
        return new SgView<BaseEntity>() {
            @Override
            public void onXhResult(BaseEntity baseEntity, boolean b) {
                // createCallback is called twice per result, once for the check and once to
                // deliver.
                if (getView()!=null&&getView().createCallback()!=null){
                    getView().createCallback().onXhResult(baseEntity,b);
                }
            }

            @Override
            public void queryXh() {
                createModel().createOperations()
.queryXh();
            }

            @Override
            public void queryCallLogs(String staTime, String endTime) {
                createModel().createOperations()
.queryCallLogs(staTime,endTime);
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
                createModel().createOperations()
.syncCallRecords();
            }

            @Override
            public void queryCallDetails(String caller, String called, String id) {
                createModel().createOperations()
.queryCallDetails(caller,called,id);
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
