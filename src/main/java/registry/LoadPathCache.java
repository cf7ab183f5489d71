/*
 * Caches load paths by data, resource and transcode class, including negative results. Because put
 * stores emptyPath for null, get's answer has three meanings. null means nothing was stored,
 * emptyPath (tested with isEmptyPath) means the triple is known to have no path, and anything else
 * is the cached path. get borrows a pooled key, while put allocates a key the map keeps.
 */
package registry;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.bumptech.glide.load.engine.q_2;

import util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.transcode.UnitTranscoder;

public class LoadPathCache {
  // Stored in place of a null path, so that a missing path is cached as well.
  private static final q_2<?, ?, ?> emptyPath =
      new q_2<Object, Object, Object>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new com.bumptech.glide.load.engine.g_2<Object, Object, Object>(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new UnitTranscoder<Object>(),
                  null)),
          null);
  private final ArrayMap<MultiClassKey, q_2<?, ?, ?>> cache = new ArrayMap<>();
  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

  // Reuses the last lookup key when one is free instead of allocating a new one.
  private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public <Data, TResource, Transcode> q_2<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    q_2<Data, TResource, Transcode> result;
    MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (q_2<Data, TResource, Transcode>) cache.get(key);
    }
    // The key is handed back after the lookup. A concurrent get finds the pool empty and builds
    // its own key instead of sharing this one.
    keyRef.set(key);
    return result;
  }

  public void put(
          Class<?> dataClass,
          Class<?> resourceClass,
          Class<?> transcodeClass,
          @Nullable q_2<?, ?, ?> path) {
    synchronized (cache) {
      // A new key is needed here because the map keeps a reference to it, and the pooled key is
      // reset on every get.
      cache.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass),
          path != null ? path : emptyPath);
    }
  }

  @SuppressWarnings("unchecked")
  public boolean isEmptyPath(@Nullable q_2<?, ?, ?> path) {
    return emptyPath.equals(path);
  }
}
