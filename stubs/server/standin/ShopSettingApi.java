package standin;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the backend stand-in (see StandIn): the shop's settings (verification and licences,
 * bulletin, bank account, push page), its albums (table album) and its live sessions (table live).
 */
final class ShopSettingApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // The settings page: verify (identity and licences), the bulletin (info), push state and
        // its page, the bank account and the banks to pick from.
        server.on("biz/shop/info/info", call -> {
            Map<String, Object> shop = call.shop;
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("verify", shop.get("is_verify"));
            for (String key : new String[]{"id_name", "id_number", "id_photo", "shop_photo", "company_name", "yz_number",
                    "yz_photo", "cy_number", "cy_photo"}) {
                verify.put(key, shop.getOrDefault(key, ""));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("verify", verify);
            info.put("info", shop.getOrDefault("info", ""));
            info.put("is_push", String.valueOf(shop.getOrDefault("register_id", "")).isEmpty() ? "0" : "1");
            info.put("url", server.base() + "/webview/push");
            if (shop.containsKey("bank_num")) {
                Map<String, Object> bank = new LinkedHashMap<>();
                for (String key : new String[]{"bank_name", "bank_user", "bank_num"}) bank.put(key, shop.get(key));
                info.put("my_bank", bank);
            }
            info.put("bank_list", store.rows("bank").stream().map(b -> b.get("title")).collect(Collectors.toList()));
            return info;
        });
        // Business licence: {yz_number, company_name} and the file yz_photo.
        server.on("biz/shop/info/yyzy", call -> licence(server, call, "yz_photo", "yz_number", "company_name"));
        // Catering licence: {cy_number} and the file cy_photo.
        server.on("biz/shop/info/cyzy", call -> licence(server, call, "cy_photo", "cy_number"));
        // {info}: the shop's bulletin.
        server.on("biz/shop/info/bulletin", call -> {
            call.shop.put("info", call.str("info"));
            return null;
        });
        // {bank_name (one of the banks), bank_user, bank_num}.
        server.on("biz/shop/info/bank", call -> {
            if (store.find("bank", "title", call.str("bank_name")) == null) throw new Fail("请选择银行");
            if (call.str("bank_user").isEmpty() || !call.str("bank_num").matches("\\d{12,19}")) {
                throw new Fail("请填写正确的开户人和卡号");
            }
            for (String key : new String[]{"bank_name", "bank_user", "bank_num"}) call.shop.put(key, call.str(key));
            return null;
        });
        // {type}: "1" the shop's environment, "2" its goods; the photos, oldest first.
        server.on("biz/shop/album/items", call -> {
            Map<String, Object> items = new LinkedHashMap<>();
            items.put("items", album(store, call));
            return items;
        });
        // {type} and the file photo: adds it to that album.
        server.on("biz/shop/album/upload", call -> {
            if (!call.files.containsKey("photo")) throw new Fail("请重新选择照片");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shop_id", call.shop.get("shop_id"));
            row.put("type", call.str("type"));
            row.put("photo", Uploads.keep(server, call.files.get("photo"), ".jpg"));
            store.insert("album", "photo_id", row);
            return null;
        });
        // {photo_id: "3,5", type}: deletes those photos of the shop's album.
        server.on("biz/shop/album/delete", call -> {
            List<String> ids = Arrays.asList(call.str("photo_id").split(","));
            store.rows("album").removeAll(album(store, call).stream()
                    .filter(p -> ids.contains(String.valueOf(p.get("photo_id")))).collect(Collectors.toList()));
            return null;
        });
        // {page}: the shop's live sessions, a page at a time, and the phone to apply for one.
        server.on("biz/live/index/index", call -> {
            Map<String, Object> page = call.page(store.rows("live").stream()
                    .filter(l -> l.get("shop_id").equals(call.shop.get("shop_id"))).collect(Collectors.toList()));
            page.put("kefu_phone", call.shop.get("kefu_phone"));
            return page;
        });
    }

    /** The photos of the shop's album of the call's type. */
    private static List<Map<String, Object>> album(Store store, Call call) {
        return store.rows("album").stream().filter(p -> p.get("shop_id").equals(call.shop.get("shop_id"))
                && p.get("type").equals(call.str("type"))).collect(Collectors.toList());
    }

    /** Keeps a licence's fields (all needed) and its photo on the shop. */
    private static Object licence(StandIn server, Call call, String photo, String... fields) throws Fail {
        if (!call.files.containsKey(photo)) throw new Fail("请将信息补充完整");
        for (String field : fields) {
            if (call.str(field).trim().isEmpty()) throw new Fail("请将信息补充完整");
        }
        for (String field : fields) call.shop.put(field, call.str(field));
        call.shop.put(photo, Uploads.keep(server, call.files.get(photo), ".jpg"));
        call.message = "提交成功";
        return null;
    }
}
