/*
 * Turns a GifDrawable resource into a byte array resource built from the gif's own ByteBuffer by
 * ByteBufferUtil.toBytes; the load options are not used.
 */
package app.transcode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.cache.key.LoadOptions;
import app.data.buffer.ByteArrayResource;
import image.GifDrawable;
import util.ByteBufferUtil;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<GifDrawable> toTranscode,
            @NonNull LoadOptions options) {
        GifDrawable gif = toTranscode.get();
        // Reads the buffer the drawable holds instead of re-encoding its frames.
        ByteBuffer byteBuffer = gif.getBuffer();
        return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
