package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): the shop's addresses. biz/shop/addr: the address book
 * that orders are sent from (table shop_addr: contact, mobile, addr, house, lat, lng, moren "1" the
 * default, one at most); biz/waimai/addr: the self-pickup addresses (table ziti_addr: addr, lat, lng).
 */
final class AddressApi implements StandIn.Group {
    private static final String[] FIELDS = {"contact", "mobile", "addr", "house", "lat", "lng"};

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        server.on("biz/shop/addr/items", call -> call.page(rows(store, "shop_addr", call.shop)));
        server.on("biz/shop/addr/create", call -> {
            Map<String, Object> addr = new LinkedHashMap<>();
            addr.put("shop_id", call.shop.get("shop_id"));
            store.insert("shop_addr", "addr_id", fill(store, call, addr));
            return null;
        });
        server.on("biz/shop/addr/edit", call -> {
            fill(store, call, row(store, "shop_addr", call));
            return null;
        });
        server.on("biz/shop/addr/del", call -> {
            store.rows("shop_addr").remove(row(store, "shop_addr", call));
            return null;
        });
        server.on("biz/waimai/addr/items", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", rows(store, "ziti_addr", call.shop));
            return answer;
        });
        // {addr_id (none for a new one), addr, lat, lng} -> the address saved.
        server.on("biz/waimai/addr/edit", call -> {
            if (call.str("addr").isEmpty()) throw new Fail("请选择自提地址");
            Map<String, Object> addr;
            if (call.str("addr_id").isEmpty()) {
                addr = new LinkedHashMap<>();
                addr.put("shop_id", call.shop.get("shop_id"));
                store.insert("ziti_addr", "addr_id", addr);
            } else {
                addr = row(store, "ziti_addr", call);
            }
            for (String field : new String[]{"addr", "lat", "lng"}) addr.put(field, call.str(field));
            return addr;
        });
        server.on("biz/waimai/addr/del", call -> {
            store.rows("ziti_addr").remove(row(store, "ziti_addr", call));
            return "";
        });
    }

    /** Sets the address book row from the call, refusing a missing field; a default one stays the only one. */
    private static Map<String, Object> fill(Store store, Call call, Map<String, Object> addr) throws Fail {
        for (String field : FIELDS) if (call.str(field).isEmpty()) throw new Fail("请将信息补充完整");
        for (String field : FIELDS) addr.put(field, call.str(field));
        addr.put("moren", "1".equals(call.str("moren")) ? "1" : "0");
        if ("1".equals(addr.get("moren"))) {
            for (Map<String, Object> other : rows(store, "shop_addr", call.shop)) if (other != addr) other.put("moren", "0");
        }
        return addr;
    }

    private static List<Map<String, Object>> rows(Store store, String table, Map<String, Object> shop) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.rows(table)) if (shop.get("shop_id").equals(row.get("shop_id"))) rows.add(row);
        return rows;
    }

    private static Map<String, Object> row(Store store, String table, Call call) throws Fail {
        for (Map<String, Object> row : rows(store, table, call.shop)) {
            if (call.str("addr_id").equals(row.get("addr_id"))) return row;
        }
        throw new Fail("地址不存在");
    }
}
