/*
 * Robolectric tests of the chit flow against StubServer. signIn fills and submits CHIT_Login, and
 * next() catches the screen it starts; the installments screens are launched either with that
 * intent or with installments(), which builds the same extras directly. StubServer.reset before
 * each test restores the seeded chits, and payChit or monthPasses change a chit's payments so that
 * each of the pay button's three states can be reached. loaded() waits for both replies of an
 * installments screen, reading the rows through table() and the button through color(). The date
 * column is computed with ago() from today, so the expected rows follow the device's date.
 */
package com.synovex.ecom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.synovex.PayuMoney.PaymentCheck;
import com.synovex.ecom.startup.CHIT_Login;
import com.synovex.ecom.startup.CHIT_PAY_DUE;
import com.synovex.ecom.startup.Dchit_Activity1;
import com.synovex.ecom.startup.Dchit_Activity2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 17-20: chit sign-in, the installments of schemes 1 and 2, pay due; then their rules. */
public class ChitTest extends AppTest {

    /**
     * ARGB opaque blue: the background color() reads from the pay button when a due can be paid,
     * and also after a failed installments request.
     */
    private static final int BLUE = 0xff0000ff;

    /** The seed's chits; the screens' month is the device's date. */
    @Before
    public void seed() {
        // Restores the seed before each test, since payChit and monthPasses change payment rows
        // that every test class shares through the one server.
        StubServer.reset();
    }

    /**
     * The preferences file the chit screens write to; tests read sign-in results from it and fill
     * it in advance for CHIT_PAY_DUE.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Launches a fresh sign-in screen on each call, so a case inside a loop never sees the
     * previous case's fields.
     */
    private static CHIT_Login signIn(String id, String pass) {
        CHIT_Login l = launch(CHIT_Login.class, new Intent());
        ((EditText) l.findViewById(R.id.editText3)).setText(id);
        ((EditText) l.findViewById(R.id.editText2)).setText(pass);
        // The first child of the content frame is the inflated form; every direct Button child is
        // clicked, so the submit button is found without its id.
        ViewGroup form = (ViewGroup) ((ViewGroup) l.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++)
            if (form.getChildAt(i) instanceof Button) form.getChildAt(i).performClick();
        return l;
    }

    /** The installments screen as CHIT_Login opens it. */
    private static <T extends Activity> T installments(Class<T> screen, String id, String name, String scheme) {
        // saveId carries the scheme number as a string, "1" or "2".
        return launch(screen, new Intent().putExtra("name", name).putExtra("chit_id", id).putExtra("saveId", scheme));
    }

