package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Part of the backend stand-in (see StandIn): login and logout of the shop's account. */
final class AccountApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // {mobile, passwd, register_id} -> the shop without its password, and a new token.
        server.open("biz/account/login", call -> {
            Map<String, Object> shop = store.find("shop", "mobile", call.str("mobile"));
            if (shop == null || !call.str("passwd").equals(shop.get("passwd"))) throw new Fail("账号或密码错误");
            shop.put("register_id", call.str("register_id"));
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", UUID.randomUUID().toString().replace("-", ""));
            session.put("shop_id", shop.get("shop_id"));
            store.rows("session").add(session);
            call.message = "登录成功";
            Map<String, Object> data = ShopApi.info(shop);
            data.put("token", session.get("token"));
            return data;
        });
        // Ends the login of this token; push goes no more to the device.
        server.on("biz/account/logout", call -> {
            store.rows("session").removeIf(s -> s.get("token").equals(call.fields.get("TOKEN")));
            call.shop.put("register_id", "");
            return null;
        });
    }
}
