package user.check;

/**
 * Model side of the check flow, and results come back asynchronously through the host callback.
 */
public interface CheckModel {

    /**
     * 初始化Aide
     */
    void initAide(String initStr, String extStr) throws Exception;


    /**
     * 校验用户
     */
    void checkUser(String checkInStr, String checkOutStr) throws Exception;


}
