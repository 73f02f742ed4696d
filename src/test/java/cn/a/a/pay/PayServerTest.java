/*
 * Walks a contribution note through its whole life. An account bound to an ID number is created
 * directly in the server's Store and logged in. The due months (state "3") are collected, and a
 * note is raised for them at the area's minimum base. The payment callback is refused, so the note
 * stays unpaid, and a second note for the same months is refused too. Cancelling the note brings
 * the unpaid count back to zero. Each step feeds the next: the bill id, serial and creation time
 * all come from earlier results.
 */
package cn.a.a.pay;

import static org.junit.Assert.assertEquals;

import com.jl.util.Encryptor;
import com.valrevan.app.vo.pay.GenerateNewPayNoteInfo;
import com.valrevan.app.vo.pay.NoPayNotesNum;
import com.valrevan.app.vo.pay.PayNoteDetailInfo;
import com.valrevan.app.vo.pay.PensionPayBaseMoneyInfo;
import com.valrevan.app.vo.pay.SiPayCategoryListInfo;
import com.valrevan.app.vo.pay.SiPayCategoryMonth;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.talrolor.core.ServerTestBase;
import stub.server.Store;

/** Flexible-employment contribution notes through PayFacade against the stand-in server. */
public class PayServerTest extends ServerTestBase {

    @Test
    public void aNoteForTheDueMonthsStaysUnpaidUntilCancelled() throws Exception {
        // 刘洋 of the registry pays as a flexible employee: an account bound to his ID card.
        Store.Account a = server.store().createAccount("13700000041", Encryptor.encrypt("pay123"));
        // The bound ID number is what links this account to the registry's contribution months.
        a.boundIdNo = "41030319750620358X";
        login("13700000041", "pay123");
        PayFacade facade = PayFacade.getInstance();

        facade.queryPayMonth(PayParams.buildEmptyRequest());
        Result months = await(PayMethodNames.QUERY_PAY_MONTH);
        assertEquals(0, months.code);
        List<String> due = new ArrayList<String>();
        for (SiPayCategoryMonth m : ((SiPayCategoryListInfo) months.entity).getSipaycategorylist().get(0).getSipaylist()) {
            // Only months in state "3" count as due, and the seeded data has three of them.
            if ("3".equals(m.getSipay_state())) due.add(m.getSipay_yearmonth());
        }
        assertEquals(3, due.size());

        facade.queryPayBase(PayParams.buildAreaParams("410200"));
        String minBase = ((PensionPayBaseMoneyInfo) await(PayMethodNames.QUERY_PAY_BASE).entity).getMinmoney();
        // The due months are sent as one comma-joined string at the minimum base for area 410200.
        facade.addPayApplyNote(PayParams.buildBasePayParams(String.join(",", due), minBase, "410200"));
        Result added = await(PayMethodNames.NEW_ADD_PAY_APPLY_NOTE);
        assertEquals(0, added.code);
        String bill = ((GenerateNewPayNoteInfo) added.entity).getCollbillid();

        // The gateway confirms no payment: the note stays unpaid (21).
        facade.paySuccessCallBack(PayParams.buildCollBillDetailParams(bill));
        // Code 5 means the callback found no confirmed payment, so the note is left open.
        assertEquals(5, await(PayMethodNames.PAY_SUCCESS_CALL_BACK).code);
        facade.queryPayNoteDetail(PayParams.buildCollBillParams(bill));
        PayNoteDetailInfo note = (PayNoteDetailInfo) await(PayMethodNames.QUERY_PAY_NOTE_DETAIL).entity;
        assertEquals(21, note.getColl_bill_stat_id());
        // The expected amount is minimum base × 20% × number of due months. A base of 3000 over 3
        // months gives 3000 × 0.2 × 3 = 1800.00, formatted to two places. The base must parse as
        // an integer for this line.
        assertEquals(String.format("%.2f", Integer.parseInt(minBase) * 0.2 * 3), note.getColl_amt());
        // The months are taken: a second note for them is refused.
        facade.addPayApplyNote(PayParams.buildBasePayParams(due.get(0), minBase, "410200"));
        // Code 8 refuses a note for a month already on an open note, even when only one of the
        // months is asked for.
        assertEquals(8, await(PayMethodNames.NEW_ADD_PAY_APPLY_NOTE).code);

        facade.cancelPayNote(PayParams.buildSerialParams(note.getSerial()));
        assertEquals(0, await(PayMethodNames.CANCEL_PAY_NOTE).code);
        // The year for the unpaid count is the first four characters of the note's creation time,
        // so it matches the year the note was filed in.
        facade.queryNoPayApplyListNum(PayParams.buildYearQueryParams(note.getCretime().substring(0, 4)));
        assertEquals("0", ((NoPayNotesNum) await(PayMethodNames.QUERY_NO_PAY_APPLY_LIST_NUM).entity).getNopaynum());
    }
}
