/*
 * Callback for a network request, with separate success and failure paths.
 */
package app.net;

/**
 * 接口回调：请求成功返回响应体，失败返回接口路径与异常
 */
public interface ResponseCallback {

    void onSuccess(Object obj);

    void onFailure(String api, Throwable e);
}
