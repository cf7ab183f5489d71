/*
 * Declares the splash steps: maintenance check, waits, city loading and their result callbacks.
 */
package splash;

public interface SplashContract<T> {
    void checkMaintenance();

    void waitSplash();

    void onMaintenance(String isMaintenance, String maintenanceMsg, boolean isSuccess);

    void loadCityData();

    void onDelayDone(boolean isLogin);
}
