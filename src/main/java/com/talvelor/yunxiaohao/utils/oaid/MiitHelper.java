/*
 * Fetches the device OAID through MdidSdkHelper and hands it to an AppIdsUpdater. getDeviceIds
 * starts the SDK with this object as listener, and the SDK answers in OnSupport, which reads the
 * ID, shuts the supplier down and forwards the value. Below API 28, and for five listed return
 * codes, MyApp.m(false) is called instead.
 */
package com.talvelor.yunxiaohao.utils.oaid;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.talvelor.yunxiaohao.MyApp;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        this._listener = callback;
    }

    private int DirectCall(Context cxt) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends the call quietly, so the listener is not told anything in that
        // case.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        // The supplier is shut down right after the read, so the listener receives only the
        // string.
        _supplier.shutDown();

        if (null != _listener) {
            _listener.OnIdsAvalid(oaid);
        }
    }

    public void getDeviceIds(Context cxt) {
        if (Build.VERSION.SDK_INT < 28) {
            MyApp.m(false);
            return;
        }

        long timeCost = System.currentTimeMillis();
        int errCode = CallFromReflect(cxt);
        timeCost = System.currentTimeMillis() - timeCost;
        // Each of the five codes below leads to the same MyApp.m(false) call; any other code only
        // reaches the log line.
        if (errCode == 1008612) {
            MyApp.m(false);
        } else if (errCode == 1008613) {
            MyApp.m(false);
        } else if (errCode == 1008611) {
            MyApp.m(false);
        } else if (errCode == 1008614) {
            MyApp.m(false);
        } else if (errCode == 1008615) {
            MyApp.m(false);
        }
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }


    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }
}
