/*
 * Computes the lowercase hex MD5 digest of a UTF-8 string: genSig hashes the text's bytes and
 * byte2hex writes each digest byte as two hex characters, giving a 32-character result.
 */
package com.sankuai.meituan.shangou.open.sdk.util;

import com.sankuai.meituan.shangou.open.sdk.exception.SgOpenException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    public static String genSig(String text) throws IOException, SgOpenException {
        MessageDigest algorithm;
        try {
            algorithm = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new SgOpenException(e);
        }
        byte[] messageDigest = algorithm.digest(text.getBytes("utf-8"));
        return byte2hex(messageDigest);
    }



    private static String byte2hex(byte[] bytes) {
        StringBuffer sign = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte such as -1 into 255, and values below 16 get a leading
            // zero, so 0x0a becomes "0a" and every byte stays two characters wide.
            int c = bytes[i] & 0xFF;
            if (c < 16)
                sign.append("0");
            sign.append(Integer.toHexString(c));
        }
        return sign.toString();
    }
}
