/*
 * Builds a request timestamp and an MD5 signature over request parameters, as described in the
 * class comment.
 */
package com.talletec.aftersaleclient.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request stamp and signature: MD5 (upper-case hex) of the params other than "sign", sorted by
 * key and joined as k=v&amp;k=v.
 */
public class SignUtils {

    /**
     * The current epoch time in milliseconds, as a decimal string.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts by key, so the signature does not depend on the caller's map
        // order. For example, {b=2, a=1, sign=x} is hashed as "a=1&b=2". A null value is written
        // as "null".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                // %02X gives two upper-case hex digits per byte, so the 16-byte digest becomes 32
                // characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are both required on every Java platform, so these exceptions are not
            // expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
