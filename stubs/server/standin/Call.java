package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): one request to api.php as an endpoint sees it.
 */
public final class Call {
    /** The API path, e.g. biz/account/login. */
    public final String api;
    /** The "data" field, a JSON object, read into a map (empty when the app sent none). */
    public final Map<String, Object> data;
    /** Every form field as sent, the common ones (TOKEN, CLIENT_API, ...) among them. */
    public final Map<String, String> fields;
    /** Uploaded files by field name. */
    public final Map<String, byte[]> files;
    /** The logged-in shop's row (null for an open endpoint called without login). */
    public Map<String, Object> shop;
    /** The answer's message. */
    public String message = "操作成功";

    Call(String api, Map<String, Object> data, Map<String, String> fields, Map<String, byte[]> files) {
        this.api = api;
        this.data = data;
        this.fields = fields;
        this.files = files;
    }

    /** A data field as text ("" when missing). */
    public String str(String key) {
        Object v = data.get(key);
        return v == null ? "" : v.toString();
    }

    /** Page "page" (from 1) of the rows, "limit" rows a page (10 unless the app sends one), as {"items": [...]}. */
    public Map<String, Object> page(List<Map<String, Object>> rows) {
        int page = Math.max(1, number("page", 1));
        int limit = Math.max(1, number("limit", 10));
        int from = Math.min(rows.size(), (page - 1) * limit);
        Map<String, Object> answer = new HashMap<>();
        answer.put("items", rows.subList(from, Math.min(rows.size(), from + limit)));
        return answer;
    }

    private int number(String key, int otherwise) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
