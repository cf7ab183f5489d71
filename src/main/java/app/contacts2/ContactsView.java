/*
 * Contract for starting contact sync and receiving its raw results.
 */
package app.contacts2;

public interface ContactsView<T> {
    void onUploadResult(T bean, boolean isSuc);

    void uploadContacts();

    void onDownloadResult(T bean, boolean isSuc);

    void downloadContacts();
}
