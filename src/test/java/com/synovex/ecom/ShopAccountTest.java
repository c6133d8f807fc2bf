/*
 * Drives the account screens end to end under Robolectric against the stub server: registration,
 * sign-in, password reset through Forget, the profile's password change, and two older sign-in
 * screens. The helpers chain the way a user does: register returns the intent of the screen it
 * opened, and signIn can be launched with that same intent, so a test follows one screen into the
 * next. Fresh customers get their email and phone from one shared counter, so generated emails
 * never repeat within a run. What a screen stored is checked by reading the stub server's
 * customers table back.
 */
package com.synovex.ecom;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synovex.ecom.ActivityE.Category1;
import com.synovex.ecom.Login.Log1;
import com.synovex.ecom.Login.LoginT;
import com.synovex.ecom.startup.Connect_Activity;
import com.synovex.ecom.startup.Customer_Register;
import com.synovex.ecom.startup.Forget;
import com.synovex.ecom.startup.Login;
import com.synovex.ecom.startup.ProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Jobs 5-7 and 15: register, sign in, forgotten password, profile; then the sign-in and profile rules. */
public class ShopAccountTest extends AppTest {

    /**
     * Counter shared by email() and phone(). It starts from the clock, reduced below 10^8, and
     * each call raises it by one, so no two generated values in a run use the same counter value.
     */
    private static long seq = System.nanoTime() % 100000000L;

    /**
     * Sets the text of the EditText with this id on the given screen. A view of another type
     * throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Scans the stub server's customers table and returns the first row whose email matches
     * exactly, or null when none does. A caller that chains .get on the result would then throw
     * NullPointerException.
     */
    private static Map<String, String> customer(String email) {
        for (Map<String, String> r : StubServer.rows("customers")) if (email.equals(r.get("email"))) return r;
        return null;
    }

    /** Registers a new customer through Customer_Register; returns the screen it opened. */
    private static Intent register(String email, String phone, String pass) throws Exception {
        Customer_Register r = launch(Customer_Register.class, new Intent());
        type(r, R.id.et_fname, "Mira");
        type(r, R.id.et_lname, "Das");
        type(r, R.id.et_email, email);
        type(r, R.id.et_phone, phone);
        type(r, R.id.et_pass, pass);
        click(r, R.id.btn_register);
        // The returned intent is whatever the submit started. Tests pass it straight to signIn, so
        // sign-in runs on the very intent registration produced.
        return next(r);
    }

    private static Login signIn(Intent login, String email, String pass) {
        // The screen is launched with the caller's intent, either a blank one or one a previous
        // screen started; editText3 takes the email and editText2 the password. The activity
        // itself is returned rather than its next screen, so refusal tests can check that nothing
        // was started.
        Login l = launch(Login.class, login);
        type(l, R.id.editText3, email);
        type(l, R.id.editText2, pass);
        click(l, R.id.button);
        return l;
    }

    private static String screen(Intent intent) {
        // Class name of the explicit component the intent targets. An intent without a component
        // makes getComponent() null, and this throws.
        return intent.getComponent().getClassName();
    }

    /** A new signed-in customer, with the number OTP saved, on the profile opened from the hub. */
    private static ProfileActivity profile(String email, String phone) throws Exception {
        // The password "first1" is fixed here because profileRefusesShortPasswordAndServerError
        // checks that it survives a refused change.
        register(email, phone, "first1");
        next(signIn(new Intent(), email, "first1"));
        // Stores the phone under MOBILE_NUMBER in PREF_MOBILE_NUMBER. commit() writes
        // synchronously, so the value is in place before the hub and the profile start.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_MOBILE_NUMBER", 0)
                .edit().putString("MOBILE_NUMBER", phone).commit();
        Connect_Activity hub = launch(Connect_Activity.class, new Intent());
        click(hub, R.id.btn_profile);
        // The profile is launched with the intent started by the hub's profile button, so it gets
        // whatever extras the hub adds.
        return launch(ProfileActivity.class, next(hub));
    }

