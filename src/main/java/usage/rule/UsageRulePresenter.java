/*
 * Presenter bound to UsageRuleHost that adds nothing beyond its constructor.
 */
package usage.rule;

import com.talvelor.yunxiaohao.base.BaseModel;

public class UsageRulePresenter extends BaseModel<UsageRuleHost, Object> {

    public UsageRulePresenter(UsageRuleHost host) {
        super(host);
    }

}
