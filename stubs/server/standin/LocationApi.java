package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the backend stand-in (see StandIn): the shop's last reported location. */
final class LocationApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        // {lng, lat[, dateline]}: the device's fix replaces the shop's last location.
        server.on("biz/v1/tong/order/setLocation", call -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shop_id", call.shop.get("shop_id"));
            row.put("lat", call.str("lat"));
            row.put("lng", call.str("lng"));
            row.put("dateline", call.str("dateline"));
            server.store.rows("location").removeIf(r -> row.get("shop_id").equals(r.get("shop_id")));
            server.store.rows("location").add(row);
            return null;
        });
        // For the tests and by hand: the shop's last location {lat, lng, dateline}.
        server.on("standin/location", call -> {
            Map<String, Object> row = server.store.find("location", "shop_id", call.shop.get("shop_id"));
            if (row == null) throw new Fail("没有上报过位置");
            return new LinkedHashMap<>(row);
        });
    }
}
