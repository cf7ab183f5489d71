/*
 * Maps data classes to encoders. getEncoder returns the first registered entry whose class is the
 * requested class or a supertype of it, and null when none matches. Registration order decides
 * between overlapping entries, and both methods lock on the registry.
 */
package registry;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.cache.key.DataEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    private final List<EncoderEntry<?>> entries = new ArrayList<EncoderEntry<?>>();

    public synchronized <T> void register(
            @NonNull Class<T> dataClass, @NonNull DataEncoder<T> encoder) {
        entries.add(new EncoderEntry<T>(dataClass, encoder));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <T> DataEncoder<T> getEncoder(@NonNull Class<T> dataClass) {
        // An earlier broad entry such as Object shadows every later, narrower one.
        for (EncoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (DataEncoder<T>) entry.encoder;
            }
        }
        return null;
    }

    private static final class EncoderEntry<T> {
        private final Class<T> dataClass;
        final DataEncoder<T> encoder;

        EncoderEntry(@NonNull Class<T> dataClass, @NonNull DataEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
