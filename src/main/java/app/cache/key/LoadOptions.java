/*
 * Holds options and their values as one cache key. Values go in through set or putAll and come out
 * through get. The digest is built by passing each stored pair to that option's updater. Equality
 * and hash code come from the backing map.
 */
package app.cache.key;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import util.ArrayMapImpl;

import java.security.MessageDigest;

/**
 * 【一组选项及其取值】
 */
public final class LoadOptions implements Key {

    /**
     * Keyed by Option, which compares by key string only, so two Option instances with the same
     * string share one entry.
     */
    private final ArrayMap<Option<?>, Object> values = new ArrayMapImpl<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only pairs that were set reach the digest; an option left at its default adds nothing.
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);
            updateEntry(option, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LoadOptions) {
            LoadOptions other = (LoadOptions) o;
            return values.equals(other.values);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T> void updateEntry(@NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest md) {
        key.updateDiskCacheKey((T) value, md);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        // An option with no stored entry returns its own default; for example, an unset
        // withDefault("q", 80) returns 80.
        return values.containsKey(option) ? (T) values.get(option) : option.getValue();
    }

    /**
     * Adds all of the options in the given {@link LoadOptions}.
     */
    public void putAll(@NonNull LoadOptions loadOptions) {
        // Entries from the argument replace existing values stored for an equal option.
        values.putAll(loadOptions.values);
    }

    @NonNull
    public <T> LoadOptions set(@NonNull Option<T> option, @NonNull T value) {
        // Replaces any earlier value for this option and returns this, so calls can be chained.
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }
}
