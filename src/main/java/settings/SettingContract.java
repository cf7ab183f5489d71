/*
 * Declares an empty interface typed by a BaseEntity subtype, adding no methods.
 */
package settings;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface SettingContract<T extends BaseEntity>{
}
