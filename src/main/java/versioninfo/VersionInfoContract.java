/*
 * Empty contract typed on BaseEntity that declares no callbacks.
 */
package versioninfo;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface VersionInfoContract<T extends BaseEntity> {
}
