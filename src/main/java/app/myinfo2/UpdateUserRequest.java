package app.myinfo2;

import java.io.File;
import java.util.List;

/**
 * 修改用户信息接口定义
 * 负责定义修改用户信息请求的具体操作
 */
public interface UpdateUserRequest {
    /**
     * 更新用户信息
     * @param headimgOrName 头像或昵称标识
     * @param userId 用户ID
     * @param type 信息类型
     * @param info 具体信息内容
     * @param files 文件列表
     * @throws Exception 可能抛出的异常
     */
    void updateUser(String headimgOrName, String userId, String type, String info, List<File> files) throws Exception;
}
