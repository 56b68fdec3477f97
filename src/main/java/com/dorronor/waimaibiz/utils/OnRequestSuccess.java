package com.dorronor.waimaibiz.utils;

/** The answer of HttpUtils.postUrlWithBaseResponse, parsed into T (the subclass's type argument). */
public abstract class OnRequestSuccess<T> {

    /** An answer with error "0"; url is the API path posted. */
    public void onSuccess(String url, T response) {
    }

    /** Last, after every answer or failure. */
    public void onAfter() {
    }
}
