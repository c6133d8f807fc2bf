/*
 * Shows one saving account's payment history as a table and sets up the pay-due button from the
 * server's latest payment record. onCreate reads the name, chit_id and saveId extras, adds the
 * header row and calls getData. getData sends two independent Volley requests built from those
 * ids. The history response goes to showGrid, which fills five parallel lists, appends one row per
 * entry and shows the gold rate. The month response goes to showGrid1, which picks the button's
 * state: completed, already paid this month (a tap restarts the screen) or payable (a tap opens
 * CHIT_PAY_DUE with the due, id and first amount).
 */
package com.synovex.ecom.startup;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.synovex.ecom.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley delivers both responses on the main thread, so showGrid and showGrid1 can change the
 * shared lists and views without locking. Neither method can rely on the other having run.
 */
public class Dchit_Activity2 extends AppCompatActivity {

    public static final String DATA_URL = "https://www.chitapp.example/MobileApp/chit/dchit.php?chit_id=";
    /**
     * getData appends the chit id and then "&sid=" plus the saving id. The response's first
     * element supplies the "month" and "due" values read by showGrid1.
     */
    public static final String DATA_URL1 = "https://www.chitapp.example/MobileApp/chit/getmonth.php?chit_id=";
    /**
     * Built the same way as DATA_URL1. The JSON array returned feeds showGrid, one table row per
     * element.
     */
    public static final String DATA_URL2 = "https://www.chitapp.example/MobileApp/chit/getchit.php?chit_id=";

    /**
     * Its text, colour and click listener are rewritten first by onCreate, then by showGrid1 and
     * onClick. Because setOnClickListener keeps only one listener, the most recent call decides
     * what a tap does.
     */
    Button pay_due;

    /**
     * Table that addHeaders and showGrid append rows to, in call order.
     */
    TableLayout tl;
    /**
     * Holds the row under construction. Each row is a new TableRow, so after a build this field
     * and the cell fields below point only at the last row's views.
     */
    TableRow tr;
    TextView print;
    TextView date;
    TextView gram;
    TextView amount;
    TextView scheme;
    TextView due;


    public static final String TAG_IMAGE_URL = "image";
    public static final String TAG_WT = "weight";
    public static final String TAG_PZ = "price";
    public static final String TAG_MT = "model";
    /**
     * showGrid reads TAG_DUE, TAG_DATE and TAG_AMT from each history element, plus the two inline
     * keys "gp" and "gram". TAG_DE holds the same key as TAG_DUE.
     */
    public static final String TAG_DUE = "due";
    public static final String TAG_ID = "product_id";
    public static final String TAG_MONTH = "month";
    public static final String TAG_NAME	= "id";
    public static final String TAG_AMT = "amt";
    public static final String TAG_DE = "due";
    public static final String TAG_DATE = "date";
    ImageView logoutImage;

    /**
     * Set by showGrid to a rupee sign followed by the first history element's "gp" value. It stays
     * as the layout left it until that response arrives.
     */
    TextView todaysGoldRate;


    public static final String PT_ID = "emp_id";
    public static final String IMG = "emp";


    /**
     * Filled from the first element of the month response. showGrid1 switches on monthGet, and
     * every payable listener sends dueGet as the "due" extra.
     */
    private String monthGet;
    private String dueGet;
    TextView welcome;
    String name;
    String chitid;
    String savingid;
    /**
     * Parallel lists: index i of each comes from history element i, provided every element parsed
     * all five keys. They are only appended to, and getData is called once per activity instance,
     * so they hold at most one response's worth of entries.
     */
    private ArrayList<String> dueList;
    private ArrayList<String> dateList;
    private ArrayList<String> amountList;
    private ArrayList<String> goldRateList;
    private ArrayList<String> gramList;
    /**
     * Current date, read once in onCreate. The month shown is the one at creation, not at the
     * moment a button is tapped.
     */
    Calendar c;
    /**
     * One-based month numbers that showGrid1 compares with mMonth. For example, case 2 (March)
     * checks mMonth against mar3, which is 3.
     */
    int jan1=1;
    int feb2=2;
    int mar3=3;
    int apr4=4;
    int may5=5;
    int jun6=6;
    int july7=7;
    int aug8=8;
    int sep9=9;
    int oct10=10;
    int nov11=11;
    int dec12=12;

