/*
 * Builds each of the two card forms with Robolectric. It fills the name, ID-card and phone fields
 * first and the bank-card field last. It checks that verifyButton is disabled before that last
 * field is filled and enabled after it.
 */
package com.valrevan.ebao.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jl.application.AndroidApplication;
import com.valrevan.ebao.ui.certification.BindingCardActivity;
import com.valrevan.ebao.ui.lifeServer.TaiPingYangBankActivity;
import com.valrevan.kf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bank-card forms (real-name binding, and the insurer's card check) turn on "send code" once all four fields hold text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class BankCardFormTest {

    @Test
    public void sendCodeTurnsOnWhenTheCardNumberIsTypedLast() {
        // Both forms are driven by the same resource ids, so each layout must define all five. A
        // missing field gives null from findViewById, and the test then fails on setText.
        for (Class<? extends Activity> form : new Class[]{BindingCardActivity.class, TaiPingYangBankActivity.class}) {
            Activity activity = Robolectric.buildActivity(form).setup().get();
            ((EditText) activity.findViewById(R.id.name)).setText("张三");
            ((EditText) activity.findViewById(R.id.si_card)).setText("11010519491231002X");
            ((EditText) activity.findViewById(R.id.phone)).setText("13800138000");
            // The simple class name is the assertion message, so a failure shows which form broke.
            assertFalse(form.getSimpleName(), activity.findViewById(R.id.verifyButton).isEnabled());
            ((EditText) activity.findViewById(R.id.bank_card)).setText("6217000010000000037");
            assertTrue(form.getSimpleName(), activity.findViewById(R.id.verifyButton).isEnabled());
        }
    }
}
