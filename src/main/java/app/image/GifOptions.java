package app.image;

import com.bumptech.glide.load.DecodeFormat;

import load.Option;

/**
 * Options for controlling how animated GIFs are decoded.
 */
public final class GifOptions {

  /**
   * The {@link DecodeFormat} used for GIF frames, {@link DecodeFormat#DEFAULT} if not set.
   */
  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  /**
   * An option to disable animations on GIFs, false if not set.
   */
  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
