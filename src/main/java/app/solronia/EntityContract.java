/*
 * Marker interface with no members, bounded to BaseEntity subtypes.
 */
package app.solronia;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityContract<T extends BaseEntity> {
}
