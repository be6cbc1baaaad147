package com.brivolix.yizhan.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5Util {

    /**
     * Lower-case hex MD5 of the string's bytes in charsetName, or in the platform charset when it
     * is null or empty.
     */
    public static String MD5Encode(String origin, String charsetName) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = (charsetName == null || charsetName.isEmpty())
                    ? origin.getBytes() : origin.getBytes(Charset.forName(charsetName));
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
