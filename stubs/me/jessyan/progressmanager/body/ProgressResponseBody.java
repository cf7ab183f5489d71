// Stand-in for me.jessyan:progressmanager 1.5.0's ProgressResponseBody (not served): counts the bytes read and reports them.
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    /**
     * The interval between reports is fixed at 150 ms, plus one report at end of stream; the
     * library lets ProgressManager.setRefreshTime change it.
     */
    private static final long REFRESH_TIME = 150;

    private final Handler handler;
    private final ResponseBody delegate;
    private final List<ProgressListener> listeners;
    private final ProgressInfo info;
    private BufferedSource source;

    public ProgressResponseBody(Handler handler, ResponseBody delegate, List<ProgressListener> listeners, ProgressInfo info) {
        this.handler = handler;
        this.delegate = delegate;
        this.listeners = listeners;
        this.info = info;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long total;
                private long each;
                private long lastTime = SystemClock.elapsedRealtime();

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (final IOException e) {
                        for (final ProgressListener listener : listeners) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(info.getId(), e);
                                }
                            });
                        }
                        throw e;
                    }
                    if (read != -1) {
                        total += read;
                        each += read;
                    }
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= REFRESH_TIME || read == -1) {
                        final long current = total, eachBytes = each, interval = now - lastTime;
                        final boolean finish = read == -1;
                        each = 0;
                        lastTime = now;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                info.update(current, contentLength(), eachBytes, interval, finish);
                                for (ProgressListener listener : listeners) {
                                    listener.onProgress(info);
                                }
                            }
                        });
                    }
                    return read;
                }
            });
        }
        return source;
    }
}
