/*
 * Exposes a byte array as a Glide Resource whose size is the array length in bytes.
 */
package app.data.buffer;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import app.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {

  private final byte[] data;

  public ByteArrayResource(byte[] data) {
    this.data = Preconditions.checkNotNull(data);
  }

  @Override
  @NonNull
  public byte[] get() {
    return data;
  }

  @Override
  public int getSize() {
    return data.length;
  }

  /**
   * Nothing is released here; the array stays reachable through get even after recycle.
   */
  @Override
  public void recycle() {
    // Do nothing
  }

  @Override
  @NonNull
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }
}
