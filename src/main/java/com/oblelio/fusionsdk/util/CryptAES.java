/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding, using the key string's UTF-8 bytes
 * as the key, so the key must be 16, 24 or 32 bytes long; any failure is logged and returns null.
 */
package com.oblelio.fusionsdk.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptAES {
    public static String AES_Decrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            JyLog.e("AES_Decrypt exception=" + e.getMessage());
            return null;
        }
    }
}
