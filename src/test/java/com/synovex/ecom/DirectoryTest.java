/*
 * Robolectric tests of the directory screens against StubServer's seed. Before each test the
 * location permission is granted and both providers are on, but no position is known until fix()
 * sets one. home() reaches the home screen through the hub's directory button and waits until its
 * spinners, category grid and banner have adapters; search() then picks spinner positions and
 * returns the intent that the search button starts. rows() builds every row through the list's own
 * adapter, and the text, titles, items and hours helpers read those views, so assertions see what
 * the screens would draw.
 */
package com.synovex.ecom;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.synovex.ecom.startup.Connect_Activity;
import com.synovex.selling.Activity.CategoryItems_GridView;
import com.synovex.selling.Activity.Category_Item_Details_Activity;
import com.synovex.selling.Activity.MainActivity;
import com.synovex.selling.Activity.MainActivity_Selling;
import com.synovex.selling.Activity.Main_Cat_Items_GridView_Activity;
import com.synovex.selling.Activity.Search_Results_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-25: the directory (selling) screens against the stand-in backend's seed. */
public class DirectoryTest extends AppTest {
    /**
     * Spinner positions, not ids: 0 is the first "Any" entry of both spinners, KOCHI and KOZHIKODE
     * index the city list, and HOTELS, HOSPITALS and SHOPS index the category list asserted in
     * directoryHome.
     */
    static final int ANY = 0, KOCHI = 1, KOZHIKODE = 3, HOTELS = 1, HOSPITALS = 2, SHOPS = 3;
    Application app;
    /**
     * Shadow of the system LocationManager; tests switch providers on or off and set the last
     * known position through it.
     */
    ShadowLocationManager gps;

    @Before
    public void location() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen starts, so location code never stops to ask; tests that need
        // the asking path deny it themselves.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    // 21
    @Test
    public void directoryHome() throws Exception {
        MainActivity_Selling home = home();
        // Three seeded banner pages.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.imageview_banner)).getAdapter().getCount());
        assertEquals(Arrays.asList("Any City", "Kochi", "Thrissur", "Kozhikode"), items(home, R.id.spinner_city));
        // Sub-categories follow their parent, indented and prefixed with ---.
        assertEquals(Arrays.asList("Any Category", "Hotels", "Hospitals", "Shops", "  ---Resorts"), items(home, R.id.spinner_cat));
        List<String> grid = new ArrayList<>();
        for (View row : rows(home, R.id.gridview_main_category))
            grid.add(text(row, R.id.cat_name) + " " + text(row, R.id.cat_count));
        // Each main category with its listing count in brackets.
        assertEquals(Arrays.asList("Hotels (2)", "Hospitals (1)", "Shops (2)"), grid);
        SeekBar bar = (SeekBar) home.findViewById(R.id.seekbar_distance);
        assertEquals("0 Miles", text(home, R.id.text_miles));
        // The bar starts disabled at 0 Miles and is enabled only once the location switch is on.
        assertFalse(bar.isEnabled());

        // The fix is set first; distance() then switches location on and drags the bar to 5 miles.
        fix();
        distance(home, 5);
        assertTrue(bar.isEnabled());
        assertEquals("5 Miles", text(home, R.id.text_miles));
        Intent results = search(home, ANY, ANY);
        assertEquals(CategoryItems_GridView.class.getName(), results.getComponent().getClassName());
        // list0 holds the matching listing ids and list2 their titles in the same order; 5 miles
        // around the fix leaves ids 1, 4 and 5.
        assertEquals(Arrays.asList("1", "4", "5"), results.getSerializableExtra("list0"));
        assertEquals(Arrays.asList("Harbour View Hotel", "Fort Beach Resort", "Spice Market"), results.getSerializableExtra("list2"));
        // With ANY selected the category extra is the word Any; a chosen category sends its id
        // instead, as searchFilters shows.
        assertEquals("Any", results.getStringExtra("category"));
        // Starting the results screen finishes the home screen.
        assertTrue(home.isFinishing());
    }

