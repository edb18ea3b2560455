package com.talrinia.pepsirural.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the app keeps in its database. The same text always gives the same
 * ciphertext (AES in ECB mode with one key), because the SQL compares stored ciphertext with
 * freshly encrypted values. The key is made at random on the first start of an install and kept in
 * a private preferences file of its own, so the app package holds none. PreferenceManager's file is
 * not used: the day end clears it while rows not yet sent stay encrypted. The result is Base64
 * without line breaks, so it never holds a quote.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static SecretKeySpec KEY;

    /**
     * Loads this install's key, making it the first time. MyApplication calls it before anything
     * else runs.
     */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("local_key", Context.MODE_PRIVATE);
        String key = prefs.getString("aes", null);
        if (key == null) {
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            key = Base64.encodeToString(random, Base64.NO_WRAP);
            prefs.edit().putString("aes", key).commit();
        }
        KEY = new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }

    /**
     * Returns null for null.
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null for null, and the input itself when it is not ciphertext of this class (such as
     * the placeholders "NA" and "0" or a column that was stored plain).
     */
    public static String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, KEY);
            byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return cipherText;
        }
    }
}
