package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see StandIn): the shop's delivery-platform orders (table order, from
 * "waimai"). order_status: "0" to accept, "1" accepted (to deliver, or to pick up when pei_type is
 * "3"), "2" on the way, "8" done, "-1" cancelled; refund_status "1" asks for a refund ("2" agreed,
 * "3" refused); cui_count counts the customer's reminders; pei_time (seconds) books the order. Each
 * answer carries the buttons (show_btn) and the label that the order's state offers.
 */
final class WaiMaiOrderApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // {status: 1 to accept, 2 to deliver, 3 to pick up, 4 reminded, 5 refund asked, 6 booked
        // (with date yyyy-MM-dd or flag 1: due within the hour), page} -> the page of orders with
        // the counts of every state and the month's income per platform.
        server.on("biz/waimai/order/items", call -> {
            List<Map<String, Object>> orders = orders(store, call.shop);
            Predicate<Map<String, Object>> inPage = state(call.str("status"));
            String date = call.str("date");
            if (!date.isEmpty()) inPage = inPage.and(o -> date.equals(day(o.get("pei_time"))));
            if ("1".equals(call.str("flag"))) inPage = inPage.and(o -> num(o.get("pei_time")) - now() < 3600);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders) if (inPage.test(order)) rows.add(shown(order));
            Map<String, Object> answer = call.page(rows);
            Map<String, Object> counts = new LinkedHashMap<>();
            String[] keys = {"wait_jiedan", "wait_pei", "wait_ziti", "cui", "refund", "yuding"};
            for (int i = 0; i < keys.length; i++) counts.put(keys[i], count(orders, state(String.valueOf(i + 1))));
            counts.put("ing", count(orders, o -> is(o, "2")));
            counts.put("finished", count(orders, o -> is(o, "8")));
            counts.put("cancelled", count(orders, o -> is(o, "-1")));
            Map<String, Object> income = new LinkedHashMap<>();
            income.put("meituan_income", income(orders, "meituan"));
            income.put("elm_income", income(orders, "elm"));
            answer.put("count_obj", counts);
            answer.put("income_obj", income);
            answer.put("total_count", String.valueOf(rows.size()));
            return answer;
        });
        server.on("biz/waimai/order/detail", call -> shown(order(store, call)));
        server.on("biz/waimai/order/jiedan", call -> move(order(store, call), "0", "1", "订单已不是待接单状态"));
        server.on("biz/waimai/order/pei", call -> move(order(store, call), "1", "2", "订单已不是待配送状态"));
        server.on("biz/waimai/order/delivered", call -> {
            Map<String, Object> order = order(store, call);
            return move(order, pickup(order) ? "1" : "2", "8", "订单已不是配送中");
        });
        // {order_id, reason}: a new or accepted order is cancelled with the shop's reason.
        server.on("biz/waimai/order/cancel", call -> {
            Map<String, Object> order = order(store, call);
            if (!is(order, "0") && !is(order, "1") || refunding(order)) throw new Fail("订单当前状态不能取消");
            order.put("cancel_reason", call.str("reason"));
            order.put("order_status", "-1");
            return "";
        });
        server.on("biz/waimai/order/refund", call -> {
            Map<String, Object> order = withRefund(order(store, call));
            order.put("refund_status", "2");
            order.put("order_status", "-1");
            return "";
        });
        server.on("biz/waimai/order/refund_refused", call -> {
            withRefund(order(store, call)).put("refund_status", "3");
            return "";
        });
        // {order_id, pid}: one product that allows it is refunded; the order's amount drops by its price.
        server.on("biz/waimai/order/part_refund", call -> {
            Map<String, Object> order = order(store, call);
            for (Map<String, Object> product : products(order)) {
                if (call.str("pid").equals(product.get("pid")) && "1".equals(product.get("part_refund"))
                        && "0".equals(product.get("refund_status"))) {
                    product.put("refund_status", "1");
                    order.put("amount", String.format("%.2f", num(order.get("amount")) - num(product.get("product_prices"))));
                    return "";
                }
            }
            throw new Fail("该商品不能退款");
        });
        // {order_id, reply}: the shop answers the reminders; the order leaves the reminder list (data
        // an object: the app reads it as Data).
        server.on("biz/waimai/order/cui_reply", call -> {
            Map<String, Object> order = order(store, call);
            if (num(order.get("cui_count")) <= 0) throw new Fail("该订单没有催单");
            order.put("cui_count", "0");
            order.put("reply", call.str("reply"));
            return null;
        });
        // {code}: the self-pickup order whose pickup code this is (核销).
        server.on("biz/quan/get", call -> {
            for (Map<String, Object> order : orders(store, call.shop)) {
                if (call.str("code").equals(order.get("spend_number")) && is(order, "1")) return shown(order);
            }
            throw new Fail("核销码无效");
        });
    }

    /** The orders of the page that the status asks for. */
    static Predicate<Map<String, Object>> state(String status) {
        switch (status) {
            case "1": return o -> is(o, "0") && !refunding(o);
            case "2": return o -> (is(o, "1") && !pickup(o) || is(o, "2")) && !refunding(o);
            case "3": return o -> is(o, "1") && pickup(o) && !refunding(o);
            case "4": return o -> (is(o, "1") || is(o, "2")) && num(o.get("cui_count")) > 0;
            case "5": return WaiMaiOrderApi::refunding;
            case "6": return o -> (is(o, "0") || is(o, "1")) && num(o.get("pei_time")) > 0;
            default: return o -> true;
        }
    }

    /** The order as the app sees it: its row with the label and the buttons of its state. */
    static Map<String, Object> shown(Map<String, Object> order) {
        Map<String, Object> shown = new LinkedHashMap<>(order);
        Map<String, Object> buttons = new LinkedHashMap<>();
        String label;
        if (refunding(order)) {
            label = "申请退款";
            buttons.put("agree", "1");
            buttons.put("refuse", "1");
        } else if (is(order, "0")) {
            label = "待接单";
            buttons.put("jiedan", "1");
            buttons.put("cancel", "1");
        } else if (is(order, "1")) {
            label = pickup(order) ? "待自提" : "待配送";
            buttons.put(pickup(order) ? "delivered" : "setpei", "1");
            buttons.put("cancel", "1");
        } else if (is(order, "2")) {
            label = "配送中";
            buttons.put("delivered", "1");
        } else {
            label = is(order, "8") ? "已完成" : "已取消";
        }
        if (num(order.get("cui_count")) > 0 && (is(order, "1") || is(order, "2"))) buttons.put("replyCui", "1");
        shown.put("order_status_label", label);
        shown.put("show_btn", buttons);
        return shown;
    }

    private static Map<String, Object> order(Store store, Call call) throws Fail {
        for (Map<String, Object> order : orders(store, call.shop)) {
            if (call.str("order_id").equals(order.get("order_id"))) return order;
        }
        throw new Fail("订单不存在");
    }

    static List<Map<String, Object>> orders(Store store, Map<String, Object> shop) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : store.rows("order")) {
            if (shop.get("shop_id").equals(order.get("shop_id")) && "waimai".equals(order.get("from"))) orders.add(order);
        }
        return orders;
    }

    /** Moves the order from one state to the next, or refuses with the message. */
    private static Object move(Map<String, Object> order, String from, String to, String refusal) throws Fail {
        if (!is(order, from) || refunding(order)) throw new Fail(refusal);
        order.put("order_status", to);
        return "";
    }

    private static Map<String, Object> withRefund(Map<String, Object> order) throws Fail {
        if (!refunding(order)) throw new Fail("订单没有待处理的退款");
        return order;
    }

    private static boolean refunding(Map<String, Object> order) {
        return "1".equals(order.get("refund_status"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> products(Map<String, Object> order) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Object basket : (List<Object>) order.getOrDefault("products", new ArrayList<>())) {
            products.addAll((List<Map<String, Object>>) ((Map<String, Object>) basket).get("product"));
        }
        return products;
    }

    private static boolean is(Map<String, Object> order, String status) {
        return status.equals(order.get("order_status"));
    }

    private static boolean pickup(Map<String, Object> order) {
        return "3".equals(order.get("pei_type"));
    }

    private static String count(List<Map<String, Object>> orders, Predicate<Map<String, Object>> which) {
        return String.valueOf(orders.stream().filter(which).count());
    }

    private static String income(List<Map<String, Object>> orders, String platform) {
        return String.format("%.2f", orders.stream().filter(o -> is(o, "8") && platform.equals(o.get("type")))
                .mapToDouble(o -> num(o.get("amount"))).sum());
    }

    private static String day(Object seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date((long) num(seconds) * 1000));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static double num(Object text) {
        try {
            return Double.parseDouble(String.valueOf(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
