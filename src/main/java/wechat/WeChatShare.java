/*
 * Shares a web page link to WeChat, either to a chat or to the timeline. getApi creates and
 * registers one static IWXAPI on first use; checkWxInstalled calls it and shows a toast when
 * WeChat is absent. shareWebpage builds a WXMediaMessage with title, description and a 150x150
 * thumbnail decoded from a drawable resource, then sends it.
 */
package wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.talvelor.yunxiaohao.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShare {
    private static IWXAPI api;

    public static IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(MyApp.getContext(), null);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    /**
     * 验证设备是否安装微信
     */
    private static boolean checkWxInstalled() {
        IWXAPI api = getApi();
        // A null api is treated as installed, so only a confirmed missing app stops the share.
        if (api != null && !api.isWXAppInstalled()) {
            Toast.makeText(MyApp.getContext(), "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static void shareWebpage(Context context, int flag, String url, String title, String description, int iconId) {
        if (!checkWxInstalled()) return;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // 缩略图
        Bitmap thumb = null;
        // Any failure while making the thumbnail is printed and the message is sent without one.
        try {
            thumb = BitmapFactory.decodeResource(context.getResources(), iconId);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            // The full-size bitmap is recycled once scaled, since only the scaled copy is
            // attached.
            thumb.recycle();
            msg.setThumbImage(scaledBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A flag of 0 shares to a chat; any other value shares to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        // api is already set here because checkWxInstalled called getApi.
        api.sendReq(req);
    }
}
