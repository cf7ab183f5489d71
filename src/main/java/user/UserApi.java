/*
 * User operations that may throw at once; their results arrive later through UserCallback.
 */
package user;

public interface UserApi {

    void initAide(String initialCode, String initialMessage) throws Exception;

    void createUser(String userId, String authToken) throws Exception;

}
