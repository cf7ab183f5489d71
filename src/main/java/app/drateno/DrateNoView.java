/*
 * Result callbacks plus the pay and VIP price requests that DrateNoPresenterHolder implements.
 */
package app.drateno;

public interface DrateNoView<T> {
    void onEntityResult(T entity, boolean isSucceed);

    void submitPay(String payType, String params);

    void onSpecVipQuery();

    void onSpecVipResult(T entity, boolean isSucceed);
}
