/*
 * A callback with success and failure hooks, each receiving an entity and a flag.
 */
package setting;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ResultCallback<T extends BaseEntity> {
    void onSuccess(T t, boolean isV);
    void onFailure(T t, boolean isV);
}
