/*
 * Bundles an image target, a load listener and a decode format, all fixed at construction, with a
 * Handler bound to the main thread's Looper.
 */
package app.imageload;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;

import loadlistener.ImageLoadListener;

import loadtarget.ImageTarget;

public final class GlideRequestConfig {
    /**主线程handler */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ImageTarget target;
    private final ImageLoadListener listener;
    private final DecodeFormat decodeFormat;

    public GlideRequestConfig(ImageTarget target, ImageLoadListener listener,
                              DecodeFormat decodeFormat) {
        this.target = target;
        this.listener = listener;
        this.decodeFormat = decodeFormat;
    }
}
