/*
 * Exercises the shop screens against the stub server under Robolectric: browsing categories to a
 * product, then cart, wishlist, orders, checkout, payment and the gold-coin grid, along with their
 * failure paths. Each test starts from a reset stub server and signs a seeded customer in by
 * writing it into MyPrefs, so ids, row counts and totals are known in advance. Screens open either
 * plainly with open() or with a prepared intent, and rows() rebuilds their list rows through each
 * list's own adapter once the exact row count has loaded. What a screen did is checked in two
 * places: the intent it started next, and the stub server's tables, counted with rowsOf().
 */
package com.synovex.ecom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.payment.gateway.PaymentGateway;
import com.synovex.PayuMoney.PaymentCheck;
import com.synovex.ecom.ActivityE.ActivityMenuList;
import com.synovex.ecom.ActivityE.Cat1;
import com.synovex.ecom.ActivityE.Category1;
import com.synovex.ecom.ActivityE.Sub_Category;
import com.synovex.ecom.options.CartListActivity1;
import com.synovex.ecom.options.OrderListActivity;
import com.synovex.ecom.options.WishlistActivity;
import com.synovex.ecom.startup.CheckActivity;
import com.synovex.ecom.startup.Connect_Activity;
import com.synovex.ecom.startup.DBADapterr;
import com.synovex.ecom.startup.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 8-14 and 16 (shop, cart, wishlist, orders, checkout, payment, gold coins) and their rules. */
public class ShopTest extends AppTest {

