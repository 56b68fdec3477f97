package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): the push side, the device's push registration id bound
 * to the shop, and the count of new orders that the app's order alert polls.
 */
final class PushApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        // The registration id comes in the common field REGISTRATION_ID; it becomes the shop's push address.
        server.on("biz/bind/bind", call -> {
            bind(server.store, call.shop, call.fields.getOrDefault("REGISTRATION_ID", ""));
            return null;
        });
        // {status (the order tab's page, "1": to accept), page} -> {neworders: how many orders that page holds}.
        server.on("biz/waimai/order/getNewOrders", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("neworders", String.valueOf(WaiMaiOrderApi.orders(server.store, call.shop).stream()
                    .filter(WaiMaiOrderApi.state(call.str("status"))).count()));
            return answer;
        });
        // For the tests and by hand: the registration ids bound to the shop, in order, as {items}.
        server.on("standin/bind", call -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> row : server.store.rows("push_bind")) {
                if (call.shop.get("shop_id").equals(row.get("shop_id"))) ids.add(row.get("register_id"));
            }
            return Collections.singletonMap("items", ids);
        });
    }

    /** Binds the registration id to the shop: it becomes the shop's push address. */
    static void bind(Store store, Map<String, Object> shop, String id) {
        shop.put("register_id", id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shop_id", shop.get("shop_id"));
        row.put("register_id", id);
        store.rows("push_bind").add(row);
    }
}
