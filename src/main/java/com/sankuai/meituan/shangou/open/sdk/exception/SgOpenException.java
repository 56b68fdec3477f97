package com.sankuai.meituan.shangou.open.sdk.exception;

/**
 * A request that could not be signed, or that the platform refused.
 */
public class SgOpenException extends Exception {

    public SgOpenException(String message) {
        super(message);
    }

    public SgOpenException(Throwable cause) {
        super(cause);
    }
}
