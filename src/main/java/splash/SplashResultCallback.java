/*
 * Declares the activity callbacks for maintenance results and the end of the delay.
 */
package splash;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SplashResultCallback<T extends BaseEntity> {
    void onMaintenance(String isMaintenance, String maintenanceMsg, boolean isSuccess);
    void onDelayDone(boolean isLogin);
}
