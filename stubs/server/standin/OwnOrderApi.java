package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see StandIn): the shop's own-courier orders, the send tab's orders
 * (table order, from "own"). status: "1" to accept, "5" to deliver, "7" on the way, "9" done, "10"
 * cancelled; pei says who delivers once it is under way: "own" (the shop), "platform" (the order's
 * platform), "courier" (sent to courier platforms, see CourierApi), "express" (shipped, see
 * LogisticsApi); refund_status "1" asks for a refund; cui_count counts the customer's reminders. Each
 * answer carries the buttons (btn_arr), the label and the log pages that the order's state offers.
 */
final class OwnOrderApi implements StandIn.Group {
    /** The states an order can be set to, code and name (biz/v1/tong/order/getStatusList). */
    static final String[][] STATES = {{"1", "待接单"}, {"5", "待配送"}, {"7", "配送中"}, {"9", "已完成"}, {"10", "已取消"}};

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // {status: a tab's code (see tab), page, keyword: an order id, or part of a name, phone or
        // address} -> the page of orders and the count of every tab (count_list).
        server.on("biz/v1/tong/order/index", call -> {
            List<Map<String, Object>> orders = orders(store, call.shop);
            Predicate<Map<String, Object>> inPage = tab(call.str("status"));
            String keyword = call.str("keyword");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                if (inPage.test(order) && matches(order, keyword)) rows.add(shown(server, order));
            }
            Map<String, Object> answer = call.page(rows);
            Map<String, Object> counts = new LinkedHashMap<>();
            String[][] keys = {{"daijiedan", "1"}, {"daipeisong", "5"}, {"tuzhong", "7"}, {"wancheng", "9"},
                    {"refund", "17"}, {"cui", "18"}, {"quanbu", "19"}};
            for (String[] key : keys) counts.put(key[0], String.valueOf(orders.stream().filter(tab(key[1])).count()));
            answer.put("count_list", counts);
            return answer;
        });
        server.on("biz/other/order/detail", call -> shown(server, order(store, call.shop, call.str("order_id"))));
        server.on("biz/v1/tong/order/getStatusList", call -> {
            List<Map<String, Object>> states = new ArrayList<>();
            for (String[] state : STATES) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("status", state[0]);
                row.put("title", state[1]);
                states.add(row);
            }
            return states;
        });
        // {id, status}: the shop sets the order's state by hand.
        server.on("biz/v1/tong/order/updateStatus", call -> {
            Map<String, Object> order = order(store, call.shop, call.str("id"));
            if (title(call.str("status")) == null) throw new Fail("没有这个状态");
            order.put("status", call.str("status"));
            return null;
        });
        server.on("biz/v1/tong/order/jiedan", call -> move(order(store, call), "1", "5", "", "订单已不是待接单状态"));
        // {order_id, reason}: a new or accepted order is cancelled with the shop's reason.
        server.on("biz/v1/tong/order/cancel", call -> {
            Map<String, Object> order = order(store, call);
            if (!is(order, "1") && !is(order, "5") || refunding(order)) throw new Fail("订单当前状态不能取消");
            order.put("cancel_reason", call.str("reason"));
            order.put("status", "10");
            return "";
        });
        server.on("biz/v1/tong/order/setpeiping", call -> move(order(store, call), "5", "7", "platform", "订单已不是待配送状态"));
        server.on("biz/v1/tong/order/cancelpei", call -> {
            Map<String, Object> order = order(store, call);
            if (!"platform".equals(order.get("pei"))) throw new Fail("订单不在平台配送中");
            return move(order, "7", "5", "", "订单不在配送中");
        });
        server.on("biz/v1/tong/order/setconfirm", call -> {
            Map<String, Object> order = order(store, call);
            Object pei = order.get("pei");
            boolean underWay = is(order, "7") && !"own".equals(pei) || is(order, "5") && "courier".equals(pei);
            if (!underWay || refunding(order)) throw new Fail("订单不在配送中");
            order.put("status", "9");
            return "";
        });
        // {order_id, lat, lng}: the shop delivers the order itself from where it is.
        server.on("biz/v1/tong/order/setownpei", call -> {
            Map<String, Object> order = order(store, call);
            order.put("own_lat", call.str("lat"));
            order.put("own_lng", call.str("lng"));
            return move(order, "5", "7", "own", "订单已不是待配送状态");
        });
        server.on("biz/v1/tong/order/setownconfirm", call -> move(own(order(store, call)), "7", "9", "own", "订单不在配送中"));
        server.on("biz/v1/tong/order/setowncancel", call -> move(own(order(store, call)), "7", "5", "", "订单不在配送中"));
        server.on("biz/v1/tong/order/refund_agree", call -> {
            Map<String, Object> order = withRefund(order(store, call));
            order.put("refund_status", "2");
            order.put("status", "10");
            return "";
        });
        server.on("biz/v1/tong/order/refund_refuse", call -> {
            Map<String, Object> order = withRefund(order(store, call));
            order.put("refund_status", "3");
            order.put("refund_reply", call.str("reason"));
            return "";
        });
        // {order_id, reason}: the shop answers the reminders.
        server.on("biz/v1/tong/order/cuidan", call -> {
            Map<String, Object> order = order(store, call);
            if (num(order.get("cui_count")) <= 0) throw new Fail("该订单没有催单");
            order.put("cui_count", "0");
            order.put("reply", call.str("reason"));
            return "";
        });
        // {id, remark}
        server.on("biz/v1/tong/order/update_remark", call -> {
            order(store, call.shop, call.str("id")).put("remark", call.str("remark"));
            return null;
        });
        // The preset remarks (table mark) that the remark page offers.
        server.on("biz/other/order/intro", call -> {
            List<Object> marks = new ArrayList<>();
            for (Map<String, Object> mark : store.rows("mark")) marks.add(mark.get("text"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", marks);
            return answer;
        });
        // The order's logs that its buttons open: /order/{wuliu|cui|refund}/{order_id}.
        server.page("/order/", call -> {
            String[] path = call.api.split("/");
            Map<String, Object> order = store.find("order", "order_id", path[path.length - 1]);
            if (order == null) throw new Fail("订单不存在");
            StringBuilder body = new StringBuilder();
            switch (path[path.length - 2]) {
                case "wuliu":
                    for (Map<String, Object> d : store.rows("delivery")) {
                        if (order.get("order_id").equals(d.get("order_id"))) {
                            body.append("<p>").append(d.get("title")).append(" ").append(d.get("num")).append(" ")
                                    .append(CourierApi.label(d.get("status"))).append("</p>");
                        }
                    }
                    return WebPageApi.html("骑手日志", body.toString());
                case "cui":
                    return WebPageApi.html("催单日志", "<p>催单" + order.getOrDefault("cui_count", "0") + "次</p><p>"
                            + WebPageApi.escape(order.getOrDefault("reply", "")) + "</p>");
                default:
                    Object refund = order.get("refund_info");
                    return WebPageApi.html("退款日志", "<p>" + WebPageApi.escape(refund == null ? ""
                            : ((Map<?, ?>) refund).get("reflect")) + "</p><p>"
                            + WebPageApi.escape(order.getOrDefault("refund_reply", "")) + "</p>");
            }
        });
    }

    /** The orders of the tab whose code the list asks for (ThirdOrderFragment's statuses). */
    private static Predicate<Map<String, Object>> tab(String status) {
        switch (status) {
            case "1":
            case "5":
            case "7":
                return o -> is(o, status) && !refunding(o);
            case "9":
            case "16":
                return o -> is(o, "9");
            case "10":
                return o -> is(o, "10");
            case "17":
                return OwnOrderApi::refunding;
            case "18":
                return o -> (is(o, "5") || is(o, "7")) && num(o.get("cui_count")) > 0;
            default:
                return o -> true;
        }
    }

    private static boolean matches(Map<String, Object> order, String keyword) {
        if (keyword.isEmpty() || keyword.equals(order.get("order_id"))) return true;
        for (String field : new String[]{"user_name", "user_zhu_phone", "address"}) {
            if (String.valueOf(order.get(field)).contains(keyword)) return true;
        }
        return false;
    }

    /** The order as the app sees it: its row with the label, the buttons and the logs of its state. */
    static Map<String, Object> shown(StandIn server, Map<String, Object> order) {
        Map<String, Object> shown = new LinkedHashMap<>(order);
        Map<String, Object> buttons = new LinkedHashMap<>();
        Object pei = order.get("pei");
        if (refunding(order)) {
            buttons.put("refund_agree", "1");
            buttons.put("refund_refuse", "1");
            buttons.put("refund_log", "1");
        } else if (is(order, "1")) {
            buttons.put("jiedan", "1");
            buttons.put("cancel", "1");
        } else if (is(order, "5")) {
            buttons.put("tongfadan", "1");
            buttons.put("thired_send", "1");
            buttons.put("setownpei", "1");
            if (!"other".equals(order.get("type"))) buttons.put("setpeiping", "1");
            buttons.put("cancel", "1");
            if ("courier".equals(pei)) {
                buttons.put("wuliu_log", "1");
                buttons.put("setconfirm", "1");
            }
        } else if (is(order, "7")) {
            if ("own".equals(pei)) {
                buttons.put("setownconfirm", "1");
                buttons.put("setowncancel", "1");
            } else {
                buttons.put("setconfirm", "1");
                buttons.put("platform".equals(pei) ? "cancelpei" : "thired_send", "1");
            }
        }
        if ((is(order, "5") || is(order, "7")) && num(order.get("cui_count")) > 0) {
            buttons.put("cui", "1");
            buttons.put("cui_log", "1");
        }
        String base = server.base() + "/order/";
        shown.put("order_status_label", refunding(order) ? "退款中" : title(String.valueOf(order.get("status"))));
        shown.put("btn_arr", buttons);
        shown.put("wuliu_log_url", base + "wuliu/" + order.get("order_id"));
        shown.put("cui_log_url", base + "cui/" + order.get("order_id"));
        shown.put("refund_log_url", base + "refund/" + order.get("order_id"));
        return shown;
    }

    private static String title(String status) {
        for (String[] state : STATES) if (state[0].equals(status)) return state[1];
        return null;
    }

    private static Map<String, Object> order(Store store, Call call) throws Fail {
        return order(store, call.shop, call.str("order_id"));
    }

    /** The shop's own-courier order of that id, or a refusal. */
    static Map<String, Object> order(Store store, Map<String, Object> shop, String orderId) throws Fail {
        for (Map<String, Object> order : orders(store, shop)) {
            if (orderId.equals(order.get("order_id"))) return order;
        }
        throw new Fail("订单不存在");
    }

    static List<Map<String, Object>> orders(Store store, Map<String, Object> shop) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : store.rows("order")) {
            if (shop.get("shop_id").equals(order.get("shop_id")) && "own".equals(order.get("from"))) orders.add(order);
        }
        return orders;
    }

    /** Moves the order from one state to the next, with who delivers it, or refuses with the message. */
    private static Object move(Map<String, Object> order, String from, String to, String pei, String refusal)
            throws Fail {
        if (!is(order, from) || refunding(order)) throw new Fail(refusal);
        order.put("status", to);
        order.put("pei", pei);
        return "";
    }

    private static Map<String, Object> own(Map<String, Object> order) throws Fail {
        if (!"own".equals(order.get("pei"))) throw new Fail("订单不是自己配送");
        return order;
    }

    private static Map<String, Object> withRefund(Map<String, Object> order) throws Fail {
        if (!refunding(order)) throw new Fail("订单没有待处理的退款");
        return order;
    }

    private static boolean refunding(Map<String, Object> order) {
        return "1".equals(order.get("refund_status"));
    }

    private static boolean is(Map<String, Object> order, String status) {
        return status.equals(order.get("status"));
    }

    static double num(Object text) {
        try {
            return Double.parseDouble(String.valueOf(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
