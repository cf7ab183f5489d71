package app.aboutus;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 关于我们
 */
public interface AboutUsView<T extends BaseEntity> {
}
