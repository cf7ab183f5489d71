package presenter;

import com.talvelor.yunxiaohao.activity.login.sg.SgCodeLoginActivity;

/**
 * 验证码登录页 presenter：页面经 api.SgLoginApi 自行请求
 */
public class SgCodeLoginPresenter extends BasePresenter<SgCodeLoginActivity> {
}
