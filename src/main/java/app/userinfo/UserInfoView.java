/*
 * View-side callback that receives the update result entity and its success flag.
 */
package app.userinfo;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface UserInfoView<T extends BaseEntity> {

    /**
     * 修改用户信息回调
     */
    void showUserInfo(T entity, boolean success);
}
