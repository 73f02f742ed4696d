/*
 * Serves the push-message routes under /service/gtmessage/ from per-account inboxes held in
 * memory. install registers each handler with the server. inbox builds an account's list from the
 * pushMessages seed on its first access and sorts it newest first. The list, mark-read and delete
 * handlers then share that same list, so changes last only while the process runs. Mark-read and
 * delete take their message ids from named, which refuses with code 4 a userid that belongs to
 * another account. The switch and client-id maps are keyed by user id, and an account with no
 * stored switch reports "1".
 */
package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message inbox of cn.talrolor.core.push.api.PushMessageApi
 * (https://app-server.example/service/gtmessage/*.htm): each account's messages by group (1 to 4),
 * unread counts, read flags, deletion, the client id of the device and the push switch.
 *
 * The inbox and the switch need a login (1000); a userid / tm_user_id sent for another account is
 * refused with code 4. Seed: data.json "pushMessages" {phone of the account: [{id, group,
 * groupName, title, content, link, daysAgo, read}]}, copied into each account's inbox the first
 * time it is read (sendTime in milliseconds); deletions and read flags live in memory.
 */
public final class PushService {

    private final StubServer server;
    private final Map<String, List<Map<String, Object>>> inboxes = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** Push switch ("1" on, "0" off) by user id; client id by user id. */
    private final Map<String, String> switches = new LinkedHashMap<String, String>();
    private final Map<String, String> clients = new LinkedHashMap<String, String>();

    private PushService(StubServer server) {
        this.server = server;
    }

    public static void install(StubServer server) {
        PushService s = new PushService(server);
        String b = "/service/gtmessage/";
        server.route(b + "prelogin.htm", s::addClientId);
        server.route(b + "savereceiptmessage.htm", s::receipt);
        server.route(b + "getmessages.htm", s::messages);
        server.route(b + "updatereadflag.htm", s::markRead);
        server.route(b + "delmsg.htm", s::delete);
        server.route(b + "msgswitch.htm", s::setSwitch);
        server.route(b + "getswitch.htm", s::getSwitch);
    }

    private static Map<String, Object> ok() {
        return Json.obj("code", 0, "message", "成功");
    }

    /** The logged-in account, which must be the one a user id parameter names (when sent). */
    private Store.Account user(Call call, String userParam) {
        Store.Account a = call.requireUser();
        String sent = Records.param(call, userParam);
        if (sent != null && !sent.equals(a.userId)) {
            throw new Call.Fail(4, "无权操作其他用户的消息");
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> inbox(Call call, Store.Account a) {
        List<Map<String, Object>> l = inboxes.get(a.userId);
        if (l == null) {
            l = new ArrayList<Map<String, Object>>();
            Object seed = Records.map(server.store().data(), "pushMessages").get(a.phone);
            if (seed instanceof List) {
                for (Map<String, Object> m : (List<Map<String, Object>>) seed) {
                    Calendar c = Records.now(call);
                    c.add(Calendar.DAY_OF_MONTH, -Records.integer(m, "daysAgo"));
                    l.add(Json.obj("tm_msg_id", m.get("id"), "tm_user_id", a.userId, "title", m.get("title"),
                            "content", m.get("content"), "link_url", Records.str(m, "link", ""), "image_id", "",
                            "read_flag", Boolean.TRUE.equals(m.get("read")) ? "1" : "0",
                            "sendTime", String.valueOf(c.getTimeInMillis()), "msg_group_name", m.get("groupName"),
                            "msg_group_id", Records.str(m, "group")));
                }
            }
            l.sort((x, y) -> Long.compare(Long.parseLong(Records.str(y, "sendTime")), Long.parseLong(Records.str(x, "sendTime"))));
            inboxes.put(a.userId, l);
        }
        return l;
    }

    /** pullMsgFromServer: messages by group, newest first; tmNum unread by group, msgSum unread in all. */
    private Object messages(Call call) {
        Store.Account a = user(call, "userid");
        Map<String, Object> groups = new LinkedHashMap<String, Object>();
        Map<String, Object> unread = new LinkedHashMap<String, Object>();
        int sum = 0;
        for (Map<String, Object> msg : inbox(call, a)) {
            String g = Records.str(msg, "msg_group_id");
            Records.list(groups, g).add(msg);
            int n = unread.containsKey(g) ? (Integer) unread.get(g) : 0;
            if ("0".equals(msg.get("read_flag"))) {
                n++;
                sum++;
            }
            unread.put(g, n);
        }
        Map<String, Object> m = ok();
        m.put("msgSum", String.valueOf(sum));
        m.put("tmMap", groups);
        m.put("tmNum", unread);
        return m;
    }

    /** The messages a msgdata (ModifyMessageState JSON) names, after checking its userid. */
    @SuppressWarnings("unchecked")
    private List<String> named(Call call, Store.Account a) {
        Object data = Json.parse(call.required("msgdata"));
        if (!(data instanceof Map)) {
            throw new Call.Fail(1, "msgdata 格式不正确");
        }
        Map<String, Object> d = (Map<String, Object>) data;
        if (d.get("userid") != null && !a.userId.equals(String.valueOf(d.get("userid")))) {
            throw new Call.Fail(4, "无权操作其他用户的消息");
        }
        List<String> ids = new ArrayList<String>();
        for (Map<String, Object> r : Records.list(d, "readMsgs")) ids.add(Records.str(r, "msgId"));
        return ids;
    }

    private Object markRead(Call call) {
        Store.Account a = call.requireUser();
        List<String> ids = named(call, a);
        for (Map<String, Object> msg : inbox(call, a)) {
            if (ids.contains(Records.str(msg, "tm_msg_id"))) msg.put("read_flag", "1");
        }
        return ok();
    }

    private Object delete(Call call) {
        Store.Account a = call.requireUser();
        List<String> ids = named(call, a);
        inbox(call, a).removeIf(msg -> ids.contains(Records.str(msg, "tm_msg_id")));
        return ok();
    }

    /** addClientId: the device's push client id, kept for the logged-in account (none: accepted, kept nowhere). */
    private Object addClientId(Call call) {
        String cid = call.required("cid");
        Sessions.Session s = call.session();
        if (s != null && s.account != null) clients.put(s.account.userId, cid);
        return ok();
    }

    /** pushMsgReceipt: the receipt (KFReceiptMessage JSON) of a message shown on the device. */
    @SuppressWarnings("unchecked")
    private Object receipt(Call call) {
        Object data = Json.parse(call.required("receipt"));
        if (!(data instanceof Map)) {
            throw new Call.Fail(1, "receipt 格式不正确");
        }
        Map<String, Object> r = (Map<String, Object>) data;
        Map<String, Object> m = ok();
        m.put("msgId", Records.str(r, "messageId", ""));
        m.put("msgType", Records.str(r, "messageType", ""));
        return m;
    }

    private Object setSwitch(Call call) {
        Store.Account a = user(call, "tm_user_id");
        String flag = call.required("validflag");
        if (!"0".equals(flag) && !"1".equals(flag)) {
            throw new Call.Fail(1, "validflag 应为0或1");
        }
        switches.put(a.userId, flag);
        if (Records.param(call, "cid") != null) clients.put(a.userId, call.param("cid"));
        return ok();
    }

    private Object getSwitch(Call call) {
        Store.Account a = user(call, "tm_user_id");
        Map<String, Object> m = ok();
        m.put("switchValue", switches.containsKey(a.userId) ? switches.get(a.userId) : "1");
        return m;
    }
}
