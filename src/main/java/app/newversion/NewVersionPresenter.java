/*
 * Version-check presenter tied to SgNewVersionActivity; it only supplies a NewVersionModel built
 * with a reference back to itself.
 */
package app.newversion;

import com.talvelor.yunxiaohao.activity.welcome.sg.SgNewVersionActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;

/**
 * 检测版本更新
 */
public class NewVersionPresenter extends BasePresenter<SgNewVersionActivity, NewVersionModel, Object> {
    @Override
    public NewVersionModel createModel() {
        return new NewVersionModel(this);
    }
}
