/*
 * Presenter-side timbre contract: the load and update calls start a request, and each notify call
 * carries the resulting entity plus a success flag back toward the view.
 */
package app.timbre;

/**
 * 音色管理
 */
public interface TimbreContract<T>{

    void loadUserAideConfig(String accessToken,String terminalVersion);

    void loadTimbreList(String accessToken,String terminalVersion);

    void updateTimbre(String accessToken,String terminalVersion,String timbreId,String timbreType);

    /**
     * 通知界面更新
     */
    void notifyUserAideConfig(T entity,boolean success);

    void notifyTimbreList(T entity,boolean success);

    void notifyUpdateTimbre(T entity,boolean success);
}
