package standin;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the backend stand-in (see StandIn): the shop's messages (table msg; type 1 order,
 * 2 evaluation, 3 complaint, 4 system; is_read "0" while unread) and its evaluations (table
 * comment, with the shop's reply).
 */
final class MessageApi implements StandIn.Group {
    /** The unread count of each type as the message pages read them, type 1 first. */
    private static final String[] COUNTS = {"odrmsg_count", "pijmsg_count", "tsumsg_count", "sysmsg_count"};

    @Override
    public void register(StandIn server) {
        Store store = server.store;
        // {page, type} -> the page of the shop's messages of the type, newest first, and the unread counts.
        server.on("biz/shop/msg/items", call -> {
            Map<String, Object> answer = call.page(newestFirst(ofType(store, call, call.str("type"))));
            for (int type = 1; type <= COUNTS.length; type++) {
                answer.put(COUNTS[type - 1], String.valueOf(ofType(store, call, String.valueOf(type))
                        .filter(m -> "0".equals(m.get("is_read"))).count()));
            }
            return answer;
        });
        // {msg_id} marks the message read; {is_all: "1", type} marks all of the type read.
        server.on("biz/shop/msg/read", call -> {
            if ("1".equals(call.str("is_all"))) {
                ofType(store, call, call.str("type")).forEach(m -> m.put("is_read", "1"));
                return null;
            }
            mine(store, "msg", "msg_id", call).put("is_read", "1");
            return null;
        });
        // {page} -> the page of the shop's evaluations, newest first.
        server.on("biz/waimai/comment/items", call -> call.page(newestFirst(
                store.rows("comment").stream().filter(c -> call.shop.get("shop_id").equals(c.get("shop_id"))))));
        // {comment_id} -> the evaluation.
        server.on("biz/waimai/comment/detail", call -> mine(store, "comment", "comment_id", call));
        // {comment_id, reply} -> the evaluation takes the reply and its time.
        server.on("biz/waimai/comment/reply", call -> {
            Map<String, Object> comment = mine(store, "comment", "comment_id", call);
            if (call.str("reply").trim().isEmpty()) throw new Fail("回复内容不能为空");
            comment.put("reply", call.str("reply"));
            comment.put("reply_time", String.valueOf(System.currentTimeMillis() / 1000));
            call.message = "回复成功";
            return null;
        });
    }

    private static Stream<Map<String, Object>> ofType(Store store, Call call, String type) {
        return store.rows("msg").stream()
                .filter(m -> call.shop.get("shop_id").equals(m.get("shop_id")) && type.equals(m.get("type")));
    }

    private static List<Map<String, Object>> newestFirst(Stream<Map<String, Object>> rows) {
        return rows.sorted(Comparator.comparingLong((Map<String, Object> r) -> Long.parseLong(String.valueOf(r.get("dateline"))))
                .reversed()).collect(Collectors.toList());
    }

    /** The shop's row of the table whose id field has the value the call sends under the same name. */
    private static Map<String, Object> mine(Store store, String table, String idField, Call call) throws Fail {
        Map<String, Object> row = store.find(table, idField, call.str(idField));
        if (row == null || !call.shop.get("shop_id").equals(row.get("shop_id"))) throw new Fail("记录不存在");
        return row;
    }
}
