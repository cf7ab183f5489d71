package app.splash;

/**
 * The maintenance query the consent screen runs before the intro.
 */
public interface MaintenanceModel {
    /**
     * Runs the maintenance query before the intro is shown.
     */
    void checkMaintenance();
}