    /**
     * Opened in onCreate on the MyPREFERENCES file. The logout handler writes the ids into it.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";

    String goldRate;


    int vm;


    int vg;
    /**
     * Written by both callbacks: showGrid sets it to the last loop index reached, and showGrid1
     * sets it to "0". Whichever response is handled later decides what getSname returns.
     */
    String count;
    private String[] array1;
    int[] immg = { R.drawable.imm, };
    public int[] array = new int[200];
    private double sum = 0;
    /**
     * Written under "chit_id" and "saveId" by the logout handler before it opens CHIT_Login.
     */
    String chitIdValue="";
    String schemeIdValue="";

    int mYear;
    /**
     * mMonth is one-based (January = 1) for comparison with jan1 to dec12. month keeps Calendar's
     * zero-based value.
     */
    int mMonth;
    int mDay;
    int month;
    /**
     * Parsed from dueGet in showGrid1; checkDue compares it with 15. It stays 0 until the month
     * response has been parsed.
     */
    int dueInt;



    /**
     * Sets up views and listeners first, then calls getData. The requests' URLs are built from
     * chitid and savingid, so those extras must be read before getData runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Lollipop on, the content is laid out behind the status bar, and the layout does not
        // jump when the system bars show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.dchit1);

        // The result is not used. When offline the user sees a toast, and onCreate carries on
        // regardless.
        checkInternetConenction();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        c = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so mMonth adds one. In March, for example, month is 2 and
        // mMonth is 3, which matches mar3.
        mYear = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = month + 1;

        logoutImage =  findViewById(R.id.logout1);
        welcome= findViewById(R.id.logout);
        scheme=findViewById(R.id.scheme);
        todaysGoldRate =  findViewById(R.id.goldrate);
        tl = findViewById(R.id.maintable);
        pay_due= findViewById(R.id.button15);

        dueList = new ArrayList<String>();
        dateList = new ArrayList<String>();
        amountList = new ArrayList<String>();
        goldRateList = new ArrayList<String>();
        gramList =  new ArrayList<String>();

        Intent i = getIntent();
        // The display name passed by the previous screen, shown in the welcome view.
        name = i.getStringExtra("name");
        welcome.setText(name);

        // Logout: saves the two id fields to preferences, opens the login screen and finishes this
        // one.
        logoutImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                checkInternetConenction();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("chit_id", chitIdValue);
                editor.putString("saveId", schemeIdValue);
                // commit() writes synchronously, before CHIT_Login starts.
                editor.commit();
                Intent i = new Intent(Dchit_Activity2.this, CHIT_Login.class);
                startActivity(i);
                // finish() removes this screen from the back stack, so pressing Back on CHIT_Login
                // does not return here.
                finish();
            }
        });

        // Both ids go into the request URLs as plain strings. A missing extra is null, and string
        // concatenation turns it into the literal text "null".
        chitid = i.getStringExtra("chit_id");
        savingid = i.getStringExtra("saveId");


        scheme.setText("Swarnavarsham");

        // Placeholder listener used until showGrid1 installs a real one. If the month request
        // fails or its response cannot be parsed, this listener stays, and a tap only shows the
        // loading toast and text.
        pay_due.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Toast.makeText(getApplicationContext(), "Process is loading...", Toast.LENGTH_SHORT).show();
                pay_due.setText("Process is loading");

            }
        });

        // Adds the header row before any response can add data rows, so the headers are the
        // table's first row.
        addHeaders();
        checkInternetConenction();
        // Starts both network requests. Their results arrive later, through showGrid and
        // showGrid1.
        getData();




    }

    /**
     * Creates two GET requests with the same id parameters and puts both on one new queue. Each
     * response callback fills its own part of the screen independently. A failed request is
     * ignored, leaving its part of the screen as onCreate set it up.
     */
    private void getData() {

        ProgressDialog loading = ProgressDialog.show(this, "Please wait...Please wait..", "Fetching data...", false, false);
        loading.dismiss();

        // With chitid "12" and savingid "3", for example, the URL ends in "?chit_id=12&sid=3". The
        // values are concatenated without URL-encoding.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(DATA_URL2 + chitid + "&sid="+ savingid ,
                new Response.Listener<JSONArray>() {
                    @Override

                    public void onResponse(JSONArray response) {

                        showGrid(response);
                    }
                },
                new Response.ErrorListener() {

                    // On failure showGrid never runs, so the table keeps only its header row and
                    // the gold-rate text is not set.
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                });


