// Stub server: the app's body encryption, AES/CBC with PKCS#7 (PKCS5Padding on a JDK is the same
// for 16-byte blocks); key = SHA-256 of the shared key, IV = its first 16 bytes; Base64 text.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    Crypto(String sharedKey) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(sharedKey.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(hash, "AES");
            iv = new IvParameterSpec(Arrays.copyOfRange(hash, 0, 16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String encrypt(String plain) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
    }

    String decrypt(String text) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad cipher text", e);
        }
    }
}
