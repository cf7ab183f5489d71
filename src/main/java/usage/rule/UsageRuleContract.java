/*
 * Empty view contract for the usage-rule screen that declares no callbacks.
 */
package usage.rule;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface UsageRuleContract<T extends BaseEntity> {



}
