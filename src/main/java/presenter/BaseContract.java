/*
 * Empty marker interface parameterised by a BaseEntity subtype; it declares no methods.
 */
package presenter;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface BaseContract<T extends BaseEntity> {

}
