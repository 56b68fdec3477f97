package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see StandIn): the logged-in shop's state and figures, its business
 * state and its times (business hours by week day, delivery hours, days ahead for booking).
 */
final class ShopApi implements StandIn.Group {
    /** The platform's time zone, in which "today" is counted. */
    private static final ZoneId ZONE = ZoneId.of("GMT+08:00");
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // After login: is the shop verified (is_verify "1" opens the main screen) and its template.
        server.on("biz/shop/shop/index", call -> info(call.shop));
        // The shop's header and dashboard: name, logo, open state, service phone, unread messages,
        // today's orders and turnover (cancelled ones aside), the web addresses (on this server) and
        // the latest app version.
        server.on("biz/shop/shop/info", call -> {
            Map<String, Object> info = info(call.shop);
            info.put("msg", String.valueOf(store.rows("msg").stream()
                    .filter(m -> m.get("shop_id").equals(call.shop.get("shop_id")) && "0".equals(m.get("is_read")))
                    .count()));
            LocalDate today = LocalDate.now(ZONE);
            int count = 0;
            double amount = 0;
            for (Map<String, Object> order : store.rows("order")) {
                if (order.get("shop_id").equals(call.shop.get("shop_id")) && !"-1".equals(order.get("order_status"))
                        && today.equals(day(order.get("dateline")))) {
                    count++;
                    amount += Double.parseDouble(String.valueOf(order.get("amount")));
                }
            }
            info.put("today_order", String.valueOf(count));
            info.put("today_amount", String.format("%.2f", amount));
            info.put("siteurl", server.base());
            info.put("wmbizurl", server.base());
            info.put("attachurl", server.base() + "/attachs");
            List<Map<String, Object>> releases = store.rows("app");
            Map<String, Object> latest = new LinkedHashMap<>(releases.get(releases.size() - 1));
            latest.put("apk_biz_download", server.base() + latest.get("apk_biz_download"));
            info.putAll(latest);
            return info;
        });
        // {yy_status}: "1" open, "0" closed.
        server.on("biz/shop/shop/close_shop", call -> {
            if (!call.str("yy_status").matches("[01]")) throw new Fail("营业状态有误");
            call.shop.put("yy_status", call.str("yy_status"));
            return null;
        });
        // The times as the business-hours page shows them: "周一 09:00-21:00," per open day, the
        // delivery hours "09:00-21:00," and the days ahead.
        server.on("biz/shop/shop/get_business", call -> {
            StringBuilder week = new StringBuilder();
            Map<String, Object> business = business(store, call.shop);
            Map<String, Object> hours = hours(business);
            for (String day : new TreeMap<>(hours).keySet()) {
                week.append(DAYS[Integer.parseInt(day) - 1]).append(' ').append(hours.get(day)).append(',');
            }
            Map<String, Object> times = new LinkedHashMap<>();
            times.put("week_str", week.toString());
            Object ps = business.get("ps_time");
            times.put("ps_str", ps.toString().isEmpty() ? "" : ps + ",");
            times.put("yuyue_day", business.get("yuyue_day"));
            return times;
        });
        // {yuyue_day}: 1 to 7 days.
        server.on("biz/shop/shop/update_yuyue_day", call -> {
            if (!call.str("yuyue_day").matches("[1-7]")) throw new Fail("预订天数有误");
            business(store, call.shop).put("yuyue_day", call.str("yuyue_day"));
            return null;
        });
        // {week: "1,3" (1 is Monday), stime, ltime}: those days open from stime to ltime.
        server.on("biz/shop/shop/update_yy_peitime", call -> {
            String period = period(call.str("stime"), call.str("ltime"));
            if (!call.str("week").matches("[1-7](,[1-7])*")) throw new Fail("请选择营业日");
            for (String day : call.str("week").split(",")) hours(business(store, call.shop)).put(day, period);
            return null;
        });
        // {ps_time: "09:00-21:00"}: the hours orders are delivered.
        server.on("biz/shop/shop/update_ps_time", call -> {
            String[] ps = call.str("ps_time").split("-", 2);
            business(store, call.shop).put("ps_time", period(ps[0], ps.length > 1 ? ps[1] : ""));
            return null;
        });
    }

    /** The shop's row as the app may see it: all but the password. */
    static Map<String, Object> info(Map<String, Object> shop) {
        Map<String, Object> info = new LinkedHashMap<>(shop);
        info.remove("passwd");
        return info;
    }

    /** The day of a time in seconds (text), or null. */
    private static LocalDate day(Object seconds) {
        try {
            return Instant.ofEpochSecond(Long.parseLong(String.valueOf(seconds))).atZone(ZONE).toLocalDate();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The shop's times (table business); a shop without a row gets one with none set. */
    private static Map<String, Object> business(Store store, Map<String, Object> shop) {
        Map<String, Object> business = store.find("business", "shop_id", shop.get("shop_id"));
        if (business == null) {
            business = new LinkedHashMap<>();
            business.put("shop_id", shop.get("shop_id"));
            business.put("yuyue_day", "1");
            business.put("ps_time", "");
            store.rows("business").add(business);
        }
        return business;
    }

    /** The business hours of the shop's times: week day ("1" Monday) to "HH:mm-HH:mm". */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> hours(Map<String, Object> business) {
        return (Map<String, Object>) business.computeIfAbsent("hours", k -> new LinkedHashMap<>());
    }

    /** "start-end" for two times of day, the end not before the start; else a refusal. */
    private static String period(String start, String end) throws Fail {
        if (!start.matches("([01]\\d|2[0-3]):[0-5]\\d") || !end.matches("([01]\\d|2[0-3]):[0-5]\\d")
                || end.compareTo(start) < 0) {
            throw new Fail("时间选择有误");
        }
        return start + "-" + end;
    }
}
