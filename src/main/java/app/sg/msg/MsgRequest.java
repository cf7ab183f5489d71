/*
 * Starts the message-read report; the result comes back through MsgHost's onDetail, not as a
 * return value.
 */
package app.sg.msg;

public interface MsgRequest {


    /**
     * 请求消息详情
     */
    void fetchDetail(String msgId, String typ, String tit);
}
