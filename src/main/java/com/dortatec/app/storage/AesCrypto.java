/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding and returns Base64 text. Each call
 * builds a fresh Codec with keySize 128. That Codec derives its key by hashing the machine id
 * joined with an upper-cased value obtained from the context. Since no seed is passed, it uses the
 * shared class-level IV. Both directions run the same derivation, so text decrypts only with the
 * same machine id and context value it was encrypted with.
 */
package com.dortatec.app.storage;

import android.content.Context;
import android.util.Base64;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法。
 */
class AesCrypto {
    private final String machineId;
    private final Context context;
    /**
     * Used by every Codec built without a seed, which covers both calls in this class.
     */
    private final static IvParameterSpec ivSpec = new IvParameterSpec(new byte[]{
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    });

    /**
     * 构造函数。
     *
     * @param machineId 机器码。
     * @param context   上下文。
     */
    public AesCrypto(String machineId, Context context) {
        this.machineId = machineId;
        this.context = context;
    }

    /**
     * 加密。
     *
     * @param data 待加密的内容。
     * @return 加密后的内容。
     */
    public String encrypt(final String data) {
        // 128 selects MD5, whose 16-byte digest gives an AES-128 key.
        final Codec codec = new Codec(machineId, 128);
        return codec.encrypt(data);
    }

    /**
     * 解密。
     *
     * @param cryptoData 已加密的内容。
     * @return 解密后的内容。
     */
    public String decrypt(final String cryptoData) {
        // Same key size as encrypt, so both directions derive the same key.
        final Codec codec = new Codec(machineId, 128);
        return codec.decrypt(cryptoData);
    }

    /**
     * An inner, non-static class because deriveKey needs the outer context.
     */
    private class Codec {

        private Key key;
        private IvParameterSpec ivSpec;
        private Cipher cipher;

        /**
         * 构造函数。
         *
         * @param machineId 机器码。
         * @param keySize   密钥长度。
         */
        public Codec(final String machineId, int keySize) {
            this(machineId, keySize, null);
        }

        /**
         * 构造函数。
         *
         * @param machineId 机器码。
         * @param keySize   密钥长度，256时使用SHA-256，其他使用MD5。
         * @param seed      初始化向量的种子。
         */
        public Codec(final String machineId, int keySize, final String seed) {
            // The key length follows from the digest: SHA-256 yields 32 bytes for AES-256, and MD5
            // yields 16 bytes for AES-128.
            if (keySize == 256) {
                this.key = new SecretKeySpec(deriveKey("SHA-256", machineId), "AES");
            } else {
                this.key = new SecretKeySpec(deriveKey("MD5", machineId), "AES");
            }

            if (seed != null) {
                // The seed is hashed with MD5 to get exactly the 16 bytes an AES IV needs.
                this.ivSpec = new IvParameterSpec(deriveKey("MD5", seed));
            } else {
                this.ivSpec = AesCrypto.ivSpec;
            }

            try {
                this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (Exception e) {
                // Only the message is kept; the original exception is not attached as the cause.
                throw new RuntimeException(e.getMessage());
            }
        }

        private byte[] deriveKey(String digestType, String machineId) {
            try {
                // 拼接应用签名的SHA1
                String mid = com.githang.android.snippet.content.a.a.a(context, "SHA1").toUpperCase(Locale.US);
                // Reassigning the parameter only affects this call; the caller's machineId is
                // unchanged.
                machineId += mid;
                // The same charset constant is used in encrypt and decrypt, so the bytes
                // round-trip.
                return digest(digestType, machineId.getBytes(com.githang.android.snippet.c.a.c));
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }

        private byte[] digest(String digestType, byte[] machineIdBytes) {
            try {
                MessageDigest digest = MessageDigest.getInstance(digestType);
                digest.update(machineIdBytes);
                return digest.digest();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }

        /**
         * 加密。
         *
         * @param plainText 未加密的内容。
         * @return 加密后的内容。
         */
        public String encrypt(final String plainText) {
            final byte[] plainBytes = plainText.getBytes(com.githang.android.snippet.c.a.c);
            String cryptoStr = null;
            try {
                cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
                final byte[] cryptoBytes = Base64.encode(cipher.doFinal(plainBytes), Base64.DEFAULT);
                cryptoStr = new String(cryptoBytes, com.githang.android.snippet.c.a.c);
            } catch (Exception e) {
                // Errors are printed and swallowed, and the method then returns null.
                e.printStackTrace();
            }
            return cryptoStr;
        }

        /**
         * 解密。
         *
         * @param cryptoText 已加密的内容。
         * @return 未加密的内容。
         */
        public String decrypt(final String cryptoText) {
            // Null input, such as a missing preference, gives null without touching the cipher.
            if (cryptoText == null) {
                return null;
            }
            final byte[] cryptoBytes = cryptoText.getBytes(com.githang.android.snippet.c.a.c);
            String plainStr = null;
            try {
                final byte[] plainBytes = Base64.decode(cryptoBytes, Base64.DEFAULT);

                // The cipher is re-initialised on every call, so one Codec can serve both modes in
                // turn.
                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
                plainStr = new String(cipher.doFinal(plainBytes), com.githang.android.snippet.c.a.c);
            } catch (Exception e) {
                // Bad Base64, a wrong key or bad padding all end here and yield null.
                e.printStackTrace();
            }
            return plainStr;
        }
    }
}
