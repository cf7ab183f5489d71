package app.cache.key;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * 【数据编码器】
 */

public interface DataEncoder<T> {

    /**
     * 将数据编码写入文件
     *
     * @param data    资源数据
     * @param file    磁盘中的文件
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull LoadOptions options);
}
