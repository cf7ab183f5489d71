package presenter;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 验证码登录页契约：请求由 api.SgLoginApi 直接回调页面，契约本身没有方法
 */
public interface SgCodeLoginContract<T extends BaseEntity> {
}
