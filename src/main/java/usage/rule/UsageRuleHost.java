/*
 * Host for UsageRuleActivity whose only behaviour is creating its UsageRulePresenter; Object
 * serves as its callback type.
 */
package usage.rule;

import com.talvelor.yunxiaohao.activity.login.UsageRuleActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

public class UsageRuleHost extends BasePresenter<UsageRuleActivity, UsageRulePresenter, Object> {

    @Override
    public UsageRulePresenter createModel() {
        return new UsageRulePresenter(this);
    }

}
