package thxq;

import com.talvelor.yunxiaohao.base.BaseModel;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class ThxqModel extends BaseModel<ThxqPresenter, ThxqContract> {

    public ThxqModel(ThxqPresenter presenter) {
        super(presenter);
    }

    /**
     * 标记来电号码。接口 (ApiService / UserApi) 中没有标记来电的请求, 无处可发,
     * 所以直接回报客户端错误, 不改动任何数据。
     */
    public void requestCallerMark(String token, String phone, String callerMark) {
        if (presenter.getView() != null && presenter.getView().getContract() != null) {
            presenter.getView().getContract().handleResult(new BaseEntity(false), false);
        }
    }
}
