package guide;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 引导页契约：引导页没有请求，也没有回调
 */
public interface GuideContract<T extends BaseEntity> {
}
