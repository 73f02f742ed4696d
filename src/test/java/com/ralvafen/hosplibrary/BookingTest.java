/*
 * Follows booking an appointment through the palm-hospital screens, from department list, doctor
 * schedule and doctor page to the confirm screen. It then submits with an SMS code, checks the
 * order-state screen, and opens and cancels the record. Each screen is built from the intent the
 * previous one started, taken from nextStarted. List contents and toasts arrive asynchronously, so
 * assertions wait through await or awaitRows first. The hospital is chosen before any screen
 * starts, because the screens read it on creation.
 */
package com.ralvafen.hosplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ralvafen.hosplibrary.activity.ConfirmOrderActivity;
import com.ralvafen.hosplibrary.activity.DeptActivity;
import com.ralvafen.hosplibrary.activity.DoctorHomePageActivity;
import com.ralvafen.hosplibrary.activity.OrderStateActivity;
import com.ralvafen.hosplibrary.activity.RegtOrdRecordListActivity;
import com.ralvafen.hosplibrary.activity.RegtOrderRecordDetailActivty;
import com.ralvafen.hosplibrary.activity.SelectScheduleActivity;
import com.ralvafen.hosplibrary.model.ScheduleDetailListInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5 (book an appointment) and job 6 (registration records). */
public class BookingTest extends HospTestBase {

    @Test
    public void departmentScheduleAndDoctorLeadToConfirmOrder() throws Exception {
        chooseHospital("02");
        DeptActivity dept = start(DeptActivity.class, null);
        ListView left = (ListView) dept.findViewById(R.id.leftList);
        ListView right = (ListView) dept.findViewById(R.id.rightList);
        // The left list holds departments. Clicking its first row fills the right list with that
        // department's sub-departments, whose first row is then read.
        awaitRows(left, 2);
        clickRow(left, 0);
        assertEquals("心血管内科", ((android.widget.TextView) row(right, 0)).getText().toString());
        clickRow(right, 0);
        Intent schedule = nextStarted();
        // The clicked sub-department's id travels to the schedule screen as the "deptId" extra.
        assertEquals("020101", schedule.getStringExtra("deptId"));

        SelectScheduleActivity select = start(SelectScheduleActivity.class, schedule);
        ListView doctors = (ListView) select.findViewById(R.id.lv_schedule_info);
        awaitRows(doctors, 2);
        // The second doctor row (position 1) is the one whose doctor id is D0201.
        clickRow(doctors, 1);
        Intent doctorPage = nextStarted();
        assertEquals("D0201", doctorPage.getStringExtra("doctorId"));

        final DoctorHomePageActivity doctor = start(DoctorHomePageActivity.class, doctorPage);
        ListView times = (ListView) doctor.findViewById(R.id.lv_visit_time);
        awaitRows(times, 3);
        assertEquals("陈明", text(doctor, R.id.tv_name));
        // Row 1 shows only its forbidden button and row 2 its stop button. Row 0 is the one with a
        // usable booking button.
        assertEquals(View.VISIBLE, row(times, 1).findViewById(R.id.btn_forbidden).getVisibility());
        assertEquals(View.VISIBLE, row(times, 2).findViewById(R.id.btn_stop).getVisibility());
        row(times, 0).findViewById(R.id.btn_use).performClick();
        Intent confirm = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The fee and the chosen slot pass to the confirm screen as extras, with the slot as a
        // serializable ScheduleDetailListInfo.
        assertEquals("12.00", confirm.getStringExtra("deptMoney"));
        assertEquals("S1", ((ScheduleDetailListInfo) confirm.getSerializableExtra("ScheduleDoctorInfoDtoListEntity")).getScheduleId());
    }

    /**
     * Builds the extras ConfirmOrderActivity reads, so the booking tests can start there without
     * walking the earlier screens.
     */
    private Intent confirmIntent(String scheduleId, String doctorId) {
        ScheduleDetailListInfo slot = new ScheduleDetailListInfo();
        slot.setScheduleId(scheduleId);
        slot.setOutDate("2030-01-01");
        slot.setAmpmType("2");
        slot.setNumberType("普通号");
        return new Intent().putExtra("hospId", "02").putExtra("hospName", "市第一人民医院").putExtra("deptId", "020101")
                .putExtra("deptName", "心血管内科").putExtra("doctorId", doctorId).putExtra("doctorName", "王芳 主治医师")
                .putExtra("deptAddr", "门诊楼2层A区").putExtra("deptMoney", "5.00").putExtra("ScheduleDoctorInfoDtoListEntity", slot);
    }