    private static void update(ProfileActivity p, String pass) {
        type(p, R.id.edit1, pass);
        ViewGroup form = (ViewGroup) p.findViewById(R.id.edit1).getParent();
        // The submit control is found by position, as the last child of the password field's
        // parent. A view added after it in that container would be clicked instead.
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    private static String email() {
        return "c" + (++seq) + "@example.com";
    }

    private static String phone() {
        // Ten digits: "97" plus the counter modulo 10^8, padded to eight. For example, counter 43
        // gives "9700000043".
        return "97" + String.format("%08d", ++seq % 100000000L);
    }

    @Test
    public void job5_registeredCustomerCanSignIn() throws Exception {
        String email = email(), phone = phone();
        Intent login = register(email, phone, "secret7");
        untilToast("Added Successfully");
        assertEquals(Login.class.getName(), screen(login));
        // The registered phone must be stored in the server row under "telephone".
        assertEquals(phone, customer(email).get("telephone"));

        // Signs in through the Login intent that registration produced and expects the category
        // screen.
        assertEquals(Category1.class.getName(), screen(next(signIn(login, email, "secret7"))));
    }

    @Test
    public void job6_rightCredentialsOpenShopAndSaveCustomer() throws Exception {
        assertEquals(Category1.class.getName(), screen(next(signIn(new Intent(), "ravi@example.com", "ravi456"))));
        // Sign-in saves the customer into MyPrefs. These are the same keys ShopTest.signIn writes
        // to put a seeded customer in the signed-in state.
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        assertEquals("2", p.getString("customerkey", ""));
        assertEquals("ravi@example.com", p.getString("email", ""));
        assertEquals("Ravi", p.getString("fnkey", ""));
        assertEquals("9123456780", p.getString("numberkey", ""));
    }

    @Test
    public void job7_forgetSetsPasswordThatSignInAccepts() throws Exception {
        String email = email(), phone = phone();
        register(email, phone, "old123");
        Forget f = launch(Forget.class, new Intent());
        type(f, R.id.et_email, email);
        type(f, R.id.et_phone, phone);
        type(f, R.id.et_pass, "new4567");
        click(f, R.id.btn_update);
        Intent login = next(f);
        untilToast("Updated Successfully");
        assertEquals(Login.class.getName(), screen(login));

        // Only the new password, not "old123", is used here, so acceptance shows the reset reached
        // the row that sign-in checks.
        assertEquals(Category1.class.getName(), screen(next(signIn(login, email, "new4567"))));
    }

    @Test
    public void job15_profileShowsCustomerAndSavesNewPassword() throws Exception {
        String email = email(), phone = phone();
        ProfileActivity p = profile(email, phone);
        // editText1 must show the registered email and editText4 the phone.
        assertEquals(email, ((EditText) p.findViewById(R.id.editText1)).getText().toString());
        assertEquals(phone, ((EditText) p.findViewById(R.id.editText4)).getText().toString());

        update(p, "better99");
        assertEquals(Category1.class.getName(), screen(next(p)));
        untilToast("Your Password has been Updated Successfully...");
        // The server row holds the new password, so the change was sent and not only shown.
        assertEquals("better99", customer(email).get("password"));
    }

    // Rules

    @Test
    public void signInRefusesEmptyUnknownWrongAndUnreachable() throws Exception {
        Login l = signIn(new Intent(), "", "");
        // The toast is read directly instead of being waited for, so empty fields must be refused
        // during the click itself.
        assertEquals("Email or Password Incorrect", ShadowToast.getTextOfLatestToast());

        l = signIn(new Intent(), "nobody" + (++seq) + "@example.com", "whatever");
        untilToast("Login Failed!");
        assertNull(Shadows.shadowOf(l).getNextStartedActivity());

        l = signIn(new Intent(), "ravi@example.com", "wrong99");
        untilToast("Check your email & password");
        assertNull(Shadows.shadowOf(l).getNextStartedActivity());

        // customerlog.php is put in the stub's failing map with code 0. After the failure, the
        // progress dialog must be dismissed and no screen started.
        StubServer.failing.put("customerlog.php", 0);
        l = signIn(new Intent(), "ravi@example.com", "ravi456");
        untilToast("Connection Failed!.Please check your network settings.");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(l).getNextStartedActivity());
    }

    @Test
    public void profileRefusesShortPasswordAndServerError() throws Exception {
        String email = email();
        ProfileActivity p = profile(email, phone());
        // "abc" has three characters, under the six the rule requires, so the stored password must
        // stay "first1".
        update(p, "abc");
        assertEquals("Password must be 6 letters", ShadowToast.getTextOfLatestToast());
        // The short sleep and the idled main looper let any delayed work run before asserting that
        // no screen was started.
        Thread.sleep(300);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(p).getNextStartedActivity());
        assertEquals("first1", customer(email).get("password"));

        // When updatecustomer.php answers 500, the profile shows this toast and stays open.
        StubServer.failing.put("updatecustomer.php", 500);
        update(p, "better99");
        untilToast("Please Check Your Phone Number");
        assertNull(Shadows.shadowOf(p).getNextStartedActivity());
    }

    // Draft sign-in screens (Log1, LoginT)

    @Test
    public void draftSignInScreensOnWifiOnlyDevice() throws Exception {
        // noMobileRadio comes from AppTest. With it, Log1 toasts at launch, and LoginT's sign-in
        // shows its message in a Snackbar, whose text view is found by the support library's
        // snackbar_text id.
        noMobileRadio();
        launch(Log1.class, new Intent());
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        LoginT t = launch(LoginT.class, new Intent());
        type(t, R.id.editText3, "ravi@example.com");
        type(t, R.id.editText2, "ravi456");
        click(t, R.id.button);
        // The main looper is idled so the Snackbar posted after the click is on screen before its
        // text is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Please check your network settings.", ((TextView) t.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void draftSignInHoldsNoPasswordAndHashesInFull() {
        Log1 l = launch(Log1.class, new Intent());
        assertEquals("", ((EditText) l.findViewById(R.id.login_pword)).getText().toString());
        // Both screens' md5 must return this whole 32-character hex string. It begins with 0, so a
        // conversion that dropped leading zeros would not match.
        assertEquals("098f6bcd4621d373cade4e832627b4f6", launch(LoginT.class, new Intent()).md5("test"));
        assertEquals("098f6bcd4621d373cade4e832627b4f6", launch(Login.class, new Intent()).md5("test"));
    }
}
