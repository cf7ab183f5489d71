// Stand-in for me.jessyan:progressmanager 1.5.0's ProgressManager (not served): reports the progress of responses by url.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;
import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();
    /**
     * This map is a plain HashMap that nothing ever clears, so listeners stay registered, whereas
     * the library keeps them in a WeakHashMap.
     */
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only response bodies are wrapped, so uploads report no progress here, unlike the library.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                List<ProgressListener> listeners;
                synchronized (responseListeners) {
                    listeners = responseListeners.get(chain.request().url().toString());
                }
                if (listeners == null || response.body() == null) {
                    return response;
                }
                ProgressInfo info = new ProgressInfo(SystemClock.elapsedRealtime());
                return response.newBuilder()
                        .body(new ProgressResponseBody(handler, response.body(), new ArrayList<>(listeners), info))
                        .build();
            }
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> listeners = responseListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                responseListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }
}
