/*
 * Wraps Android's Base64 with the DEFAULT flags so that raw file chunks can travel inside JSON
 * strings and be turned back into bytes on the receiving side.
 */
package com.jalvinia.filecopy.houtaiservice;

import android.util.Base64;

public class Base64Utils {

    public static String encodeBase64(byte[] data, int off, int len) {
        byte[] encodedBytes = Base64.encode(data, off, len, Base64.DEFAULT);
        return new String(encodedBytes);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);

    }
}
