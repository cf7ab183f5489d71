/*
 * Keeps an ordered list of transcoders keyed by source and target class and performs every lookup
 * and registration under the instance lock. A request whose target is already a supertype of the
 * source gets the identity UnitTranscoder without consulting the list. Otherwise the first
 * registered entry that matches wins, so registration order decides between overlapping entries.
 */
package app.transcode;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    private final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
        // For example, asking for BitmapDrawable to Drawable returns the identity transcoder even
        // when a transcoder for that pair is registered.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }
        for (TranscoderRegistry.TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(decodedClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // Throws instead of returning null, so callers either register a route beforehand or
        // handle this exception.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from "
                        + decodedClass
                        + " to "
                        + transcodedClass);
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> decodeClass, @NonNull Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // Uses the same identity shortcut as getTranscoder, so the two methods agree on which
        // pairs can be served.
        if (transcodeClass.isAssignableFrom(decodeClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        for (TranscoderRegistry.TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(decodeClass, transcodeClass)) {
                transcodeClasses.add(transcodeClass);
            }
        }

        return transcodeClasses;
    }

    public synchronized <Z, R> void register(
            @NonNull Class<Z> decodedClass,
            @NonNull Class<R> resourceClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
        transcoders.add(new TranscoderEntry<>(decodedClass, resourceClass, transcoder));
    }

    private static final class TranscoderEntry<Z, R> {
        private final Class<Z> fromClass;
        private final Class<R> toClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(
                @NonNull Class<Z> fromClass,
                @NonNull Class<R> toClass,
                @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean matches(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            // The registered source must be a supertype of the requested source and the registered
            // target a subtype of the requested target: an entry Bitmap to BitmapDrawable matches
            // a request Bitmap to Drawable, but not BitmapDrawable to Bitmap.
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
