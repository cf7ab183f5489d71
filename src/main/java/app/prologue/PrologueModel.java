/*
 * Operations that send the three prologue network requests; each may throw, and its result is
 * reported through the dispatcher rather than returned.
 */
package app.prologue;

public interface PrologueModel {

    void fetchUserAideConfig(String session, String accNbr) throws Exception;

    void updatePrologue(String session, String accNbr,
                        String prologueId, String title, String content, String settingTime, String switchState) throws Exception;

    void fetchPrologueList(String session, String accNbr) throws Exception;
}
