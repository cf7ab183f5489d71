/*
 * Declares an empty marker interface whose type parameter must extend BaseEntity.
 */
package gddz;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityListener<T extends BaseEntity> {
}
