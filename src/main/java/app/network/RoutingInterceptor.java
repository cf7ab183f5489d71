/*
 * Rewrites outgoing requests for RoutingApiClient. It first adds any stored headers, then, if the
 * request carries a url_name header, looks up a base URL for that key and moves the request onto
 * that base's scheme, host, port and leading path segments. The request's own last path segment is
 * kept. ApiConfig.baseUrl, when set, overrides only the scheme, host and port of the chosen base.
 * Requests without the header pass on with just the stored headers added.
 */
package app.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import state.ApiConfig;

public class RoutingInterceptor implements Interceptor {

    /**
     * 记录所有的header,配置所有请求添加新的header
     */
    private Map<String,String> headers = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();


        Request.Builder headerBuilder = request.newBuilder();
        headerBuilder.method(request.method(), request.body());

        if (headers.size() > 0) {
            for (Map.Entry<String, String> headerModel : headers.entrySet()){
                headerBuilder.addHeader(headerModel.getKey(), headerModel.getValue());
            }
        }

        request = headerBuilder.build();


        HttpUrl oldHttpUrl = request.url();
        HttpUrl newBaseUrl = oldHttpUrl;

        // Derived after the stored headers were added, so the rerouted request keeps them.
        Request.Builder builder = request.newBuilder();

        //获取@Headers中配置的Key
        List<String> headerValues = request.headers("url_name");
        if (headerValues != null && headerValues.size() > 0) {

            builder.removeHeader("url_name");//请注意这里，必须要移除这个头，否则这个头将一直存在
            //获取 Header 对于的 Value
            String headerValue = headerValues.get(0);

            if (!TextUtils.isEmpty(headerValue)){

                // Several keys share one base, for example bh_7002 and sms. An unknown key leaves
                // newBaseUrl as the request's own URL, so the rebuilt path comes out unchanged. A
                // base without a trailing slash, such as the one for cut, has its last segment
                // overwritten by the request's last segment further down.
                switch (headerValue) {

                    case "bh_7002":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7002/app/v2/");
                        break;
                    case "sms":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7002/app/v2/");
                        break;
                    case "bh_7003":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7003/app/v2/");
                        break;
                    case "cut_7001":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7001/app/v2/");
                        break;
                    case "cut":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7001/app/v2/cut/buy/cutPayByAli");
                        break;
                    case "good":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7001/app/v2/good/buy/");
                        break;
                    case "general":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7001/app/v2/general/buy/");
                        break;

                    case "deposit":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7000/app/v2/deposit/");
                        break;
                    case "renew":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7000/app/v2/renew/");
                        break;
                    case "recharge":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7000/app/v2/recharge/");
                        break;
                    case "jx_black":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7004/app/v2/black/");
                        break;

                    case "jx_audio":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7004/app/v2/audio/");
                        break;
                    case "jx_dialog":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7004/app/v2/dialog/");
                        break;
                    case "jx_call":
                        newBaseUrl = HttpUrl.parse("http://www.app.example:7004/app/v2/call/");
                        break;
                    case "jx_7004":

                        newBaseUrl = HttpUrl.parse("http://www.app.example:7004/app/v2/");
                        break;

                }
            }

            //设置了接口地址（如本机替身）时，协议、主机和端口都取设置的地址
            if (!TextUtils.isEmpty(ApiConfig.baseUrl)) {
                // HttpUrl.parse returns null for a string it cannot parse, so ApiConfig.baseUrl
                // must be a full http or https URL. port() falls back to the scheme's default when
                // no port is given.
                HttpUrl local = HttpUrl.parse(ApiConfig.baseUrl);
                newBaseUrl = newBaseUrl.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
            }

            //根据老的host生成新的HttpUrl
            HttpUrl.Builder newHttpUrlBuilder = oldHttpUrl.newBuilder();

            newHttpUrlBuilder.scheme(newBaseUrl.scheme());
            //重新设置
            newHttpUrlBuilder.host(newBaseUrl.host());
            newHttpUrlBuilder.port(newBaseUrl.port());
            //设置未切割的原有的 pathSegments
            int oldSegmentSize = newHttpUrlBuilder.build().pathSize();
            String lastSegment = newHttpUrlBuilder.build().pathSegments().get(oldSegmentSize - 1);
            // Overwrites the old path position by position with the base's segments and appends
            // any extra ones. For example, an old path [user, login] with base segments [app, v2,
            // ""] becomes [app, v2, ""] after the loop.
            for (int i = 0; i < newBaseUrl.pathSegments().size(); i++) {
                if (i >= oldSegmentSize) {
                    //新路径更长，继续追加
                    newHttpUrlBuilder.addPathSegment(newBaseUrl.pathSegments().get(i));
                } else {
                    newHttpUrlBuilder.setPathSegment(i, newBaseUrl.pathSegments().get(i));
                }
            }
            // Puts the old last segment into the base's last slot, which in the example turns the
            // empty trailing segment into login, giving /app/v2/login.
            newHttpUrlBuilder.setPathSegment(newBaseUrl.pathSegments().size() - 1, lastSegment);

            //重建新请求
            HttpUrl newFullUrl = newHttpUrlBuilder.build();


            // builder was taken from the request with headers already added and has url_name
            // removed, so only the routing key is dropped.
            return chain.proceed(builder.url(newFullUrl).build());
        }

        return chain.proceed(request);
    }
}
