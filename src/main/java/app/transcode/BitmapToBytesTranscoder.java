/*
 * Encodes a Bitmap resource into a byte array using a chosen compression format and quality, JPEG
 * at 100 by default.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.cache.key.LoadOptions;
import app.data.buffer.ByteArrayResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat compressFormat;
    /**
     * Passed to Bitmap.compress, which accepts 0 to 100; lossless formats such as PNG ignore it.
     */
    private final int quality;

    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<Bitmap> toTranscode, @NonNull LoadOptions options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Writes the encoded image into the in-memory stream, whose full contents become the
        // returned byte array.
        toTranscode.get().compress(compressFormat, quality, os);
        toTranscode.c();
        return new ByteArrayResource(os.toByteArray());
    }

    public BitmapToBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }
}