    // 22
    @Test
    public void searchResults() throws Exception {
        CategoryItems_GridView results = launch(CategoryItems_GridView.class, search(home(), KOCHI, HOTELS));
        final ViewPager banner = (ViewPager) results.findViewById(R.id.imageview_banner);
        // The results banner is set by a later reply, so the test waits for its adapter.
        until(() -> banner.getAdapter() != null);
        assertEquals(1, banner.getAdapter().getCount());
        List<View> rows = rows(results, R.id.gridview);
        assertEquals(Arrays.asList("Harbour View Hotel", "Fort Beach Resort"), titles(rows));
        // The second row's location and phone cells, joined with a space.
        assertEquals("Fort Kochi 04842217788", text(rows.get(1), R.id.cat_loc) + " " + text(rows.get(1), R.id.cat_mob));
        rows.get(1).performClick();
        // Tapping a row opens details with that listing's id as pid.
        assertDetails(next(results), "4");
    }

    // 23
    @Test
    public void keywordSearch() throws Exception {
        MainActivity_Selling home = home();
        click(home, R.id.image_search);
        Intent intent = next(home);
        // The search icon also finishes the home screen.
        assertTrue(home.isFinishing());
        Search_Results_Activity search = launch(Search_Results_Activity.class, intent);
        keyword(search, "kochi");
        List<View> rows = rows(search, R.id.gridview_search);
        assertEquals(Arrays.asList("Harbour View Hotel", "Fort Beach Resort", "Spice Market"), titles(rows));
        rows.get(2).performClick();
        assertDetails(next(search), "5");
    }

    // 24
    @Test
    public void mainCategoryListings() throws Exception {
        MainActivity_Selling home = home();
        // The first grid cell is Hotels; clicking it sends pid 1 and finishes home.
        rows(home, R.id.gridview_main_category).get(0).performClick();
        Intent intent = next(home);
        assertEquals(Main_Cat_Items_GridView_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("pid"));
        assertTrue(home.isFinishing());
        Main_Cat_Items_GridView_Activity hotels = launch(Main_Cat_Items_GridView_Activity.class, intent);
        // The listing grid fills from a reply, so the test waits for its adapter.
        until(() -> ((AdapterView<?>) hotels.findViewById(R.id.gridview_main_cat_items)).getAdapter() != null);
        List<View> rows = rows(hotels, R.id.gridview_main_cat_items);
        assertEquals(Arrays.asList("Harbour View Hotel", "Fort Beach Resort"), titles(rows));
        rows.get(0).performClick();
        assertDetails(next(hotels), "1");
    }

