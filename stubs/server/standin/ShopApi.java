package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the backend stand-in (see StandIn): the logged-in shop's state and figures. */
final class ShopApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        // After login: is the shop verified (is_verify "1" opens the main screen) and its template.
        server.on("biz/shop/shop/index", call -> info(call.shop));
        // The shop's header and dashboard: name, logo, open state, service phone, unread messages.
        server.on("biz/shop/shop/info", call -> {
            Map<String, Object> info = info(call.shop);
            info.put("msg", String.valueOf(server.store.rows("msg").stream()
                    .filter(m -> m.get("shop_id").equals(call.shop.get("shop_id")) && "0".equals(m.get("is_read")))
                    .count()));
            return info;
        });
    }

    /** The shop's row as the app may see it: all but the password. */
    static Map<String, Object> info(Map<String, Object> shop) {
        Map<String, Object> info = new LinkedHashMap<>(shop);
        info.remove("passwd");
        return info;
    }
}
