// Stub server: MessageService's personal messages (2022), system messages (2037), read marks
// (2038) and unread counts by type (2039), on the tables messages (per user), system_messages
// (for all) and message_reads (mobile, id); FeedbackService's feedback per device id, submit (2023)
// and list (2024), on the table feedbacks (device_id, content, time, is_reply).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Messages {

    /** MessageType values: PERSONAL 1, SYSTEM 2. */
    private static final int PERSONAL = 1;
    private static final int SYSTEM = 2;

    private Messages() {
    }

    static void register(StubServer server) {
        // 2022: the user's personal messages, newest first, with the user's read marks.
        server.register(2022, call -> {
            Map<String, Object> user = call.user();
            List<Object> messages = new ArrayList<>();
            for (Map<String, Object> row : call.state.filter("messages", "mobile", user.get("mobile"))) {
                messages.add(Responses.map("id", row.get("id"), "title", row.get("title"), "message", row.get("message"),
                        "time", row.get("time"), "read", isRead(call.state, user, row.get("id"))));
            }
            return call.page(messages);
        });
        // 2037: the system messages; read marks only for a logged-in user.
        server.register(2037, call -> {
            Map<String, Object> user = call.userOrNull();
            List<Object> messages = new ArrayList<>();
            for (Map<String, Object> row : call.state.table("system_messages")) {
                messages.add(Responses.map("id", row.get("id"), "title", row.get("title"), "message", row.get("message"),
                        "time", row.get("time"), "image", row.get("image"), "popup_image", row.get("popup_image"),
                        "url", row.get("url"), "link", row.get("link"), "hidden", row.get("hidden"),
                        "read", user != null && isRead(call.state, user, row.get("id"))));
            }
            return call.page(messages);
        });
        // 2038: marks one of the user's personal messages or a system message read.
        server.register(2038, call -> {
            Map<String, Object> user = call.user();
            String id = call.need("id");
            Map<String, Object> personal = call.state.find("messages", "id", id);
            boolean own = personal != null && personal.get("mobile").equals(user.get("mobile"));
            if (!own && call.state.find("system_messages", "id", id) == null) {
                throw new ApiError("MESSAGE-NOT-FOUND", "消息不存在");
            }
            if (!isRead(call.state, user, id)) {
                call.state.table("message_reads").add(Responses.map("mobile", user.get("mobile"), "id", id));
            }
            return Responses.OK;
        });
        // 2039: the user's unread count of each message type.
        server.register(2039, call -> {
            Map<String, Object> user = call.user();
            int personal = 0;
            for (Map<String, Object> row : call.state.filter("messages", "mobile", user.get("mobile"))) {
                personal += isRead(call.state, user, row.get("id")) ? 0 : 1;
            }
            int system = 0;
            for (Map<String, Object> row : call.state.table("system_messages")) {
                system += isRead(call.state, user, row.get("id")) ? 0 : 1;
            }
            List<Object> counts = new ArrayList<>();
            counts.add(Responses.map("type", PERSONAL, "count", personal));
            counts.add(Responses.map("type", SYSTEM, "count", system));
            return Responses.page(counts, "counts");
        });
        // 2023: a logged-in user sends feedback from a device.
        server.register(2023, call -> {
            call.user();
            call.state.table("feedbacks").add(Responses.map("device_id", call.need("device_id"), "content", call.need("content"),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "is_reply", false));
            return Responses.OK;
        });
        // 2024: the feedback of a device and the replies to it, oldest first.
        server.register(2024, call -> {
            call.user();
            return Responses.page(call.state.filter("feedbacks", "device_id", call.need("device_id")), "feedbacks");
        });
    }

    private static boolean isRead(State state, Map<String, Object> user, Object id) {
        for (Map<String, Object> read : state.filter("message_reads", "mobile", user.get("mobile"))) {
            if (read.get("id").equals(id)) {
                return true;
            }
        }
        return false;
    }
}