    /**
     * Flattens the table to one line per row with its cells joined by '|': a header plus two
     * installments gives three lines, each ending in a newline.
     */
    private static String table(Activity a) {
        TableLayout t = (TableLayout) a.findViewById(R.id.maintable);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < t.getChildCount(); i++) {
            ViewGroup r = (ViewGroup) t.getChildAt(i);
            for (int j = 0; j < r.getChildCount(); j++) s.append(j == 0 ? "" : "|").append(((TextView) r.getChildAt(j)).getText());
            s.append('\n');
        }
        return s.toString();
    }

    private static String ago(int months) {
        // The same dd-MM-yyyy form as the date cells; ago(3) is the same day three calendar months
        // back, with LocalDate clamping the day at a month's end.
        return LocalDate.now().minusMonths(months).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    private static Button pay(Activity a) {
        return (Button) a.findViewById(R.id.button15);
    }

    private static int color(View v) {
        // 0 for any background that is not a ColorDrawable, such as the button's default, which
        // loaded() takes to mean not yet styled.
        return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
    }

    /** Waits until both replies are shown: the rows and the pay button's state. */
    private static void loaded(final Activity a, final int rows, final String button) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                // split drops the trailing empty string, so a header plus three installments gives
                // 4 parts, matching rows + 1.
                return table(a).split("\n").length == rows + 1 && color(pay(a)) != 0;
            }
        });
        // Checked only once both conditions hold, so this is the settled text and not an earlier
        // one.
        assertEquals(button, pay(a).getText().toString());
    }

    /**
     * Counts the server's payment rows for one chit; used to show that a failed payment adds none.
     */
    private static int paid(String chit) {
        int n = 0;
        for (Map<String, String> r : StubServer.rows("chit_payments")) if (chit.equals(r.get("chit_id"))) n++;
        return n;
    }

    /**
     * Each call records one more payment for the chit in the current month.
     */
    private static void payChit(String chit, int times) {
        for (int i = 0; i < times; i++) StubServer.payChit(chit);
    }

    // Job 17
    @Test
    public void chitSignInOpensSchemeOneInstallments() throws Exception {
        // signIn returns the login screen; next waits for the activity it starts.
        Intent next = next(signIn("1001", "chit123"));
        assertEquals(Dchit_Activity1.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha Menon", next.getStringExtra("name"));
        assertEquals("1001", next.getStringExtra("chit_id"));
        assertEquals("1", next.getStringExtra("saveId"));
        // Sign-in also stores the chit id, the scheme and the contact details that the pay-due
        // flow uses later.
        assertEquals("1001", prefs().getString("chit_id", null));
        assertEquals("1", prefs().getString("saveId", null));
        assertEquals("9876543210", prefs().getString("phone", null));
        assertEquals("asha@example.com", prefs().getString("email", null));
    }

    // Job 18
    @Test
    public void schemeOneShowsInstallmentsAndPaysDue() throws Exception {
        Dchit_Activity1 a = launch(Dchit_Activity1.class, next(signIn("1001", "chit123")));
        loaded(a, 3, "Pay due");
        assertEquals("Asha Menon", ((TextView) a.findViewById(R.id.logout)).getText().toString());
        assertEquals("\u20b9 5400", ((TextView) a.findViewById(R.id.goldrate)).getText().toString());
        // Seed for chit 1001: three installments of 1000 dated one, two and three months back, so
        // none falls in this month and the button offers Pay due.
        assertEquals("DUE|DATE|AMOUNT\n1|" + ago(3) + "|1000\n2|" + ago(2) + "|1000\n3|" + ago(1) + "|1000\n", table(a));
        assertEquals(BLUE, color(pay(a)));
        pay(a).performClick();
        Intent due = next(a);
        assertEquals(CHIT_PAY_DUE.class.getName(), due.getComponent().getClassName());
        // due is the number of installments already paid: 3 rows give "3".
        assertEquals("3", due.getStringExtra("due"));
        assertEquals("1001", due.getStringExtra("id"));
        assertEquals("1000", due.getStringExtra("amount"));
    }

    // Job 19
    @Test
    public void schemeTwoShowsGramsAndPaysDue() throws Exception {
        Dchit_Activity2 a = launch(Dchit_Activity2.class, next(signIn("2001", "gold456")));
        loaded(a, 4, "Pay due");
        assertEquals("Ravi Kumar", ((TextView) a.findViewById(R.id.logout)).getText().toString());
        assertEquals("\u20b9 5400", ((TextView) a.findViewById(R.id.goldrate)).getText().toString());
        // Four seeded installments of 2000, plus the GRAM column that scheme 2 adds; the due extra
        // is again the row count, 4.
        assertEquals("DUE|DATE|AMOUNT|GRAM\n1|" + ago(4) + "|2000|0.385\n2|" + ago(3) + "|2000|0.381\n3|"
                + ago(2) + "|2000|0.374\n4|" + ago(1) + "|2000|0.370\n", table(a));
        pay(a).performClick();
        Intent due = next(a);
        assertEquals(CHIT_PAY_DUE.class.getName(), due.getComponent().getClassName());
        assertEquals("4", due.getStringExtra("due"));
        assertEquals("2001", due.getStringExtra("id"));
        assertEquals("2000", due.getStringExtra("amount"));
    }

    // Job 20
    @Test
    public void payDueShowsNextDueAndPaymentFails() throws Exception {
        // The launching intent carries only due, id and amount, so the name, phone and email
        // expected in the payment intent must come from these stored values.
        prefs().edit().putString("name", "Ravi Kumar").putString("phone", "9123456780").putString("email", "ravi@example.com").commit();
        CHIT_PAY_DUE d = launch(CHIT_PAY_DUE.class, new Intent().putExtra("due", "4").putExtra("id", "2001").putExtra("amount", "2000"));
        // The screen shows the next due, one more than the count paid: 4 gives 5.
        assertEquals("5", ((TextView) d.findViewById(R.id.due)).getText().toString());
        assertEquals("\u20b92000", ((TextView) d.findViewById(R.id.amount)).getText().toString());
        assertEquals("2001", ((TextView) d.findViewById(R.id.chit_id)).getText().toString());
        click(d, R.id.payDue);
        Intent p = next(d);
        assertEquals(PaymentCheck.class.getName(), p.getComponent().getClassName());
        assertEquals("Ravi Kumar", p.getStringExtra("FIRST_NAME"));
        assertEquals("9123456780", p.getStringExtra("PHONE_NUMBER"));
        assertEquals("ravi@example.com", p.getStringExtra("EMAIL_ADDRESS"));
        assertEquals("2000", p.getStringExtra("RECHARGE_AMT"));
        PaymentCheck c = launch(PaymentCheck.class, p);
        untilToast("Payment failed");
        assertEquals("Payment failed", ((TextView) c.findViewById(R.id.status)).getText().toString());
        // The chit still has its four seeded payments, so the failed payment recorded nothing.
        assertEquals(4, paid("2001"));
    }

    // Sign-in answers: empty fields, unknown id ("Chit ID"), wrong password ("Password"), a scheme other than 1.
    @Test
    public void chitSignInAnswers() throws Exception {
        // An empty password, an id the server doesn't know, and a known id with another chit's
        // password; each must show its own toast and start no screen.
        String[][] cases = {{"1001", "", "Username or password is empty"},
                {"9999", "chit123", "Chit_id & password are wrong!"}, {"1001", "gold456", "Password mismatched!"}};
        for (String[] c : cases) {
            CHIT_Login l = signIn(c[0], c[1]);
            untilToast(c[2]);
            assertNull(Shadows.shadowOf(l).getNextStartedActivity());
        }
        // After the failures a valid scheme-2 sign-in still goes through, is routed to
        // Dchit_Activity2 and stores saveId 2.
        Intent next = next(signIn("2001", "gold456"));
        assertEquals(Dchit_Activity2.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("saveId"));
        assertEquals("2", prefs().getString("saveId", null));
    }

    // The pay button: paid this month -> "already paid" and no pay screen; the next month -> due again; the 15th due -> completed.
    @Test
    public void payButtonByMonthAndDueCount() throws Exception {
        // One payment this month: chit 1001 now has four rows, and the latest falls in the current
        // month.
        StubServer.payChit("1001");
        Dchit_Activity1 a = installments(Dchit_Activity1.class, "1001", "Asha Menon", "1");
        loaded(a, 4, "You already paid Due!");
        pay(a).performClick();
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        // After monthPasses the same four rows show Pay due, and the due extra becomes 4.
        StubServer.monthPasses("1001");
        a = installments(Dchit_Activity1.class, "1001", "Asha Menon", "1");
        loaded(a, 4, "Pay due");
        assertEquals(BLUE, color(pay(a)));
        pay(a).performClick();
        assertEquals("4", next(a).getStringExtra("due"));

        // 4 + 11 = 15 installments: the fifteenth due completes the scheme, and a tap starts
        // nothing.
        payChit("1001", 11);
        a = installments(Dchit_Activity1.class, "1001", "Asha Menon", "1");
        loaded(a, 15, "Your Due has been completed!");
        pay(a).performClick();
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    // Scheme 2 reads the due count: the 14th due paid this month is "already paid", the 15th is "completed"; a tap reloads the screen.
    @Test
    public void schemeTwoCompletedAfterFifteenthDue() throws Exception {
        // Chit 2001: 4 seeded + 10 = 14 rows with the latest in this month, so the button reads
        // already paid.
        payChit("2001", 10);
        Dchit_Activity2 a = installments(Dchit_Activity2.class, "2001", "Ravi Kumar", "2");
        loaded(a, 14, "You already paid Due!");

        // The fifteenth payment, which makes the scheme completed.
        StubServer.payChit("2001");
        a = installments(Dchit_Activity2.class, "2001", "Ravi Kumar", "2");
        loaded(a, 15, "Your Due has been completed!");
        // Unlike scheme 1, a tap on the completed button restarts Dchit_Activity2 for the same
        // chit and finishes the current screen.
        pay(a).performClick();
        Intent again = next(a);
        assertEquals(Dchit_Activity2.class.getName(), again.getComponent().getClassName());
        assertEquals("2001", again.getStringExtra("chit_id"));
        assertTrue(a.isFinishing());
    }

    // Logout on either scheme clears the stored chit and scheme, closes the screen and opens the chit sign-in.
    @Test
    public void logoutClearsChitAndOpensSignIn() throws Exception {
        Activity[] screens = {installments(Dchit_Activity1.class, "1001", "Asha Menon", "1"),
                installments(Dchit_Activity2.class, "2001", "Ravi Kumar", "2")};
        for (Activity a : screens) {
            // Filled again before each logout so the second screen also has values to clear; they
            // are checked as empty strings, so logout overwrites them rather than removing them.
            prefs().edit().putString("chit_id", "1001").putString("saveId", "1").commit();
            click(a, R.id.logout1);
            assertEquals("", prefs().getString("saveId", null));
            assertEquals("", prefs().getString("chit_id", null));
            assertTrue(a.isFinishing());
            assertEquals(CHIT_Login.class.getName(), next(a).getComponent().getClassName());
        }
    }

    // No installment yet (a new member) or the installments request failed: no rate or rows, and a tap on pay waits for them.
    @Test
    public void noInstallmentsShown() throws Exception {
        // Every getchit.php request answers 500 until the map is cleared below.
        StubServer.failing.put("getchit.php", 500);
        for (Activity a : new Activity[]{installments(Dchit_Activity1.class, "1001", "Asha Menon", "1"),
                installments(Dchit_Activity2.class, "2001", "Ravi Kumar", "2")}) {
            // The button still turns blue from the other reply, but a tap waits: no pay screen
            // starts without installments.
            until(() -> color(pay(a)) == BLUE);
            pay(a).performClick();
            assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        }
        StubServer.failing.clear();
        // Chits 1002 and 2002 have no installments in the seed.
        Activity[] fresh = {installments(Dchit_Activity1.class, "1002", "Nila Das", "1"),
                installments(Dchit_Activity2.class, "2002", "Arun Pillai", "2")};
        // About two seconds of looper turns; there is no change to wait for, so a fixed pause lets
        // both replies arrive.
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Only the header row; the scheme 1 and scheme 2 headers differ by the GRAM column.
        assertEquals("DUE|DATE|AMOUNT\n", table(fresh[0]));
        assertEquals("DUE|DATE|AMOUNT|GRAM\n", table(fresh[1]));
    }

    // A Wi-Fi-only tablet (no mobile radio): chit sign-in, both installments screens and the pay button work.
    @Test
    public void wifiOnlyDevice() throws Exception {
        // Sets the mobile network's info to null before any screen starts, so every check below
        // runs as on a Wi-Fi-only device.
        noMobileRadio();
        Dchit_Activity1 a = launch(Dchit_Activity1.class, next(signIn("1001", "chit123")));
        loaded(a, 3, "Pay due");
        pay(a).performClick();
        assertEquals(CHIT_PAY_DUE.class.getName(), next(a).getComponent().getClassName());
        loaded(launch(Dchit_Activity2.class, next(signIn("2001", "gold456"))), 4, "Pay due");
    }
}
