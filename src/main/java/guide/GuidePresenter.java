package guide;

import com.talvelor.yunxiaohao.activity.welcome.sg.SgYdActivity;

import presenter.BasePresenter;

/**
 * 引导页 presenter：引导页只翻页，不发请求
 */
public class GuidePresenter extends BasePresenter<SgYdActivity> {
}
