package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): the web pages that the app's web view opens: the
 * agreements and help pages, the activity centre and the delivery partners (table "page": path,
 * title, content), the links to them (magic/privacy), the shop's verification page, and the
 * payment that a page asks the app for.
 */
final class WebPageApi implements StandIn.Group {
    /** The verification form's text fields and photos. */
    private static final String[][] TEXTS = {{"id_name", "店主姓名"}, {"id_number", "身份证号"},
            {"company_name", "公司名称"}, {"yz_number", "营业执照号"}, {"cy_number", "服务许可证号"}};
    private static final String[][] PHOTOS = {{"id_photo", "店主照片"}, {"shop_photo", "门店照片"},
            {"yz_photo", "营业执照照片"}, {"cy_photo", "服务许可证照片"}};

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // The addresses of the agreements, the privacy policy and customer service.
        server.open("magic/privacy", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("protocol", server.base() + "/page/protocol");
            data.put("privacy_policy", server.base() + "/page/privacy");
            data.put("privacy_protocol", server.base() + "/page/privacy");
            Map<String, Object> privacy = store.find("page", "path", "/page/privacy");
            data.put("privacy_protocol_content", privacy == null ? "" : privacy.get("content"));
            data.put("kefu", server.base() + "/page/kefu");
            return data;
        });
        StandIn.Page stored = call -> {
            Map<String, Object> page = store.find("page", "path", call.api);
            if (page == null) throw new Fail("没有这个页面");
            return html(String.valueOf(page.get("title")), "<p>" + escape(page.get("content")) + "</p>");
        };
        for (String prefix : new String[]{"/page/", "/webview/huodong/", "/webview/hezuo"}) server.page(prefix, stored);
        // Verification of the logged-in shop: a form for its identity and licences; a complete form
        // verifies the shop (the stand-in has no one to review it). "返回首页" calls the app's bridge.
        server.page("/webview/index", call -> {
            if (call.shop == null) throw new Fail("请先登录");
            String note = "";
            if (!call.fields.isEmpty()) note = submit(call.shop, call);
            StringBuilder body = new StringBuilder("<h3>" + escape(call.shop.get("shop_title")) + "</h3>");
            if ("1".equals(call.shop.get("is_verify"))) {
                body.append("<p>认证已通过</p>");
            } else {
                body.append("<p>").append(note).append("</p>")
                        .append("<form method=\"post\" enctype=\"multipart/form-data\">");
                for (String[] text : TEXTS) {
                    body.append("<p>").append(text[1]).append(" <input name=\"").append(text[0]).append("\"></p>");
                }
                for (String[] photo : PHOTOS) {
                    body.append("<p>").append(photo[1]).append(" <input type=\"file\" accept=\"image/*\" name=\"")
                            .append(photo[0]).append("\"></p>");
                }
                body.append("<button type=\"submit\">提交认证</button></form>");
            }
            body.append("<button onclick=\"JHAPP.go_back_all()\">返回首页</button>");
            return html("商家认证", body.toString());
        });
        // A payment a web page asks for {code, amount}: the order to pay, signed (Alipay's form:
        // signstr, then sign over it).
        server.on("biz/payment/deliver", call -> {
            double amount;
            try {
                amount = Double.parseDouble(call.str("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) throw new Fail("支付金额不正确");
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("shop_id", call.shop.get("shop_id"));
            payment.put("code", call.str("code"));
            payment.put("amount", String.format("%.2f", amount));
            payment.put("paid", "0");
            store.insert("payment", "payment_id", payment);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("signstr", "out_trade_no=\"" + payment.get("payment_id") + "\"&subject=\"" + call.str("code")
                    + "\"&total_fee=\"" + payment.get("amount") + "\"");
            data.put("sign", sha256(String.valueOf(data.get("signstr"))));
            return data;
        });
    }

    /**
     * Keeps a complete form's fields on the shop, where its settings read them (photos as data URLs);
     * else what is missing.
     */
    private static String submit(Map<String, Object> shop, Call call) {
        Map<String, Object> verify = new LinkedHashMap<>();
        for (String[] text : TEXTS) {
            if (call.str(text[0]).trim().isEmpty()) return "请将信息补充完整";
            verify.put(text[0], call.str(text[0]).trim());
        }
        for (String[] photo : PHOTOS) {
            byte[] bytes = call.files.get(photo[0]);
            if (bytes == null || bytes.length == 0) return "请将信息补充完整";
            verify.put(photo[0], "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(bytes));
        }
        shop.putAll(verify);
        shop.put("is_verify", "1");
        return "";
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body>" + body + "</body></html>";
    }

    static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
