package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the backend stand-in (see StandIn): the shop's goods (table product; cate_id is one
 * category's id or several joined by commas). The batch actions take {product_ids: [..]}.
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
        // Goods create and edit (GoodsDetailActivity): units, meal-out and rest times to pick from.
        server.on("biz/common/get_unit_and_stetime", call -> {
            Map<String, Object> items = new LinkedHashMap<>();
            items.put("unit", column(store, "goods_unit", "unit"));
            items.put("chucan_time", store.rows("chucan_time"));
            items.put("settime", column(store, "reset_time", "time"));
            return Collections.singletonMap("items", items);
        });
        // The file photo: kept; img is where it shows from, photo what the goods keep (here the same).
        server.on("biz/product/product/upload_product_img", call -> {
            if (call.files.get("photo") == null) throw new Fail("请重新选择照片");
            String url = Uploads.keep(server, call.files.get("photo"), ".jpg");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("img", url);
            data.put("photo", url);
            return data;
        });
        // The fields GoodsDetailActivity sends (title, unit, cate_id [..], price, .. or spec [..], photo [..],
        // specification [..], category, categoryattr {attribute id: answer}, ...).
        server.on("biz/product/product/create", call -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("shop_id", call.shop.get("shop_id"));
            p.put("sales", "0");
            p.put("sale_type", "1");
            p.put("is_onsale", "1");
            p.put("huodao", "");
            int last = goods(store, call).stream().mapToInt(g -> Integer.parseInt(String.valueOf(g.get("orderby")))).max().orElse(0);
            p.put("orderby", String.valueOf(last + 1));
            call.message = "添加成功";
            return Collections.singletonMap("product_id", store.insert("product", "product_id", fill(store, call, p)).get("product_id"));
        });
        // {product_id, and the fields of create}.
        server.on("biz/product/product/edit", call -> {
            fill(store, call, mine(store, call));
            call.message = "修改成功";
            return Collections.singletonMap("product_id", call.str("product_id"));
        });
        // {product_id}: the goods as GoodsInfoBean reads it.
        server.on("biz/product/product/detail", call -> detail(store, mine(store, call)));
        // The platform's categories (platform_cate, each row a final one of 1 to 3 levels) and their
        // attributes (platform_attr), brands (brand): GoodsDetailActivity's ShopTypeDialog posts here
        // without a login.
        server.open("client/waimai/shop/category_path1", call -> platform(store, Collections.emptyList()).stream()
                .map(c -> c.get("path_1")).distinct().map(path -> Collections.singletonMap("path_1", path))
                .collect(Collectors.toList()));
        server.open("client/waimai/shop/category_path2", call -> nextLevel(store, call.str("category_path1")));
        server.open("client/waimai/shop/category_path3", call -> nextLevel(store,
                call.str("category_path1"), call.str("category_path2")));
        server.open("client/waimai/shop/category_attr", call -> {
            List<Map<String, Object>> found = platform(store, Arrays.asList(call.str("category_path1"),
                    call.str("category_path2"), call.str("category_path3")));
            if (found.isEmpty()) throw new Fail("类目不存在");
            return attrs(store, found.get(0));
        });
        // {term}: the brands whose name holds it.
        server.open("client/waimai/shop/brand_search", call -> store.rows("brand").stream()
                .filter(b -> String.valueOf(b.get("value")).contains(call.str("term"))).collect(Collectors.toList()));
    }

    /** The ids of the goods' categories. */
    private static List<String> cateIds(Map<String, Object> p) {
        return Arrays.asList(String.valueOf(p.get("cate_id")).split(","));
    }

    /** One field of each row of the table. */
    private static List<Object> column(Store store, String table, String field) {
        return store.rows(table).stream().map(r -> r.get(field)).collect(Collectors.toList());
    }

    /** The shop's goods of the call's product_id; refused when there is none. */
    private static Map<String, Object> mine(Store store, Call call) throws Fail {
        Map<String, Object> p = store.find("product", "product_id", call.str("product_id"));
        if (p == null || !call.shop.get("shop_id").equals(p.get("shop_id"))) throw new Fail("商品不存在");
        return p;
    }

    /** Writes the goods' fields from a create or edit, after checking them. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> fill(Store store, Call call, Map<String, Object> p) throws Fail {
        List<Object> cates = (List<Object>) call.data.getOrDefault("cate_id", Collections.emptyList());
        if (call.str("title").trim().isEmpty()) throw new Fail("请填写商品名称");
        if (cates.isEmpty()) throw new Fail("请选择商品分类");
        for (String field : new String[]{"title", "unit", "is_hot", "is_must", "is_tuijian", "is_reset", "reset_time",
                "machine_id", "huodao", "chucan_time", "price", "package_price", "sale_sku", "max_sku"}) {
            if (call.data.containsKey(field)) p.put(field, call.str(field));
        }
        p.put("cate_id", cates.stream().map(String::valueOf).collect(Collectors.joining(",")));
        p.put("category_id", call.str("category"));
        List<Map<String, Object>> specs = (List<Map<String, Object>>) call.data.get("spec");
        p.put("spec_data", specs);
        // Several specs: the goods' price is the lowest, its stock their sum.
        if (specs != null) {
            int stock = 0;
            for (Map<String, Object> spec : specs) {
                if (spec.get("spec_id") == null) store.insert("spec", "spec_id", spec);
                if (!String.valueOf(spec.get("price")).matches("\\d+(\\.\\d+)?")) throw new Fail("价格须为数字");
                stock += String.valueOf(spec.get("sale_sku")).matches("\\d+") ? Integer.parseInt(String.valueOf(spec.get("sale_sku"))) : 0;
            }
            p.put("price", specs.stream().map(s -> String.valueOf(s.get("price")))
                    .min(Comparator.comparingDouble(Double::parseDouble)).orElse("0"));
            p.put("sale_sku", String.valueOf(stock));
        }
        List<Object> photos = (List<Object>) call.data.get("photo");
        if (photos != null) p.put("photos", photos);
        if (call.data.containsKey("photos_detail")) p.put("photos_detail", call.data.get("photos_detail"));
        p.put("photo", photos == null || photos.isEmpty() ? p.getOrDefault("photo", "") : photos.get(0));
        p.put("specification", call.data.get("specification"));
        p.put("categoryattr", call.data.getOrDefault("categoryattr", Collections.emptyMap()));
        return p;
    }

    /** The goods with what the detail page reads: its categories, photos, specs, platform category and attributes. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Store store, Map<String, Object> p) {
        Map<String, Object> d = new LinkedHashMap<>(p);
        d.put("cate_data", cateIds(p).stream().map(id -> store.find("cate", "cate_id", id)).filter(c -> c != null)
                .collect(Collectors.toList()));
        for (String list : new String[]{"photos", "photos_detail"}) {
            List<Object> photos = (List<Object>) p.getOrDefault(list, Collections.emptyList());
            d.put(list, photos);
            d.put(list + "_urls", photos);
            d.put(list.equals("photos") ? "photo_img" : "photo_jianjie_img", photos.isEmpty() ? "" : photos.get(0));
        }
        Map<String, Object> time = store.find("chucan_time", "time", p.get("chucan_time"));
        d.put("chucan_time_label", time == null ? "" : time.get("label"));
        d.put("reset_time_format", p.get("reset_time"));
        Map<String, Object> cate = store.find("platform_cate", "id", p.get("category_id"));
        List<Map<String, Object>> values = new ArrayList<>();
        List<Object> attrs = Collections.emptyList();
        if (cate != null) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("category", cate);
            category.put("type", cate.get("level"));
            category.put("path_1", Collections.singletonList(Collections.singletonMap("path_1", cate.get("path_1"))));
            d.put("category", category);
            attrs = (List<Object>) attrs(store, cate).get("data");
            ((Map<String, Object>) p.getOrDefault("categoryattr", Collections.emptyMap())).forEach((id, answer) -> {
                Map<String, Object> attr = store.find("platform_attr", "id", id);
                if (attr == null) return;
                List<String> named = new ArrayList<>();
                for (String one : String.valueOf(answer).split(",")) {
                    named.add(((List<Map<String, Object>>) attr.get("option_list")).stream().filter(o -> one.equals(o.get("id")))
                            .map(o -> String.valueOf(o.get("value"))).findFirst().orElse(one));
                }
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("attr_id", id);
                value.put("attr_name", attr.get("attr_name"));
                value.put("value", answer);
                value.put("value_name", String.join(",", named));
                values.add(value);
            });
        }
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("attr_values", values);
        shown.put("attrs", attrs);
        shown.put("type", "");
        d.put("attrs", shown);
        return d;
    }

    /** The platform's final categories whose first paths are these. */
    private static List<Map<String, Object>> platform(Store store, List<String> paths) {
        return store.rows("platform_cate").stream().filter(c -> {
            for (int i = 0; i < paths.size(); i++) if (!paths.get(i).equals(c.get("path_" + (i + 1)))) return false;
            return true;
        }).collect(Collectors.toList());
    }

    /**
     * Below the chosen paths: {type "1", category_id, data: its attributes} when they name a final
     * category, else {type "2", data: the next level's paths}.
     */
    private static Map<String, Object> nextLevel(Store store, String... paths) throws Fail {
        List<Map<String, Object>> below = platform(store, Arrays.asList(paths));
        if (below.isEmpty()) throw new Fail("类目不存在");
        String level = String.valueOf(paths.length);
        Map<String, Object> answer;
        Map<String, Object> last = below.stream().filter(c -> level.equals(c.get("level"))).findFirst().orElse(null);
        if (last != null) {
            answer = attrs(store, last);
            answer.put("type", "1");
        } else {
            String next = "path_" + (paths.length + 1);
            answer = new LinkedHashMap<>();
            answer.put("type", "2");
            answer.put("data", below.stream().map(c -> c.get(next)).distinct()
                    .map(path -> Collections.singletonMap(next, path)).collect(Collectors.toList()));
        }
        return answer;
    }

    /** {category_id, data: the category's attributes}. */
    private static Map<String, Object> attrs(Store store, Map<String, Object> cate) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("category_id", cate.get("id"));
        answer.put("data", store.rows("platform_attr").stream().filter(a -> cate.get("id").equals(a.get("category_id")))
                .collect(Collectors.toList()));
        return answer;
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
        item.put("product", goods(store, call).stream().filter(p -> cateIds(p).contains(cate.get("cate_id")))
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
