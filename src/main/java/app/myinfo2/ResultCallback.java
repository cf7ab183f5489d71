package app.myinfo2;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 结果回调接口
 * 负责定义操作结果的回调方法
 */
public interface ResultCallback<T extends BaseEntity> {
    /**
     * 操作结果回调
     * @param baseEntity 基础实体对象
     * @param isSuccess 是否成功
     */
    void onResult(T baseEntity, boolean isSuccess);
}
