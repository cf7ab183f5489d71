/*
 * ZdPresenterHolder implements this: onQueryResult carries results out, and submitQuery starts a
 * query.
 */
package app.zd;

/**
 * v层接口
 */
public interface ZdView<T> {
    void onQueryResult(T entity, boolean isSucceed);

    void submitQuery(String tel, String type, String startMon, String dueMon, String mainUsrToken);
}
