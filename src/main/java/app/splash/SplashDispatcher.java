/*
 * Entry points for splash-time city loading and maintenance checks, plus the result notifier.
 */
package app.splash;

public interface SplashDispatcher<T> {

    void loadCityData();

    void checkMaintenance();

    void notifyMaintenance(String isMaintenance,String msg,boolean success);

}
