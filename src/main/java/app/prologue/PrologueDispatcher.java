/*
 * Entry points the screen calls to start the prologue requests, plus the notify methods that carry
 * each result, as data and a success flag, back to the screen contract.
 */
package app.prologue;

public interface PrologueDispatcher<T> {

    void requestUserAideConfig(String session, String accNbr);

    void updateWelcome(String session, String accNbr,
                        String prologueId, String title, String content, String settingTime, String switchState);

    void requestPrologueList(String session, String accNbr);

    void notifyUserAideConfig(T data, boolean isSuccess);

    void notifyUpdateResult(T data, boolean isSuccess);

    void notifyPrologueList(T data, boolean isSuccess);

}
