/*
 * loadDemo starts the trial-link request; onResult delivers the entity and a success flag.
 */
package app.jx.demo;

public interface DemoView<T> {
    /**
     * 加载试用链接
     */
    void loadDemo(String type);
    /**
     * 获取信息结果
     */
    void onResult(T d, boolean isSuccess);

}
