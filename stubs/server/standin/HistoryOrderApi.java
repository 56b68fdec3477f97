package standin;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the backend stand-in (see StandIn): the history of the shop's orders of every source
 * (table order; from "waimai", "dinein" or another source such as "own"). A history status: 1 done
 * (order_status "8"), 2 refunded (refund_status "2"), 3 cancelled without a refund (order_status
 * "-1"). A delivery order offers no action here but, when the customer evaluated it (table
 * comment), to reply to the evaluation or, once replied, to see it.
 */
final class HistoryOrderApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // {page, status, from (waimai, dinein, or other: any other source), dateline [first day, last
        // day] (yyyy-MM-dd), search (in the order's id, customer, phone or table); each optional}
        // -> the page of the matching orders, newest first.
        server.on("biz/order/items", call -> {
            Predicate<Map<String, Object>> match = o -> call.shop.get("shop_id").equals(o.get("shop_id"));
            String status = call.str("status");
            if ("1".equals(status)) match = match.and(o -> "8".equals(o.get("order_status")));
            if ("2".equals(status)) match = match.and(HistoryOrderApi::refunded);
            if ("3".equals(status)) match = match.and(o -> "-1".equals(o.get("order_status")) && !refunded(o));
            String from = call.str("from");
            if ("other".equals(from)) match = match.and(o -> !"waimai".equals(o.get("from")) && !"dinein".equals(o.get("from")));
            else if (!from.isEmpty()) match = match.and(o -> from.equals(o.get("from")));
            if (call.data.get("dateline") instanceof List) {
                List<?> days = (List<?>) call.data.get("dateline");
                match = match.and(o -> day(o).compareTo(String.valueOf(days.get(0))) >= 0
                        && day(o).compareTo(String.valueOf(days.get(1))) <= 0);
            }
            String search = call.str("search");
            match = match.and(o -> Stream.of("order_id", "contact", "mobile", "user_name", "phone", "desk")
                    .anyMatch(field -> String.valueOf(o.getOrDefault(field, "")).contains(search)));
            return call.page(store.rows("order").stream().filter(match)
                    .sorted(Comparator.comparingLong(o -> -time(o)))
                    .map(o -> shown(store, o)).collect(Collectors.toList()));
        });
    }

    /** The order as its source shows it, with its evaluation's buttons. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> shown(Store store, Map<String, Object> order) {
        Map<String, Object> shown = "waimai".equals(order.get("from")) ? WaiMaiOrderApi.shown(order)
                : "dinein".equals(order.get("from")) ? DineInOrderApi.shown(order) : new LinkedHashMap<>(order);
        if (refunded(order)) shown.put("order_status_label", "已退款");
        // The order tab acts on a delivery order; here it offers only its evaluation.
        if ("waimai".equals(order.get("from"))) shown.put("show_btn", new LinkedHashMap<>());
        Map<String, Object> comment = store.find("comment", "order_id", order.get("order_id"));
        if ("waimai".equals(order.get("from")) && comment != null && comment.get("shop_id").equals(order.get("shop_id"))) {
            shown.put("comment_info", comment);
            String button = String.valueOf(comment.getOrDefault("reply", "")).isEmpty() ? "replyComment" : "seeComment";
            ((Map<String, Object>) shown.get("show_btn")).put(button, "1");
        }
        return shown;
    }

    private static boolean refunded(Map<String, Object> order) {
        return "2".equals(order.get("refund_status"));
    }

    /** When the order was placed, in seconds (a delivery or dine-in order's dateline, another's create_time). */
    private static long time(Map<String, Object> order) {
        try {
            return Long.parseLong(String.valueOf(order.getOrDefault("dateline", order.get("create_time"))));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The day (yyyy-MM-dd, in China) the order was placed. */
    private static String day(Map<String, Object> order) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date(time(order) * 1000));
    }
}
