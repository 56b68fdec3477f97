package standin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see StandIn): the shop's chats with customers on the two delivery
 * platforms and in WeChat groups, and its quick phrases. A chat message is one row of mt_msg (Meituan:
 * one customer, by open_user_id, when group_id is "0", else a group), elm_msg (Eleme: a group) or wx_msg
 * (a WeChat group, as elm_msg with the customer's nickname); the shop's own messages have msg_source "1"
 * (Meituan) or an empty sender_id (Eleme, WeChat). msg_type / content_type:
 * "2" a photo, "3" a voice clip (msg_content their address), else text, kept URL-encoded as the
 * platforms hand it on. time is in seconds.
 */
final class ChatApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // The chat lists: the newest message of each chat, newest chat first, paged.
        server.on("biz/waimai/msg/getmsg_meituan", call -> call.page(latest(store, "mt_msg", call, ChatApi::meituanChat)).get("items"));
        server.on("biz/waimai/msg/getmsg_elm", call -> call.page(latest(store, "elm_msg", call, row -> (String) row.get("group_id"))).get("items"));
        // One chat's messages, oldest first, as the chat pages read them.
        server.on("biz/waimai/msg/getmsg_meituan_detail", call -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> row : chat(store, "mt_msg", call, meituanKey(call))) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                item.put("msg_id", row.get("id"));
                item.put("msg_content_de", row.get("msg_content"));
                item.put("recieve_time", row.get("time"));
                item.put("relay_time", row.get("time"));
                item.put("cts", row.get("time"));
                items.add(item);
            }
            return items;
        });
        server.on("biz/waimai/msg/getmsg_elm_detail", call -> groupChat(store, "elm_msg", call));
        // The WeChat groups: the newest message of each group, newest group first, paged; one group's
        // messages; the shop's text into a group.
        server.on("biz/waimai/msg/getmsgstatic", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> row : latest(store, "wx_msg", call, row -> (String) row.get("group_id"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("group_id", row.get("group_id"));
                item.put("nickname", row.get("nickname"));
                item.put("content", decoded((String) row.get("msg_content")));
                item.put("dateline", row.get("time"));
                items.add(item);
            }
            return call.page(items);
        });
        server.on("biz/waimai/msg/getmsgitems", call -> groupChat(store, "wx_msg", call));
        server.on("biz/waimai/msg/sendtextmsg", call -> send(store, "wx_msg", call, elmKey(call), "1", text(call)));
        // The shop sends into a chat: {msg_content} text, or the file "photo" (a photo, or a voice
        // clip with voice_length); Meituan names the chat by open_user_id or group_id, Eleme and WeChat
        // by group_id (the photo and voice endpoints serve both).
        server.on("biz/waimai/msg/sendtextmsg_meituan", call -> send(store, "mt_msg", call, meituanKey(call), "1", text(call)));
        server.on("biz/waimai/msg/sendimgmsg_meituan", call -> send(store, "mt_msg", call, meituanKey(call), "2", Uploads.keep(server, file(call), ".jpg")));
        server.on("biz/waimai/msg/sendvoicemsg_meituan", call -> send(store, "mt_msg", call, meituanKey(call), "3", Uploads.keep(server, file(call), ".mp3")));
        server.on("biz/waimai/msg/sendtextmsg_elm", call -> send(store, "elm_msg", call, elmKey(call), "1", text(call)));
        server.on("biz/waimai/msg/sendimgmsg", call -> send(store, groupTable(store, call), call, elmKey(call), "2", Uploads.keep(server, file(call), ".jpg")));
        server.on("biz/waimai/msg/sendvoicemsg", call -> send(store, groupTable(store, call), call, elmKey(call), "3", Uploads.keep(server, file(call), ".mp3")));
        // Who takes part: the shop's support number, the order's rider ("0" when none) and the customer.
        server.on("biz/waimai/msg/getmsgdetail", call -> {
            Map<String, Object> order = store.find("order", "order_id", call.str("order_id"));
            Map<String, Object> staff = new LinkedHashMap<>();
            staff.put("staff_id", order == null || order.get("staff_id") == null ? "0" : order.get("staff_id"));
            staff.put("face", "");
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("face", "");
            Map<String, Object> items = new LinkedHashMap<>();
            items.put("kefu_mobile", call.shop.get("kefu_phone"));
            items.put("staff", staff);
            items.put("member", member);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items);
            return data;
        });
        server.on("biz/waimai/phrase/items", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", own(store, "phrase", call));
            return data;
        });
        server.on("biz/waimai/phrase/create", call -> {
            if (call.str("content").trim().isEmpty()) throw new Fail("请输入常用语");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shop_id", call.shop.get("shop_id"));
            row.put("content", call.str("content"));
            store.insert("phrase", "phrase_id", row);
            call.message = "添加成功";
            return null;
        });
    }

    private static String meituanChat(Map<String, Object> row) {
        return "0".equals(row.get("group_id")) ? "u" + row.get("open_user_id") : "g" + row.get("group_id");
    }

    private static Predicate<Map<String, Object>> meituanKey(Call call) {
        String chat = call.data.containsKey("open_user_id") ? "u" + call.str("open_user_id") : "g" + call.str("group_id");
        return row -> meituanChat(row).equals(chat);
    }

    /** A group's messages, oldest first, as the group chat page reads them. */
    private static List<Object> groupChat(Store store, String table, Call call) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : chat(store, table, call, elmKey(call))) {
            Map<String, Object> item = new LinkedHashMap<>(row);
            item.put("msg_id", row.get("id"));
            item.put("platform_shop_id", row.get("app_poi_code"));
            item.put("content", row.get("msg_content"));
            item.put("content_text", row.get("msg_content"));
            item.put("create_time", row.get("time"));
            item.put("recieve_time", row.get("time"));
            items.add(item);
        }
        return items;
    }

    /** The table of the call's group: a WeChat group's, else an Eleme group's. */
    private static String groupTable(Store store, Call call) {
        return chat(store, "wx_msg", call, elmKey(call)).isEmpty() ? "elm_msg" : "wx_msg";
    }

    private static Predicate<Map<String, Object>> elmKey(Call call) {
        return row -> row.get("group_id").equals(call.str("group_id"));
    }

    private static List<Map<String, Object>> own(Store store, String table, Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.rows(table)) {
            if (row.get("shop_id").equals(call.shop.get("shop_id"))) rows.add(row);
        }
        return rows;
    }

    /** The shop's messages of one chat, oldest first. */
    private static List<Map<String, Object>> chat(Store store, String table, Call call, Predicate<Map<String, Object>> key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : own(store, table, call)) {
            if (key.test(row)) rows.add(row);
        }
        rows.sort(Comparator.comparingLong(row -> Long.parseLong((String) row.get("time"))));
        return rows;
    }

    private static List<Map<String, Object>> latest(Store store, String table, Call call,
            Function<Map<String, Object>, String> chatOf) {
        Map<String, Map<String, Object>> newest = new LinkedHashMap<>();
        for (Map<String, Object> row : chat(store, table, call, row -> true)) newest.put(chatOf.apply(row), row);
        List<Map<String, Object>> rows = new ArrayList<>(newest.values());
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> Long.parseLong((String) row.get("time"))).reversed());
        return rows;
    }

    /** Adds the shop's message to the chat (which must exist) and returns nothing. */
    private static Object send(Store store, String table, Call call, Predicate<Map<String, Object>> key,
            String type, String content) throws Fail {
        List<Map<String, Object>> chat = chat(store, table, call, key);
        if (chat.isEmpty()) throw new Fail("没有这个会话");
        Map<String, Object> row = new LinkedHashMap<>(chat.get(chat.size() - 1));
        row.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        row.put("msg_content", content);
        if (table.equals("mt_msg")) {
            row.put("msg_source", "1");
            row.put("msg_type", type);
        } else {
            row.put("sender_id", "");
            row.put("content_type", type);
        }
        row.put("voice_length", call.str("voice_length"));
        store.insert(table, "id", row);
        call.message = "发送成功";
        return null;
    }

    private static String text(Call call) throws Fail {
        if (call.str("msg_content").trim().isEmpty()) throw new Fail("请输入发送内容");
        try {
            return URLEncoder.encode(call.str("msg_content"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decoded(String content) {
        try {
            return URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] file(Call call) throws Fail {
        byte[] file = call.files.get("photo");
        if (file == null || file.length == 0) throw new Fail("没有上传文件");
        return file;
    }
}
