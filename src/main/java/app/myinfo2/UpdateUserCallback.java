/*
 * Contract that pairs an update request with its result report; MyInfoPresenter implements it with
 * BaseEntity results.
 */
package app.myinfo2;

import java.io.File;
import java.util.List;

/**
 * 修改用户信息回调接口
 * 负责定义修改用户信息功能的所有操作
 */
public interface UpdateUserCallback<T> {

    void updateUser(String headimgOrName, String userId, String type, String info, List<File> files);

    void onResult(T t, boolean isSuccess);
}