    /**
     * Application context shared by the helpers. Its shared preferences are where signIn writes
     * and where several assertions read.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() {
        // Runs before each test, so cart lines, wishes or orders added by one test never reach the
        // next. The expected counts throughout depend on this.
        StubServer.reset();
    }

    /** Signs the seeded customer in the way Login stores it in "MyPrefs". */
    void signIn(String id) {
        // Only a customers row whose customer_id equals id is written, so an unknown id leaves
        // MyPrefs untouched. nameKey and numberkey both get the telephone, and commit() writes
        // synchronously before any screen opens.
        for (Map<String, String> c : StubServer.rows("customers"))
            if (c.get("customer_id").equals(id))
                app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("nameKey", c.get("telephone"))
                        .putString("numberkey", c.get("telephone")).putString("customerkey", id)
                        .putString("email", c.get("email")).putString("fnkey", c.get("firstname")).commit();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Builds the screen with an intent that carries no extras. setup() takes it through
        // create, start, resume and visible before returning.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The next screen started, checked to be the given one. */
    static Intent next(Activity from, Class<?> screen) throws Exception {
        Intent in = next(from);
        // Fails the test unless the started screen is exactly this class, compared by name.
        assertEquals(screen.getName(), in.getComponent().getClassName());
        return in;
    }

    /** The screen reloads itself once, and only after the server's answer (its toast). */
    static Intent reloadAfter(Activity screen, String toast) throws Exception {
        // peek looks at a pending start without taking it, so the screen must not have restarted
        // before its server answer arrives. After the toast, the pending start is taken and must
        // target the screen's own class, and then no further start may follow.
        assertNull(Shadows.shadowOf(screen).peekNextStartedActivity());
        untilToast(toast);
        Intent in = next(screen, screen.getClass());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        return in;
    }

    /** Waits for the list to show n rows and returns them, each bound by the list's own adapter. */
    static List<View> rows(final View list, final int n) throws Exception {
        // Waits for exactly n rows, not at least n. count() reports -1 while no adapter is set, so
        // even n of 0 waits for an adapter.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == n;
            }
        });
        List<View> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Rows are made afresh by the adapter rather than taken from laid-out children. A
            // RecyclerView row is created for its view type and bound at position i, and an
            // AdapterView row comes from getView with no view to reuse. Clicking a returned view
            // runs the listeners that binding attached.
            if (list instanceof RecyclerView) {
                RecyclerView.Adapter a = ((RecyclerView) list).getAdapter();
                RecyclerView.ViewHolder h = a.createViewHolder((RecyclerView) list, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                out.add(h.itemView);
            } else {
                out.add(((AdapterView<?>) list).getAdapter().getView(i, null, (AdapterView<?>) list));
            }
        }
        return out;
    }

    static int count(View list) {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter a = ((RecyclerView) list).getAdapter();
            return a == null ? -1 : a.getItemCount();
        }
        // Any view that is not a RecyclerView is cast to AdapterView, so any other view type
        // throws ClassCastException.
        Adapter a = ((AdapterView<?>) list).getAdapter();
        return a == null ? -1 : a.getCount();
    }

    static String text(View root, int id) {
        // The id must resolve under root to a TextView, EditText included. A missing id gives
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String texts(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins the texts with "|": ids showing "A" and "B" give "A|B". A bar is added only once
        // the buffer already holds text, so an empty first cell adds neither text nor bar.
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(text(root, id));
        return b.toString();
    }

    static void fill(Activity screen, int[] ids, String... values) {
        // Values pair with ids by index. Fewer values than ids throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        for (int i = 0; i < ids.length; i++) ((EditText) screen.findViewById(ids[i])).setText(values[i]);
    }

    static <T> ArrayList<T> list(T... items) {
        // Returns a mutable ArrayList, which equals any list with equal elements in the same
        // order, so it can be compared with a screen's list extras. list(12500, 1500) holds
        // Integers and is not equal to the same numbers as strings.
        return new ArrayList<>(Arrays.asList(items));
    }

    static int rowsOf(String table, String... kv) {
        int n = 0;
        outer:
        for (Map<String, String> r : StubServer.rows(table)) {
            // kv alternates column and value, and a row counts only when every pair matches. A
            // missing column reads as null and never matches; no pairs count every row, and an
            // odd-length kv throws.
            for (int i = 0; i < kv.length; i += 2) if (!kv[i + 1].equals(r.get(kv[i]))) continue outer;
            n++;
        }
        return n;
    }

    /**
     * The six address fields, in the order the checkout tests fill them: first name, last name,
     * phone, address, city, country.
     */
    static final int[] ADDRESS = {R.id.name, R.id.namel, R.id.phone, R.id.address, R.id.city, R.id.country};

    // Job 8
    @Test
    public void browseToProductPage() throws Exception {
        signIn("2");
        Category1 cats = open(Category1.class);
        AdapterView<?> grid = (AdapterView<?>) cats.findViewById(R.id.listView);
        List<View> r = rows(grid, 2);
        assertEquals("Gold|Silver", text(r.get(0), R.id.cat_name) + "|" + text(r.get(1), R.id.cat_name));
        // Clicking the first of the two categories opens Sub_Category, passing that category's id
        // "1" under the extra "name".
        grid.performItemClick(r.get(0), 0, 0);
        Intent in = next(cats, Sub_Category.class);
        assertEquals("1", in.getStringExtra("name"));

        Sub_Category subs = launch(Sub_Category.class, in);
        grid = (AdapterView<?>) subs.findViewById(R.id.listView);
        r = rows(grid, 3);
        assertEquals("Rings|Gold Coins", text(r.get(0), R.id.cat_name) + "|" + text(r.get(2), R.id.cat_name));
        // Of the three subcategories, the first and third are checked. The first leads to the
        // product list with category_id "11".
        grid.performItemClick(r.get(0), 0, 0);
        in = next(subs, ActivityMenuList.class);
        assertEquals("11", in.getStringExtra("category_id"));

        ActivityMenuList menu = launch(ActivityMenuList.class, in);
        AdapterView<?> products = (AdapterView<?>) menu.findViewById(R.id.listView);
        r = rows(products, 2);
        assertEquals("Lotus Gold Ring|PRICE 12500.00", texts(r.get(0), R.id.textViewName, R.id.textViewNames));
        assertEquals("Plain Gold Band|PRICE 9800.00", texts(r.get(1), R.id.textViewName, R.id.textViewNames));
        // The second product is clicked at position 1 with id 0. Its page receives id and price as
        // strings, the price keeping its two decimals.
        products.performItemClick(r.get(1), 1, 0);
        in = next(menu, Cat1.class);
        assertEquals("102|9800.00", in.getStringExtra("id") + "|" + in.getStringExtra("price"));

        final Cat1 page = launch(Cat1.class, in);
        // The product page fills in after its server answer, so the test waits for a non-empty
        // name before reading name, rupee-prefixed price and description.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return text(page, R.id.nameM).length() > 0;
            }
        });
        assertEquals("Plain Gold Band|\u20B9 9800.00|Classic 22 carat plain band.",
                texts(page.getWindow().getDecorView(), R.id.nameM, R.id.priceM, R.id.text_ratings));
    }

    static String text(Activity a, int id) {
        // Looks the id up in the whole window's decor view rather than in a row view.
        return text(a.getWindow().getDecorView(), id);
    }

    // Job 9, with the wishlist rule: "Added Successfully", then "Already Added"
    @Test
    public void productPageActions() throws Exception {
        signIn("1");
        Cat1 page = launch(Cat1.class, new Intent(app, Cat1.class).putExtra("id", "202").putExtra("price", "10800"));
        click(page, R.id.text_action_bottom1);
        untilToast("Add cart Successfully");
        // Customer 1's cart is empty after the reset, so one add must give a single line with
        // quantity 1.
        assertEquals(1, rowsOf("carts", "customer_id", "1", "product_id", "202", "quantity", "1"));
        // The same value "1" must also appear in the my_prefs key ccc and in the local database
        // entry read through DBADapterr for key "1".
        assertEquals("1", app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getString("ccc", null));
        assertEquals("1", new DBADapterr(app).open().getSinlgeEntry("1"));

        click(page, R.id.imageH);
        untilToast("Added Successfully");
        // The second tap answers "Already Added" and adds no row, leaving exactly one wish for the
        // product.
        click(page, R.id.imageH);
        untilToast("Already Added");
        assertEquals(1, rowsOf("wishes", "customer_id", "1", "product_id", "202"));

        click(page, R.id.buyNow);
        Intent in = next(page, CheckActivity.class);
        // Buy Now skips the cart. The checkout receives the page's price extra as Amt, along with
        // the signed-in customer's email.
        assertEquals("10800|asha@example.com", in.getStringExtra("Amt") + "|" + in.getStringExtra("email"));
    }

    // Job 10: two lines, subtotal, 18% GST and total; Buy Now hands the lists on
    @Test
    public void cartTotalsAndBuyNow() throws Exception {
        signIn("2");
        CartListActivity1 cart = open(CartListActivity1.class);
        List<View> r = rows(cart.findViewById(R.id.recyclerview), 2);
        int[] cells = {R.id.gold_name, R.id.gold_price, R.id.text_action2};
        // Line prices are unit price times quantity: 12500 × 2 = 25000 and 1500 × 1 = 1500. The
        // subtotal of 26500 gives GST 0.18 × 26500 = 4770.00 and a total of 31270.00. The subtotal
        // prints without decimals, while GST and total print grouped, with two decimals and no
        // space after the rupee sign.
        assertEquals("Lotus Gold Ring|\u20B9 25000|2", texts(r.get(0), cells));
        assertEquals("Silver Anklet Pair|\u20B9 1500|1", texts(r.get(1), cells));
        assertEquals("\u20B9 26500|\u20B94,770.00|\u20B931,270.00",
                texts(cart.getWindow().getDecorView(), R.id.text_action_bottom1, R.id.vat, R.id.mainTotal));
        assertEquals(View.GONE, cart.findViewById(R.id.layout_cart_empty).getVisibility());

        click(cart, R.id.buyNowC);
        Intent in = next(cart, CheckActivity.class);
        // Buy Now passes parallel lists, one entry per line in cart order, with unit prices as
        // Integers and the total as a double's string.
        assertEquals(list("101", "105"), in.getSerializableExtra("product_id"));
        assertEquals(list("2", "1"), in.getSerializableExtra("quantity"));
        assertEquals(list("Lotus Gold Ring", "Silver Anklet Pair"), in.getSerializableExtra("model"));
        assertEquals(list(12500, 1500), in.getSerializableExtra("price"));
        assertEquals("31270.0|ravi@example.com", in.getStringExtra("Amt") + "|" + in.getStringExtra("email"));
    }

    // Cart rules: a quantity change and a removal reach the server and the reloaded totals
    @Test
    public void cartQuantityAndRemove() throws Exception {
        signIn("2");
        CartListActivity1 cart = open(CartListActivity1.class);
        // Tapping the quantity of the second line (product 105, quantity 1) opens a picker, and
        // choosing position 2 must leave quantity 3 on the server.
        rows(cart.findViewById(R.id.recyclerview), 2).get(1).findViewById(R.id.text_action2).performClick();
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        pick.getListView().performItemClick(null, 2, 2);
        Intent reload = reloadAfter(cart, "Updated Successfully");
        assertEquals(1, rowsOf("carts", "customer_id", "2", "product_id", "105", "quantity", "3"));

        cart = launch(CartListActivity1.class, reload);
        List<View> r = rows(cart.findViewById(R.id.recyclerview), 2);
        // Reloaded figures: 1500 × 3 = 4500, subtotal 25000 + 4500 = 29500, GST 5310.00, total
        // 34810.00.
        assertEquals("\u20B9 4500|3", texts(r.get(1), R.id.gold_price, R.id.text_action2));
        assertEquals("\u20B9 29500|\u20B95,310.00|\u20B934,810.00",
                texts(cart.getWindow().getDecorView(), R.id.text_action_bottom1, R.id.vat, R.id.mainTotal));

        // Removing the first line deletes product 101 for customer 2. After the reload, one line
        // remains and the subtotal falls to 4500.
        r.get(0).findViewById(R.id.layout_action1).performClick();
        reload = reloadAfter(cart, "Deleted Successfully");
        assertEquals(0, rowsOf("carts", "customer_id", "2", "product_id", "101"));
        cart = launch(CartListActivity1.class, reload);
        assertEquals("Silver Anklet Pair", text(rows(cart.findViewById(R.id.recyclerview), 1).get(0), R.id.gold_name));
        assertEquals("\u20B9 4500", text(cart, R.id.text_action_bottom1));
    }

    // Empty cart: its own layout, "start shopping" -> Category1; empty wishlist: its text
    @Test
    public void emptyCartAndWishlist() throws Exception {
        signIn("1");
        CartListActivity1 cart = open(CartListActivity1.class);
        // Customer 1 has no cart lines after the reset, so the cart answers "No Data" and replaces
        // both the item list and the payment block with the empty layout.
        untilToast("No Data");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_cart_empty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.layout_items).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.layout_payment).getVisibility());
        click(cart, R.id.bAddNew);
        next(cart, Category1.class);

        final WishlistActivity wish = open(WishlistActivity.class);
        // The empty-wishlist text shows only after loading finishes, so the test waits for it
        // instead of checking at once.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return wish.findViewById(R.id.text_empty_wish).getVisibility() == View.VISIBLE;
            }
        });
    }

    // Job 11
    @Test
    public void wishlist() throws Exception {
        signIn("2");
        WishlistActivity wish = open(WishlistActivity.class);
        List<View> r = rows(wish.findViewById(R.id.recyclerview), 2);
        assertEquals("Temple Necklace|\u20B9 85000", texts(r.get(0), R.id.wish_name, R.id.wish_price));
        assertEquals("Chain Necklace|\u20B9 42000", texts(r.get(1), R.id.wish_name, R.id.wish_price));
        // Clicking the description of customer 2's second wish opens its product page with id 104
        // and price 42000.
        r.get(1).findViewById(R.id.layout_item_desc).performClick();
        Intent in = next(wish, Cat1.class);
        assertEquals("104|42000", in.getStringExtra("id") + "|" + in.getStringExtra("price"));

        // The heart on the first row deletes product 103, and the screen reloads once, leaving a
        // single wish.
        r.get(0).findViewById(R.id.ic_wishlist).performClick();
        Intent reload = reloadAfter(wish, "Deleted Successfully");
        assertEquals(0, rowsOf("wishes", "customer_id", "2", "product_id", "103"));
        wish = launch(WishlistActivity.class, reload);
        assertEquals("Chain Necklace", text(rows(wish.findViewById(R.id.recyclerview), 1).get(0), R.id.wish_name));
    }

    // Job 12
    @Test
    public void orders() throws Exception {
        signIn("2");
        OrderListActivity orders = open(OrderListActivity.class);
        List<View> r = rows(orders.findViewById(R.id.recyclerview), 2);
        // Each order line shows name, price, weight in grams, quantity and a payment label.
        int[] cells = {R.id.wish_name, R.id.wish_price, R.id.gram, R.id.qty, R.id.payment};
        assertEquals("2 g Gold Coin|\u20B9 10800|2 g|1|Payment :Paid", texts(r.get(0), cells));
        assertEquals("Lotus Gold Ring|\u20B9 12500|2.5 g|1|Payment :Paid", texts(r.get(1), cells));
        r.get(1).findViewById(R.id.layout_item_desc).performClick();
        Intent in = next(orders, Cat1.class);
        assertEquals("101|12500", in.getStringExtra("id") + "|" + in.getStringExtra("price"));
    }

    Intent cartCheckout() {
        // Carries the extras that cartTotalsAndBuyNow sees the cart's Buy Now send, so checkout
        // tests start from that state without driving the cart.
        return new Intent(app, CheckActivity.class).putExtra("Amt", "31270.0").putExtra("email", "ravi@example.com")
                .putExtra("product_id", list("101", "105")).putExtra("quantity", list("2", "1"))
                .putExtra("model", list("Lotus Gold Ring", "Silver Anklet Pair")).putExtra("price", list(12500, 1500));
    }

    // Job 13
    @Test
    public void checkout() throws Exception {
        signIn("2");
        CheckActivity check = launch(CheckActivity.class, cartCheckout());
        fill(check, ADDRESS, "Ravi", "Kumar", "9123456780", "12 Park Road", "Thrissur", "India");
        // A complete form stores one address row for customer 2 and then opens payment.
        click(check, R.id.checkout);
        untilToast("Registered Successfully!");
        assertEquals(1, rowsOf("addresses", "cid", "2", "fname", "Ravi", "address", "12 Park Road", "city", "Thrissur", "country", "India"));
        Intent in = next(check, PaymentCheck.class);
        // The payment intent carries name, phone, email, amount and customer id as strings, the
        // product ids under ptid, and the address fields.
        assertEquals("Ravi|9123456780|ravi@example.com|31270.0|2", in.getStringExtra("FIRST_NAME") + "|" + in.getStringExtra("PHONE_NUMBER")
                + "|" + in.getStringExtra("EMAIL_ADDRESS") + "|" + in.getStringExtra("RECHARGE_AMT") + "|" + in.getStringExtra("cid"));
        assertEquals(list("101", "105"), in.getSerializableExtra("ptid"));
        assertEquals("12 Park Road|Thrissur", in.getStringExtra("address") + "|" + in.getStringExtra("city"));
    }

    // Checkout rules: empty fields are refused; the "same address" box copies the block; a server error says so and stays
    @Test
    public void checkoutForm() throws Exception {
        signIn("2");
        CheckActivity check = launch(CheckActivity.class, cartCheckout());
        // The last name is left empty, so the form is refused: no screen starts and no address row
        // is written.
        fill(check, ADDRESS, "Ravi", "", "9123456780", "12 Park Road", "Thrissur", "India");
        click(check, R.id.checkout);
        untilToast("All fields are required");
        assertNull(Shadows.shadowOf(check).getNextStartedActivity());
        assertEquals(0, StubServer.rows("addresses").size());

        // Only the missing field is filled. Checking check1 then copies the first address block
        // into the second, field by field.
        fill(check, new int[]{R.id.namel}, "Kumar");
        ((CheckBox) check.findViewById(R.id.check1)).setChecked(true);
        View form = check.getWindow().getDecorView();
        assertEquals("Ravi|Kumar|9123456780|12 Park Road|Thrissur|India",
                texts(form, R.id.name1, R.id.namel1, R.id.phone1, R.id.address1, R.id.city1, R.id.country1));

        // With buy.php answering 500, even the complete form fails, showing a toast and starting
        // no screen.
        StubServer.failing.put("buy.php", 500);
        click(check, R.id.checkout);
        untilToast("Added Failed!");
        assertNull(Shadows.shadowOf(check).getNextStartedActivity());
    }

    Intent payment() {
        // Extras in the shape checkout sends to payment, with quantities under quan and the
        // customer id under cid.
        return new Intent(app, PaymentCheck.class).putExtra("FIRST_NAME", "Ravi").putExtra("PHONE_NUMBER", "9123456780")
                .putExtra("EMAIL_ADDRESS", "ravi@example.com").putExtra("RECHARGE_AMT", "31270.0")
                .putExtra("ptid", list("101", "105")).putExtra("quan", list("2", "1")).putExtra("price", list(12500, 1500))
                .putExtra("model", list("Lotus Gold Ring", "Silver Anklet Pair")).putExtra("name", "Ravi").putExtra("lname", "Kumar")
                .putExtra("phone", "9123456780").putExtra("address", "12 Park Road").putExtra("city", "Thrissur")
                .putExtra("country", "India").putExtra("cid", "2");
    }

    // Job 14: the gateway stand-in answers unpaid, nothing is placed
    @Test
    public void paymentUnpaid() throws Exception {
        signIn("2");
        // Table sizes are recorded before the launch, and an unpaid result must leave both
        // unchanged.
        int orders = StubServer.rows("orders").size(), lines = StubServer.rows("order_products").size();
        PaymentCheck pay = launch(PaymentCheck.class, payment());
        untilToast("Payment failed");
        // The screen shows the amount with a rupee sign and the failure status, and it starts
        // nothing.
        assertEquals("\u20B9 31270.0|Payment failed", texts(pay.getWindow().getDecorView(), R.id.amount, R.id.status));
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
        assertEquals(orders, StubServer.rows("orders").size());
        assertEquals(lines, StubServer.rows("order_products").size());
    }

    // Payment rule: paid, the order is placed and shows in Orders
    @Test
    public void paidOrderShowsInOrders() throws Exception {
        signIn("2");
        // The placed order's sub_tot and gst are asserted to equal these values. cartGstKeepsPaise
        // shows the cart writing tax into this same file.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("price", "26500").putString("tax", "4770.0").commit();
        Field paid = PaymentGateway.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // The static boolean paid on PaymentGateway is set through reflection, with a null target
        // because the field is static, so this launch takes the paid path.
        paid.setBoolean(null, true);
        try {
            PaymentCheck pay = launch(PaymentCheck.class, payment());
            untilToast("Order Placed Successfully");
            next(pay, Connect_Activity.class);
        } finally {
            // Reset in finally, so later tests in the same JVM see false again even if this one
            // fails.
            paid.setBoolean(null, false);
        }
        // 1003 is the order id the stub assigns after the reset. The order keeps the address and
        // the three amounts as given.
        assertEquals(1, rowsOf("orders", "order_id", "1003", "cid", "2", "address", "12 Park Road", "sub_tot", "26500",
                "gst", "4770.0", "main_tot", "31270.0"));
        assertEquals(1, rowsOf("order_products", "order_id", "1003", "p_id", "105", "p_quan", "1", "p_price", "1500"));

        OrderListActivity orders = open(OrderListActivity.class);
        // Customer 2's two earlier order lines plus the two just placed, which list at positions 2
        // and 3.
        List<View> r = rows(orders.findViewById(R.id.recyclerview), 4);
        assertEquals("Lotus Gold Ring|\u20B9 12500|2", texts(r.get(2), R.id.wish_name, R.id.wish_price, R.id.qty));
        assertEquals("Silver Anklet Pair|\u20B9 1500|1", texts(r.get(3), R.id.wish_name, R.id.wish_price, R.id.qty));
    }

    // Job 16
    @Test
    public void goldCoins() throws Exception {
        signIn("1");
        MainActivity coins = open(MainActivity.class);
        // The coin grid is the root view of the fragment in R.id.container, and rows() accepts it
        // as a list.
        View grid = coins.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        List<View> r = rows(grid, 8);
        assertEquals("1 g Gold Coin|\u20B9 5400", texts(r.get(0), R.id.name_gold, R.id.name_price));
        assertEquals("Lakshmi Coin 5 g|\u20B9 27500", texts(r.get(7), R.id.name_gold, R.id.name_price));
        // The heart on the third coin adds product 203 to customer 1's wishlist.
        r.get(2).findViewById(R.id.ic_wishlist).performClick();
        untilToast("Added Successfully");
        assertEquals(1, rowsOf("wishes", "customer_id", "1", "product_id", "203"));

        r.get(1).findViewById(R.id.layout_item).performClick();
        Intent in = next(coins, Cat1.class);
        // Tapping the second coin opens its product page with id, price and name as extras.
        assertEquals("202|10800|2 g Gold Coin", in.getStringExtra("id") + "|" + in.getStringExtra("price") + "|" + in.getStringExtra("name"));
    }

    static View coinGrid(MainActivity coins) {
        // Throws NullPointerException if no fragment is in the container.
        return coins.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    // Gold coins: the grid shows every coin the server lists, not a fixed eight
    @Test
    public void coinGridShowsEveryCoin() throws Exception {
        // Adding one product row before the screen opens makes nine coins, so the grid must size
        // itself from the server's list. The new coin is last, at index 8.
        StubServer.add("products", "product_id", "209", "category_id", "13", "name", "50 g Gold Coin", "price", "270000", "image", "c.png");
        View last = rows(coinGrid(open(MainActivity.class)), 9).get(8);
        assertEquals("50 g Gold Coin|\u20B9 270000", texts(last, R.id.name_gold, R.id.name_price));
    }

    // Cart rule: GST is 18% of any subtotal, paise included
    @Test
    public void cartGstKeepsPaise() throws Exception {
        signIn("1");
        // Customer 1's cart is empty after the reset, so this single line is the whole subtotal:
        // 755 × 0.18 = 135.90, for a total of 890.90.
        StubServer.add("products", "product_id", "301", "category_id", "21", "name", "Toe Ring", "price", "755", "image", "t.png");
        StubServer.add("carts", "customer_id", "1", "product_id", "301", "quantity", "1");
        CartListActivity1 cart = open(CartListActivity1.class);
        rows(cart.findViewById(R.id.recyclerview), 1);
        assertEquals("\u20B9 755|\u20B9135.90|\u20B9890.90",
                texts(cart.getWindow().getDecorView(), R.id.text_action_bottom1, R.id.vat, R.id.mainTotal));
        // The tax is also saved in MyPrefs as the double's string, 135.9, without a trailing zero.
        assertEquals("135.9", app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("tax", null));
    }

    // Orders rule: a line without a name or quantity, or with an empty price, lists in its place
    @Test
    public void ordersWithMissingFields() throws Exception {
        signIn("2");
        // Two lines are added to order 1001: the first has no p_name, and the second has no p_quan
        // and an empty p_price.
        StubServer.add("order_products", "order_id", "1001", "p_id", "203", "p_quan", "1", "p_price", "21600");
        StubServer.add("order_products", "order_id", "1001", "p_id", "204", "p_name", "5 g Gold Coin", "p_price", "");
        List<View> r = rows(open(OrderListActivity.class).findViewById(R.id.recyclerview), 4);
        int[] cells = {R.id.wish_price, R.id.qty, R.id.wish_name};
        // The added lines list right after the first row, moving the ring from index 1 to index 3.
        // A missing name or quantity shows as empty text, and an empty price shows as 0.
        assertEquals("\u20B9 21600|1|", texts(r.get(1), cells));
        assertEquals("\u20B9 0||5 g Gold Coin", texts(r.get(2), cells));
        assertEquals("\u20B9 12500|1|Lotus Gold Ring", texts(r.get(3), cells));
    }

    // Failed calls and error replies (a status, no body) leave the screens standing and count as not done
    @Test
    public void failedCallsAndErrorReplies() throws Exception {
        signIn("2");
        // sample.php fails with code 0. The category screen must hide its progress bar and show a
        // toast starting with "Reason Error :"; String.valueOf turns an absent toast into "null",
        // so the check cannot throw.
        StubServer.failing.put("sample.php", 0);
        final Category1 cats = open(Category1.class);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return cats.findViewById(R.id.progressBar).getVisibility() == View.GONE
                        && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Reason Error :");
            }
        });
        // With these three calls answering 500, the cart and wishlist screens must still open, and
        // adding to the cart must report that it could not.
        for (String s : new String[]{"cartgetnew.php", "wishgetnew.php", "addCart.php"}) StubServer.failing.put(s, 500);
        open(CartListActivity1.class);
        open(WishlistActivity.class);
        click(launch(Cat1.class, new Intent(app, Cat1.class).putExtra("id", "202")), R.id.text_action_bottom1);
        untilToast("Could not Added");

        // Failures are cleared so the cart loads its two lines. The delete, quantity and
        // wish-delete calls are then failed, and each action must report failure by toast.
        StubServer.failing.clear();
        CartListActivity1 cart = open(CartListActivity1.class);
        List<View> r = rows(cart.findViewById(R.id.recyclerview), 2);
        for (String s : new String[]{"deletecart.php", "updatequantity.php", "deletewish.php"}) StubServer.failing.put(s, 500);
        r.get(0).findViewById(R.id.layout_action1).performClick();
        untilToast("Could not deleted");
        r.get(1).findViewById(R.id.text_action2).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 2, 2);
        untilToast("Could not Update");
        StubServer.failing.remove("wishgetnew.php");
        rows(open(WishlistActivity.class).findViewById(R.id.recyclerview), 2).get(0).findViewById(R.id.ic_wishlist).performClick();
        untilToast("Could not deleted!");
    }

    // A Wi-Fi-only device (no mobile radio) with its Wi-Fi down: the shop's screens open and act
    @Test
    public void wifiOnlyDevice() throws Exception {
        // Without a mobile radio every call still goes through. After product 202 is added to cart
        // and wishlist, customer 2 has three of each, while orders and coins show their usual two
        // and eight.
        noMobileRadio();
        signIn("2");
        Cat1 page = launch(Cat1.class, new Intent(app, Cat1.class).putExtra("id", "202").putExtra("price", "10800"));
        click(page, R.id.text_action_bottom1);
        untilToast("Add cart Successfully");
        click(page, R.id.imageH);
        untilToast("Added Successfully");
        click(page, R.id.buyNow);
        next(page, CheckActivity.class);
        rows(open(CartListActivity1.class).findViewById(R.id.recyclerview), 3);
        rows(open(WishlistActivity.class).findViewById(R.id.recyclerview), 3);
        rows(open(OrderListActivity.class).findViewById(R.id.recyclerview), 2);
        rows(coinGrid(open(MainActivity.class)), 8);
    }
}