    /** Opens the confirm screen, picks paying at the hospital, gets an SMS code and submits it (or the given code). */
    private ConfirmOrderActivity submit(Intent intent, String code) throws Exception {
        chooseHospital("02");
        final ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, intent);
        final RadioButton hospPay = (RadioButton) confirm.findViewById(R.id.hospPay);
        // The pay-at-hospital option shows only after the screen's own request has been answered,
        // so the click waits for it.
        await(() -> hospPay.getVisibility() == View.VISIBLE);
        hospPay.performClick();
        // The phone field comes prefilled with the logged-in user's phone, PHONE.
        assertEquals(PHONE, ((EditText) confirm.findViewById(R.id.phoneNumber)).getText().toString());
        confirm.findViewById(R.id.verifyButton).performClick();
        // The verify button turns disabled once the SMS request is sent, which marks that the
        // server has issued a code.
        await(() -> !confirm.findViewById(R.id.verifyButton).isEnabled());
        ((EditText) confirm.findViewById(R.id.verifyEditText)).setText(code != null ? code : server.sms().lastCode(PHONE));
        confirm.findViewById(R.id.confirmButton).performClick();
        return confirm;
    }

    @Test
    public void bookWithSmsCodeThenSeeAndCancelTheRecord() throws Exception {
        submit(confirmIntent("S4", "D0202"), null);
        final Intent[] state = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled. Each nextStarted call
        // consumes one intent, so calling it again afterwards would lose this one.
        await(() -> (state[0] = nextStarted()) != null);
        assertEquals(OrderStateActivity.class.getName(), state[0].getComponent().getClassName());
        assertTrue(state[0].getBooleanExtra("successFlag", false));
        // Entry 6 of the "values" list carries the chosen payment way.
        assertEquals("院内支付", state[0].getStringArrayListExtra("values").get(6));

        RegtOrdRecordListActivity records = start(RegtOrdRecordListActivity.class, null);
        ListView list = (ListView) records.findViewById(R.id.recordListView);
        awaitRows(list, 1);
        // row and clickRow take adapter positions, which count any header rows that awaitRows
        // leaves out.
        assertEquals("已预约", text(row(list, 1), R.id.status));
        clickRow(list, 1);
        Intent detailIntent = nextStarted();
        assertEquals(RegtOrderRecordDetailActivty.class.getName(), detailIntent.getComponent().getClassName());

        final RegtOrderRecordDetailActivty detail = start(RegtOrderRecordDetailActivty.class, detailIntent);
        await(() -> text(detail, R.id.stateMidText).length() > 0);
        assertEquals("院内支付", text(detail, R.id.stateMidText));
        detail.findViewById(R.id.cancelOrderButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "已取消".equals(text(detail, R.id.stateMidText)));
        assertEquals(View.GONE, detail.findViewById(R.id.cancelOrderButton).getVisibility());
    }

    @Test
    public void wrongCodeOrFullSlotIsRefused() throws Exception {
        String wrong = "000000".equals(server.sms().lastCode(PHONE)) ? "111111" : "000000";
        submit(confirmIntent("S4", "D0202"), wrong);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit shows a toast and starts no screen.
        assertNull(nextStarted());

        // Slot S2 of D0201 is full, so this submit with a correct code is refused.
        submit(confirmIntent("S2", "D0201"), null);
        await(() -> "号源已约满".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void phoneAndCodeLengthsAreCheckedBeforeSending() throws Exception {
        chooseHospital("02");
        // Here the test does not wait for the screen's request. Both checks below run locally on
        // the typed values before anything is sent.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, confirmIntent("S4", "D0202"));
        ((EditText) confirm.findViewById(R.id.phoneNumber)).setText("1380000");
        ((EditText) confirm.findViewById(R.id.verifyEditText)).setText("123456");
        confirm.findViewById(R.id.confirmButton).performClick();
        assertEquals("您的手机号有误，请重新输入!", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.phoneNumber)).setText(PHONE);
        ((EditText) confirm.findViewById(R.id.verifyEditText)).setText("123");
        confirm.findViewById(R.id.confirmButton).performClick();
        assertEquals("您的验证码有误，请重新填写!", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.verifyEditText)).setText("");
        // An empty code field disables the confirm button outright instead of giving a toast.
        assertFalse(confirm.findViewById(R.id.confirmButton).isEnabled());
    }
}
