package app.newversion;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 检测版本更新
 */
public interface NewVersionView<T extends BaseEntity> {
}
