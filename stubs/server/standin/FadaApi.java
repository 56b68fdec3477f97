package standin;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): the shop's order-sending packages. Table fada holds
 * each shop's sends left (num), its balance (money) and the link of the rules page; fada_package
 * the packages on sale; fada_log the send records (type "0": sends used, num negative; otherwise
 * added) and fada_moneylog the money moved (money signed), both with their time (dateline, seconds).
 */
final class FadaApi implements StandIn.Group {
    private static final long DAY = 24 * 60 * 60;

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        server.on("biz/fapackage/info", call -> account(store, call));
        server.on("biz/fapackage/package", call -> items(store.rows("fada_package")));
        server.on("biz/fapackage/log", call -> items(between(store, "fada_log", call)));
        server.on("biz/fapackage/moneylog", call -> items(between(store, "fada_moneylog", call)));
        // Buys a package: "money" takes its price from the balance at once; "alipay" and "wxpay" hand
        // back an order for the payment app, and the sends come only when that reports it paid.
        server.on("biz/fapackage/payment", call -> {
            Map<String, Object> pack = store.find("fada_package", "package_id", call.str("package_id"));
            if (pack == null) throw new Fail("套餐不存在");
            String price = String.valueOf(pack.get("price"));
            String tradeNo = "FD" + System.currentTimeMillis();
            switch (call.str("code")) {
                case "money":
                    Map<String, Object> account = account(store, call);
                    BigDecimal left = new BigDecimal(String.valueOf(account.get("money"))).subtract(new BigDecimal(price));
                    if (left.signum() < 0) throw new Fail("余额不足");
                    account.put("money", left.toPlainString());
                    account.put("num", String.valueOf(Long.parseLong(String.valueOf(account.get("num")))
                            + Long.parseLong(String.valueOf(pack.get("num")))));
                    log(store, "fada_moneylog", call, "money", "-" + price);
                    log(store, "fada_log", call, "num", String.valueOf(pack.get("num"))).put("type", "1");
                    call.message = "充值成功";
                    return null;
                case "alipay":
                    Map<String, Object> ali = new LinkedHashMap<>();
                    ali.put("signstr", "partner=\"2088000000000000\"&out_trade_no=\"" + tradeNo
                            + "\"&subject=\"发单套餐\"&total_fee=\"" + price + "\"&service=\"mobile.securitypay.pay\"");
                    ali.put("sign", Integer.toHexString(String.valueOf(ali.get("signstr")).hashCode()));
                    ali.put("sign_type", "RSA");
                    return ali;
                case "wxpay":
                    Map<String, Object> wx = new LinkedHashMap<>();
                    wx.put("appid", "wx0000000000000000");
                    wx.put("partnerid", "1900000000");
                    wx.put("prepayid", tradeNo);
                    wx.put("wxpackage", "Sign=WXPay");
                    wx.put("noncestr", Long.toHexString(System.nanoTime()));
                    wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.put("sign", Integer.toHexString(wx.toString().hashCode()));
                    return wx;
                default:
                    throw new Fail("请选择充值方式");
            }
        });
    }

    /** The logged-in shop's package account (made empty on first use). */
    private static Map<String, Object> account(Store store, Call call) {
        Map<String, Object> account = store.find("fada", "shop_id", call.shop.get("shop_id"));
        if (account == null) {
            account = new LinkedHashMap<>();
            account.put("shop_id", call.shop.get("shop_id"));
            account.put("num", "0");
            account.put("money", "0.00");
            account.put("link", "");
            store.rows("fada").add(account);
        }
        return account;
    }

    /** The shop's rows of the table from day stime to day ltime (yyyy-MM-dd; empty: no bound), newest first, with their time_label. */
    private static List<Map<String, Object>> between(Store store, String table, Call call) throws Fail {
        long from = day(call.str("stime"), Long.MIN_VALUE);
        long to = day(call.str("ltime"), Long.MAX_VALUE - DAY) + DAY;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.rows(table)) {
            long time = Long.parseLong(String.valueOf(row.get("dateline")));
            if (row.get("shop_id").equals(call.shop.get("shop_id")) && time >= from && time < to) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                item.put("time_label", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000)));
                rows.add(item);
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(String.valueOf(b.get("dateline"))),
                Long.parseLong(String.valueOf(a.get("dateline")))));
        return rows;
    }

    private static long day(String text, long otherwise) throws Fail {
        if (text.isEmpty()) return otherwise;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime() / 1000;
        } catch (ParseException e) {
            throw new Fail("时间格式不正确");
        }
    }

    /** Adds a row for the shop to the table, now, with the field's value. */
    private static Map<String, Object> log(Store store, String table, Call call, String field, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shop_id", call.shop.get("shop_id"));
        row.put(field, value);
        row.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        return store.insert(table, "log_id", row);
    }

    private static Map<String, Object> items(List<Map<String, Object>> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", rows);
        return answer;
    }
}
