package com.dorronor.waimaibiz.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Chat texts come URL-encoded (UTF-8) from the server.
 */
public class URLEncoding {

    /** Decodes the text; null gives "" and text that is not validly encoded is shown as it is. */
    public static String toURLDecoder(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
