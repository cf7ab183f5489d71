/*
 * Works like ApiClient but adds RoutingInterceptor to its OkHttpClient, so a service method can
 * send its call to a different host, port and path prefix by setting a url_name header. It has its
 * own singleton, separate from ApiClient's, with no factory that takes a base URL. The body and
 * multipart helpers behave the same way as in ApiClient.
 */
package app.network;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import state.ApiConfig;

public class RoutingApiClient {
    private Retrofit retrofit;

    /**
     * A separate instance from ApiClient, so the two clients never share an OkHttpClient or
     * connection pool.
     */
    private static RoutingApiClient instance = null;
    private String baseUrl = ApiConfig.baseUrl;

    private RoutingApiClient() {
        initRetrofit();
    }

    public static synchronized RoutingApiClient getInstance() {
        if (instance == null) {
            instance = new RoutingApiClient();
        }
        return instance;
    }


    private void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //域名切换
        builder.addInterceptor(new RoutingInterceptor());

        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = builder.build();

        Gson gson = new GsonBuilder()
                //配置你的Gson
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();

        // This base URL is used as-is only for calls without a routing header; for routed calls
        // the interceptor replaces the scheme, host, port and the leading path segments.
        baseUrl = TextUtils.isEmpty(baseUrl) ? "http://203.0.113.10:8009/" : baseUrl;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }


    /**
     * Service interfaces choose a route through a url_name header whose value matches one of the
     * keys in RoutingInterceptor.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }


    public RequestBody createTextBody(String text) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), text);
        return body;
    }

    /**
     * Parts are ordered the same way as in ApiClient.buildParts: images under one key first, then
     * the params, with null values sent as "".
     */
    public List<MultipartBody.Part> buildParts(List<File> iamgeList, Map<String, String> params, String imageKey) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        if (iamgeList != null && iamgeList.size() > 0) {
            for (int i = 0; i < iamgeList.size(); i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), iamgeList.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData(imageKey, iamgeList.get(i).getName(), requestBody);
                partList.add(part);
            }
        }
        for (String key : params.keySet()) {
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, params.get(key) == null ? "" : params.get(key));
            partList.add(part);
        }
        return partList;
    }

    /**
     * Same contract as ApiClient.toRequestBodies: params must be non-null, and null values become
     * empty bodies.
     */
    public Map<String, RequestBody> toRequestBodies(Map<String, String> params) {
        Map<String, RequestBody> map = new HashMap<>();
        for (String key : params.keySet()) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key));

            map.put(key, body);
        }
        return map;
    }


}
