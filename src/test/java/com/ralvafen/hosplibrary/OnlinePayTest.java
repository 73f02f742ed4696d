/*
 * End-to-end Robolectric test that books a slot through ConfirmOrderActivity with online payment,
 * then walks the pay SDK's screens back to the order detail. The SDK screens are login, cashier,
 * password and card dialogs, the SMS check and the result. A logged-in HospUserInfo built from a
 * server account, plus a hospital id, must be in place before the confirm screen starts. Each step
 * waits, through next or awaitText, for the screen that follows the previous one, so the order of
 * the calls mirrors the flow.
 */
package com.ralvafen.hosplibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ralvafen.hosplibrary.activity.ConfirmOrderActivity;
import com.ralvafen.hosplibrary.activity.RegtOrderRecordDetailActivty;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.model.ScheduleDetailListInfo;
import com.ralvafen.paysdk.PayTestBase;
import com.ralvafen.paysdk.ui.AActivity;
import com.ralvafen.paysdk.ui.FActivity;
import com.ralvafen.paysdk.ui.GActivity;
import com.ralvafen.paysdk.ui.IActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import stub.server.Store;

/** 线上支付 of a booking: the pay SDK's cashier with the stand-in merchant's settings, left unpaid. */
public class OnlinePayTest extends PayTestBase {

    @Test
    public void onlinePaymentOfABookingReachesTheCashierAndComesBackUnpaid() throws Exception {
        Store.Account account = server.store().accountByPhone("13800000001");
        HospUserInfo user = new HospUserInfo();
        user.setPersonId(account.userId);
        user.setUserCode("13800000001");
        // The pToken is "T" followed by the id of a session the server opened for this account, so
        // the module's requests run as that logged-in user.
        user.setpToken("T" + server.sessions().login(account).id);
        user.setpName("张伟");
        user.setpRealIdNo("410105199203152464");
        user.setpCardId("K10000001");
        HospCacheInfoManager.setHospUserInfo(host, user);
        // The static hospitalId is set as well as the "hospId" extra, so both sources agree on
        // "02".
        PalmHospApplication.hospitalId = "02";
        // This object travels as the ScheduleDoctorInfoDtoListEntity extra; only its schedule id,
        // date, ampm type and number type are filled.
        ScheduleDetailListInfo slot = new ScheduleDetailListInfo();
        slot.setScheduleId("S1");
        slot.setOutDate("2030-01-01");
        slot.setAmpmType("1");
        slot.setNumberType("专家号");
        host.startActivity(new Intent(host, ConfirmOrderActivity.class).putExtra("hospId", "02").putExtra("hospName", "市第一人民医院")
                .putExtra("deptId", "020101").putExtra("deptName", "心血管内科").putExtra("doctorId", "D0201")
                .putExtra("doctorName", "陈明").putExtra("deptAddr", "门诊楼2层A区").putExtra("deptMoney", "12.00")
                .putExtra("ScheduleDoctorInfoDtoListEntity", slot));
        final ConfirmOrderActivity confirm = next(host, ConfirmOrderActivity.class);
        // The test waits until ebaoPay is checked, because the steps below rely on online payment
        // being the chosen method when the order is confirmed.
        await("线上支付 offered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RadioButton) view(confirm, "ebaoPay")).isChecked();
            }
        });
        // An SMS code is requested first, then the code smsCode returns for the same phone is
        // filled in before confirming.
        click(confirm, "verifyButton");
        ((EditText) view(confirm, "verifyEditText")).setText(smsCode("13800000001"));
        click(confirm, "confirmButton");

        AActivity login = next(confirm, AActivity.class);
        type(login, "et_login_username", "13800000001");
        type(login, "et_login_password", "abc123");
        click(login, "btn_login");
        IActivity cashier = next(login, IActivity.class);
        // The cashier must show the "deptMoney" extra of "12.00" as ¥12.00, which proves the
        // booking's fee reached the SDK.
        awaitText(cashier, "moneyTv", "¥12.00");
        click(cashier, "btn1");
        enterPassword(view(dialog(cashier, "pdialog"), "passView"), "123456");
        ListView cards = (ListView) view(dialog(cashier, "cdialog"), "listView");
        // Card position 0 is the bound card, and choosing it leads to the SMS page.
        cards.performItemClick(cards, 0, 0);
        FActivity smsPage = next(cashier, FActivity.class);
        click(smsPage, "btn_count_down");
        type(smsPage, "et_check_phone_number_code", smsCode("13800000001"));
        click(smsPage, "btn1");
        GActivity result = next(smsPage, GActivity.class);
        // The result screen reports failure.
        assertEquals("支付失败", text(result, "failTv"));
        // After btn1 closes the result, the confirm screen is expected to open the order detail,
        // whose state still reads unpaid.
        click(result, "btn1");

        final RegtOrderRecordDetailActivty detail = next(confirm, RegtOrderRecordDetailActivty.class);
        awaitText(detail, "stateMidText", "待支付");
    }
}
