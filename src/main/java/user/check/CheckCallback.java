/*
 * Callbacks that pair the initAide and checkUser requests with methods reporting their results.
 */
package user.check;

public interface CheckCallback<T> {

    /**
     * 初始化Aide
     */
    void initAide(String initStr, String extStr);

    void onInitResult(T t, boolean isFinish);


    void checkUser(String checkInStr, String checkOutStr);

    void onCheckResult(T t, boolean isFinish);

}
