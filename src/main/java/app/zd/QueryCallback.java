/*
 * Bill query entry point that ZdPresenter implements; its values are passed on to queryBills.
 */
package app.zd;

public interface QueryCallback {
    void onQuery(String tel, String type, String startMon, String dueMon, String mainUsrToken);
}
