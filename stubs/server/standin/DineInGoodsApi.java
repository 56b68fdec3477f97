package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): the shop's dine-in menu, its own categories and goods
 * (tables dinein_cate and dinein_product, rows as in cate and product). Each dine-in endpoint does
 * what the delivery menu's endpoint beside it does, on the dine-in tables.
 */
final class DineInGoodsApi implements StandIn.Group {
    /** A dine-in endpoint and the delivery menu's endpoint that does its work. */
    private static final String[][] SAME_AS = {
            {"biz/dinein/cate/items", "biz/product/cate/items"},
            {"biz/dinein/cate/create", "biz/waimai/product/cate/create"},
            {"biz/dinein/cate/edit", "biz/waimai/product/cate/update"},
            {"biz/dinein/cate/sort", "biz/product/cate/sort"},
            {"biz/dinein/cate/delete", "biz/waimai/product/cate/delete"},
            {"biz/dinein/product/get_product_cate", "biz/product/product/get_product_cate"},
            {"biz/dinein/product/items", "biz/product/product/items"},
            {"biz/dinein/product/batch_status", "biz/product/product/batch_status"},
            {"biz/dinein/product/batch_stock", "biz/product/product/batch_stock"},
            {"biz/dinein/product/batch_reset", "biz/waimai/product/product/reset"},
            {"biz/dinein/product/sort", "biz/product/product/sort"},
            {"biz/dinein/product/detail", "biz/product/product/detail"},
            {"biz/dinein/product/edit", "biz/product/product/edit"},
            {"biz/dinein/product/create", "biz/product/product/create"},
    };

    @Override
    public void register(StandIn server) {
        for (String[] pair : SAME_AS) {
            server.on(pair[0], call -> {
                StandIn.Endpoint delivery = server.endpoint(pair[1]);
                if (delivery == null) throw new Fail("没有这个接口: " + pair[0]);
                swapMenus(server.store);
                try {
                    return delivery.answer(call);
                } finally {
                    swapMenus(server.store);
                }
            });
        }
    }

    /** The dine-in categories and goods take the delivery menu's tables, and the other way round. */
    private static void swapMenus(Store store) {
        for (String table : new String[]{"cate", "product"}) {
            List<Map<String, Object>> delivery = store.rows(table);
            List<Map<String, Object>> dineIn = store.rows("dinein_" + table);
            List<Map<String, Object>> kept = new ArrayList<>(delivery);
            delivery.clear();
            delivery.addAll(dineIn);
            dineIn.clear();
            dineIn.addAll(kept);
        }
    }
}
