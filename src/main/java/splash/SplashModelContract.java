package splash;

/**
 * Work the splash model does for the presenter: the maintenance query and the splash delay.
 */
public interface SplashModelContract {
    /**
     * Both methods return void, so nothing is handed back to the caller directly.
     */
    void checkMaintenance();

    void waitSplash();
}
