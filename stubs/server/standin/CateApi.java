package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Part of the backend stand-in (see StandIn): the shop's goods categories (table cate). */
final class CateApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        // The shop's top-level categories in their order, each with its sub-categories as childrens.
        server.on("biz/product/cate/items", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> cate : children(server.store, call.shop, "0")) {
                Map<String, Object> item = new LinkedHashMap<>(cate);
                item.put("childrens", children(server.store, call.shop, cate.get("cate_id")));
                items.add(item);
            }
            return Collections.singletonMap("items", items);
        });
    }

    /** The shop's categories under the parent ("0": the top level), by orderby. */
    static List<Map<String, Object>> children(Store store, Map<String, Object> shop, Object parentId) {
        return store.rows("cate").stream()
                .filter(c -> shop.get("shop_id").equals(c.get("shop_id")) && parentId.equals(c.get("parent_id")))
                .sorted(Comparator.comparingInt(c -> Integer.parseInt(String.valueOf(c.get("orderby")))))
                .collect(Collectors.toList());
    }
}
