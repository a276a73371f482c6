/*
 * Per-thread holder of a Cipher: a thread's first doFinal creates that thread's own Cipher through
 * initialValue, configured from the mode, key and IV stored by init, and later calls on that
 * thread reuse it. init therefore has to run before any thread first uses the holder, and a thread
 * whose Cipher already exists keeps its earlier settings.
 */
package com.dortatec.api.net;

import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;

public class CipherHolder extends ThreadLocal {

    private int mode;
    private Key key;
    private IvParameterSpec iv;

    private final String transformation;
    private final String provider;

    public CipherHolder(String transformation) {
        this(transformation, null);
    }

    public CipherHolder(String transformation, String provider) {
        this.transformation = transformation;
        this.provider = provider;
    }

    public void init(int mode, Key key, IvParameterSpec iv) {
        this.mode = mode;
        this.key = key;
        this.iv = iv;
    }

    public byte[] doFinal(byte[] input) throws BadPaddingException, IllegalBlockSizeException {
        // After doFinal a Cipher returns to its initialized state, so the same per-thread instance
        // can serve the next call.
        return ((Cipher) get()).doFinal(input);
    }

    @Override
    protected Object initialValue() {
        return createCipher();
    }

    protected Cipher createCipher() {
        try {
            Cipher cipher = (provider == null)
                    ? Cipher.getInstance(transformation)
                    : Cipher.getInstance(transformation, provider);

            cipher.init(mode, key, iv);
            return cipher;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }
}
