/*
 * View-side receiver that UploadController forwards upload and prologue results to.
 */
package upload;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface UploadResultCallback<T extends BaseEntity> {
    void onUploadResult(T data, boolean isSuccess);

    void onPrologueResult(T data, boolean isSuccess);
}
