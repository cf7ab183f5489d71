/*
 * Adapts a StreamSource into a Bitmap resource by passing its stream and the injected Downsampler
 * to BitmapResource.obtain. The requested width, height and options are ignored, so any sizing
 * depends on what receives the Downsampler.
 */
package app.image;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import gifdecoder.StreamSource;
import load.LoadOptions;
import load.ModelLoaderFactory;
import pool.Downsampler;

/**
 * Wraps the next frame of the given source in a bitmap resource backed by the
 * given {@link Downsampler}.
 */
public final class BitmapDecoder implements ModelLoaderFactory<StreamSource, Bitmap> {
  private final Downsampler downsampler;

  public BitmapDecoder(Downsampler downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull StreamSource inputStream, int inWidth, int inHeight,
                               @NonNull LoadOptions options) {
    return BitmapResource.obtain(inputStream.getStream(), downsampler);
  }

  @Override
  public boolean canDecode(@NonNull StreamSource inputStream, @NonNull LoadOptions options) {
    // Accepts every source whatever the options, so this decoder never declines.
    return true;
  }
}
