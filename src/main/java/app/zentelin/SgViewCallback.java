package app.zentelin;

/**
 * SG开通授权页面回调接口
 */
public interface SgViewCallback<T> {
    /**
     * 显示系统消息回调
     */
    void showSystemMsg(T t, boolean isSuccess);
    
    /**
     * 显示绑定结果回调
     */
    void showBindResult(T t, String number, boolean isSuccess);
    
    /**
     * 显示状态回调
     */
    void showStatus(T t, boolean isSuccess);
    
    /**
     * 显示号码列表回调
     */
    void showHmlbList(T t, boolean isSuccess);
    
    /**
     * 显示授权状态回调
     */
    void showAuthStatus(T t, String isAuth, String authId, String isCard, String isLegal, String isPledge, boolean isSuccess);
    
    /**
     * 请求系统消息
     */
    void requestSystemMsg(String phoneNo, String userId);
    
    /**
     * 请求绑定
     */
    void requestBind(String phoneNo, String name, String message, String userId);
    
    /**
     * 请求授权状态
     */
    void requestAuthStatus();
    
    /**
     * 请求提交
     */
    void requestSubmit(String no, String name, String identifyType, String legalNo, String authId, String isCard, String isLegal, String isPledge, String linkmanNo, String linkmanName, String callNo, String message);
    
    /**
     * 请求号码列表
     */
    void requestHmlbList(String userId, String phoneNo, String status, String type, String startTime, String endTime, String pageNum, String pageSize, String startNum);
}
