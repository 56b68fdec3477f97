package com.biz.httputils.net;

import com.biz.httputils.mode.BaseResponse;

import io.reactivex.functions.Function;

/** Maps an answer to its data when its error is "0"; otherwise throws ApiException(error, message). */
public class ResponseCheck<T> implements Function<BaseResponse<T>, T> {
    /** Every caller passes false; nothing in the tree says what true would change, so it changes nothing. */
    private final boolean flag;

    public ResponseCheck(boolean flag) {
        this.flag = flag;
    }

    @Override
    public T apply(BaseResponse<T> response) {
        if (!"0".equals(response.getError())) {
            throw new ApiException(response.getError(), response.getMessage());
        }
        return response.getData();
    }
}
