/*
 * Contract for cache keys: a key writes its identity into a MessageDigest, and equal keys must
 * also give equal hash codes.
 */
package app.cache.key;

import android.support.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 【Key】
 */

public interface Key {
    /**
     * Charset that Option uses to turn its key string into digest bytes.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * 将 Key 写入消息摘要
     */
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    /**
     * 相同的key相等
     */
    @Override
    boolean equals(Object o);

    /**
     * 相同的key，hashcode 相同
     */
    @Override
    int hashCode();
}
