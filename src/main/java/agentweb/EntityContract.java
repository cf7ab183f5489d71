/*
 * Empty marker interface whose type parameter must extend BaseEntity.
 */
package agentweb;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface EntityContract<T extends BaseEntity>{

}
