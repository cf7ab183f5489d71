/*
 * Caches class lists keyed by a triple of data, resource and transcode classes. get borrows one
 * pooled key, looks it up under a lock on the map, then returns the key to the pool. A null result
 * means nothing was stored for that triple.
 */
package registry;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecodePathCache {
  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
  private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

  @Nullable
  public List<Class<?>> get(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass) {
    List<Class<?>> result;
    // Reuses the last lookup key when one is free instead of allocating a new one.
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
    } else {
      key.set(dataClass, resourceClass, transcodeClass);
    }
    synchronized (cache) {
      result = cache.get(key);
    }
    // The key goes back to the pool only after the lookup ends. If two gets overlap, the second
    // finds the pool empty and allocates its own key.
    keyRef.set(key);

    return result;
  }

  public void put(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass,
      @NonNull List<Class<?>> decodePaths) {
    synchronized (cache) {
      // This is a fresh key, not the pooled one, because the map keeps it, and a later set call on
      // a stored key would change its hash.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decodePaths);
    }
  }
}
