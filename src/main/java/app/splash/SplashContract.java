/*
 * Screen callback receiving the maintenance flag, its message and whether the check succeeded.
 */
package app.splash;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SplashContract<T extends BaseEntity> {

    void onMaintenanceResult(String isMaintenance,String msg, boolean success);

}
