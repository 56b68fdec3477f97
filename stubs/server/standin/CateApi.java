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
        Store store = server.store;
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
        // {cate_ids: [..]}: the categories take that order.
        server.on("biz/product/cate/sort", call -> {
            List<?> ids = (List<?>) call.data.getOrDefault("cate_ids", Collections.emptyList());
            for (int i = 0; i < ids.size(); i++) cate(store, call, ids.get(i)).put("orderby", String.valueOf(i + 1));
            return "";
        });
        // {title, order_by, parent_id, show_type: 0 all day, -1 hidden, 1 from stime to ltime ("HH:mm")}.
        server.on("biz/waimai/product/cate/create", call -> {
            Map<String, Object> cate = new LinkedHashMap<>();
            cate.put("shop_id", call.shop.get("shop_id"));
            cate.put("parent_id", call.data.getOrDefault("parent_id", "0"));
            return Collections.singletonMap("cate_id", store.insert("cate", "cate_id", fill(cate, call)).get("cate_id"));
        });
        // {cate_id, and the fields of create}.
        server.on("biz/waimai/product/cate/update", call -> {
            fill(cate(store, call, call.str("cate_id")), call);
            return "";
        });
        // {cate_id}: the category and its sub-categories go.
        server.on("biz/waimai/product/cate/delete", call -> {
            Map<String, Object> cate = cate(store, call, call.str("cate_id"));
            store.rows("cate").removeIf(c -> c == cate || cate.get("cate_id").equals(c.get("parent_id"))
                    && cate.get("shop_id").equals(c.get("shop_id")));
            return "";
        });
    }

    /** The shop's categories under the parent ("0": the top level), by orderby. */
    static List<Map<String, Object>> children(Store store, Map<String, Object> shop, Object parentId) {
        return store.rows("cate").stream()
                .filter(c -> shop.get("shop_id").equals(c.get("shop_id")) && parentId.equals(c.get("parent_id")))
                .sorted(Comparator.comparingInt(c -> Integer.parseInt(String.valueOf(c.get("orderby")))))
                .collect(Collectors.toList());
    }

    /** The logged-in shop's category of that id; refused when there is none. */
    private static Map<String, Object> cate(Store store, Call call, Object cateId) throws Fail {
        Map<String, Object> cate = store.find("cate", "cate_id", cateId);
        if (cate == null || !call.shop.get("shop_id").equals(cate.get("shop_id"))) throw new Fail("分类不存在");
        return cate;
    }

    /** Writes the category's fields from the call, after checking them. */
    private static Map<String, Object> fill(Map<String, Object> cate, Call call) throws Fail {
        String showType = call.str("show_type");
        if (call.str("title").isEmpty()) throw new Fail("请填写分类名称");
        if (!showType.matches("0|-1|1")) throw new Fail("显示设置不正确");
        if (!call.str("order_by").matches("\\d+")) throw new Fail("排序须为数字");
        if ("1".equals(showType) && !call.str("stime").matches("\\d\\d:\\d\\d")
                || "1".equals(showType) && call.str("ltime").compareTo(call.str("stime")) <= 0) {
            throw new Fail("结束时间须晚于开始时间");
        }
        cate.put("title", call.str("title"));
        cate.put("orderby", call.str("order_by"));
        cate.put("show_type", showType);
        if ("1".equals(showType)) {
            Map<String, Object> settime = new LinkedHashMap<>();
            settime.put("stime", call.str("stime"));
            settime.put("ltime", call.str("ltime"));
            cate.put("settime", settime);
        } else {
            cate.remove("settime");
        }
        return cate;
    }
}
