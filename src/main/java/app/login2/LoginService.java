/*
 * Declares the login requests a model performs; each may throw, and the caller turns exceptions
 * into failure results.
 */
package app.login2;

public interface LoginService {

    void sendCode(String phoneNumber) throws Exception;

    void codeLogin(String s,String phoneNumber,String code,String isv) throws Exception;

    void pwdLogin(String platform,String username,String password,String code) throws Exception;

}
