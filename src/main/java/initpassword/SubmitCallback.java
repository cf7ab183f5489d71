/*
 * Declares the submit action taking yqm, user name and password.
 */
package initpassword;

public  interface SubmitCallback {
        void submit(String yqm, String userName, String password);
    }
