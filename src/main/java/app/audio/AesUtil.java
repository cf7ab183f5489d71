/*
 * Encrypts and decrypts UTF-8 text with AES. The key is the UTF-8 bytes of the given string, and
 * the ciphertext travels as Base64 without line breaks. Both methods use the same transformation
 * and key handling, so decrypt undoes encrypt for the same key.
 */
package app.audio;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：AES/ECB/PKCS5Padding，密文以 Base64 传输
 */
public class AesUtil {

    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string's bytes are used directly, so they must total 16, 24 or 32 bytes; any
            // other length makes init throw, which surfaces as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    public static String decrypt(String encrypted, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // A wrong key, broken padding or malformed Base64 all end in IllegalStateException
            // instead of a checked exception.
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("AES decrypt failed", e);
        }
    }
}
