package app.zentelin;

import com.talvelor.yunxiaohao.activity.main.sy.sg.ZenteLinActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * SG开通授权Presenter
 * 负责协调视图和模型，处理业务逻辑
 */
public class ZenteLinPresenter extends BasePresenter<ZenteLinActivity, SgPresenter, SgViewCallback> {

    /**
     * 获取回调接口实例
     * @return SgViewCallback实例
     */
    public SgViewCallback createCallback() {
        // A new callback is built on every call. Every show method returns silently if the view or
        // its contract is gone, so responses that arrive after the screen closes are dropped.
        return new SgViewCallback<BaseEntity>() {
            /**
             * 显示系统消息
             * @param t BaseEntity实例
             * @param isSuccess 是否成功
             */
            @Override
            public void showSystemMsg(BaseEntity t, boolean isSuccess) {
                // The view is checked before its contract. Reversing the order would dereference a
                // null view.
                if (getView() == null || getView().getContract() == null) return;
                getView().getContract().showSystemMsg(t, isSuccess);
            }

            /**
             * 显示授权状态
             * @param t BaseEntity实例
             * @param isAuth 是否已授权
             * @param authId 授权ID
             * @param isCard 是否有认证卡
             * @param isLegal 是否携带个人证件原件
             * @param isPledge 是否签署个人承诺函
             * @param isSuccess 是否成功
             */
            @Override
            public void showAuthStatus(BaseEntity t, String isAuth, String authId, String isCard, String isLegal, String isPledge, boolean isSuccess) {
                if (getView() == null || getView().getContract() == null) return;
                getView().getContract().showAuthStatus(t, isAuth, authId, isCard, isLegal, isPledge, isSuccess);
            }

            /**
             * 显示绑定结果
             * @param t BaseEntity实例
             * @param number 号码
             * @param isSuccess 是否成功
             */
            @Override
            public void showBindResult(BaseEntity t, String number, boolean isSuccess) {
                if (getView() == null || getView().getContract() == null) return;
                getView().getContract().showBindResult(t, number, isSuccess);
            }

            /**
             * 显示号码列表
             * @param t BaseEntity实例
             * @param isSuccess 是否成功
             */
            @Override
            public void showHmlbList(BaseEntity t, boolean isSuccess) {
                if (getView() == null || getView().getContract() == null) return;
                getView().getContract().showHmlbList(t, isSuccess);
            }

            /**
             * 显示状态
             * @param t BaseEntity实例
             * @param isSuccess 是否成功
             */
            @Override
            public void showStatus(BaseEntity t, boolean isSuccess) {
                if (getView() == null || getView().getContract() == null) return;
                getView().getContract().showStatus(t, isSuccess);
            }

            /**
             * 请求系统消息
             * @param phoneNo 手机号
             * @param userId 用户ID
             */
            @Override
            public void requestSystemMsg(String phoneNo, String userId) {
                // Each request builds a fresh SgPresenter and SgApi. Nothing is shared between
                // requests, so several can be in flight at once.
                SgApi api = createModel().createApi();
                api.fetchSystemMsg(phoneNo, userId);
            }

            /**
             * 请求绑定
             * @param phoneNo 手机号
             * @param userId 用户ID
             * @param message 消息
             * @param user_remark 用户备注
             */
            @Override
            public void requestBind(String phoneNo, String userId, String message, String user_remark) {
                SgApi api = createModel().createApi();
                api.bindNumber(phoneNo, userId, message, user_remark);
            }

            /**
             * 请求授权状态
             */
            @Override
            public void requestAuthStatus() {
                SgApi api = createModel().createApi();
                api.fetchAuthStatus();
            }

            /**
             * 请求提交授权
             * @param no 手机号码
             * @param name 姓名
             * @param identifyType 证件类型
             * @param legalNo 身份证号码
             * @param authId 授权ID
             * @param isCard 是否有认证卡
             * @param isLegal 是否携带个人证件原件
             * @param isPledge 是否签署个人承诺函
             * @param linkmanNo 联系人号码
             * @param linkmanName 联系人姓名
             * @param callNo 联系电话
             * @param message 备注
             */
            @Override
            public void requestSubmit(String no, String name, String identifyType, String legalNo, String authId, String isCard, String isLegal, String isPledge, String linkmanNo, String linkmanName, String callNo, String message) {
                SgApi api = createModel().createApi();
                // The twelve values are passed straight through by position to the api method's
                // twelve parameters.
                api.submitAuth(no, name, identifyType, legalNo, authId, isCard, isLegal, isPledge, linkmanNo, linkmanName, callNo, message);
            }

            /**
             * 请求号码列表
             * @param phoneNo 手机号码
             * @param userId 用户ID
             * @param status 状态
             * @param type 类型
             * @param startTime 开始时间
             * @param endTime 结束时间
             * @param pageNum 页码
             * @param pageSize 页面大小
             * @param startNum 起始号码
             */
            @Override
            public void requestHmlbList(String phoneNo, String userId, String status, String type, String startTime, String endTime, String pageNum, String pageSize, String startNum) {
                SgApi api = createModel().createApi();
                // The paging arguments stay strings all the way to the requester. No parsing or
                // range check happens here.
                api.fetchHmlbList(phoneNo, userId, status, type, startTime, endTime, pageNum, pageSize, startNum);
            }
        };
    }

    /**
     * 创建Presenter实例
     * @return SgPresenter实例
     */
    @Override
    public SgPresenter createModel() {
        // Each call returns a new SgPresenter bound to this instance, which is why the request
        // methods above never reuse one.
        return new SgPresenter(this);
    }
}
