/*
 * Checks the first four steps of the app and the rules behind them, using the helpers it inherits:
 * launch, click, next, until and untilToast. Each check names the screen a step opens by the class
 * name in the started intent's component. Where the splash goes depends on the saved mobile number
 * in the "PREF_MOBILE_NUMBER" preferences and on the network state set through Robolectric's
 * shadow ConnectivityManager. OTP tests type the code that StubServer.lastOtp reports for the
 * number.
 */
package com.synovex.ecom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.synovex.ecom.options.CartListActivity1;
import com.synovex.ecom.options.OrderListActivity;
import com.synovex.ecom.options.WishlistActivity;
import com.synovex.ecom.startup.CHIT_Login;
import com.synovex.ecom.startup.Connect_Activity;
import com.synovex.ecom.startup.ConnectionRefresh;
import com.synovex.ecom.startup.Login;
import com.synovex.ecom.startup.MainActivity;
import com.synovex.ecom.startup.Mobile_Num;
import com.synovex.ecom.startup.OTP;
import com.synovex.ecom.startup.ProfileActivity;
import com.synovex.ecom.startup.SplashActivity;
import com.synovex.selling.Activity.MainActivity_Selling;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: splash, mobile number, OTP, hub; then the rules they rest on. */
public class StartJobsTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences mobilePrefs() {
        // Mode 0 is MODE_PRIVATE. The tests write the saved number the splash reads here and read
        // back what OTP verification writes.
        return app().getSharedPreferences("PREF_MOBILE_NUMBER", 0);
    }

    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState s = up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // The arguments are state, type TYPE_MOBILE, subtype 0, available true and connected up,
        // and the result becomes the active network the app sees.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(s, ConnectivityManager.TYPE_MOBILE, 0, true, up);
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static Mobile_Num enterNumber(String number) {
        // A fresh Mobile_Num is launched for each call, so text from an earlier attempt never
        // carries over.
        Mobile_Num m = launch(Mobile_Num.class, new Intent());
        ((EditText) m.findViewById(R.id.et2)).setText(number);
        click(m, R.id.b1);
        return m;
    }

    /**
     * This waits first until the server holds a code for the number and then for the toast, so
     * lastOtp is never null when a test reads it.
     */
    private static OTP otpFor(final String number) throws Exception {
        // The number travels under the "email_id" extra, which is the key job2 shows Mobile_Num
        // using.
        OTP o = launch(OTP.class, new Intent().putExtra("email_id", number));
        until(new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.lastOtp(number) != null;
            }
        });
        untilToast("OTP sent to " + number);
        return o;
    }

    @Test
    public void job1_splashGoesToNumberOrHub() throws Exception {
        assertEquals(Mobile_Num.class.getName(), screen(next(launch(SplashActivity.class, new Intent()))));

        // commit writes before it returns, so the splash launched on the next line already sees
        // the number.
        mobilePrefs().edit().putString("MOBILE_NUMBER", "9876543210").commit();
        assertEquals(Connect_Activity.class.getName(), screen(next(launch(SplashActivity.class, new Intent()))));
    }

    @Test
    public void job2_tenDigitsOpenOtpWithTheNumber() throws Exception {
        Intent otp = next(enterNumber("9876501234"));
        assertEquals(OTP.class.getName(), screen(otp));
        assertEquals("9876501234", otp.getStringExtra("email_id"));
    }

    @Test
    public void job3_serversCodeSavesNumberAndOpensHub() throws Exception {
        String number = "9811100001";
        OTP o = otpFor(number);
        ((EditText) o.findViewById(R.id.et_otp)).setText(StubServer.lastOtp(number));
        click(o, R.id.btn_verify);
        assertEquals(Connect_Activity.class.getName(), screen(next(o)));
        assertEquals(number, mobilePrefs().getString("MOBILE_NUMBER", ""));
    }

    @Test
    public void job4_eachHubButtonOpensItsScreen() throws Exception {
        Connect_Activity hub = launch(Connect_Activity.class, new Intent());
        // ids and screens are parallel arrays, so button i must open screens[i]; a new hub button
        // needs an entry in both at the same index.
        int[] ids = {R.id.btn_shop, R.id.btn_coins, R.id.btn_cart, R.id.btn_wish, R.id.btn_orders,
                R.id.btn_profile, R.id.btn_chit, R.id.btn_directory};
        Class<?>[] screens = {Login.class, MainActivity.class, CartListActivity1.class, WishlistActivity.class,
                OrderListActivity.class, ProfileActivity.class, CHIT_Login.class, MainActivity_Selling.class};
        for (int i = 0; i < ids.length; i++) {
            click(hub, ids[i]);
            Intent in = next(hub);
            assertEquals(screens[i].getName(), screen(in));
            // resolveActivity returns null for an activity that is not declared, so this catches
            // screens the hub names but the manifest lacks.
            assertNotNull("in the manifest", app().getPackageManager().resolveActivity(in, 0));
        }
    }

    // Rules

    @Test
    public void splashWithoutNetworkOffersRetryThroughTheCheck() throws Exception {
        mobilePrefs().edit().putString("MOBILE_NUMBER", "9876543210").commit();
        // With a number saved but no connection, the splash sends the user to ConnectionRefresh
        // instead of the hub.
        network(false);
        Intent refresh = next(launch(SplashActivity.class, new Intent()));
        assertEquals(ConnectionRefresh.class.getName(), screen(refresh));

        ConnectionRefresh r = launch(ConnectionRefresh.class, refresh);
        // The network must be back before the retry, or the relaunched splash would loop to
        // ConnectionRefresh again.
        network(true);
        click(r, R.id.btn_retry);
        Intent splash = next(r);
        assertEquals(SplashActivity.class.getName(), screen(splash));
        // The splash is relaunched with the retry's own intent and now reaches the hub.
        assertEquals(Connect_Activity.class.getName(), screen(next(launch(SplashActivity.class, splash))));
    }

    // A Wi-Fi-only tablet (no mobile radio) with a saved number reaches the hub.
    @Test
    public void splashOnWifiOnlyTablet() throws Exception {
        mobilePrefs().edit().putString("MOBILE_NUMBER", "9876543210").commit();
        noMobileRadio();
        // Only a connected Wi-Fi entry is supplied, and no mobile network is set.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals(Connect_Activity.class.getName(), screen(next(launch(SplashActivity.class, new Intent()))));
    }

    @Test
    public void mobileNumberEmptyOrShortIsRefused() throws Exception {
        Activity m = enterNumber("");
        assertEquals("Enter mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());

        // Five digits gets the "valid" message instead of the empty-input one, so the two cases
        // are told apart.
        m = enterNumber("98765");
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void wrongOtpSaysSoAndStays() throws Exception {
        String number = "9811100002";
        OTP o = otpFor(number);
        // Adding one mod 10000 and padding to four digits always gives a different four-digit
        // code, for example 9999 gives 0000 and 0042 gives 0043.
        int code = Integer.parseInt(StubServer.lastOtp(number));
        ((EditText) o.findViewById(R.id.et_otp)).setText(String.format("%04d", (code + 1) % 10000));
        click(o, R.id.btn_verify);
        untilToast("Wrong OTP");
        assertNull(shadowOf(o).getNextStartedActivity());
        // A rejected code leaves no saved number, so the splash would still ask for one.
        assertEquals("", mobilePrefs().getString("MOBILE_NUMBER", ""));
    }
}
