/*
 * Declares three token-carrying requests (query by mobile, add a number with a name, delete a
 * number) and one result callback for each, carrying the data and a success flag.
 */
package blacklist;

/**
 * 黑名单: 请求入口与结果通知
 */
public interface BlacklistView<T> {
    void requestBlacklist(String token, String mobile);

    void addBlacklist(String token, String blackNum, String blackName);

    void deleteBlacklist(String token, String blackNum);

    void onSelectResult(T data, boolean isSuccess);

    void onAddResult(T data, boolean isSuccess);

    void onDeleteResult(T data, boolean isSuccess);
}
