package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the backend stand-in (see StandIn): the shop's goods (table product; cate_id is one
 * category's id or a list of them). The batch actions take {product_ids: [..]}.
 */
final class ProductApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // Goods management: the top-level categories with their goods and sub-categories with theirs.
        server.on("biz/product/product/get_product_cate", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> cate : CateApi.children(store, call.shop, "0")) {
                Map<String, Object> item = withGoods(store, call, cate);
                item.put("childrens", CateApi.children(store, call.shop, cate.get("cate_id")).stream()
                        .map(sub -> withGoods(store, call, sub)).collect(Collectors.toList()));
                items.add(item);
            }
            return Collections.singletonMap("items", items);
        });
        // {title, page, limit}: the goods whose name holds the title, in their order.
        server.on("biz/product/product/items", call -> call.page(goods(store, call).stream()
                .filter(p -> String.valueOf(p.get("title")).contains(call.str("title"))).collect(Collectors.toList())));
        // {product_ids, is_onsale: "1" on the shelf, "0" off it}.
        server.on("biz/product/product/batch_status", call -> {
            if (!call.str("is_onsale").matches("[01]")) throw new Fail("状态不正确");
            return set(store, call, "is_onsale", call.str("is_onsale"));
        });
        // {product_ids, sale_sku}.
        server.on("biz/product/product/batch_stock", call -> {
            if (!call.str("sale_sku").matches("\\d+")) throw new Fail("库存须为数字");
            return set(store, call, "sale_sku", call.str("sale_sku"));
        });
        // 沽清: sold out.
        server.on("biz/waimai/product/product/reset", call -> set(store, call, "sale_sku", "0"));
        // The goods take the order of product_ids.
        server.on("biz/product/product/sort", call -> {
            List<Map<String, Object>> chosen = chosen(store, call);
            for (int i = 0; i < chosen.size(); i++) chosen.get(i).put("orderby", String.valueOf(i + 1));
            return "";
        });
        server.on("biz/product/product/delete", call -> {
            store.rows("product").removeAll(chosen(store, call));
            return "";
        });
    }

    /** The shop's goods by orderby. */
    private static List<Map<String, Object>> goods(Store store, Call call) {
        return store.rows("product").stream().filter(p -> call.shop.get("shop_id").equals(p.get("shop_id")))
                .sorted(Comparator.comparingInt(p -> Integer.parseInt(String.valueOf(p.get("orderby")))))
                .collect(Collectors.toList());
    }

    /** The category with its own goods as product. */
    private static Map<String, Object> withGoods(Store store, Call call, Map<String, Object> cate) {
        Map<String, Object> item = new LinkedHashMap<>(cate);
        item.put("product", goods(store, call).stream().filter(p -> p.get("cate_id") instanceof List
                ? ((List<?>) p.get("cate_id")).contains(cate.get("cate_id")) : cate.get("cate_id").equals(p.get("cate_id")))
                .collect(Collectors.toList()));
        return item;
    }

    /** The shop's goods named in product_ids, in that order; refused when one is not the shop's. */
    private static List<Map<String, Object>> chosen(Store store, Call call) throws Fail {
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Object id : (List<?>) call.data.getOrDefault("product_ids", Collections.emptyList())) {
            Map<String, Object> p = store.find("product", "product_id", id);
            if (p == null || !call.shop.get("shop_id").equals(p.get("shop_id"))) throw new Fail("商品不存在");
            chosen.add(p);
        }
        if (chosen.isEmpty()) throw new Fail("请选择商品");
        return chosen;
    }

    private static String set(Store store, Call call, String field, String value) throws Fail {
        for (Map<String, Object> p : chosen(store, call)) p.put(field, value);
        return "";
    }
}
