// Stand-in for the app's PHP backend on every host in stubs/hosts: one local server with its own
// store, seeded from stubs/data.json, that answers each service by the file name ending the path.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves every backend service from one in-memory store: start() loads the seed and opens loopback
 * HTTP and HTTPS listeners whose requests all reach handle(), which merges query and body
 * parameters and calls serve() under the class lock. serve() chooses its reply by the last path
 * segment, reading and changing the tables in db through the helpers t, all, find, row and pick.
 * Tests reach the same store through the public static methods, which take the same class lock, so
 * a test's change and a request never run at once. reset() reloads the seed and forgets sent
 * codes, and failing makes named services answer a bare status or drop the connection.
 */
public class StubServer {
    /**
     * Prefix put before each stored image name in shop replies, so the client receives a full
     * image address rather than a bare file name.
     */
    static final String IMG = "http://www.webshop.example/onlineshop/image/catalog/";
    /**
     * Day-month-year format of every date in chit_payments; reset() writes seed dates in it, and
     * monthPasses and getmonth.php parse them back with it.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * Bytes answered, as image/png, for any path ending in an image extension that no service name
     * matches.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * HTML escaping is off, so characters such as < or & in stored text reach the client as
     * written rather than as unicode escapes.
     */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Mobile number to the last code otp.php made for it; a new code for the same number replaces
     * the old one.
     */
    static final Map<String, String> otps = new HashMap<>();
    /**
     * Unseeded, so codes differ between runs; tests read them through lastOtp instead of
     * predicting them.
     */
    static final Random RND = new Random();
    /**
     * Table name to its rows, each row a map of column to string value; replaced whole by reset(),
     * and read and changed by request threads and tests under the class lock.
     */
    static Map<String, List<Map<String, String>>> db;
    /**
     * Set last, after both listeners are running; while it is true start() returns at once.
     */
    static boolean started;
    /** Services that fail, for tests of error paths: a status (e.g. 500) with no body, or 0 to drop the connection. */
    public static final Map<String, Integer> failing = new java.util.concurrent.ConcurrentHashMap<>();

