/*
 * Checks the message inbox. pull fetches the user's messages and asserts code 0. Marking one
 * message read through updateMsgReadFlag lowers the total on the next pull, and pulling another
 * user id is refused with code 4.
 */
package cn.talrolor.core.push;

import static org.junit.Assert.assertEquals;

import com.jl.util.JsonUtils;
import com.valrevan.app.vo.message.ModifyMessageState;
import com.valrevan.app.vo.message.ReadMsg;
import com.valrevan.app.vo.message.TmMsgInfoList;
import com.valrevan.app.vo.security.UserInfo;

import org.junit.Test;

import java.util.Collections;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.push.api.PushManager2;
import cn.talrolor.core.push.api.PushMethodNames;
import cn.talrolor.core.push.api.PushParams;

/** The message inbox through PushManager2 against the stand-in server. */
public class PushServerTest extends ServerTestBase {

    /**
     * Asserts success inside the helper, so callers get the message list directly.
     */
    private TmMsgInfoList pull(String userId) throws InterruptedException {
        PushManager2.getInstance().pullMsgFromServer(PushParams.userIdParams(userId));
        Result r = await(PushMethodNames.PULL_MSG_FROM_SERVER);
        assertEquals(0, r.code);
        return (TmMsgInfoList) r.entity;
    }

    @Test
    public void readingAMessageLowersTheUnreadCount() throws Exception {
        UserInfo user = login("13800000001", "abc123");
        TmMsgInfoList inbox = pull(user.getUser_id());
        assertEquals("3", inbox.getMsgSum());
        // tmMap and tmNum are keyed by the same type key: type "2" holds two messages and reports
        // a count of 2.
        assertEquals(2, inbox.getTmMap().get("2").size());
        assertEquals(Integer.valueOf(2), inbox.getTmNum().get("2"));

        ModifyMessageState read = new ModifyMessageState();
        read.setUserid(user.getUser_id());
        // The read flag is sent as the JSON of a ModifyMessageState, with one ReadMsg pairing the
        // first type-"2" message's id with its type key.
        read.setReadMsgs(Collections.singletonList(new ReadMsg(inbox.getTmMap().get("2").get(0).getTm_msg_id(), "2")));
        PushManager2.getInstance().updateMsgReadFlag(PushParams.msgDataParams(JsonUtils.toJson(read)));
        assertEquals(0, await(PushMethodNames.UPDATE_MSG_READ_FLAG).code);
        // After the read, the sum drops from "3" to "2".
        assertEquals("2", pull(user.getUser_id()).getMsgSum());

        // Another account's inbox is refused.
        PushManager2.getInstance().pullMsgFromServer(PushParams.userIdParams("999999"));
        assertEquals(4, await(PushMethodNames.PULL_MSG_FROM_SERVER).code);
    }
}
