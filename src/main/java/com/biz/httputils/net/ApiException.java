package com.biz.httputils.net;

/** An answer whose error is not "0": its error code and the server's message. */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
