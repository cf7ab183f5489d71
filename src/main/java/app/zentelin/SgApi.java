/*
 * Request contract for the SG authorization screen. Every parameter is a string and every method
 * returns void, so a call itself gives the caller no result.
 */
package app.zentelin;

/**
 * SG开通授权页面的数据请求：系统消息、锁定号码、上传设备信息、授权状态、推荐号码列表
 */
public interface SgApi {
    void fetchSystemMsg(String phoneNo, String userId);

    void bindNumber(String phoneNo, String userId, String message, String user_remark);

    void submitAuth(String phoneNo, String no, String name, String identifyType, String legalNo, String authId, String isCard, String isLegal, String isPledge, String legalPic1, String legalPic2, String authType);

    void fetchAuthStatus();

    void fetchHmlbList(String phoneNo, String userId, String status, String type, String startTime, String endTime, String pageNum, String pageSize, String startNum);
}
