/*
 * Downloads a URL into localPath/fileName with OkHttp and reports progress, completion and failure
 * through a DownloadCallback. The instance made on the first getInstance call keeps one client
 * built through ProgressManager. download enqueues the call, streams the body to the file on
 * OkHttp's thread and posts onSuccess to the main thread. A listener registered for the same url
 * forwards progress and errors.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;

/**
 * 文件下载
 */
public class FileDownloader {
    private static FileDownloader instance;
    /**
     * Bound to the main looper, so onSuccess runs on the UI thread even though the write happens
     * on OkHttp's thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    /**
     * The client is built through ProgressManager so responses can report progress to listeners
     * registered by url.
     */
    private FileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        client = ProgressManager.getInstance()
                .with(builder)
                .build();
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Returns at once; the progress listener is added just after enqueue, keyed by the same url
     * string the request uses.
     */
    public void download(String url, String localPath, String fileName, DownloadCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure2();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;                  //输入流
                // Each read fills at most 2048 bytes, so a 5000-byte body is written in chunks of
                // 2048, 2048 and 904 bytes, or smaller pieces.
                byte[] buffer = new byte[2048];
                File file;                              //文件对象
                FileOutputStream fos = null;            //输出流

                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws here, so an error body is never written to disk and
                    // the catch reports onFailure2. The opened stream is still closed in finally.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    file = new File(localPath, fileName);
                    //确保父目录存在后开始写文件
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    // Opening the stream replaces any existing file of the same name; if the
                    // parent could not be created, this throws into the catch.
                    fos = new FileOutputStream(file);
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //写完成
                            callback.onSuccess();
                        }
                    });
                } catch (final Exception e) {
                    // Called on OkHttp's thread, not through mainHandler, so UI work in onFailure2
                    // needs its own switch to the main thread.
                    callback.onFailure2();
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {

                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {

                    }
                }
            }
        });

       ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onError(long id, Exception e) {
                //下载错误
                callback.onFailure2();
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                //下载进度
                callback.onProgress(progressInfo);
            }
        });
    }

    public interface DownloadCallback {
        void onFailure2();
        void onSuccess();
        void onProgress(ProgressInfo progressInfo);
    }
}