    // 25
    @Test
    public void listingDetails() throws Exception {
        // Granted first, so the phone tap at the end places the call instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Category_Item_Details_Activity details = details("1");
        assertEquals("Harbour View Hotel", text(details, R.id.cat_title));
        assertEquals("04842345678", text(details, R.id.text_phone_no));
        assertEquals("stay@harbourview.example", text(details, R.id.text_email));
        assertEquals("Marine Drive, Ernakulam, Kochi 682031", text(details, R.id.text_address1));
        assertEquals("Marine Drive, Ernakulam, Kochi 682031", text(details, R.id.text_address2));
        assertEquals("Sea facing rooms and a rooftop restaurant.", text(details, R.id.text_description));
        // Each entry is the day, start and close cells concatenated; the " :" and " - " come from
        // the cells themselves.
        assertEquals(Arrays.asList("Monday :00:00 - 23:59", "Sunday :00:00 - 23:59"), hours(details));
        // Two gallery images for listing 1.
        assertEquals(2, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());

        // Filled by the callback; the assertions below need the callback to have run before
        // getMapAsync returns.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.driver_location))
                .getMapAsync(new OnMapReadyCallback() {
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        assertEquals(1, map[0].getMarkers().size());
        Marker marker = map[0].getMarkers().get(0);
        // One marker at the listing's coordinates, titled with its name, and the camera centred on
        // it; 1e-9 is the tolerance for comparing doubles.
        assertEquals(9.9816, marker.getPosition().latitude, 1e-9);
        assertEquals(76.2756, marker.getPosition().longitude, 1e-9);
        assertEquals("Harbour View Hotel", marker.getTitle());
        assertEquals(9.9816, map[0].getCamera().getTarget().latitude, 1e-9);

        click(details, R.id.text_phone_no);
        Intent call = next(details);
        // The number is dialled with ACTION_CALL on a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:04842345678", call.getData().toString());
    }

    // Rules: city/category filters, "Any", no match.
    @Test
    public void searchFilters() throws Exception {
        Intent kochiHotels = search(home(), KOCHI, HOTELS);
        // Kochi hotels are ids 1 and 4, and the category extra is the chosen category's id.
        assertEquals(Arrays.asList("1", "4"), kochiHotels.getSerializableExtra("list0"));
        assertEquals("1", kochiHotels.getStringExtra("category"));

        Intent shops = search(home(), ANY, SHOPS);
        // Shops in any city are ids 3 and 5.
        assertEquals(Arrays.asList("3", "5"), shops.getSerializableExtra("list0"));
        assertEquals("3", shops.getStringExtra("category"));

        MainActivity_Selling home = home();
        select(home, R.id.spinner_city, KOZHIKODE);
        select(home, R.id.spinner_cat, HOSPITALS);
        click(home, R.id.button_search_bus);
        // Kozhikode hospitals match nothing: a toast, no new screen, and home stays open.
        untilToast("No Categories Found!");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    // Rules: the distance counts only with the location switch on and a fix; "0 Miles" is sent as 1.
    @Test
    public void searchDistance() throws Exception {
        fix();
        MainActivity_Selling home = home();
        // Hospitals within 50 miles of the fix leave only id 2.
        distance(home, 50);
        assertEquals(Arrays.asList("2"), search(home, ANY, HOSPITALS).getSerializableExtra("list0"));

        home = home();
        distance(home, 5);
        // A second tap turns the switch off again and disables the bar, so the search ignores
        // distance and returns all five ids.
        click(home, R.id.img_btn_location);
        assertFalse(home.findViewById(R.id.seekbar_distance).isEnabled());
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), search(home, ANY, ANY).getSerializableExtra("list0"));

        home = home();
        // Switch on with the bar left at 0 Miles: the search is sent with 1 mile, which keeps ids
        // 1 and 5.
        click(home, R.id.img_btn_location);
        assertEquals("0 Miles", text(home, R.id.text_miles));
        assertEquals(Arrays.asList("1", "5"), search(home, ANY, ANY).getSerializableExtra("list0"));
    }

    // Rules: switch on but no fix, or location off: "Could not get location!", nothing searched; REFRESH restarts.
    @Test
    public void searchWithoutFix() throws Exception {
        // No fix() here, so no position is known.
        MainActivity_Selling home = home();
        // With the switch on, the search needs a position and shows the no-fix dialog instead of
        // starting results.
        click(home, R.id.img_btn_location);
        select(home, R.id.spinner_city, ANY);
        select(home, R.id.spinner_cat, ANY);
        click(home, R.id.button_search_bus);
        AlertDialog noFix = dialog("Could not get location!");
        assertNull(shadowOf(home).getNextStartedActivity());
        // The neutral button restarts home and finishes this screen.
        noFix.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(MainActivity_Selling.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());

        fix();
        // Both providers off: opening home asks to open the location settings, and the positive
        // button starts that settings screen.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        home = home();
        dialog("Location is off").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(home).getAction());
        // Even with a fix set, a search with the switch on and location off gets the no-fix
        // dialog.
        click(home, R.id.img_btn_location);
        click(home, R.id.button_search_bus);
        dialog("Could not get location!");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // Rules: keyword search; an empty key is refused, no match shows nothing, also after a search that found rows.
    @Test
    public void keywordWithoutMatch() throws Exception {
        final Search_Results_Activity search = launch(Search_Results_Activity.class, new Intent());
        // With an empty search box, a toast asks for a key and nothing is searched.
        click(search, R.id.image_srch_results);
        assertEquals("Enter Product or City name", ShadowToast.getTextOfLatestToast());
        final AdapterView<?> grid = (AdapterView<?>) search.findViewById(R.id.gridview_search);
        // No match, then a match, then no match again: the grid must empty and not keep the
        // previous rows.
        nothing(search, grid, "zzz");
        keyword(search, "hospital");
        assertEquals(Arrays.asList("City Care Hospital"), titles(rows(search, R.id.gridview_search)));
        nothing(search, grid, "zzz");
    }

    // Rules: a closed day shows "Closed"; without the call permission a tap asks for it and calls no one.
    @Test
    public void detailsClosedDayAndCallPermission() throws Exception {
        Category_Item_Details_Activity details = details("2");
        // Listing 2's closed day reads just Closed after the day name, while the open day shows
        // its hours; it has one gallery image.
        assertEquals(Arrays.asList("Monday :08:00 - 20:00", "SundayClosed"), hours(details));
        assertEquals(1, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());
        click(details, R.id.text_phone_no);
        // Without CALL_PHONE the tap requests the permission.
        assertTrue(Arrays.asList(shadowOf(details).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CALL_PHONE));
        // Drains every started intent; none may be a call.
        for (Intent started; (started = shadowOf(details).getNextStartedActivity()) != null; )
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
    }

    // Rule: a connectivity change reaches the open home through MyApplication's receiver.
    @Test
    public void connectivityChangeReachesHome() throws Exception {
        MainActivity_Selling home = home();
        View offline = home.findViewById(R.id.no_internet_main);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Disconnected, then connected: the broadcast reaches home through the application's
        // receiver, and the offline view is shown, then hidden.
        for (boolean up : new boolean[]{false, true}) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, up));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(up ? View.GONE : View.VISIBLE, offline.getVisibility());
        }
    }

    // The draft home (selling MainActivity): no search without cities; the ids follow the names, "0 Miles" is sent
    // as 1, the fix is read once the permission is granted; the banner comes and stops with the screen.
    @Test
    public void draftHome() throws Exception {
        // With no cities the category spinner still fills, so the wait uses it; the search button
        // then starts nothing.
        StubServer.failing.put("city.php", 500);
        MainActivity bare = launch(MainActivity.class, new Intent());
        until(() -> count(bare, R.id.spinner_cat) > 0);
        click(bare, R.id.button_search_bus);
        assertNull(shadowOf(bare).getNextStartedActivity());
        StubServer.failing.clear();

        // Denied at start so the draft home asks for it; the fix is set before the screen exists.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fix();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity draft = c.get();
        ImageView banner = draft.findViewById(R.id.imageview_banner);
        until(() -> {
            // Each pass advances the clock one second so the banner timer's image can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return banner.getDrawable() != null && count(draft, R.id.spinner_city) > 0 && count(draft, R.id.spinner_cat) > 0;
        });
        // Pops the permission request off the started-activity queue so the later next() sees only
        // the search.
        shadowOf(draft).getNextStartedActivity(); // the permission request
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted, the switch reads the fix; Kochi hotels at 0 Miles, sent as
        // 1 mile, leave id 1.
        click(draft, R.id.img_btn_location);
        assertEquals(Arrays.asList("1"), search(draft, KOCHI, HOTELS).getSerializableExtra("list0"));
        c.pause().stop().destroy();
        // After destroy, 11 seconds of clock let any banner tick that is still scheduled run
        // inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    // Rule: a request that fails closes its Loading dialog.
    @Test
    public void failedRequestsCloseLoading() throws Exception {
        // Status 0 for each of the three endpoints; both screens must close their Loading dialogs
        // once the failures arrive.
        for (String s : new String[]{"city.php", "category.php", "search_cat_banner.php"}) StubServer.failing.put(s, 0);
        launch(MainActivity_Selling.class, new Intent());
        launch(CategoryItems_GridView.class, results());
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
            return true;
        });
    }

    // Rule: the banner timers end with their screens.
    @Test
    public void bannerTimersEndWithScreens() throws Exception {
        // Threads alive before the screens start; timers() counts only the threads that appear
        // after this.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<?> home = Robolectric.buildActivity(MainActivity_Selling.class).setup();
        ActivityController<?> results = Robolectric.buildActivity(CategoryItems_GridView.class, results()).setup();
        // One banner timer per screen, then none once both screens are destroyed.
        until(() -> timers(before) == 2);
        home.pause().stop().destroy();
        results.pause().stop().destroy();
        until(() -> timers(before) == 0);
    }

    // Rule: the network coming back reloads the open details in place; details that were left are not reloaded.
    @Test
    public void detailsReloadOnReconnect() throws Exception {
        ActivityController<Category_Item_Details_Activity> c = Robolectric.buildActivity(Category_Item_Details_Activity.class,
                new Intent().putExtra("pid", "1")).setup();
        final Category_Item_Details_Activity details = details(c.get());
        final ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        // The first gallery adapter; a reload sets a new one.
        final Object gallery = pager.getAdapter();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The reconnect reloads in place: a new gallery adapter, the Loading dialog closed, and
        // the same hours and two images.
        until(() -> pager.getAdapter() != gallery && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("Monday :00:00 - 23:59", "Sunday :00:00 - 23:59"), hours(details));
        assertEquals(2, pager.getAdapter().getCount());

        c.pause().stop().destroy();
        // After destroy, a reconnect must show no new dialog; until(() -> true) only runs the
        // looper once.
        int shown = ShadowDialog.getShownDialogs().size();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until(() -> true);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    // Rule: a search screen closed while its search is in flight leaves no dialog behind.
    @Test
    public void searchClosedInFlight() throws Exception {
        ActivityController<Search_Results_Activity> c = Robolectric.buildActivity(Search_Results_Activity.class).setup();
        ((EditText) c.get().findViewById(R.id.edittext_search)).setText("kochi");
        click(c.get(), R.id.image_srch_results);
        // Destroyed before the reply arrives, so the Loading dialog must already be closed.
        c.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static Intent results() {
        // Minimal results extras: category 1 and an empty title list.
        return new Intent().putExtra("category", "1").putExtra("list2", new ArrayList<String>());
    }

    /** The banner timer threads started since before. */
    static int timers(Set<Thread> before) {
        int n = 0;
        // java.util.Timer names its threads Timer-N, so new threads with that prefix are counted
        // as the banner timers.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t) && t.getName().startsWith("Timer-")) n++;
        return n;
    }

    /** The hub's directory button, then the home with its lists loaded. */
    MainActivity_Selling home() throws Exception {
        // Enters through the hub as a user does, and checks that the button opens
        // MainActivity_Selling.
        Connect_Activity hub = launch(Connect_Activity.class, new Intent());
        click(hub, R.id.btn_directory);
        Intent intent = next(hub);
        assertEquals(MainActivity_Selling.class.getName(), intent.getComponent().getClassName());
        final MainActivity_Selling home = launch(MainActivity_Selling.class, intent);
        // Waits for every list the home fills from replies, so callers can select and read right
        // away.
        until(() -> count(home, R.id.spinner_city) > 0 && count(home, R.id.spinner_cat) > 0
                && count(home, R.id.gridview_main_category) > 0
                && ((ViewPager) home.findViewById(R.id.imageview_banner)).getAdapter() != null);
        return home;
    }

    void fix() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(9.97);
        here.setLongitude(76.28);
        // The current time keeps the fix fresh; only the GPS provider has one.
        here.setTime(System.currentTimeMillis());
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Switches the location filter on and drags the distance bar. */
    static void distance(MainActivity_Selling home, int miles) {
        click(home, R.id.img_btn_location);
        SeekBar bar = (SeekBar) home.findViewById(R.id.seekbar_distance);
        // Calls the home's own listener around setProgress, as a drag would, so logic that runs
        // when a touch starts or stops also sees the value.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(miles);
        drag.onStopTrackingTouch(bar);
    }

    static Intent search(android.app.Activity home, int city, int category) throws Exception {
        select(home, R.id.spinner_city, city);
        select(home, R.id.spinner_cat, category);
        click(home, R.id.button_search_bus);
        return next(home);
    }

    static void select(android.app.Activity home, int spinner, int position) throws Exception {
        ((Spinner) home.findViewById(spinner)).setSelection(position, false);
        until(() -> true);
    }

    static void keyword(Search_Results_Activity search, String key) throws Exception {
        final AdapterView<?> grid = (AdapterView<?>) search.findViewById(R.id.gridview_search);
        ((EditText) search.findViewById(R.id.edittext_search)).setText(key);
        click(search, R.id.image_srch_results);
        until(() -> grid.getAdapter() != null);
    }

    static void nothing(Search_Results_Activity search, AdapterView<?> grid, String key) throws Exception {
        // Counting toasts instead of matching text lets a repeat of the same message still be
        // seen.
        final int toasts = ShadowToast.shownToastCount();
        ((EditText) search.findViewById(R.id.edittext_search)).setText(key);
        click(search, R.id.image_srch_results);
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("No Categories Found!....", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getCount()); // the rows the grid shows, not the lists behind them
    }

    Category_Item_Details_Activity details(String pid) throws Exception {
        // Starts details with pid as its only extra and waits for its replies.
        return details(launch(Category_Item_Details_Activity.class,
                new Intent(app, Category_Item_Details_Activity.class).putExtra("pid", pid)));
    }

    /** The details screen once its requests have answered. */
    static Category_Item_Details_Activity details(final Category_Item_Details_Activity details) throws Exception {
        // Waits until every section the tests assert on is filled.
        until(() -> text(details, R.id.cat_title).length() > 0 && text(details, R.id.text_description).length() > 0
                && text(details, R.id.text_address1).length() > 0 && count(details, R.id.listview_opening_hour) > 0
                && ((ViewPager) details.findViewById(R.id.pager)).getAdapter() != null);
        return details;
    }

    static List<String> hours(Category_Item_Details_Activity details) {
        List<String> l = new ArrayList<>();
        for (View row : rows(details, R.id.listview_opening_hour))
            l.add(text(row, R.id.text_day) + text(row, R.id.text_starttime) + text(row, R.id.text_closetime));
        return l;
    }

    static void assertDetails(Intent intent, String pid) {
        assertEquals(Category_Item_Details_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pid, intent.getStringExtra("pid"));
    }

    static AlertDialog dialog(String title) {
        // Finds a showing AlertDialog by title among all shown dialogs; throws when none matches,
        // so a missing dialog fails the test.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                return (AlertDialog) d;
        throw new AssertionError("no dialog " + title);
    }

    static int count(android.app.Activity screen, int id) {
        Adapter a = ((AdapterView<?>) screen.findViewById(id)).getAdapter();
        // 0 while the list has no adapter yet, so waits can poll before a reply arrives.
        return a == null ? 0 : a.getCount();
    }

    /** The rows the list shows, as its adapter makes them. */
    static List<View> rows(android.app.Activity screen, int id) {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(id);
        List<View> l = new ArrayList<>();
        // A null convertView makes the adapter build a new row for each position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(list.getAdapter().getView(i, null, list));
        return l;
    }

    static List<String> items(android.app.Activity screen, int id) {
        List<String> l = new ArrayList<>();
        // Each spinner row is read as a single TextView.
        for (View row : rows(screen, id)) l.add(((TextView) row).getText().toString());
        return l;
    }

    static List<String> titles(List<View> rows) {
        List<String> l = new ArrayList<>();
        // Listing rows carry their title in cat_name.
        for (View row : rows) l.add(text(row, R.id.cat_name));
        return l;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
