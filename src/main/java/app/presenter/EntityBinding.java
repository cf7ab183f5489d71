/*
 * Generic interface with no members, whose type parameter is bounded to BaseEntity subtypes.
 */
package app.presenter;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityBinding<T extends BaseEntity> {
}
