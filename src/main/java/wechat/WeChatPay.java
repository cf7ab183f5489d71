/*
 * Sends WeChat payment requests built from two kinds of server beans. Each public method first
 * calls checkPayEnvironment, which creates the shared static IWXAPI and PayReq through getApi and
 * shows a toast when WeChat is missing; it then fills the single shared payReq and sends it.
 * Because payReq is one static object overwritten on each call, both fill methods set the same
 * seven fields. getApi must run before any fill, and checkPayEnvironment makes sure of that.
 */
package wechat;

import android.widget.Toast;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.bean.ToPayFromWxBean;
import com.talvelor.yunxiaohao.bean.sg.SgPayWxBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {
    /**
     * Null until getApi first runs; it is created together with payReq.
     */
    private static IWXAPI api;
    private static PayReq payReq;

    public static void payWithToPayBean(ToPayFromWxBean toPayFromWxBean) {
        if (checkPayEnvironment()) {
            fillPayRequest(toPayFromWxBean);
            // The app is registered again before each send, not only when the api is first
            // created.
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(payReq);
        }
    }

    public static void payWithSgBean(SgPayWxBean sgPayWxBean) {
        if (checkPayEnvironment()) {
            fillSgPayRequest(sgPayWxBean);
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(payReq);
        }
    }

    /**
     * 填充一个支付请求
     *
     * @param toPayFromWxBean 支付相关的包装Bean
     */
    private static void fillPayRequest(ToPayFromWxBean toPayFromWxBean) {
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.prepayId = toPayFromWxBean.getPrepayId();
        // This bean's package value is built as "Sign=" plus the prepay id, while fillSgPayRequest
        // takes it straight from its bean.
        payReq.packageValue = "Sign=" + toPayFromWxBean.getPrepayId();
        payReq.nonceStr = toPayFromWxBean.getNonceStr();
        payReq.timeStamp = toPayFromWxBean.getTimeStamp();
        payReq.sign = toPayFromWxBean.getSign();
    }

    private static void fillSgPayRequest(SgPayWxBean sgPayWxBean) {
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.prepayId = sgPayWxBean.getData().getPrepayId();
        payReq.packageValue = sgPayWxBean.getData().getPackages();
        payReq.nonceStr = sgPayWxBean.getData().getNonceStr();
        payReq.timeStamp = sgPayWxBean.getData().getTimeStamp();
        payReq.sign = sgPayWxBean.getData().getSign();
    }

    /**
     * 获取api
     */
    public static IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(MyApp.getContext(), null);
            payReq = new PayReq();
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    /**
     * 验证是否适合支付
     */
    private static boolean checkPayEnvironment() {
        IWXAPI wxapi = getApi();
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(MyApp.getContext(), "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return false;
        }
        // An older WeChat only triggers a toast; the method still returns true, so the request is
        // sent anyway.
        if (wxapi.getWXAppSupportAPI() < 570425345)
            Toast.makeText(MyApp.getContext(), "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", Toast.LENGTH_SHORT).show();
        return true;
    }
}
