/*
 * Registers the same three handlers under each of two name sets. One lists the order's parcels
 * with their track steps. One replaces the parcels, storing the first in both the unsuffixed pair
 * and slot 1. One ships the order: it adds a "商家已发货" track row for each filled numbered slot and
 * marks the order under way. The listing skips the unsuffixed pair when it builds logistics, so a
 * parcel stored only there shows under order but has no steps.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Part of the backend stand-in (see StandIn): shipping an order by express. An order keeps its parcels
 * in the slots delivery_name1..5 (an express company's code, table express) and delivery_order1..5
 * (the parcel's number); the unsuffixed pair is the first parcel. Table track: a parcel's steps (num,
 * time, context). The Local endpoints do the same for a delivery-platform order.
 */
final class LogisticsApi implements StandIn.Group {
    private static final String[] SLOTS = {"", "1", "2", "3", "4", "5"};

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        server.on("biz/v1/tong/order/express_code_list", call -> companies(store));
        for (String[] api : new String[][]{{"third_courier", "change_delivery", "all_providers_end"},
                {"lcoal_third_courier", "local_change_delivery", "local_all_providers_end"}}) {
            // {order_id} -> the order's parcels, the companies and each parcel's steps, newest first.
            server.on("biz/v1/tong/order/" + api[0], call -> {
                Map<String, Object> order = CourierApi.order(store, call);
                Map<String, Object> parcels = new LinkedHashMap<>();
                parcels.put("type", order.get("type"));
                List<Map<String, Object>> logistics = new ArrayList<>();
                Map<String, Object> companies = companies(store);
                for (String slot : SLOTS) {
                    parcels.put("delivery_name" + slot, order.get("delivery_name" + slot));
                    parcels.put("delivery_order" + slot, order.get("delivery_order" + slot));
                    Object num = order.get("delivery_order" + slot);
                    if (slot.isEmpty() || num == null || String.valueOf(num).isEmpty()) continue;
                    Map<String, Object> parcel = new LinkedHashMap<>();
                    parcel.put("code", num);
                    parcel.put("name", companies.get(String.valueOf(order.get("delivery_name" + slot))));
                    List<Map<String, Object>> steps = new ArrayList<>();
                    for (Map<String, Object> track : store.rows("track")) {
                        if (num.equals(track.get("num"))) steps.add(0, track);
                    }
                    parcel.put("list", steps);
                    logistics.add(parcel);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("order", parcels);
                answer.put("wuliu", companies);
                answer.put("logistics", logistics);
                return answer;
            });
            // {order_id, delivery_nameN, delivery_orderN (or one unsuffixed pair), ...}: the order's parcels
            // become these.
            server.on("biz/v1/tong/order/" + api[1], call -> {
                Map<String, Object> order = CourierApi.order(store, call);
                List<String[]> parcels = new ArrayList<>();
                for (String slot : SLOTS) {
                    String name = call.str("delivery_name" + slot);
                    if (name.isEmpty()) continue;
                    if (!companies(store).containsKey(name)) throw new Fail("没有这个物流公司");
                    parcels.add(new String[]{name, call.str("delivery_order" + slot)});
                }
                if (parcels.isEmpty()) throw new Fail("请填写完整");
                for (String slot : SLOTS) {
                    order.remove("delivery_name" + slot);
                    order.remove("delivery_order" + slot);
                }
                order.put("delivery_name", parcels.get(0)[0]);
                order.put("delivery_order", parcels.get(0)[1]);
                for (int i = 0; i < parcels.size(); i++) {
                    order.put("delivery_name" + (i + 1), parcels.get(i)[0]);
                    order.put("delivery_order" + (i + 1), parcels.get(i)[1]);
                }
                call.message = "物流信息已修改";
                return "";
            });
            // {order_id, delivery_order}: the parcels leave the shop; the order is under way.
            server.on("biz/v1/tong/order/" + api[2], call -> {
                Map<String, Object> order = CourierApi.order(store, call);
                if (call.str("delivery_order").isEmpty()) throw new Fail("请先填写物流单号");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                for (String slot : SLOTS) {
                    Object num = order.get("delivery_order" + slot);
                    if (slot.isEmpty() || num == null) continue;
                    Map<String, Object> track = new LinkedHashMap<>();
                    track.put("num", num);
                    track.put("time", format.format(new Date()));
                    track.put("context", "商家已发货");
                    store.rows("track").add(track);
                }
                if ("own".equals(order.get("from"))) {
                    order.put("status", "7");
                    order.put("pei", "express");
                } else {
                    order.put("order_status", "2");
                }
                call.message = "已发货";
                return "";
            });
        }
    }

    /** The express companies, code to name. */
    private static Map<String, Object> companies(Store store) {
        Map<String, Object> companies = new LinkedHashMap<>();
        for (Map<String, Object> company : store.rows("express")) companies.put(String.valueOf(company.get("code")), company.get("name"));
        return companies;
    }
}
