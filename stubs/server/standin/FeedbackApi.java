package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the backend stand-in (see StandIn): the shop's reports (feedback) with their photos. */
final class FeedbackApi implements StandIn.Group {
    @Override
    public void register(StandIn server) {
        // {content, mobile} and the files photo0, photo1, ... -> one feedback row with the photos' addresses.
        server.on("magic/feedback", call -> {
            if (call.str("content").trim().isEmpty() || call.str("mobile").trim().isEmpty()) throw new Fail("内容不能为空！");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shop_id", call.shop.get("shop_id"));
            row.put("content", call.str("content"));
            row.put("mobile", call.str("mobile"));
            StringBuilder photos = new StringBuilder();
            for (int i = 0; call.files.containsKey("photo" + i); i++) {
                photos.append(i == 0 ? "" : ",").append(Uploads.keep(server, call.files.get("photo" + i), ".jpg"));
            }
            row.put("photos", photos.toString());
            server.store.insert("feedback", "feedback_id", row);
            call.message = "举报成功";
            return null;
        });
    }
}
