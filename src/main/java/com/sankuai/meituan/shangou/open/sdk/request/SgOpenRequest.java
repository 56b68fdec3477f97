package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;
import com.sankuai.meituan.shangou.open.sdk.exception.SgOpenException;
import com.sankuai.meituan.shangou.open.sdk.util.PropertiesUtil;
import com.sankuai.meituan.shangou.open.sdk.util.SignUtil;
import com.sankuai.meituan.shangou.open.sdk.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the platform's requests. A request's parameters are the fields of its class that are set, under
 * their names; doRequest adds app_id and timestamp, signs them with the app secret (param sig) and sends them
 * to the platform's address (setting sg.open.url) plus the request's path: GET in the query, POST as a form.
 */
public abstract class SgOpenRequest {

    private final String path;

    private final String method;

    private final SystemParam systemParam;

    public SgOpenRequest(String path, String method, SystemParam systemParam) {
        this.path = path;
        this.method = method;
        this.systemParam = systemParam;
    }

    /**
     * The application parameters: each field of the request's class that is not null, as text.
     */
    protected Map<String, String> getParamMap() {
        Map<String, String> params = new TreeMap<>();
        for (Field field : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(this);
                if (value != null) {
                    params.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    /**
     * Sends the request and returns the platform's answer (JSON text); a refusal throws SgOpenException.
     */
    public String doRequest() throws SgOpenException, IOException {
        String baseUrl = PropertiesUtil.getUrl();
        if (StringUtil.isBlank(baseUrl)) {
            throw new SgOpenException("sg.open.url is not set");
        }
        String url = baseUrl.replaceAll("/+$", "") + path;
        Map<String, String> params = new TreeMap<>(getParamMap());
        params.put("app_id", String.valueOf(systemParam.getAppId()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("sig", SignUtil.genSig(signText(url, params, systemParam.getAppSecret())));

        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        boolean post = "POST".equals(method);
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + form).openConnection();
        connection.setRequestMethod(method);
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
        }
        int status = connection.getResponseCode();
        String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
        if (status != HttpURLConnection.HTTP_OK) {
            throw new SgOpenException(path + ": HTTP " + status + " " + answer);
        }
        return answer;
    }

    /**
     * The text that is signed: the request's full URL, "?", the parameters (sig aside) sorted by name as
     * name=value joined by "&", then the app secret.
     */
    public static String signText(String url, Map<String, String> params, String appSecret) {
        StringBuilder text = new StringBuilder(url).append('?');
        String separator = "";
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (!"sig".equals(param.getKey())) {
                text.append(separator).append(param.getKey()).append('=').append(param.getValue());
                separator = "&";
            }
        }
        return text.append(appSecret).toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
