package signature;

import android.support.annotation.NonNull;

import e1.j_2;
import i0.b_2;

import java.security.MessageDigest;

/**
 * A key implementation that uses the wrapped object's toString as the string to be hashed.
 */
public final class ObjectKey implements b_2 {
  private final Object key;

  public ObjectKey(@NonNull Object object) {
    key = j_2.d(object);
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
  public void a(@NonNull MessageDigest messageDigest) {
    // Hashes the object's toString bytes in the charset given by b_2.a; objects with equal text
    // give equal digests.
    messageDigest.update(key.toString().getBytes(b_2.a));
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
