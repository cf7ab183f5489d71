/*
 * Decodes GIF animations from an InputStream. The whole stream is read into a byte array and
 * wrapped in a ByteBuffer, then the injected ByteBuffer decoder is called with the same size and
 * options. canDecode gates this path: it accepts only when animation is not disabled in the
 * options and the header parsers, using the array pool, identify the data as GIF. A read error
 * produces a null resource instead of an exception.
 */
package app.image;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import load.LoadOptions;
import load.ModelLoaderFactory;
import pool.ArrayPool;

/**
 * Decodes {@link GifDrawable}s from {@link InputStream}s by copying the stream to a buffer,
 * wrapping it in a {@link java.nio.ByteBuffer} and passing it on to a ByteBuffer decoder.
 */
public class GifStreamDecoder implements ModelLoaderFactory<InputStream, GifDrawable> {

  private final List<ImageHeaderParser> parsers;
  private final ModelLoaderFactory<ByteBuffer, GifDrawable> gifDecoder;
  private final ArrayPool arrayPool;

  public GifStreamDecoder(List<ImageHeaderParser> parsers,
      ModelLoaderFactory<ByteBuffer, GifDrawable> gifDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.arrayPool = arrayPool;
  }

  /**
   * Copies the stream in 16 KB chunks into a growing in-memory buffer until read returns -1, so
   * the whole stream is held in memory at once. A 40 KB stream takes three reads of 16, 16 and 8
   * KB.
   */
  private static byte[] readStream(InputStream is) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(  /* size= */ 16384);
    try {
      byte[] buffer = new byte[16384];
      int n;
      while ((n = is.read(buffer)) != -1) {
        byteArrayOutputStream.write(buffer, 0, n);
      }
      byteArrayOutputStream.flush();
    } catch (IOException e) {
      // The warning is logged only when the tag is loggable at WARN. The null return happens
      // either way.
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      return null;
    }
    return byteArrayOutputStream.toByteArray();
  }

  @Override
  public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
                                    @NonNull LoadOptions options) throws IOException {
    byte[] data = readStream(source);
    // A failed read returns no resource instead of throwing, even though decode declares
    // IOException.
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    // The requested size and options are passed through unchanged; this class does no scaling.
    return gifDecoder.decode(byteBuffer, width, height, options);
  }

  @Override
  public boolean canDecode(@NonNull InputStream source, @NonNull LoadOptions options)
      throws IOException {
    // The && short-circuits: when DISABLE_ANIMATION is true the header is never parsed. When the
    // option is false and the parsers report GIF, the result is true; any other detected type
    // gives false.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && ImageHeaderParserUtils.getType(parsers, source, arrayPool)
        == ImageHeaderParser.ImageType.GIF;
  }
}
