/*
 * Wraps Android's Base64 codec: decode reads input with the default flags, and encode writes the
 * whole output on one line with no line breaks.
 */
package w4;

import android.util.Base64;

/**
 * Base64 编解码（RSA 公钥与密文），编码结果不换行
 */
public class Base64Utils {

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
