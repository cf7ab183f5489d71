package setting;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 设置页的结果回调: 版本检查 (成功时为 SgVersionBean) 与退出登录
 */
public interface SettingContract<T extends BaseEntity> {
    /**
     * One callback serves both requests; nothing in the signature says which one answered.
     */
    void onResult(T entity, boolean isSuccess);
}
