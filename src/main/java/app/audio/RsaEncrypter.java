/*
 * Encrypts a string with an RSA public key given as Base64 X.509-encoded bytes, using PKCS#1 v1.5
 * padding, and returns the ciphertext Base64-encoded. Any key or cipher error is thrown to the
 * caller.
 */
package app.audio;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import w4.Base64Utils;

public class RsaEncrypter {

    public static String encrypt(String publicKey, String plainText) throws Exception {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64Utils.decode(publicKey));
        KeyFactory keyFactory = null;
        keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey1 = keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey1);
        // getBytes uses the platform default charset. With PKCS#1 padding the input must fit in
        // the key size minus 11 bytes, for example 117 bytes for a 1024-bit key.
        byte[] plainTextEncrypted = cipher.doFinal(plainText.getBytes());
        String encryptStr = Base64Utils.encode(plainTextEncrypted);
        return encryptStr;
    }

}
