/*
 * Plays a frame-by-frame animation in an ImageView from resource ids listed in a typed array. A
 * single shared helper holds the array id and frame rate, and createAnimator passes a fresh id
 * array and the rate to a new FrameAnimator. The animator's start posts a Handler runnable that
 * reposts itself every frameDelay ms. Each tick takes the next id from nextFrameId and decodes it
 * into one reused bitmap, until stop clears running. A FrameListener hears onLoopEnd at a fixed
 * index and onStop when the loop ends.
 */
package app.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.talvelor.yunxiaohao.R;

import com.talvelor.yunxiaohao.MyApp;

import java.lang.ref.SoftReference;

public class FrameAnimationHelper {

    private Context context = MyApp.getContext();
    public int fps = 58;
    private int frameArrayResId = R.array.splash_frames;

    public interface FrameListener{
        void onStop();
        void onLoopEnd();
    }

    /**
     * Entries that are not resource references become 0. The TypedArray is recycled before
     * returning, so it must not be read afterwards.
     */
    private int[] loadFrameIds(int arrayResId) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayResId);
        int dataSize = typedArray.length();
        int[] arrayId = new int[typedArray.length()];
        for (int i = 0; i < dataSize; i++) {
            arrayId[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return arrayId;
    }


    private static FrameAnimationHelper instance;
    /**
     * Builds the shared instance on first use and reconfigures it on every call, so the last
     * caller's array and fps decide what the next createAnimator loads for all callers.
     */
    public static FrameAnimationHelper getInstance(int arrayResId,int fps){
        if (instance==null){
            instance=new FrameAnimationHelper();
        }
        instance.configure(arrayResId,fps);
        return instance;
    }

    public void configure(int arrayResId,int fps){
        frameArrayResId=arrayResId;
        this.fps=fps;
    }

    /**
     * Reads the ids afresh on each call, so later reconfiguration leaves animators already made
     * unchanged.
     */
    public FrameAnimator createAnimator(ImageView imageView){
        return new FrameAnimator(imageView,loadFrameIds(frameArrayResId), fps);
    }

    public class FrameAnimator {
        private int[] frameIds;
        private int frameIndex;
        private SoftReference<ImageView> viewRef;
        private boolean running;
        private Handler handler;
        private boolean scheduled;
        private Bitmap frameBitmap = null;
        private BitmapFactory.Options decodeOptions;
        private int frameDelay;
        private FrameListener listener;

        public FrameAnimator(ImageView imageView, int[] frameIds, int fps) {
            handler = new Handler();
            this.frameIds = frameIds;
            // Starts one before the first index so the first tick shows frame 0.
            frameIndex = -1;
            viewRef = new SoftReference<>(imageView);
            running = false;
            scheduled = false;
            // Integer milliseconds per frame: fps 58 gives 1000/58 = 17 ms. fps 0 throws
            // ArithmeticException, and above 1000 the delay is 0.
            frameDelay = 1000 / fps;
            // The first frame is set directly so its drawable supplies the size and config for the
            // reuse bitmap. This needs a non-empty array whose first resource loads as a
            // BitmapDrawable, or the cast below throws.
            imageView.setImageResource(frameIds[0]);
            // Reusable bitmap so that each frame is decoded into the same memory
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            frameBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            decodeOptions = new BitmapFactory.Options();
            // With inBitmap and inMutable set, BitmapFactory decodes later frames into frameBitmap
            // instead of allocating new ones. A frame that cannot fit it makes decoding throw,
            // which the tick catches.
            decodeOptions.inBitmap = frameBitmap;
            decodeOptions.inMutable = true;
            decodeOptions.inSampleSize = 1;
        }

        /**
         * With 3 frames the ticks show indexes 0, 1, 2 and then 2 again while stop is called. The
         * tick after that sees running false and ends the loop.
         */
        private int nextFrameId() {
            frameIndex++;
            // Fires only when the index reaches exactly 135 and a listener is set, so arrays of
            // fewer than 135 frames never trigger it.
            if (frameIndex == 135&&listener!=null)listener.onLoopEnd();
            if (frameIndex >= frameIds.length) {
                frameIndex = frameIds.length - 1;
                stop();
            }
            return frameIds[frameIndex];
        }

        /**
         * Removes every pending tick without sending onStop. Because the handler is null
         * afterwards, start must not be called again.
         */
        public void release(){
            if (handler!=null){
                handler.removeCallbacksAndMessages(null);
                handler=null;
            }
        }

        /**
         * If a tick is already scheduled, only the flag changes, so a start soon after stop
         * revives the loop before its next tick sees running false.
         */
        public synchronized void start() {
            running = true;
            if (scheduled)
                return;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ImageView imageView = viewRef.get();
                    // Stop or a reclaimed view ends the loop: no repost, scheduled is cleared so
                    // start can post again, and onStop is sent.
                    if (!running || imageView == null) {
                        scheduled = false;
                        if (listener!=null)listener.onStop();
                        return;
                    } else {
                        scheduled = true;
                        // Reposting before decoding keeps ticks frameDelay apart whatever the
                        // decode time.
                        handler.postDelayed(this, frameDelay);
                        // While the view is hidden the loop keeps ticking without advancing the
                        // index, so the animation pauses rather than skipping frames.
                        if (imageView.isShown()) {
                            int frameId = nextFrameId();
                            if (frameBitmap!=null){
                                Bitmap tempBitmap;
                                try {
                                    tempBitmap = BitmapFactory.decodeResource(imageView.getResources(), frameId, decodeOptions);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tempBitmap=null;
                                }
                                if (tempBitmap!=null){
                                    imageView.setImageBitmap(tempBitmap);
                                }else{
                                    // Decoding into the reused bitmap failed; fall back to plain resources
                                    imageView.setImageResource(frameId);
                                    // With the reuse bitmap gone, later ticks set each frame by
                                    // resource id.
                                    frameBitmap.recycle();
                                    frameBitmap = null;
                                }
                            }else{
                                imageView.setImageResource(frameId);
                            }
                        }

                    }
                }
            };
            handler.post(runnable);
        }

        public synchronized void stop() {
            running = false;
        }

        public void setListener(FrameListener listener){
            this.listener=listener;
        }
    }
}
