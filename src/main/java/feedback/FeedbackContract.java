/*
 * View contract that receives a feedback submission's result entity and its completion flag.
 */
package feedback;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface FeedbackContract <T extends BaseEntity>{

    /**
     * 提交反馈意见结果
     */
    void onSubmitResult(T t, boolean isFinish);

}
