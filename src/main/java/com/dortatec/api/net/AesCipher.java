/*
 * AES-CBC helper whose key comes from a single secret: initKeys has to run before encrypt or
 * decrypt, because both use the static CipherHolder instances it creates. encrypt turns UTF-8 text
 * into Base64 cipher text without line breaks, and decrypt reverses that. Any failure, including a
 * call made before initKeys, is rethrown as IllegalArgumentException.
 */
package com.dortatec.api.net;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 数据加密解密工具。 注意：应用初始化时，必须初始化 initKeys(String) 方法。
 *
 * @see #initKeys(String) 
 */
public class AesCipher {

    private static CipherHolder encryptor;
    private static CipherHolder decryptor;

    public static void initKeys(String secretKey) {

        try {

            // SHA-256 always yields 32 bytes, so a secret of any length becomes a 256-bit AES key,
            // and the first 16 of those bytes serve as the 128-bit CBC initialization vector.
            byte[] sha256SecretKey = sha256(secretKey);
            Key key = buildKey(sha256SecretKey);
            byte[] iv = Arrays.copyOfRange(sha256SecretKey, 0, 16 /* 128bit */);
            IvParameterSpec ivParameter = new IvParameterSpec(iv);

            // Encryption requests the "BC" provider by name, while decryption uses the platform's
            // default provider for the same transformation.
            encryptor = new CipherHolder("AES/CBC/PKCS7Padding", "BC");
            encryptor.init(Cipher.ENCRYPT_MODE, key, ivParameter);

            decryptor = new CipherHolder("AES/CBC/PKCS7Padding");
            decryptor.init(Cipher.DECRYPT_MODE, key, ivParameter);

        } catch (Exception e) {
            e.printStackTrace();
            // Failure here is fatal: the stack trace is printed and an unchecked exception stops
            // initialization.
            throw new RuntimeException("[>] 严重错误! 应用无法初始化加密设置 !", e);
        }

    }

    public static String encrypt(String plainText) {
        try {
            byte[] signBytes = encryptor.doFinal(plainText.getBytes("UTF-8"));
            return Base64.encodeToString(signBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("应用无法加密数据[" + plainText + "]", e);
        }
    }

    public static String decrypt(String cipherText) {
        try {
            byte[] signBytes = Base64.decode(cipherText.getBytes("UTF-8"), Base64.NO_WRAP);
            return new String(decryptor.doFinal(signBytes));
        } catch (Exception e) {
            throw new IllegalArgumentException("无法解密数据[" + cipherText + "]", e);
        }
    }

    private static Key buildKey(byte[] keyData) {
        return new SecretKeySpec(keyData, "AES");
    }

    static byte[] sha256(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] bytes = text.getBytes("UTF-8");
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(bytes);
    }
}
