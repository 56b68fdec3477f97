package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): sending an order to the courier platforms. Table
 * carrier: type, title, logo, amount (the shop's balance there, as shown), base and per_km (the price
 * is base plus per_km for each started km from the sender's address to the receiver) and max_km (its
 * reach). Table delivery: one per order and carrier sent to (order_id, type, title, num, price, tip,
 * status: "1" sent, "4" cancelled). New orders (startOtherPlace) are own-courier orders (OwnOrderApi);
 * the Local endpoints send a delivery-platform order (WaiMaiOrderApi) the same way.
 */
final class CourierApi implements StandIn.Group {
    /** A delivery's status as the quote cards show it, by its code. */
    private static final String[] LABELS = {"未发单", "已发单", "已接单", "已送达", "已取消"};

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // {addr_id, username, phone, address, lat, lng, remark} -> the quotes for a new order.
        server.on("biz/v1/tong/order/getOtherPrice", call ->
                quotes(store, sender(store, call), OwnOrderApi.num(call.str("lat")), OwnOrderApi.num(call.str("lng")), null));
        for (String local : new String[]{"", "Local"}) {
            // {addr_id, order_id} -> the quotes for the order, with what was sent to each carrier.
            server.on("biz/v1/tong/order/get" + local + "Price", call -> {
                Map<String, Object> order = order(store, call);
                Map<String, Object> sender = sender(store, call);
                return quotes(store, sender, lat(order, sender), lng(order, sender), String.valueOf(order.get("order_id")));
            });
            // {addr_id, order_id, type_list: [{type, num}]}: sends the order to those carriers.
            server.on("biz/v1/tong/order/get" + local + "Fadan", call ->
                    send(store, call, order(store, call), sender(store, call)));
            // {order_id, isAll "1" or type_list}: cancels what was sent to all carriers or to those.
            server.on("biz/v1/tong/order/get" + local + "AllCancel", call -> {
                Map<String, Object> order = order(store, call);
                List<Map<String, Object>> sent = sent(store, order, "1".equals(call.str("isAll")) ? null : types(call));
                if (sent.isEmpty()) throw new Fail("没有可取消的配送单");
                for (Map<String, Object> delivery : sent) delivery.put("status", "4");
                sums(store, order);
                call.message = "已取消发单";
                return null;
            });
        }
        // {addr_id, remark, username, phone, address, lat, lng, type_list}: a new own-courier order,
        // sent to those carriers.
        server.on("biz/v1/tong/order/startOtherPlace", call -> {
            Map<String, Object> sender = sender(store, call);
            if (call.str("username").isEmpty() || call.str("phone").isEmpty() || call.str("address").isEmpty()) {
                throw new Fail("请先完善收货信息");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("shop_id", call.shop.get("shop_id"));
            order.put("from", "own");
            order.put("type", "other");
            order.put("status", "5");
            order.put("order_index", String.valueOf(OwnOrderApi.orders(store, call.shop).size() + 1));
            order.put("user_name", call.str("username"));
            order.put("user_zhu_phone", call.str("phone"));
            order.put("phone", call.str("phone"));
            for (String unknown : new String[]{"province", "city", "district", "township"}) order.put(unknown, "");
            order.put("address", call.str("address"));
            order.put("user_latitude", call.str("lat"));
            order.put("user_longitude", call.str("lng"));
            order.put("remark", call.str("remark"));
            order.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            for (String fee : new String[]{"total_fee", "user_fee", "send_fee", "shop_fee", "commission", "package_fee",
                    "shop_delivery_fee", "sharefeecharge"}) {
                order.put(fee, "0.00");
            }
            order.put("shop", new ArrayList<>());
            store.insert("order", "order_id", order);
            try {
                return send(store, call, order, sender);
            } catch (Fail fail) {
                store.rows("order").remove(order);
                throw fail;
            }
        });
        // {order_id, amount, type: a carrier or "all"}: adds the tip to what was sent.
        server.on("biz/v1/tong/order/appendTip", call -> {
            Map<String, Object> order = order(store, call);
            double amount = OwnOrderApi.num(call.str("amount"));
            if (amount <= 0) throw new Fail("请输入小费");
            List<String> type = new ArrayList<>();
            type.add(call.str("type"));
            List<Map<String, Object>> sent = sent(store, order, "all".equals(call.str("type")) ? null : type);
            if (sent.isEmpty()) throw new Fail("没有可加小费的配送单");
            for (Map<String, Object> delivery : sent) {
                delivery.put("tip", money(OwnOrderApi.num(delivery.get("tip")) + amount));
            }
            sums(store, order);
            call.message = "小费已追加";
            return null;
        });
    }

    /** The label of a delivery's status. */
    static String label(Object status) {
        int code = (int) OwnOrderApi.num(status);
        return code >= 0 && code < LABELS.length ? LABELS[code] : "";
    }

