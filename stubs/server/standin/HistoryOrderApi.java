package standin;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the backend stand-in (see StandIn): the history of the shop's orders of every source
 * (table order; from "waimai", "dinein" or "own"). A history status: 1 done (order_status "8", an own
 * order's status "9"), 2 refunded (refund_status "2"), 3 cancelled without a refund (order_status
 * "-1", an own order's status "10"). Each order shows as its source shows it; a dine-in order keeps
 * its actions, an own order offers none here, a delivery order those of its sending (see shown) and,
 * when the customer evaluated it (table comment), to reply to the evaluation or, once replied, to see
 * it. The statement page sums the done orders by day.
 */
final class HistoryOrderApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // {page, status, from (waimai, dinein, or other: own orders), dateline [first day, last
        // day] (yyyy-MM-dd), search (in the order's id, customer, phone or table); each optional}
        // -> the page of the matching orders, newest first.
        server.on("biz/order/items", call -> {
            Predicate<Map<String, Object>> match = o -> call.shop.get("shop_id").equals(o.get("shop_id"));
            String status = call.str("status");
            if ("1".equals(status)) match = match.and(o -> is(o, "8", "9"));
            if ("2".equals(status)) match = match.and(HistoryOrderApi::refunded);
            if ("3".equals(status)) match = match.and(o -> is(o, "-1", "10") && !refunded(o));
            String from = "other".equals(call.str("from")) ? "own" : call.str("from");
            if (!from.isEmpty()) match = match.and(o -> from.equals(o.get("from")));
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
                    .map(o -> shown(server, o)).collect(Collectors.toList()));
        });
        // The statement page (对账单): the logged-in shop's done orders by day, newest first, with
        // their count and amount.
        server.page("/webview/bills/bills", call -> {
            if (call.shop == null) throw new Fail("请先登录");
            Map<String, double[]> days = new TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> o : store.rows("order")) {
                if (!call.shop.get("shop_id").equals(o.get("shop_id")) || !is(o, "8", "9") || refunded(o)) continue;
                double[] sum = days.computeIfAbsent(day(o), d -> new double[2]);
                sum[0]++;
                sum[1] += Double.parseDouble(String.valueOf(o.getOrDefault("amount", o.get("total_fee"))));
            }
            StringBuilder rows = new StringBuilder("<table><tr><th>日期</th><th>订单数</th><th>金额</th></tr>");
            days.forEach((day, sum) -> rows.append(String.format("<tr><td>%s</td><td>%d</td><td>%.2f</td></tr>",
                    day, (int) sum[0], sum[1])));
            return WebPageApi.html("对账单", rows.append("</table>").toString());
        });
    }

    /** The order as its source shows it, with its evaluation's buttons. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> shown(StandIn server, Map<String, Object> order) {
        Store store = server.store;
        Map<String, Object> shown = "waimai".equals(order.get("from")) ? WaiMaiOrderApi.shown(order)
                : "dinein".equals(order.get("from")) ? DineInOrderApi.shown(order) : OwnOrderApi.shown(server, order);
        if (refunded(order)) shown.put("order_status_label", "已退款");
        // The order and send tabs act on delivery and own orders. Here an accepted delivery order to
        // deliver can go to couriers (呼叫骑手) or be shipped (物流发货), and one sent to couriers
        // shows its riders' log.
        shown.remove("btn_arr");
        if ("waimai".equals(order.get("from"))) {
            Map<String, Object> buttons = new LinkedHashMap<>();
            if ("1".equals(order.get("order_status")) && !"3".equals(order.get("pei_type")) && !"1".equals(order.get("refund_status"))) {
                buttons.put("tongfadan", "1");
                buttons.put("thired_send", "1");
            }
            if (store.rows("delivery").stream().anyMatch(d -> order.get("order_id").equals(d.get("order_id")))) {
                buttons.put("wuliu_log", "1");
                shown.put("wuliu_log_url", server.base() + "/order/wuliu/" + order.get("order_id"));
            }
            shown.put("show_btn", buttons);
        }
        Map<String, Object> comment = store.find("comment", "order_id", order.get("order_id"));
        if ("waimai".equals(order.get("from")) && comment != null && comment.get("shop_id").equals(order.get("shop_id"))) {
            shown.put("comment_info", comment);
            String button = String.valueOf(comment.getOrDefault("reply", "")).isEmpty() ? "replyComment" : "seeComment";
            ((Map<String, Object>) shown.get("show_btn")).put(button, "1");
        }
        return shown;
    }

    /** Whether the order's state is the delivery or dine-in one, or the own order's one. */
    private static boolean is(Map<String, Object> order, String state, String ownState) {
        return "own".equals(order.get("from")) ? ownState.equals(order.get("status")) : state.equals(order.get("order_status"));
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
