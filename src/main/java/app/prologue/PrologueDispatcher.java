package app.prologue;

/**
 * Dispatcher for the prologue screen: fetch/update calls go out, and each result comes back
 * through the matching notify method.
 */
public interface PrologueDispatcher<T> {

    void fetchUserAideConfig(String session, String accNbr);

    void updatePrologue(String session, String accNbr,
                        String prologueId, String title, String content, String settingTime, String switchState);

    void fetchPrologueList(String session, String accNbr);

    void notifyUserAideConfig(T data, boolean isSuccess);

    void notifyUpdateResult(T data, boolean isSuccess);

    void notifyPrologueList(T data, boolean isSuccess);

}
