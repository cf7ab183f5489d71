/*
 * Keeps decoder factories in named buckets and answers lookups by data and resource class. Buckets
 * are walked in bucketNames order and entries in append order, so bucketNames sets the priority.
 * handlers holds each bucket's entries. Every public method locks on the registry, so lookups
 * never see a half-made bucket.
 */
package registry;

import android.support.annotation.NonNull;

import app.cache.key.ModelLoaderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoderRegistry {
  private final List<String> bucketNames = new ArrayList<>();
  private final Map<String, List<DecoderEntry<?, ?>>> handlers = new HashMap<>();

  @NonNull
  private synchronized List<DecoderEntry<?, ?>> getOrCreateBucket(@NonNull String bucketName) {
    // The contains check keeps each name once, so repeated appends to one bucket never make
    // lookups visit it twice.
    if (!bucketNames.contains(bucketName)) {
      bucketNames.add(bucketName);
    }
    List<DecoderEntry<?, ?>> entries = handlers.get(bucketName);
    if (entries == null) {
      entries = new ArrayList<>();
      handlers.put(bucketName, entries);
    }
    return entries;
  }

  public synchronized <T, R> void append(
      @NonNull String bucketName,
      @NonNull ModelLoaderFactory<T, R> decoder,
      @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {
    getOrCreateBucket(bucketName).add(new DecoderEntry<>(dataClass, resourceClass, decoder));
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <T, R> List<ModelLoaderFactory<T, R>> getDecoders(
      @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
    List<ModelLoaderFactory<T, R>> result = new ArrayList<>();
    // A name set by setBucketOrder but never appended to has no handlers entry and is skipped.
    for (String bucketName : bucketNames) {
      List<DecoderEntry<?, ?>> entries = handlers.get(bucketName);
      if (entries == null) {
        continue;
      }
      for (DecoderEntry<?, ?> entry : entries) {
        if (entry.matches(dataClass, resourceClass)) {
          result.add((ModelLoaderFactory<T, R>) entry.decoder);
        }
      }
    }
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <T, R> List<Class<R>> getDecodeTypes(
      @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
    List<Class<R>> result = new ArrayList<>();
    for (String bucketName : bucketNames) {
      List<DecoderEntry<?, ?>> entries = handlers.get(bucketName);
      if (entries == null) {
        continue;
      }
      for (DecoderEntry<?, ?> entry : entries) {
        // Resource classes are deduplicated, keeping the first occurrence in bucket order.
        if (entry.matches(dataClass, resourceClass)
            && !result.contains(entry.resourceClass)) {
          result.add((Class<R>) entry.resourceClass);
        }
      }
    }
    return result;
  }

  public synchronized void setBucketOrder(@NonNull List<String> bucketOrder) {
    // Buckets in bucketOrder come first, in that order, and earlier buckets not listed follow in
    // their old relative order. For example, old [a, b, c] with order [c, x] gives [c, x, a, b].
    List<String> previousBucketOrder = new ArrayList<>(bucketNames);
    bucketNames.clear();
    bucketNames.addAll(bucketOrder);
    for (String bucket : previousBucketOrder) {
      if (!bucketOrder.contains(bucket)) {
        bucketNames.add(bucket);
      }
    }
  }

  private static class DecoderEntry<T, R> {
    private final Class<T> dataClass;
    final Class<R> resourceClass;
    final ModelLoaderFactory<T, R> decoder;

    public DecoderEntry(
        @NonNull Class<T> dataClass,
        @NonNull Class<R> resourceClass,
        ModelLoaderFactory<T, R> decoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.decoder = decoder;
    }

    /**
     * An entry matches when the requested data class is its data class or a subclass, and its
     * resource class is the requested one or a subclass. For example, an entry for (Object,
     * String) matches a request for (Integer, CharSequence).
     */
    public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
