/*
 * Empty marker interface whose type parameter must extend BaseEntity.
 */
package app.contact.edit;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface ContactEntityBound<T extends BaseEntity> {
}
