/*
 * Encrypts UTF-8 text with DES/CBC/PKCS5Padding under the given key and the shared IV, giving the
 * ciphertext as one Base64 line.
 */
package com.vallaza.catmap.DESUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5Padding with the IV in JiaMiUtils.DESIV; the result in Base64.
 */
public class DESUtil {

    public static String encode(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // JiaMiUtils.DESIV must be set first and must be 8 bytes in UTF-8, the DES block size;
        // null throws at getBytes, and any other length throws at init.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"),
                new IvParameterSpec(JiaMiUtils.DESIV.getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
