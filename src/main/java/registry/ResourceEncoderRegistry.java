/*
 * A registry of resource encoders keyed by resource class. getEncoder scans entries in
 * registration order and returns the first whose class is the requested class or a supertype, or
 * null when none does. Both methods hold the registry's lock.
 */
package registry;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.cache.key.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
  private final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

  public synchronized <Z> void register(
      @NonNull Class<Z> resourceClass, @NonNull ResourceEncoder<Z> encoder) {
    entries.add(new ResourceEncoderEntry<>(resourceClass, encoder));
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
    // The size is read once. It cannot change during the loop because register needs the same
    // lock.
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      ResourceEncoderEntry<?> entry = entries.get(i);
      if (entry.handles(resourceClass)) {
        return (ResourceEncoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  private static final class ResourceEncoderEntry<T> {
    private final Class<T> resourceClass;
    final ResourceEncoder<T> encoder;

    ResourceEncoderEntry(@NonNull Class<T> resourceClass, @NonNull ResourceEncoder<T> encoder) {
      this.resourceClass = resourceClass;
      this.encoder = encoder;
    }

    boolean handles(@NonNull Class<?> resourceClass) {
      return this.resourceClass.isAssignableFrom(resourceClass);
    }
  }
}
