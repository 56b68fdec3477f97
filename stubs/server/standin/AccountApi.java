package standin;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in (see StandIn): the shop's account: SMS codes, sign-up, password
 * reset, login and logout. An SMS is not sent: its code goes into the table "sms" (the phone's
 * inbox), which standin/sms reads out for the tests and by hand.
 */
final class AccountApi implements StandIn.Group {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // {mobile, passwd, register_id} -> the shop without its password, and a new token; a
        // registration id that comes with it is bound to the shop.
        server.open("biz/account/login", call -> {
            Map<String, Object> shop = store.find("shop", "mobile", call.str("mobile"));
            if (shop == null || !call.str("passwd").equals(shop.get("passwd"))) throw new Fail("账号或密码错误");
            shop.put("register_id", call.str("register_id"));
            if (!call.str("register_id").isEmpty()) PushApi.bind(store, shop, call.str("register_id"));
            call.message = "登录成功";
            Map<String, Object> data = ShopApi.info(shop);
            data.put("token", logIn(store, shop));
            return data;
        });
        // Ends the login of this token; push goes no more to the device.
        server.on("biz/account/logout", call -> {
            store.rows("session").removeIf(s -> s.get("token").equals(call.fields.get("TOKEN")));
            call.shop.put("register_id", "");
            return null;
        });
        // {mobile[, img_code]} -> a new six-digit code for the mobile, which replaces its older ones;
        // sms_code "0": no picture code is asked for.
        server.open("magic/sendsms", call -> {
            String mobile = call.str("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail("手机号码不正确");
            List<Map<String, Object>> inbox = store.rows("sms");
            inbox.removeIf(sms -> mobile.equals(sms.get("mobile")));
            Map<String, Object> sms = new LinkedHashMap<>();
            sms.put("mobile", mobile);
            sms.put("code", String.format("%06d", random.nextInt(1_000_000)));
            inbox.add(sms);
            call.message = "验证码已发送";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sms_code", "0");
            return data;
        });
        // The phone's inbox: {mobile} -> {code}, the last code sent to it.
        server.open("standin/sms", call -> {
            Map<String, Object> sms = store.find("sms", "mobile", call.str("mobile"));
            if (sms == null) throw new Fail("没有发给该手机的验证码");
            return new LinkedHashMap<>(sms);
        });
        // Sign-up {mobile, passwd, sms}: a new shop, not yet verified, logged in -> the shop without its
        // password, and its token (as the login answers).
        server.open("biz/account/setmobile", call -> {
            String mobile = call.str("mobile");
            if (store.find("shop", "mobile", mobile) != null) throw new Fail("该手机号已注册");
            checkPasswd(call.str("passwd"));
            useCode(store, mobile, call.str("sms"));
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("mobile", mobile);
            shop.put("passwd", call.str("passwd"));
            shop.put("shop_title", mobile);
            shop.put("title", mobile);
            shop.put("yy_status", "0");
            shop.put("is_verify", "0");
            shop.put("tmpl_type", "waimai");
            store.insert("shop", "shop_id", shop);
            call.message = "注册成功";
            Map<String, Object> data = ShopApi.info(shop);
            data.put("token", logIn(store, shop));
            return data;
        });
        // Password reset {mobile, sms_code, new_passwd}.
        server.open("biz/account/forgot", call -> {
            Map<String, Object> shop = store.find("shop", "mobile", call.str("mobile"));
            if (shop == null) throw new Fail("该手机号未注册");
            checkPasswd(call.str("new_passwd"));
            useCode(store, call.str("mobile"), call.str("sms_code"));
            shop.put("passwd", call.str("new_passwd"));
            return null;
        });
    }

    /** A new login of the shop: its token. */
    private static String logIn(Store store, Map<String, Object> shop) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", UUID.randomUUID().toString().replace("-", ""));
        session.put("shop_id", shop.get("shop_id"));
        store.rows("session").add(session);
        return (String) session.get("token");
    }

    private static void checkPasswd(String passwd) throws Fail {
        if (passwd.length() < 6) throw new Fail("密码不小于6位");
    }

    /** Refuses a code that is not the last one sent to the mobile; a right code is used up. */
    private static void useCode(Store store, String mobile, String code) throws Fail {
        Map<String, Object> sms = store.find("sms", "mobile", mobile);
        if (sms == null || !sms.get("code").equals(code)) throw new Fail("验证码不正确");
        store.rows("sms").remove(sms);
    }
}