    /** {items: one quote a carrier}, with what was sent to it when the order is given. */
    private static Map<String, Object> quotes(Store store, Map<String, Object> sender, double lat, double lng,
                                              String orderId) {
        List<Map<String, Object>> quotes = new ArrayList<>();
        for (Map<String, Object> carrier : store.rows("carrier")) {
            Map<String, Object> quote = quote(carrier, sender, lat, lng);
            Map<String, Object> delivery = orderId == null ? null : delivery(store, orderId, carrier.get("type"));
            if (delivery != null) {
                quote.put("status", delivery.get("status"));
                quote.put("order_id", delivery.get("num"));
                quote.put("third_price", delivery.get("price"));
                quote.put("third_tip_amount", delivery.get("tip"));
            }
            quote.put("label", label(quote.get("status")));
            quotes.add(quote);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", quotes);
        return answer;
    }

    private static Map<String, Object> quote(Map<String, Object> carrier, Map<String, Object> sender, double lat,
                                             double lng) {
        double km = km(OwnOrderApi.num(sender.get("lat")), OwnOrderApi.num(sender.get("lng")), lat, lng);
        boolean reaches = km <= OwnOrderApi.num(carrier.get("max_km"));
        Map<String, Object> quote = new LinkedHashMap<>();
        for (String field : new String[]{"type", "title", "logo", "amount"}) quote.put(field, carrier.get(field));
        quote.put("distance", String.format("%.1fkm", km));
        quote.put("price", money(OwnOrderApi.num(carrier.get("base")) + Math.ceil(km) * OwnOrderApi.num(carrier.get("per_km"))));
        quote.put("coupon_fee", "0");
        quote.put("can_use", reaches ? "1" : "0");
        quote.put("desc", reaches ? "" : "超出配送范围");
        quote.put("status", "0");
        quote.put("order_id", "");
        quote.put("link", "");
        return quote;
    }

    /** Sends the order to the carriers of the call's type_list that reach it and have none of it yet. */
    private static Object send(Store store, Call call, Map<String, Object> order, Map<String, Object> sender)
            throws Fail {
        int sentNow = 0;
        for (String type : types(call)) {
            Map<String, Object> carrier = store.find("carrier", "type", type);
            if (carrier == null || !sent(store, order, Collections.singletonList(type)).isEmpty()) continue;
            Map<String, Object> quote = quote(carrier, sender, lat(order, sender), lng(order, sender));
            if (!"1".equals(quote.get("can_use"))) continue;
            Map<String, Object> delivery = delivery(store, String.valueOf(order.get("order_id")), type);
            if (delivery == null) {
                delivery = new LinkedHashMap<>();
                store.rows("delivery").add(delivery);
            }
            delivery.put("order_id", order.get("order_id"));
            delivery.put("type", type);
            delivery.put("title", carrier.get("title"));
            delivery.put("num", type.toUpperCase() + order.get("order_id"));
            delivery.put("price", quote.get("price"));
            delivery.put("tip", "0");
            delivery.put("status", "1");
            sentNow++;
        }
        if (sentNow == 0) throw new Fail("没有可发单的配送平台");
        sums(store, order);
        call.message = "发单成功";
        return null;
    }

    /** The order's deliveries under way (sent or taken), of the given carriers (null: all). */
    private static List<Map<String, Object>> sent(Store store, Map<String, Object> order, List<String> types) {
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> delivery : store.rows("delivery")) {
            Object status = delivery.get("status");
            if (String.valueOf(order.get("order_id")).equals(delivery.get("order_id"))
                    && ("1".equals(status) || "2".equals(status))
                    && (types == null || types.contains(String.valueOf(delivery.get("type"))))) {
                sent.add(delivery);
            }
        }
        return sent;
    }

    /** Keeps the carriers' price and tip of what is under way on the order, and who delivers it. */
    private static void sums(Store store, Map<String, Object> order) {
        double price = 0;
        double tip = 0;
        List<Map<String, Object>> sent = sent(store, order, null);
        for (Map<String, Object> delivery : sent) {
            price += OwnOrderApi.num(delivery.get("price"));
            tip += OwnOrderApi.num(delivery.get("tip"));
        }
        order.put("third_price", money(price + tip));
        order.put("third_tip_amount", money(tip));
        if ("own".equals(order.get("from"))) order.put("pei", sent.isEmpty() ? "" : "courier");
    }

    private static Map<String, Object> delivery(Store store, String orderId, Object type) {
        for (Map<String, Object> delivery : store.rows("delivery")) {
            if (orderId.equals(delivery.get("order_id")) && type.equals(delivery.get("type"))) return delivery;
        }
        return null;
    }

    private static List<String> types(Call call) {
        List<String> types = new ArrayList<>();
        Object list = call.data.get("type_list");
        if (list instanceof List) {
            for (Object item : (List<?>) list) types.add(String.valueOf(((Map<?, ?>) item).get("type")));
        }
        return types;
    }

    /** The sender: the shop's address of the call's addr_id. */
    private static Map<String, Object> sender(Store store, Call call) throws Fail {
        Map<String, Object> addr = store.find("shop_addr", "addr_id", call.str("addr_id"));
        if (addr == null || !call.shop.get("shop_id").equals(addr.get("shop_id"))) throw new Fail("请选择发货地址");
        return addr;
    }

    /** The shop's order of the call's order_id, an own-courier or a delivery-platform one. */
    static Map<String, Object> order(Store store, Call call) throws Fail {
        for (Map<String, Object> order : store.rows("order")) {
            if (call.str("order_id").equals(order.get("order_id")) && call.shop.get("shop_id").equals(order.get("shop_id"))) {
                return order;
            }
        }
        throw new Fail("订单不存在");
    }

    /** The receiver's point: the order's (user_latitude, or lat on a delivery-platform order), else the sender's. */
    private static double lat(Map<String, Object> order, Map<String, Object> sender) {
        return point(order, "user_latitude", "lat", sender);
    }

    private static double lng(Map<String, Object> order, Map<String, Object> sender) {
        return point(order, "user_longitude", "lng", sender);
    }

    private static double point(Map<String, Object> order, String own, String waimai, Map<String, Object> sender) {
        Object value = order.containsKey(own) ? order.get(own) : order.get(waimai);
        return OwnOrderApi.num(value == null || String.valueOf(value).isEmpty() ? sender.get(waimai) : value);
    }

    /** The distance in km between two points (haversine). */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
