/*
 * The request methods start calls on a new model. DxInfoPresenter calls the result methods when a
 * reply or failure arrives, and DxInfoHost passes them to the screen's contract.
 */
package app.sg.dxinfo;

public interface DxInfoView<T> {
    /**
     * 请求查询
     */
    void requestQuery();

    /**
     * 请求修改
     */
    void requestModify(String show, String nid);

    /**
     * 请求推送
     */
    void requestPush(String renew, String smss, String bind, String authsts);

    /**
     * 查询接口响应
     */
    void onQueryResult(T entity, boolean success);

    /**
     * 修改接口响应
     */
    void onModifyResult(T d, boolean isSuccess);

    /**
     * 推送接口响应
     */
    void onPushResult(T d, boolean success, String pushType);

}