    /** Starts the HTTP (stub.http.port, 80) and HTTPS (stub.https.port, 443) listeners once per JVM. */
    public static synchronized void start() {
        if (started) return;
        try {
            // The store is loaded before any listener exists, so no request can reach serve()
            // while db is still null.
            reset();
            // Integer.getInteger falls back to 80 or 443 when the property is absent or not a
            // number.
            int http = Integer.getInteger("stub.http.port", 80), https = Integer.getInteger("stub.https.port", 443);
            // Both listeners bind the loopback address only, so they are not reachable from other
            // machines.
            InetAddress lo = InetAddress.getLoopbackAddress();
            // A backlog of 0 lets the system choose its default queue length.
            HttpServer s = HttpServer.create(new InetSocketAddress(lo, http), 0);
            KeyStore ks = KeyStore.getInstance("JKS");
            // The key store path comes from stub.keystore; a missing file makes start() fail
            // through the RuntimeException below.
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stubs.jks"))) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            // Only key managers are given; null trust managers and random source mean the platform
            // defaults are used.
            ssl.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS tables load once, on the first engine, and fail when Robolectric's Conscrypt
            // (no binary curves) is the first provider: load them now without it.
            java.security.Provider cs = java.security.Security.getProvider("Conscrypt");
            java.security.Security.removeProvider("Conscrypt");
            // Creating one engine here, with that provider out of the list, makes the JDK load its
            // tables while only its own providers are installed.
            ssl.createSSLEngine();
            // The provider goes back at position 1, the front, and only if it was installed to
            // begin with.
            if (cs != null) java.security.Security.insertProviderAt(cs, 1);
            HttpsServer t = HttpsServer.create(new InetSocketAddress(lo, https), 0);
            // Every HTTPS connection uses the context built above with its default parameters.
            t.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer x : new HttpServer[]{s, t}) {
                // One context at the root catches every path; handle() picks the service from the
                // path itself.
                x.createContext("/", StubServer::handle);
                // A cached pool runs each request on a new thread when none is idle, and daemon
                // threads let the JVM exit without stopping the servers.
                x.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread th = new Thread(r, "stub-server");
                    th.setDaemon(true);
                    return th;
                }));
                x.start();
            }
            started = true;
            System.out.println("Stub server serving http on " + http + " and https on " + https);
        } catch (Exception e) {
            // Any failure, such as a missing seed or key store or a port already in use, surfaces
            // as one unchecked exception, and started stays false.
            throw new RuntimeException("stub server could not start", e);
        }
    }

    /** Reloads the seed (stub.data, default stubs/data.json) and forgets the codes sent. */
    public static synchronized void reset() {
        // The seed replaces the whole store, so rows that tests added are gone after a reset.
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(System.getProperty("stub.data", "stubs/data.json")), "UTF-8")) {
            db = GSON.fromJson(r, new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // Seed payments carry months_ago instead of a date: each becomes today minus that many
        // months, e.g. 2 gives the same day two months back, so dates stay relative to the run; a
        // payment without months_ago makes parseLong throw.
        for (Map<String, String> p : t("chit_payments"))
            p.put("date", LocalDate.now().minusMonths(Long.parseLong(p.remove("months_ago"))).format(DAY));
        // Codes are dropped too, so a code sent before the reset no longer verifies.
        otps.clear();
    }

    /** The last code otp.php made for this number, or null. */
    public static synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** A copy of one table of the store, e.g. "carts", "wishes", "orders", "order_products", "customers", "chit_payments". */
    public static synchronized List<Map<String, String>> rows(String table) {
        // Each row is copied into a new map, so a test can change the result without touching the
        // store.
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> r : t(table)) l.add(new LinkedHashMap<>(r));
        return l;
    }

    /** Adds a row to one table of the store, for tests that need data the seed lacks. */
    public static synchronized void add(String table, String... kv) {
        // t() creates a table that does not exist yet; kv is read as column, value pairs, and an
        // odd count makes row() read past the end and throw.
        t(table).add(row(kv));
    }

    /** Records the chit's next installment, paid today. */
    public static synchronized void payChit(String chitId) {
        // The chit must exist: an unknown id gives null here and a.get below throws.
        Map<String, String> a = find("chits", "chit_id", chitId);
        // The installment number is one more than the payments already recorded, e.g. three
        // recorded gives due 4; the amount is the chit's own amt.
        Map<String, String> p = row("chit_id", chitId, "due", "" + (all("chit_payments", "chit_id", chitId).size() + 1),
                "amt", a.get("amt"), "date", LocalDate.now().format(DAY));
        // Only chits whose saving_scheme_id is not 1 get a gram weight, amount over the gold_rate
        // setting to three decimals, e.g. amt 5000 at rate 2500 gives 2.000; Locale.ROOT keeps the
        // dot as decimal separator.
        if (!"1".equals(a.get("saving_scheme_id")))
            p.put("gram", String.format(java.util.Locale.ROOT, "%.3f", Double.parseDouble(a.get("amt")) / Double.parseDouble(setting("gold_rate"))));
        t("chit_payments").add(p);
    }

    /** A month passes for the chit: each of its installments moves a month back. */
    public static synchronized void monthPasses(String chitId) {
        // Every payment of the chit moves, not just the last, so gaps between installments stay
        // the same; minusMonths clamps the day, so a day 31 becomes the earlier month's last day.
        for (Map<String, String> p : all("chit_payments", "chit_id", chitId))
            p.put("date", LocalDate.parse(p.get("date"), DAY).minusMonths(1).format(DAY));
    }

    public static void main(String[] args) throws Exception {
        // Joining the current thread blocks forever, which keeps the JVM alive since the server
        // threads are daemons.
        start();
        Thread.currentThread().join();
    }

    static void handle(HttpExchange x) throws java.io.IOException {
        try {
            String path = x.getRequestURI().getPath();
            // Only the last path segment names the service, so any folders before it are ignored;
            // a path ending in / gives an empty name, which serve answers with null and so a 404.
            String name = path.substring(path.lastIndexOf('/') + 1);
            // A failing entry is checked before the body is read and never touches the store.
            Integer fail = failing.get(name);
            if (fail != null) {
                // -1 sends the status with no body; for 0 or below nothing is sent, and the close
                // in finally drops the connection.
                if (fail > 0) x.sendResponseHeaders(fail, -1);
                return;
            }
            Map<String, String> p = new HashMap<>();
            // Query parameters go in first and body fields second, so a body value wins when both
            // carry the same key.
            form(x.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            InputStream in = x.getRequestBody();
            // The whole body is collected before parsing, and it is read as a form whatever its
            // content type.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            form(b.toString("UTF-8"), p);
            Object o;
            try {
                // The same lock as the public static methods, so each service runs alone against
                // the store.
                synchronized (StubServer.class) {
                    o = serve(name, p);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                // A service that throws still answers 200, with the exception text sent as an HTML
                // body.
                o = "Server error: " + e;
            }
            // ImageListFragment shows this host's addwish.php reply as it is: answer it with the message alone.
            if (name.equals("addwish.php") && "www.shop.example".equals(x.getRequestHeaders().getFirst("Host")) && o instanceof Map)
                o = ((Map<?, ?>) o).get("insert");
            byte[] out;
            String type = "application/json; charset=utf-8";
            // null from serve means the name matched no service and no image pattern, which
            // becomes a 404 with a plain-text message.
            if (o == null) {
                out = ("No such service: " + name).getBytes("UTF-8");
                type = "text/plain";
            } else if (o instanceof byte[]) {
                out = (byte[]) o;
                type = "image/png";
            } else if (o instanceof String) {
                out = ((String) o).getBytes("UTF-8");
                type = "text/html; charset=utf-8";
            } else {
                // Lists and maps go through Gson; rows are LinkedHashMaps, so keys keep the order
                // given to row or pick.
                out = GSON.toJson(o).getBytes("UTF-8");
            }
            x.getResponseHeaders().set("Content-Type", type);
            // The length is known up front, so the body goes out with a fixed Content-Length.
            x.sendResponseHeaders(o == null ? 404 : 200, out.length);
            try (OutputStream os = x.getResponseBody()) {
                os.write(out);
            }
        } finally {
            // Closing in finally ends the exchange on every path, including the early failing
            // return and I/O exceptions.
            x.close();
        }
    }

    /**
     * Splits a urlencoded form on & and puts each decoded key and value into p, later pairs
     * overwriting earlier ones; a pair with no = or an empty key is skipped, and only the first =
     * splits, e.g. a=1&b=x%3Dy&=z&c gives a=1 and b=x=y.
     */
    static void form(String s, Map<String, String> p) throws java.io.IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /**
     * Answers one service by name and needs the class lock held: a List or Map becomes JSON, a
     * String is sent as text, the image bytes go out as PNG, and null means unknown. Unknown ids
     * mostly give an empty list or a row whose message says so, while a few services read
     * looked-up rows without a null check, so an exception there becomes handle()'s error text.
     */
    static Object serve(String name, Map<String, String> p) {
        // Absent parameters are null, and all() treats a null value as matching nothing, so a
        // missing id finds no rows.
        String c = p.get("customer_id"), pid = p.get("product_id");
        List<Object> l = new ArrayList<>();
        Map<String, String> r;
        switch (name) {
            // Shop
            case "sample.php":
            case "sample2.php":
                // sample.php lists top-level categories, parent_id 0; sample2.php lists the
                // children of the parent_id sent, none when it is absent.
                for (Map<String, String> k : all("shop_categories", "parent_id", name.equals("sample.php") ? "0" : p.get("parent_id")))
                    l.add(row("category_id", k.get("category_id"), "name", k.get("name"), "image", IMG + k.get("image")));
                return l;
            case "item_detail.php":
                for (Map<String, String> k : all("products", "category_id", p.get("category_id")))
                    l.add(row("product_id", k.get("product_id"), "category_id", k.get("category_id"), "name", k.get("name"),
                            "price", k.get("price"), "image", IMG + k.get("image")));
                return l;
            case "get_details.php":
                r = find("products", "product_id", pid);
                if (r != null) l.add(row("name", r.get("name"), "image", IMG + r.get("image"), "price", r.get("price"), "description", r.get("description")));
                return l;
            case "getCoinAll.php":
                for (Map<String, String> k : all("products", "category_id", setting("coin_category")))
                    l.add(row("id", k.get("product_id"), "name", k.get("name"), "price", k.get("price"), "iname", IMG + k.get("image")));
                return l;
            case "addCart.php":
            case "addwish.php": {
                String tb = name.equals("addCart.php") ? "carts" : "wishes";
                // Both the customer and the product must exist before anything is stored.
                if (find("customers", "customer_id", c) == null || find("products", "product_id", pid) == null)
                    return row("insert", "Could not Add");
                // A customer holds at most one row per product in each table here, so adding again
                // changes nothing and cart quantities change only through updatequantity.php.
                if (find(tb, "customer_id", c, "product_id", pid) != null) return row("insert", "Already Added");
                r = row("customer_id", c, "product_id", pid);
                // Only cart rows carry a quantity, starting at 1; the listing services below copy
                // it only when present, so wish replies have none.
                if (tb.equals("carts")) r.put("quantity", "1");
                t(tb).add(r);
                return row("insert", "Added Successfully");
            }
            case "updatequantity.php":
                r = find("carts", "customer_id", c, "product_id", pid);
                if (r == null) return row("insert", "Not Found");
                // The quantity is stored as the string sent, without parsing.
                r.put("quantity", p.get("quantity"));
                return row("insert", "Updated Successfully");
            case "deletecart.php":
            case "deletewish.php":
                r = find(name.equals("deletecart.php") ? "carts" : "wishes", "customer_id", c, "product_id", pid);
                if (r == null) return row("insert", "Not Found");
                // remove(Object) drops the first row equal to the one found, which is that row
                // since find returns the first match.
                t(name.equals("deletecart.php") ? "carts" : "wishes").remove(r);
                return row("insert", "Deleted Successfully");
            case "cartgetnew.php":
            case "wishgetnew.php":
                for (Map<String, String> k : all(name.equals("cartgetnew.php") ? "carts" : "wishes", "customer_id", c)) {
                    Map<String, String> pr = find("products", "product_id", k.get("product_id"));
                    // The product name goes out under the key model.
                    r = row("product_id", pr.get("product_id"), "image", IMG + pr.get("image"), "price", pr.get("price"), "model", pr.get("name"));
                    if (k.containsKey("quantity")) r.put("quantity", k.get("quantity"));
                    l.add(r);
                }
                return l;
            case "addCustomer.php": {
                String email = p.get("email");
                if (email == null || email.isEmpty() || find("customers", "email", email) != null) return row("insert", "Already Registered");
                int id = 0;
                // A new id is one past the largest numeric customer_id, e.g. ids 1, 2 and 7 give
                // 8; an empty table gives 1, and a non-numeric id makes parseInt throw.
                for (Map<String, String> k : t("customers")) id = Math.max(id, Integer.parseInt(k.get("customer_id")));
                t("customers").add(row("customer_id", "" + (id + 1), "firstname", p.get("fname"), "lastname", p.get("lname"),
                        "email", email, "telephone", p.get("phone"), "password", p.get("pass")));
                return row("insert", "Added Successfully");
            }
            case "customerlog.php":
                r = find("customers", "email", p.get("email"));
                // Both the stored password and the one sent go back, as password and pass, so this
                // reply decides nothing itself; an unknown email gives an empty list.
                if (r != null) l.add(row("email", r.get("email"), "password", r.get("password"), "pass", p.get("pass"),
                        "customer_id", r.get("customer_id"), "firstname", r.get("firstname"), "telephone", r.get("telephone")));
                return l;
            case "updatepassword.php":
            case "updatecustomer.php": {
                // Forget sends the phone number; ProfileActivity sends the customer id as "phone".
                r = find("customers", "email", p.get("email"), "telephone", p.get("phone"));
                // Only updatecustomer.php tries this second match; either way only the password
                // changes.
                if (r == null && name.equals("updatecustomer.php")) r = find("customers", "email", p.get("email"), "customer_id", p.get("phone"));
                if (r == null) return row("update", "Not Found");
                r.put("password", p.get("pass"));
                return row("update", "Updated Successfully");
            }
            case "buy.php":
                // Any existing customer id is accepted; the address row keeps just the listed
                // fields, with missing ones as empty strings.
                if (find("customers", "customer_id", p.get("cid")) == null) return row("insert", "Faild");
                t("addresses").add(pick(p, "cid", "fname", "lname", "phone", "address", "city", "country"));
                return row("insert", "Added");
            case "addShipDetails.php": {
                // Order ids start at 1001 and follow the table size, e.g. two stored orders give
                // 1003; each new order is marked Paid.
                String id = "" + (1001 + t("orders").size());
                r = pick(p, "cid", "email", "fname", "lname", "phone", "address", "address_2", "pin", "city", "total");
                r.put("order_id", id);
                r.put("payment", "Paid");
                t("orders").add(r);
                return row("insert", "Added Successfully", "order_id", id);
            }
            case "addOrderData.php":
                r = find("orders", "order_id", p.get("order_id"));
                if (r == null) return row("insert", "Faild");
                // The totals are merged into the existing order row; a field not sent becomes an
                // empty string and overwrites any earlier value.
                r.putAll(pick(p, "sub_tot", "gst", "main_tot"));
                return row("insert", "Added Successfully");
            case "addOrderProduct.php":
                if (find("orders", "order_id", p.get("order_id")) == null) return row("insert", "Faild");
                t("order_products").add(pick(p, "order_id", "p_id", "p_name", "p_quan", "p_price"));
                return row("insert", "Added Successfully");
            case "getorder.php":
                for (Map<String, String> o : all("orders", "cid", c)) {
                    // PaymentCheck sends an order's lines at once, so they arrive in any order: list them by product id.
                    List<Map<String, String>> lines = all("order_products", "order_id", o.get("order_id"));
                    // p_id is compared as a number, so 10 sorts after 9.
                    lines.sort(java.util.Comparator.comparingInt(k -> Integer.parseInt(k.get("p_id"))));
                    for (Map<String, String> k : lines) {
                        Map<String, String> pr = find("products", "product_id", k.get("p_id"));
                        // A line whose product is no longer stored still appears, with an empty
                        // image and gram 0; payment comes from the order row.
                        l.add(row("product_id", k.get("p_id"), "image", pr == null ? "" : IMG + pr.get("image"), "payment", o.get("payment"),
                                "name", k.get("p_name"), "price", k.get("p_price"), "gram", pr == null ? "0" : pr.get("gram"), "quantity", k.get("p_quan")));
                    }
                }
                return l;
            // Chit scheme
            case "testlog.php":
                r = find("chits", "chit_id", p.get("chit_id"));
                // Failures answer a bare string naming the field that was wrong, sent as text;
                // success wraps the chit as a result list of one row.
                if (r == null) return "Chit ID";
                if (!r.get("pass").equals(p.get("pass"))) return "Password";
                Map<String, Object> res = new LinkedHashMap<>();
                l.add(pick(r, "chit_id", "saving_scheme_id", "ph", "name", "email"));
                res.put("result", l);
                return res;
            case "getchit.php":
            case "getmonth.php": {
                // The chit id and its saving scheme id must both match one chit, otherwise the
                // reply is an empty list.
                if (find("chits", "chit_id", p.get("chit_id"), "saving_scheme_id", p.get("sid")) == null) return l;
                List<Map<String, String>> pay = all("chit_payments", "chit_id", p.get("chit_id"));
                if (name.equals("getmonth.php")) {
                    if (pay.isEmpty()) return l;
                    // The latest payment is the last in table order, which is insertion order, so
                    // a payment added by payChit counts as the latest.
                    Map<String, String> last = pay.get(pay.size() - 1);
                    // month is the number, 1 to 12, of the last payment's date, and due is that
                    // payment's installment number.
                    l.add(row("month", "" + LocalDate.parse(last.get("date"), DAY).getMonthValue(), "due", last.get("due")));
                    return l;
                }
                for (Map<String, String> k : pay) {
                    // Every row carries the current gold_rate setting as gp, not the rate at
                    // payment time; gram appears only on payments that have one.
                    r = row("due", k.get("due"), "date", k.get("date"), "amt", k.get("amt"), "gp", setting("gold_rate"));
                    if (k.containsKey("gram")) r.put("gram", k.get("gram"));
                    l.add(r);
                }
                return l;
            }
            // Sign-up code
            case "otp.php": {
                // Always four digits with leading zeros, e.g. 42 becomes 0042.
                String code = String.format("%04d", RND.nextInt(10000));
                otps.put(p.get("mobile"), code);
                System.out.println("OTP for " + p.get("mobile") + ": " + code);
                return row("result", "OTP sent");
            }
            case "verifyotp_m.php": {
                String code = otps.get(p.get("mobile"));
                // Codes stay valid after use, so one code verifies any number of times until a new
                // one is sent or reset() runs; a number with no code never verifies.
                return row("result", code != null && code.equals(p.get("otp")) ? "Verified" : "Invalid OTP");
            }
            // Directory
            case "city.php":
                for (Map<String, String> k : t("cities")) l.add(pick(k, "id", "name"));
                return l;
            case "category.php":
                for (Map<String, String> k : t("categories")) l.add(pick(k, "id", "title", "parent"));
                return l;
            case "main_category.php":
                for (Map<String, String> k : all("categories", "parent", "0")) {
                    int n = 0;
                    // catcount counts listings in the category or a direct child of it, through
                    // inCat; deeper levels are not counted.
                    for (Map<String, String> s : t("listings")) if (inCat(s, k.get("id"))) n++;
                    l.add(row("id", k.get("id"), "catcount", "" + n, "title", k.get("title"), "featured_img", k.get("featured_img")));
                }
                return l;
            case "banner.php":
                for (Map<String, String> k : t("banners")) l.add(pick(k, "featured_img"));
                return l;
            case "search_cat.php":
            case "search_key.php":
            case "main_cat_items.php": {
                // The key is matched in lower case against the listing's title, location,
                // description and category title joined, e.g. cafe matches a listing whose
                // category title is Cafe.
                String key = p.containsKey("key") ? p.get("key").toLowerCase() : null;
                for (Map<String, String> s : t("listings")) {
                    // Filters apply in turn: main_cat_items.php keeps its category, a sent key
                    // must match, and search_cat.php keeps only listings passing near().
                    if (name.equals("main_cat_items.php") && !inCat(s, p.get("cat_id"))) continue;
                    if (key != null && !(s.get("title") + " " + s.get("location") + " " + s.get("description") + " "
                            + find("categories", "id", s.get("category")).get("title")).toLowerCase().contains(key)) continue;
                    if (name.equals("search_cat.php") && !near(s, p)) continue;
                    // id carries the listing's category id, while pid is the listing's own id,
                    // which the cat_details services look up.
                    l.add(row("id", s.get("category"), "location", s.get("location"), "featured_img", s.get("featured_img"),
                            "phone_no", s.get("phone_no"), "title", s.get("title"), "pid", s.get("pid")));
                }
                return l;
            }
            case "search_cat_banner.php":
                for (Map<String, String> k : t("cat_banners"))
                    if (any(p.get("category")) || k.get("category").equals(p.get("category"))) l.add(pick(k, "banner_img"));
                return l;
            case "c.php":
                for (Map<String, String> k : all("galleries", "cat_id", p.get("cat_id"))) l.add(pick(k, "gallery"));
                return l;
            case "cat_details.php":
            case "cat_details_address.php":
            case "cat_details_description.php":
                // Here cat_id holds a listing pid, unlike c.php and the opening hours, which match
                // it against cat_id columns.
                r = find("listings", "pid", p.get("cat_id"));
                if (r == null) return l;
                if (name.equals("cat_details.php")) l.add(pick(r, "title", "featured_img", "phone_no", "email", "latitude", "longitude"));
                else l.add(row("en", r.get(name.equals("cat_details_address.php") ? "address" : "description")));
                return l;
            case "cat_details_opening_hour.php":
                for (Map<String, String> k : all("hours", "cat_id", p.get("cat_id"))) l.add(pick(k, "day", "closed", "start_time", "close_time"));
                return l;
            default:
                // An unknown name ending in an image extension, in any letter case, gets the fixed
                // image bytes; anything else gives null and so a 404.
                return name.matches("(?i).+\\.(png|jpe?g|gif|webp)") ? PNG : null;
        }
    }

    /** search_cat.php: city and category ("Any" or empty: all), distance in miles from lat/lon (empty: no location filter). */
    static boolean near(Map<String, String> s, Map<String, String> p) {
        String city = p.get("city"), cat = p.get("category"), lat = p.get("lat"), lon = p.get("lon");
        if (!any(city) && !city.equals(s.get("city"))) return false;
        if (!any(cat) && !inCat(s, cat)) return false;
        if (lat == null || lon == null || lat.trim().isEmpty() || lon.trim().isEmpty()) return true;
        double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(Double.parseDouble(s.get("latitude")));
        double dl = la2 - la1, dn = Math.toRadians(Double.parseDouble(s.get("longitude")) - Double.parseDouble(lon));
        double h = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dn / 2) * Math.sin(dn / 2);
        // The comparison is inclusive, so a listing exactly at the limit is kept.
        return 3958.8 * 2 * Math.asin(Math.sqrt(h)) <= Double.parseDouble(p.get("distance").trim());
    }

    static boolean any(String v) {
        // Trims and ignores case, so " any " and ANY both mean no filter.
        return v == null || v.trim().isEmpty() || v.trim().equalsIgnoreCase("Any");
    }

    /** The listing is in the category or in one of its sub-categories. */
    static boolean inCat(Map<String, String> s, String cat) {
        // Looks up the listing's category only to reach its parent, one level up, so a grandchild
        // category does not count.
        Map<String, String> k = find("categories", "id", s.get("category"));
        return s.get("category").equals(cat) || (k != null && k.get("parent").equals(cat));
    }

    static String setting(String k) {
        // Settings live in the first row of the settings table; an empty table makes get(0) throw.
        return t("settings").get(0).get(k);
    }

    /**
     * A missing table is created empty and stored, so later adds land in the store and callers
     * never see null.
     */
    static List<Map<String, String>> t(String table) {
        List<Map<String, String>> l = db.get(table);
        if (l == null) db.put(table, l = new ArrayList<>());
        return l;
    }

    /**
     * kv is read as column, value pairs that must all match; a null value never matches, while no
     * pairs select every row. The list is new, but its rows are the stored maps, so changing them
     * changes the store.
     */
    static List<Map<String, String>> all(String table, String... kv) {
        List<Map<String, String>> l = new ArrayList<>();
        outer:
        for (Map<String, String> r : t(table)) {
            for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] == null || !kv[i + 1].equals(r.get(kv[i]))) continue outer;
            l.add(r);
        }
        return l;
    }

    static Map<String, String> find(String table, String... kv) {
        Iterator<Map<String, String>> i = all(table, kv).iterator();
        // The first matching row in table order, or null; it is the stored map, not a copy.
        return i.hasNext() ? i.next() : null;
    }

    /**
     * Builds an ordered row from key, value pairs; a repeated key keeps its first position and its
     * last value.
     */
    static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, String> pick(Map<String, String> src, String... keys) {
        Map<String, String> r = new LinkedHashMap<>();
        // Missing or null source values become empty strings, so every picked key is present in
        // the reply.
        for (String k : keys) r.put(k, src.get(k) == null ? "" : src.get(k));
        return r;
    }
}
