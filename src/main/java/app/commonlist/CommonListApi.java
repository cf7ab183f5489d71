/*
 * Starts the list request with a token and a user id.
 */
package app.commonlist;

public interface CommonListApi {

    /**
     * 请求列表
     */
    void onResult(String token, String userId) throws Exception;
}
