package app.sg.msg;

/**
 * Requests a message detail and receives the reply.
 */
public interface MsgView<T> {
    /**
     * 请求消息详情
     * @param msgId 消息ID
     * @param typ 消息分类
     * @param tit 消息标题
     */
    void readMessage(String msgId, String typ, String tit);

    /**
     * 消息详情响应
     */
    void onDetail(T d, boolean isSuccess);
}
