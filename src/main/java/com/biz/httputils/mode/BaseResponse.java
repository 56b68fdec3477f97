package com.biz.httputils.mode;

import java.io.Serializable;

/** An answer of the backend whose data is parsed as T (Retrofit and HttpRequestCallbackWithGenericity). */
public class BaseResponse<T> implements Serializable {
    public String error;
    public String message;
    public T data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
