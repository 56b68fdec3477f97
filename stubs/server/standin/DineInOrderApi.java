package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): the shop's dine-in orders (table order, from "dinein").
 * order_status: "0" to accept, "1" accepted (the guests eat), "8" done, "-1" cancelled; pay_status
 * "1" paid ("0" not yet; online_pay "0" pays at the till). An accepted order is done once it is paid;
 * a paid order that is cancelled is refunded (refund_status "2"). Each answer carries the buttons
 * (show_btn) and the label that the order's state offers.
 */
final class DineInOrderApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        Store store = server.store;
        server.on("biz/dinein/order/detail", call -> shown(order(store, call)));
        server.on("biz/dinein/order/jiedan", call -> {
            Map<String, Object> order = order(store, call);
            if (!is(order, "0")) throw new Fail("订单已不是待接单状态");
            order.put("order_status", paid(order) ? "8" : "1");
            return "";
        });
        // The guests paid at the till.
        server.on("biz/dinein/order/setpay", call -> {
            Map<String, Object> order = order(store, call);
            if (paid(order) || !is(order, "0") && !is(order, "1")) throw new Fail("订单不能确认支付");
            order.put("pay_status", "1");
            if (is(order, "1")) order.put("order_status", "8");
            return "";
        });
        server.on("biz/dinein/order/cancel", call -> {
            Map<String, Object> order = order(store, call);
            if (!is(order, "0") && !is(order, "1")) throw new Fail("订单当前状态不能取消");
            order.put("order_status", "-1");
            if (paid(order)) order.put("refund_status", "2");
            return "";
        });
    }

    /** The order as the app sees it: its row with the label and the buttons of its state. */
    static Map<String, Object> shown(Map<String, Object> order) {
        Map<String, Object> shown = new LinkedHashMap<>(order);
        Map<String, Object> buttons = new LinkedHashMap<>();
        if (is(order, "0") || is(order, "1")) {
            buttons.put("cancel", "1");
            if (is(order, "0")) buttons.put("jiedan", "1");
            if (!paid(order)) buttons.put("setpay", "1");
        }
        shown.put("order_status_label", is(order, "0") ? "待接单" : is(order, "1") ? "用餐中" : is(order, "8") ? "已完成"
                : "2".equals(order.get("refund_status")) ? "已退款" : "已取消");
        shown.put("show_btn", buttons);
        return shown;
    }

    private static Map<String, Object> order(Store store, Call call) throws Fail {
        Map<String, Object> order = store.find("order", "order_id", call.str("order_id"));
        if (order == null || !"dinein".equals(order.get("from")) || !call.shop.get("shop_id").equals(order.get("shop_id"))) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    private static boolean paid(Map<String, Object> order) {
        return "1".equals(order.get("pay_status"));
    }

    private static boolean is(Map<String, Object> order, String status) {
        return status.equals(order.get("order_status"));
    }
}
