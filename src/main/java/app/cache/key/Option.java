package app.cache.key;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import util.Preconditions;

import java.security.MessageDigest;

/**
 * 【带默认值的选项键】
 */
public final class Option<T> {

    /**
     * Shared no-op updater. It ignores its arguments, so one instance can serve every value type.
     */
    private static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {

        }
    };

    /**
     * 内容字符串;与value一起构成一个键值对
     */
    private final String key;

    /**
     * 保存option的默认内容
     */
    @Nullable
    private final T value;

    /**
     * 更新缓存键的回调
     */
    private final CacheKeyUpdater<T> updater;

    /**
     * key 的字节缓存
     */
    @Nullable
    private volatile byte[] keyBytes;

    /**
     * @param key     the unique key the {@link Option} represents.将{@link Option}表示唯一的键。
     * @param value   the Object the Option represents.选项表示的对象
     * @param updater 选项的更新器。
     */
    private Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
        // An empty key is rejected, because equality and hashing rest on the key alone.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    /**
     * The bytes are computed lazily and kept. Concurrent first calls just compute the same bytes
     * twice.
     */
    @NonNull
    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * Equality uses only the key string. Options with the same key but different defaults or
     * updaters are equal and replace each other in LoadOptions.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }

    /**
     * Returns an {@link Option} that passes values to the given {@code updater}
     * in {@link #updateDiskCacheKey(Object, MessageDigest)}.
     *
     * @param key     A non-null {@link String} that uniquely identifies the given option.
     * @param updater A callback that will be passed the key bytes and the value.
     */
    @NonNull
    public static <T> Option<T> of(@NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
        // The updater decides how the key bytes and the value enter the disk cache digest.
        return new Option<>(key, defaultValue, updater);
    }

    /**
     * Returns an updater that does nothing.
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        // The unchecked cast holds because the shared updater never reads the value.
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * No default (get returns null unless set), and the value adds nothing to the disk cache key.
     */
    @NonNull
    public static <T> Option<T> keyOnly(@NonNull String key) {
        return new Option<>(key, null /* defaultValue */, Option.<T>emptyUpdater());
    }

    /**
     * The default is returned when the option is unset. The value adds nothing to the disk cache
     * key.
     */
    @NonNull
    public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    @Nullable
    public T getValue() {
        return value;
    }

    /**
     * Delegates to the updater with the UTF-8 key bytes. With the empty updater the digest is left
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    public void updateDiskCacheKey(@NonNull T value, @NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    /**
     * A callback that updates the {@link MessageDigest} used to produce a cache key
     * with the value of an {@link Option}.
     *
     * @param <T> The type of the value to update the {@link MessageDigest} with.
     */
    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
