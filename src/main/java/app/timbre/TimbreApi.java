/*
 * Timbre operations that TimbreModel implements; each one reports its result through the
 * presenter's callback instead of returning it, and each may throw.
 */
package app.timbre;

public interface TimbreApi {
    void fetchUserAideConfig(String accessToken, String terminalVersion)
            throws Exception;

    void fetchTimbreList(String accessToken, String terminalVersion)
            throws Exception;

    void updateTimbre(String accessToken, String terminalVersion, String timbreId, String timbreType)
            throws Exception;

}
