/*
 * Callback for list results; it can also start the list request again.
 */
package app.commonlist;

public abstract interface CommonListCallback<T> {

    /**
     * 返回处理结果
     */
    void onEntity(T entity, boolean requestTimes);

    /**
     * 发起列表请求
     */
    abstract  void requestCommonList(String code, String detailMsg);
}
