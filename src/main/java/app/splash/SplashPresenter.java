/*
 * Performs the splash maintenance check: a new AideRequester built on the application context
 * queries the app config, and the reply is reduced to a maintenance flag and message sent through
 * the splash dispatcher. Unlike the prologue requests, no login check runs before the query.
 */
package app.splash;

import app.net.ResponseCallback;

import com.alibaba.fastjson.JSONObject;
import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.base.BaseModel;

import app.aide.AideRequester;

public class SplashPresenter extends BaseModel<SplashView, MaintenanceModel> {

    public SplashPresenter(SplashView view) {
        super(view);
    }

    public MaintenanceModel getMaintenanceModel() {
        return new MaintenanceModel() {
            @Override
            public void checkMaintenance() {
                AideRequester aideRequester = new AideRequester(MyApp.getContext());
                aideRequester.setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object any) {
                        JSONObject jsonObject = (JSONObject) any;
                        String code = jsonObject.getString("code");
                        // On code 00000 both values are read from the nested data object; any
                        // other code, and any transport failure, sends empty strings with success
                        // false, so the screen should read the strings only when success is true.
                        if(code.equals("00000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String state = data.getString("isMaintenance");
                            String msg = data.getString("maintenanceMsg");
                            presenter.getSplashDispatcher().notifyMaintenance(state,msg,true);
                        }else{
                            presenter.getSplashDispatcher().notifyMaintenance("","",false);
                        }
                    }

                    @Override
                    public void onFailure(String api, Throwable throwable) {
                        presenter.getSplashDispatcher().notifyMaintenance("","",false);
                    }
                });
                // The listener attached above must already be in place when this call sends the
                // query.
                aideRequester.queryAppConfig("1","");
            }
        };
    }
}
