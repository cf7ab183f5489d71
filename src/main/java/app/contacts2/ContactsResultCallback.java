/*
 * Receives finished upload and download results: the entity plus a success flag.
 */
package app.contacts2;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ContactsResultCallback<T extends BaseEntity> {
    void onUploadFinished(T bean, boolean isSuc);

    void onDownloadFinished(T bean, boolean isSuc);
}
