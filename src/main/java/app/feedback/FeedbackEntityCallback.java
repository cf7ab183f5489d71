/*
 * Result-only callback whose payload must be a BaseEntity or subtype.
 */
package app.feedback;

import com.talvelor.yunxiaohao.bean.BaseEntity;

public interface FeedbackEntityCallback<T extends BaseEntity> {
    void onResult(T data, boolean success);
}
