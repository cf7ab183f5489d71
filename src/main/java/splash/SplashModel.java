/*
 * Runs the splash screen's background work for the presenter: a maintenance query through
 * AideRequester and a fixed three-second wait on TaskExecutor. Both report back through
 * presenter.getViewContract(), which forwards to the activity only while it still exists. The
 * maintenance result carries isMaintenance and maintenanceMsg with true only when the response
 * code is "00000"; any other code or a transport failure gives empty strings and false.
 */
package splash;

import app.net.ResponseCallback;
import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;
import executor.TaskExecutor;
import app.aide.AideRequester;

public class SplashModel extends BaseModel<SplashPresenter, SplashModelContract> {
    public SplashModel(SplashPresenter splashPresenter) {
        super(splashPresenter);
    }

    public SplashModelContract createContract() {
        return new SplashModelContract() {
            @Override
            public void checkMaintenance() {
                // Built on the application context, so the query does not hold the splash
                // activity.
                AideRequester aideRequester = new AideRequester(MyApp.getContext());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject o = (JSONObject) response;
                        if (o.getString("code").equals("00000")) {
                            JSONObject data = o.getJSONObject("data");
                            String isMaintenance = data.getString("isMaintenance");
                            String maintenanceMsg = data.getString("maintenanceMsg");
                            presenter.getViewContract().onMaintenance(isMaintenance, maintenanceMsg, true);
                        } else {
                            presenter.getViewContract().onMaintenance("", "", false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable throwable) {
                        presenter.getViewContract().onMaintenance("", "", false);
                    }
                });
                // Sent only after the listener is attached, so the reply is always handled.
                aideRequester.queryAppConfig("1", "");

            }

            @Override
            public void waitSplash() {
                DelayRunnable delayRunnable = new DelayRunnable();
                // The sleep runs as a task on TaskExecutor instead of in the caller.
                TaskExecutor.getInstance().execute(delayRunnable);
            }
        };
    }

    class DelayRunnable implements Runnable {
        @Override
        public void run() {

            // An interruption only prints a trace; onDelayDone still fires, possibly before three
            // seconds have passed.
            try {
                //延迟3s
                Thread.sleep(3 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Always reports true; no login state is checked here.
            presenter.getViewContract().onDelayDone(true);
        }
    }

}