        // Same parameters as the history request. Its array feeds showGrid1, which uses only the
        // first element.
        JsonArrayRequest jsonArrayRequest1 = new JsonArrayRequest(DATA_URL1 +  chitid + "&sid="+ savingid ,
                new Response.Listener<JSONArray>() {
                    @Override

                    public void onResponse(JSONArray response) {

                        showGrid1(response);
                    }
                },
                new Response.ErrorListener() {

                    // On failure showGrid1 never runs, so pay_due keeps the placeholder listener
                    // set in onCreate.
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                });


        // Volley.newRequestQueue creates and starts a queue with its own dispatch threads. Both
        // requests are added to it and may complete in either order.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);

        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest1);



    }

    /**
     * Parses the history array into the parallel lists, copies them to arrays, then appends one
     * four-cell row per index under the header row. If parsing fails, the rows parsed before the
     * failure are still shown.
     */
    private void showGrid(JSONArray jsonArray) {

        try {

            // Iterates over every element the server returned. An empty array skips the loop,
            // leaving the lists empty and adding no rows.
            for(int i = 0; i<jsonArray.length(); i++) {


                // Throws JSONException if the element is not an object. That ends parsing, but the
                // rows collected so far are kept.
                JSONObject obj = jsonArray.getJSONObject(i);


                // A missing key makes getString throw JSONException and ends the loop at that
                // element. Lists filled earlier in the same element keep the extra entry.
                dueList.add(obj.getString(TAG_DUE));
                dateList.add(obj.getString(TAG_DATE));
                amountList.add(obj.getString(TAG_AMT));
                // Every element's "gp" is stored, but only index 0 is ever displayed, in
                // todaysGoldRate.
                goldRateList.add(obj.getString("gp"));
                gramList.add(obj.getString("gram"));


                // Set only after all five keys of element i were read. With four good elements
                // count ends as "3"; if element 2 fails, it stays "1".
                count = Integer.toString(i);


            }



        } catch (JSONException e) {
            // The error is only logged. Execution continues below, so any entries parsed so far
            // are still rendered.
            e.printStackTrace();
        }

        // This reads "gp" from the first element and sits outside the try. An empty array, or a
        // missing key in the first element, leaves goldRateList empty and the rate unset.
        if (!goldRateList.isEmpty()) todaysGoldRate.setText("\u20b9 "+ goldRateList.get(0));

        // Passing a presized array makes toArray fill and return that same array. These snapshots
        // are what the row loop indexes.
        String[] dues = new String[dueList.size()];
        dues = dueList.toArray(dues);

        String[] dates = new String[dateList.size()];
        dates = dateList.toArray(dates);

        String[] amounts = new String[amountList.size()];
        amounts = amountList.toArray(amounts);

        String[] grams = new String[gramList.size()];
        grams = gramList.toArray(grams);



        // The bound covers dues to amounts only, and grams is indexed with the same j. All four
        // lengths stay equal only when every element parsed all five keys.
        for (int j = 0; j < dues.length && j < dates.length && j < amounts.length; j++){


           // Even rows get the shaded background
           if(j % 2 == 0){

               // A fresh row for each index. The same view instance cannot be added to two
               // parents, so each row needs its own views.
               tr = new TableRow(this);
               tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));


               due = new TextView(this);
               due.setText(dues[j]);
               // Only even-indexed rows (j = 0, 2, 4, …) get the d_table1 background. Odd rows go
               // through the else branch, which builds the same four cells with no background,
               // giving alternating stripes.
               due.setBackgroundResource(R.drawable.d_table1);
               due.setTextColor(Color.BLACK);
               due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
               due.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
               due.setPadding(10, 10, 10, 10);
               tr.addView(due);

               date = new TextView(this);
               date.setText(dates[j]);
               date.setBackgroundResource(R.drawable.d_table1);
               date.setTextColor(Color.BLACK);
               date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
               date.setPadding(10, 10, 10, 10);
               date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
               tr.addView(date);


               amount = new TextView(this);
               amount.setText(amounts[j]);
               amount.setBackgroundResource(R.drawable.d_table1);
               amount.setTextColor(Color.BLACK);
               amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
               amount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
               amount.setPadding(10, 10, 10, 10);
               tr.addView(amount);


               // gramList ("gram") fills the fourth column, under the GRAM header.
               gram = new TextView(this);
               gram.setText(grams[j]);
               gram.setBackgroundResource(R.drawable.d_table1);
               gram.setTextColor(Color.BLACK);
               gram.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
               gram.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
               gram.setPadding(10, 10, 10, 10);
               tr.addView(gram);

               // Appends after the header and any earlier data rows, so screen order matches the
               // server's array order.
               tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
           }
           else {


               // Same four columns, in the same order, as the even branch. Any change to the
               // columns must be made in both branches and in addHeaders.
               tr = new TableRow(this);
               tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));


               due = new TextView(this);
               due.setText(dues[j]);
               due.setTextColor(Color.BLACK);
               due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
               due.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
               due.setPadding(10, 10, 10, 10);
               tr.addView(due);

               date = new TextView(this);
               date.setText(dates[j]);
               date.setTextColor(Color.BLACK);
               date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
               date.setPadding(10, 10, 10, 10);
               date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
               tr.addView(date);


               amount = new TextView(this);
               amount.setText(amounts[j]);
               amount.setTextColor(Color.BLACK);
               amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
               amount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
               amount.setPadding(10, 10, 10, 10);
               tr.addView(amount);


               gram = new TextView(this);
               gram.setText(grams[j]);
               gram.setTextColor(Color.BLACK);
               gram.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
               gram.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
               gram.setPadding(10, 10, 10, 10);
               tr.addView(gram);

               // Completes the odd row. From here the loop continues to the next j.
               tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

           }
        }
    }

    /**
     * Reads "month" and "due" from the first element only. It then sets pay_due to one of three
     * states: completed (due equals 15), already paid this month (the stored month matches
     * mMonth), or payable with a listener that opens CHIT_PAY_DUE. An empty array throws at
     * getJSONObject(0), the exception is caught at the end, and the button keeps its placeholder
     * setup.
     */
    private void showGrid1(JSONArray jsonArray) {
        try {


            // Any later elements in the response are ignored.
            JSONObject obj = jsonArray.getJSONObject(0);

            monthGet = obj.getString("month");
            dueGet = obj.getString("due");

        // Integer.parseInt throws NumberFormatException for text such as "" or "15.0". That
        // exception is not a JSONException, so the catch below does not handle it.
        dueInt = Integer.parseInt(dueGet);
        // For example, a "due" of "15" takes this branch: white background, blue bold completion
        // text, and a listener that restarts the screen. The month is not looked at.
        if(dueInt==15) {
            pay_due.setBackgroundColor(Color.parseColor("#ffffff"));
            pay_due.setText("Your Due has been completed!");
            pay_due.setTypeface(Typeface.DEFAULT_BOLD);
            pay_due.setTextColor(Color.parseColor("#0000ff"));
            // Replaces the placeholder listener, so a tap restarts the activity instead of showing
            // the loading toast.
            onClick();

        }

        else {
        // Zero-based index of the month of the last payment, -1 if unknown
        int monthInt = -1;




            // Converts the one-based month text to a zero-based index: "1" gives 0 and "12" gives
            // 11. Anything else, such as "01", "13" or "", leaves monthInt at -1 and reaches the
            // default case.
            switch (monthGet) {

                case "1":
                    monthInt = 0;
                    break;

                case "2":
                    monthInt = 1;
                    break;

                case "3":
                    monthInt = 2;
                    break;

                case "4":
                    monthInt = 3;
                    break;

                case "5":
                    monthInt = 4;
                    break;

                case "6":
                    monthInt = 5;
                    break;

                case "7":
                    monthInt = 6;
                    break;

                case "8":
                    monthInt = 7;
                    break;
                case "9":
                    monthInt = 8;
                    break;

                case "10":
                    monthInt = 9;
                    break;

                case "11":
                    monthInt = 10;
                    break;

                case "12":
                    monthInt = 11;
                    break;

            }

            // Case k means the last payment was in month k+1. Each case checks that against the
            // current month. For example, monthGet "3" gives case 2: in March the button is greyed
            // as already paid; in any other month it turns blue and becomes a pay button.
            switch (monthInt) {

                case 0:
                    // Only the month is compared, not the year, so a payment made in the same
                    // month of an earlier year also counts as paid.
                    if (mMonth == jan1) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        // A tap on the greyed button then restarts the activity, which fetches
                        // both responses again.
                        onClick();

                    } else {
                        // Blue marks the payable state. The listener below replaces the
                        // placeholder one.
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {


                                // Same connectivity test as checkInternetConenction, but here the
                                // result only decides whether a Snackbar appears. The checks after
                                // it run whatever the network state.
                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    // Anchored to the tapped button. The Snackbar has an "Action"
                                    // label but a null listener, so tapping the action only
                                    // dismisses it.
                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }
                                // amountList is filled by showGrid from the other request, and the
                                // two responses may arrive in either order. Until amountList holds a
                                // row (or when that request failed) a tap does nothing.
                                if (amountList.isEmpty()) return;
                                // CHIT_PAY_DUE receives three string extras: "due" (from the month
                                // response), "id" (the chit id from this screen's Intent) and
                                // "amount".
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                // The amount sent is always the first row's "amt".
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);

                            }
                        });
                    }

                    break;

                // February: last payment month "2". Same layout as case 0, with feb2 as the
                // already-paid month.
                case 1:

                    if (mMonth == feb2) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }

                                // Same guard as case 0: until the history response has produced at
                                // least one row, a tap does not start the payment screen.
                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;


                // March: last payment month "3", compared with mar3.
                case 2:

                    if (mMonth == mar3) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }
                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;


                // April: last payment month "4", compared with apr4.
                case 3:

                    if (mMonth == apr4) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }

                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;
                // May: last payment month "5", compared with may5.
                case 4:

                    if (mMonth == may5) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {


                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }
                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;


                // June: last payment month "6", compared with jun6.
                case 5:

                    if (mMonth == jun6) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }

                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;

                // July: last payment month "7", compared with july7.
                case 6:

                    if (mMonth == july7) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }

                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;
                // August: last payment month "8", compared with aug8.
                case 7:

                    if (mMonth == aug8) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }
                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;
                // September: last payment month "9", compared with sep9.
                case 8:

                    if (mMonth == sep9) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }

                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);

                            }
                        });
                    }
                    break;
                // October: last payment month "10", compared with oct10.
                case 9:

                    if (mMonth == oct10) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }

                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;
                // November: last payment month "11", compared with nov11.
                case 10:

                    if (mMonth == nov11) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }

                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;
                // December: last payment month "12", compared with dec12.
                case 11:

                    if (mMonth == dec12) {
                        pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        pay_due.setText("You already paid Due!");
                        onClick();

                    } else {
                        pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                        pay_due.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                ConnectivityManager connec = (ConnectivityManager) Dchit_Activity2.this.getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
                                // Check for network connections
                                if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

                                } else if (
                                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

                                    Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();

                                }


                                if (amountList.isEmpty()) return;
                                Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                i.putExtra("due", dueGet);
                                i.putExtra("id", chitid);
                                // Like every payable case, this sends index 0 of amountList,
                                // whichever month the payment is for.
                                i.putExtra("amount", amountList.get(0));
                                startActivity(i);
                            }
                        });
                    }
                    break;
                // Reached only when monthInt is still -1, that is, when monthGet matched none of
                // "1" to "12". The text is reset, but the placeholder listener from onCreate stays
                // in place.
                default:
                    pay_due.setText("Process is loading");
                    break;

            }

            }

            // Overwrites the value showGrid stored if this response is handled second. If the
            // history response comes later, showGrid's index wins instead.
            count = Integer.toString(0);

        } catch (JSONException e) {
            // Only JSONException is logged here. The button stays in whatever state was set before
            // the failing call.
            e.printStackTrace();
        }


    }


    /**
     * Returns count: null before either response has been handled, otherwise the value written by
     * whichever callback ran last (for example "0" from showGrid1, or "3" from a four-element
     * history).
     */
    public String getSname() {
        return count;
    }



    /**
     * Rows are built from dueList, dateList and amountList by index, so dateList and amountList
     * must be at least as long as dueList.
     */
    public void pay() {
        // Builds one red, smaller-padded row per dueList entry, reading dateList and amountList at
        // the same index. It adds no gram column, unlike showGrid.
        for (int i1 = 0; i1 < dueList.size(); i1++) {

            tr = new TableRow(this);
            tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));


            due = new TextView(this);
            due.setText(dueList.get(i1));
            due.setTextColor(Color.RED);
            due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            due.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            due.setPadding(5, 5, 2, 5);
            tr.addView(due);

            date = new TextView(this);
            date.setText(dateList.get(i1));
            date.setTextColor(Color.RED);
            date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            date.setPadding(5, 5, 2, 5);
            date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(date);


            amount = new TextView(this);
            amount.setText(amountList.get(i1));
            amount.setTextColor(Color.RED);
            amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            amount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            amount.setPadding(5, 5, 2, 5);
            tr.addView(amount);

            tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));


            // Three dash-filled TextViews of different lengths are appended to the same row object
            // after its three data cells.
            TextView separator = new TextView(this);
            separator.setText("-------");
            separator.setTextColor(Color.RED);
            separator.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            separator.setPadding(5, 0, 0, 0);
            separator.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(separator);

            TextView separator1 = new TextView(this);
            separator1.setText("-------------------------");
            separator1.setTextColor(Color.RED);
            separator1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            separator1.setPadding(5, 0, 0, 0);
            separator1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(separator1);

            TextView separator2 = new TextView(this);
            separator2.setText("-----------------");
            separator2.setTextColor(Color.RED);
            separator2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            separator2.setPadding(5, 0, 0, 0);
            separator2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(separator2);

            tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));


        }

    }

    /**
     * Builds the single header row. Its four columns, DUE, DATE, AMOUNT and GRAM, are in the order
     * showGrid fills its cells. Each call appends another header row at the current end of the
     * table.
     */
    public void addHeaders() {

        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));


        TextView dueHeader = new TextView(this);
        dueHeader.setText("DUE");
        // A colour resource used as a background becomes a solid colour fill, with white bold text
        // on top.
        dueHeader.setBackgroundResource(R.color.colorPrimary);

        dueHeader.setTextColor(Color.parseColor("#ffffff"));
        dueHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        dueHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        // Header padding (10, 20, 20, 20) is larger than the data cells' 10 on every side, so the
        // header row is taller.
        dueHeader.setPadding(10, 20, 20, 20);
        tr.addView(dueHeader);

        TextView dateHeader = new TextView(this);
        dateHeader.setText("DATE");
        dateHeader.setBackgroundResource(R.color.colorPrimary);
        dateHeader.setTextColor(Color.parseColor("#ffffff"));
        dateHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        dateHeader.setPadding(10, 20, 20, 20);
        dateHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(dateHeader);

        TextView amountHeader = new TextView(this);
        amountHeader.setText("AMOUNT");
        amountHeader.setBackgroundResource(R.color.colorPrimary);
        amountHeader.setTextColor(Color.parseColor("#ffffff"));
        amountHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        amountHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        amountHeader.setPadding(10, 20, 20, 20);
        tr.addView(amountHeader);

        TextView gramHeader = new TextView(this);
        gramHeader.setText("GRAM");
        gramHeader.setBackgroundResource(R.color.colorPrimary);
        gramHeader.setTextColor(Color.parseColor("#ffffff"));
        gramHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        gramHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        gramHeader.setPadding(10, 20, 20, 20);
        tr.addView(gramHeader);


        // Uses the same MATCH_PARENT width as the data rows, so the columns line up across the
        // table.
        tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }

    // Makes the pay button restart this activity
    public void onClick() {

        // getIntent() returns the Intent that started this screen, extras included. finish()
        // followed by startActivity therefore builds a fresh instance with the same name, chit_id
        // and saveId, which reruns onCreate and both requests and recomputes the button state.
        pay_due.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = getIntent();
                finish();
                startActivity(intent);

            }
        });
    }
    /**
     * Installs a listener whose tap does nothing. The button stays clickable but has no effect.
     */
    public void onClick1() {

        pay_due.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    /**
     * Greys the button with white text when dueInt is 15. dueInt is 0 until showGrid1 has parsed
     * the month response, so calling this earlier changes nothing.
     */
    public void checkDue(){

        if(dueInt==15){
            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
            pay_due.setTextColor(Color.parseColor("#ffffff"));
        }
    }



    /**
     * Returns true when mobile or Wi-Fi is connected or connecting. If neither is, and at least
     * one reports DISCONNECTED, it shows a toast and returns false. In any other state (for
     * example, both suspended) it returns false without a message.
     */
    private boolean checkInternetConenction() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
        // Check for network connections
        if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {

            // The first matching state wins, so a connected Wi-Fi returns true here even when
            // mobile is DISCONNECTED.
            return true;
        } else if (
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

            // A long toast tied to this activity. Callers in onCreate and in the logout handler
            // ignore the return value, so their code continues either way.
            Toast.makeText(this, "Connection Failed!.Please check your network settings.", Toast.LENGTH_LONG).show();
            return false;
        }
        // Reached when no network type is connected, connecting or disconnected, so the method
        // returns false with no message.
        return false;
    }
}
