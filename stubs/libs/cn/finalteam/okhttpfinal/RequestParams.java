// Replacement for OkHttpFinal's RequestParams: the text and file parts of a multipart form, in the order added.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> formParams = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public void addFormDataPart(String key, String value) {
        formParams.put(key, value);
    }

    public void addFormDataPart(String key, File file) {
        files.put(key, file);
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public Map<String, File> getFiles() {
        return files;
    }
}
