package signature;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A key implementation that uses the wrapped object's toString as the string to be hashed.
 */
public final class ObjectKey implements Key {
  private final Object key;

  public ObjectKey(@NonNull Object object) {
    key = Preconditions.checkNotNull(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      // Compares wrapped objects, not identity.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Hashes the object's toString bytes in the charset given by Key.CHARSET; objects with equal text
    // give equal digests.
    messageDigest.update(key.toString().getBytes(Key.CHARSET));
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
        "object=" + key +
        '}';
  }
}
