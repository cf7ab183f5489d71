package app.zentelin;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * SG开通授权页面契约接口
 */
public interface SgContract<T extends BaseEntity> {
    /**
     * 显示系统消息
     */
    void showSystemMsg(T t, boolean isSuccess);
    
    /**
     * 显示绑定结果
     */
    void showBindResult(T t, String number, boolean isSuccess);
    
    /**
     * 显示状态
     */
    void showStatus(T t, boolean isSuccess);
    
    /**
     * 显示号码列表
     */
    void showHmlbList(T t, boolean isSuccess);
    
    /**
     * 显示授权状态
     */
    void showAuthStatus(T t, String isAuth, String authId, String isCard, String isLegal, String isPledge, boolean isSuccess);
}
