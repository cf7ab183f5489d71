/*
 * Lets one ByteBuffer be read again from the start: rewindAndGet resets its position to zero and
 * returns that same buffer, and the nested Factory wraps each given buffer in a rewinder.
 */
package app.data.buffer;

import android.support.annotation.NonNull;

import app.data.rewind.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  private final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Only the position moves; the limit is kept, so the same byte range is read again.
   */
  @Override
  @NonNull
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  /**
   * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s
   */
  public static class Factory implements DataRewinder.Factory<ByteBuffer> {

    @Override
    @NonNull
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }

    @Override
    @NonNull
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
