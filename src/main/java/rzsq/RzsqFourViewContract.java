/*
 * Empty interface bounded by BaseEntity; it declares no members.
 */
package rzsq;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface RzsqFourViewContract <T extends BaseEntity>{

}
