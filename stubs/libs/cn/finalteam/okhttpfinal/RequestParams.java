package cn.finalteam.okhttpfinal;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for OkHttpFinal's RequestParams (the library is not served): the form fields and files
 * of an upload, which HttpRequestUtil.requestFileData sends as one multipart request.
 */
public class RequestParams {
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public void addFormDataPart(String key, String value) {
        body.addFormDataPart(key, value);
    }

    public void addFormDataPart(String key, File file) {
        body.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /** The fields and files as a multipart/form-data body. */
    public RequestBody getRequestBody() {
        return body.build();
    }
}
