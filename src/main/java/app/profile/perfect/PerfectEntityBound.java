/*
 * Empty marker interface whose type parameter must extend BaseEntity.
 */
package app.profile.perfect;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface PerfectEntityBound<T extends BaseEntity> {
}
