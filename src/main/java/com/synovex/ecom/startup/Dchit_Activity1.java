/*
 * Shows a table of due, date and amount rows for one chit and sets up a pay-due button whose look
 * and action depend on a second server reply. onCreate reads name, chit_id and saveId from the
 * launching Intent, adds the header row and calls getData, which queues two JSON array requests
 * built from those ids. showGrid fills four parallel lists and appends the data rows, while
 * showGrid1 reads the first element's month and due and picks the button's colour, text and click
 * listener. The replies can arrive in either order, so the pay listener reads amountList only when
 * clicked and returns if it is empty.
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
 * All state lives in instance fields: the table and button views, the four lists filled by
 * showGrid, and the month and due strings from showGrid1 that the pay listener reads later. The
 * Volley callbacks and click listeners all run on the main thread, so these fields are written and
 * read without any locking.
 */
public class Dchit_Activity1 extends AppCompatActivity {
    /**
     * Name of the private SharedPreferences file opened in onCreate; the logout listener writes
     * its chit_id and saveId keys.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    /**
     * mMonth holds the current month as 1 to 12 once onCreate has run, and showGrid1 compares it
     * with the month the server returns; mYear and mDay hold the year and day of month taken from
     * the same Calendar reading.
     */
    int mYear, mMonth, mDay;
    int month;
    /**
     * jan1 to dec12 hold the numbers 1 to 12, one per case in showGrid1's switch, so each case
     * compares mMonth with its own month number.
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
    TableLayout table;
    /**
     * due, date and amount are reassigned for every cell that showGrid and pay create, so after a
     * build they refer only to the cells of the last row built.
     */
    TextView due,date,amount,scheme,welcome,todaysGoldRate,logout,print;
    /**
     * Set by showGrid to the index of the last element it parsed and by showGrid1 to "0";
     * whichever reply is handled last decides what getSname returns.
     */
    String count;
    int[] immg = {R.drawable.imm};
    public static final String IMG = "emp";
    public static final String PT_ID = "emp_id";
    /**
     * TAG_DE and TAG_DUE hold the same key; both parsing methods read TAG_DUE, from the row list
     * and from the status reply.
     */
    public static final String TAG_DE = "due";
    public static final String TAG_DUE = "due";
    ImageView logoutImage;
    /**
     * TAG_DATE and TAG_AMT name the date and amount fields that showGrid reads from every array
     * element, next to the due field and the literal key gp used for the gold rate.
     */
    public static final String TAG_DATE = "date";
    public static final String TAG_AMT = "amt";
    public static final String TAG_WT = "weight";
    public static final String TAG_MT = "model";
    public static final String TAG_PZ = "price";
    public static final String TAG_ID = "product_id";
    public static final String TAG_MONTH = "month";
    public static final String TAG_NAME = "id";
    public static final String TAG_IMAGE_URL = "image";
    /**
     * Reassigned for each table row built; addHeaders, showGrid and pay each create a fresh
     * TableRow here before filling it with cells.
     */
    TableRow row;
    /**
     * The pay button's listener is replaced several times: a loading listener from onCreate first,
     * then whichever listener showGrid1 picks from the status reply.
     */
    Button pay_due;
    Calendar calendar;
    String savingid;
    /**
     * Each base address ends in chit_id=, and getData appends chitid, then &sid= and savingid.
     * DATA_URL1 feeds showGrid1 with the month and due status, and DATA_URL2 feeds showGrid with
     * the rows.
     */
    public static final String DATA_URL1 = "https://www.goldchit.example/MobileApp/chit/getmonth.php?chit_id=";
    public static final String DATA_URL = "https://www.goldchit.example/MobileApp/chit/dchit.php?chit_id=";
    public static final String DATA_URL2 = "https://www.goldchit.example/MobileApp/chit/getchit.php?chit_id=";
    String price;
    private double sum = 0;
    String name;
    String chitid;
    int vm;
    int vg;
    private String[] array1;
    public int[] array = new int[200];
    /**
     * Written to preferences by the logout listener; both start as empty strings and this class
     * assigns them nowhere else.
     */
    private String chitIdValue = "";
    private String schemeIdValue = "";
    /**
     * Month and due strings from element 0 of the status reply; dueGet also travels to
     * CHIT_PAY_DUE as the due extra when the pay listener fires.
     */
    private String monthGet;
    private String dueGet;
    String goldRate;
    /**
     * dueGet parsed as an int. The value 15 selects the completed state in showGrid1 and the grey
     * look in checkDue, and dueInt stays 0 until showGrid1 parses a reply.
     */
    int dueInt;
    /**
     * Parallel lists appended by showGrid, one entry per array element, so index i of each list
     * comes from the same element as long as parsing did not stop early. Nothing clears them, so a
     * second showGrid call would append after the first set.
     */
    private ArrayList<String> dueList;
    private ArrayList<String> dateList;
    private ArrayList<String> amountList;
    private ArrayList<String> goldRateList;
    /**
     * Wires up the screen before any data arrives. It looks up the views, reads the Intent extras
     * and sets the first listeners, then adds the header row and lets getData start the network
     * calls. The header has to come before getData because showGrid only ever appends rows to the
     * end of the table.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, which look views up in this
        // layout and would return null otherwise.
        setContentView(R.layout.dchit);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The layout-fullscreen and layout-stable flags let the content draw behind the status
        // bar; they are only set on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // This check shows a toast when a connection type reports disconnected; onCreate carries
        // on with the load whatever it returns.
        checkInternetConenction();
        logoutImage=(ImageView)findViewById(R.id.logout1);
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0 for January, so adding 1 gives mMonth the range 1 to 12
        // used by the switch in showGrid1; in October MONTH is 9, mMonth becomes 10 and it matches
        // case "10" through oct10.
        month = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mMonth=month+1;
        welcome=(TextView)findViewById(R.id.logout);
        scheme=(TextView)findViewById(R.id.scheme);
        todaysGoldRate=(TextView)findViewById(R.id.goldrate);
        table = (TableLayout) findViewById(R.id.maintable);
        pay_due=(Button)findViewById(R.id.button15);
        // The lists are created here, before getData queues any request, so the response callbacks
        // always find them non-null.
        dueList = new ArrayList<String>();
        dateList = new ArrayList<String>();
        amountList = new ArrayList<String>();
        goldRateList= new ArrayList<String>();
        // If chit_id or saveId is missing from the Intent, getStringExtra gives null, and string
        // concatenation in getData then puts the text null into the request URLs.
        Intent i = getIntent();
        name = i.getStringExtra("name");
        welcome.setText(name);
        chitid = i.getStringExtra("chit_id");
        savingid = i.getStringExtra("saveId");
        scheme.setText("Dhanathrana");
        // Saves chitIdValue and schemeIdValue under chit_id and saveId, opens CHIT_Login and calls
        // finish, so back navigation from the login screen does not return to this activity.
        logoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in onCreate, a failed check only shows a toast and logout goes ahead
                // regardless.
                checkInternetConenction();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("chit_id", chitIdValue);
                editor.putString("saveId", schemeIdValue);
                // commit writes the preferences synchronously and returns before the next activity
                // starts, so the values are on disk by the time CHIT_Login opens.
                editor.commit(); // commit changes
                Intent k = new Intent(Dchit_Activity1.this, CHIT_Login.class);
                startActivity(k);
                finish();
            }
        });
        // Placeholder listener used while the status reply is pending. showGrid1 replaces it in
        // the completed state and in both branches of every month case; it stays for the default
        // case, a JSON error or a failed request.
        pay_due.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a toast and a text change; no request is made from this listener.
                Toast.makeText(getApplicationContext(), "Process is loading...", Toast.LENGTH_SHORT).show();
                pay_due.setText("Process is loading");
            }
        });
        // Header first, then data: because showGrid appends, this order keeps the DUE, DATE and
        // AMOUNT row at the top of the table.
        addHeaders();
        checkInternetConenction();
        getData();
    }
    private void getData() {
        final ProgressDialog loading = ProgressDialog.show(this, "Please wait...Please wait..", "Fetching data...", false, false);
        loading.dismiss();
        // Row list request: the URL is DATA_URL2 followed by chitid, &sid= and savingid, and the
        // reply array is handed to showGrid.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(DATA_URL2+chitid+"&sid="+savingid,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        {
                            //Displaying our grid
                            showGrid(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Failures are dropped without a message; the table then keeps only its header
                    // and the gold rate label keeps its layout text.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Status request built the same way from DATA_URL1; its reply goes to showGrid1, which
        // sets up the pay button.
        JsonArrayRequest jsonArrayRequest1 = new JsonArrayRequest(DATA_URL1+chitid+"&sid="+savingid,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        {
                            //Displaying our grid
                            showGrid1(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Both requests are added to the same queue, whose dispatchers can run them at the same
        // time, so showGrid and showGrid1 may run in either order. The pay listener copes with
        // this by reading amountList at click time, not when it is attached.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest1);
    }

    /**
     * Copies four fields of each array element into the shared lists, shows the first gold rate
     * and then appends one table row per element. A JSONException stops parsing at the faulty
     * element but keeps every entry added before it. Fields are added in the order due, date, amt,
     * gp, so the lists can end up with different lengths, and the row loop allows for that.
     */
    private void showGrid(JSONArray jsonArray) {

        //Parsing the fetched Json String to JSON Object
        try {

            //Traversing through all the items in the json array
            for (int i = 0; i < jsonArray.length(); i++) {
                //Getting json object
                JSONObject obj = jsonArray.getJSONObject(i);
                // Example: if element 2 has due and date but no amt, dueList and dateList reach 3
                // entries, amountList and goldRateList stay at 2, and the exception ends the loop.
                dueList.add(obj.getString(TAG_DUE));
                dateList.add(obj.getString(TAG_DATE));
                amountList.add(obj.getString(TAG_AMT));
                goldRateList.add(obj.getString("gp"));
                // Overwritten on each pass, so count ends as the index of the last element parsed
                // in full, e.g. "4" for a five-element reply with no errors.
                count = Integer.toString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the first element's gp value is shown, with a rupee sign in front; if the reply is
        // empty or its first element fails, the label keeps its layout text.
        if (!goldRateList.isEmpty()) todaysGoldRate.setText("₹ "+goldRateList.get(0));

        // toArray fills the presized array and returns it, giving plain arrays that the row loop
        // indexes by position.
        String[] dues = new String[dueList.size()];
        dues =dueList.toArray(dues);
        String[] dates = new String[dateList.size()];
        dates =dateList.toArray(dates);
        String[] amounts = new String[amountList.size()];
        amounts =amountList.toArray(amounts);
        // The loop stops at the shortest of the three arrays; with the lengths 3, 3 and 2 from the
        // example above, it builds two rows and leaves the third due and date out of the table.
        for (int i = 0; i < dues.length&&i<dates.length&&i<amounts.length; i++) {
            // Even indexes 0, 2, 4 and so on get the d_table1 background and odd ones get none,
            // which gives striped rows. The two branches are otherwise alike, so any change to
            // cell setup has to be made in both.
            if(i%2==0) {
                row = new TableRow(this);
                // The row spans the table width, and each cell TextView uses MATCH_PARENT width
                // inside its column with 10 pixel padding on every side.
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due = new TextView(this);
                due.setText(dues[i]);
                due.setBackgroundResource(R.drawable.d_table1);
                due.setTextColor(Color.BLACK);
                due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                due.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due.setPadding(10, 10, 10, 10);
                // Cells are added in the order due, date, amount, which lines them up under the
                // DUE, DATE and AMOUNT headers from addHeaders.
                row.addView(due);
                date = new TextView(this);
                date.setText(dates[i]);
                date.setBackgroundResource(R.drawable.d_table1);
                date.setTextColor(Color.BLACK);
                date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                date.setPadding(10, 10, 10, 10);
                date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                row.addView(date);
                amount = new TextView(this);
                amount.setText(amounts[i]);
                amount.setBackgroundResource(R.drawable.d_table1);
                amount.setTextColor(Color.BLACK);
                amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                amount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                amount.setPadding(10, 10, 10, 10);
                row.addView(amount);
                // addView appends, so each new row goes below the header and below any rows
                // already in the table.
                table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }else {
                // Odd-index row: the same three cells as the even branch, with no background
                // resource set.
                row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due = new TextView(this);
                due.setText(dues[i]);
                due.setTextColor(Color.BLACK);
                due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                due.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due.setPadding(10, 10, 10, 10);
                row.addView(due);
                date = new TextView(this);
                date.setText(dates[i]);
                date.setTextColor(Color.BLACK);
                date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                date.setPadding(10, 10, 10, 10);
                date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                row.addView(date);
                amount = new TextView(this);
                amount.setText(amounts[i]);
                amount.setTextColor(Color.BLACK);
                amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                amount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                amount.setPadding(10, 10, 10, 10);
                row.addView(amount);
                table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            }
        }
    }
    /**
     * Reads only element 0 of the status reply and sets the pay button's colour, text and listener
     * from it. A due of 15 takes precedence over the month test. Otherwise the month string is
     * compared with the current month to choose between the already-paid state and the payable
     * state.
     */
    private void showGrid1(JSONArray jsonArray) {
        //Parsing the fetched Json String to JSON Object
        try {
            // An empty array or a missing month or due key throws JSONException, which skips
            // everything below, so the button keeps the loading listener set in onCreate.
            JSONObject obj = jsonArray.getJSONObject(0);
            monthGet=obj.getString(TAG_MONTH);
            dueGet=obj.getString(TAG_DUE);
                // parseInt throws NumberFormatException on a non-numeric or empty due, and the
                // catch below only handles JSONException.
                dueInt=Integer.parseInt(dueGet);
            // 15 is the completed value: the button turns white with blue bold text, shows the
            // completed message and gets the toast-only listener from onClick(), so it never leads
            // to the payment screen.
            if(dueInt==15){
                pay_due.setBackgroundColor(Color.parseColor("#ffffff"));
                pay_due.setText("Your Due has been completed!");
                pay_due.setTypeface(Typeface.DEFAULT_BOLD);
                pay_due.setTextColor(Color.parseColor("#0000ff"));
                // Replaces the loading listener from onCreate; without this call the button would
                // still react with the loading toast.
                onClick();

            }
            else {
                // The switch compares exact strings, so "01" or " 1" match no case and fall to
                // default. Each case from "1" to "12" compares mMonth with its month number. Equal
                // means the server's month is the current month, so the button is greyed and gets
                // the toast listener; otherwise it turns blue and gets a listener that opens
                // CHIT_PAY_DUE. The twelve cases differ only in the constant, so an edit to one
                // must be repeated in all.
                switch(monthGet) {
                    // Example: with monthGet "1", mMonth 1 in January gives the grey already-paid
                    // state, and any other month gives the blue payable state.
                    case "1" :
                        if(mMonth==jan1){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            // Built fresh each time this branch runs and installed in place of the
                            // previous listener, since a View keeps only one OnClickListener.
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    // The connectivity result only decides whether a Snackbar
                                    // appears: it shows when neither type is connected or
                                    // connecting and at least one reports disconnected, and in
                                    // every case the code goes on to the navigation below.
                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
                                        Snackbar.make(v, "Please check your network settings.", Snackbar.LENGTH_LONG)
                                                .setAction("Action", null).show();
                                    }
                                    // amountList comes from showGrid, whose reply may still be
                                    // pending, may have failed or may be empty; returning here
                                    // keeps get(0) below from running on an empty list.
                                    if (amountList.isEmpty()) return;
                                    // CHIT_PAY_DUE receives three extras: due holds the status
                                    // reply's due string, id the chit id from the Intent, and
                                    // amount the first row's amount.
                                    Intent i = new Intent(getApplicationContext(), CHIT_PAY_DUE.class);
                                    i.putExtra("due", dueGet);
                                    i.putExtra("id", chitid);
                                    i.putExtra("amount", amountList.get(0));
                                    startActivity(i);
                                }
                            });
                        }


                        break;
                    // Same logic as case "1" with feb2: in February, when mMonth is 2, a reply
                    // month of "2" gives the grey state.
                    case "2" :
                        if(mMonth==feb2){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with mar3; a reply month of "3" gives the grey state in March and
                    // the blue payable state in April, when mMonth is 4.
                    case "3" :
                        if(mMonth==mar3){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with apr4; only mMonth 4 turns a reply month of "4" into the
                    // already-paid state.
                    case "4" :
                        if(mMonth==apr4){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with may5; in May Calendar.MONTH is 4 and mMonth is 5, so the
                    // grey branch applies.
                    case "5" :
                        if(mMonth==may5){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with jun6; a reply month of "6" in any month other than June
                    // leaves the button blue and payable.
                    case "6" :
                        if(mMonth==jun6){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with july7; the grey branch needs mMonth 7, which is set when
                    // Calendar.MONTH reads 6.
                    case "7" :
                        if(mMonth==july7){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with aug8; matching mMonth 8 shows the already-paid text and the
                    // toast listener.
                    case "8" :
                        if(mMonth==aug8){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with sep9; mMonth 9 gives the grey state, and any other month
                    // gives the blue one.
                    case "9" :
                        if(mMonth==sep9){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with oct10; two-digit months match only the exact string "10".
                    case "10" :
                        if(mMonth==oct10){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with nov11; in November, when mMonth is 11, the button is greyed.
                    case "11" :
                        if(mMonth==nov11){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Same logic with dec12; a reply month of "12" read in January, when mMonth is
                    // 1, gives the payable state.
                    case "12" :
                        if(mMonth==dec12){
                            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
                            pay_due.setText("You already paid Due!");
                            onClick();
                        }
                        else {
                            pay_due.setBackgroundColor(Color.parseColor("#0000ff"));
                            pay_due.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getBaseContext();
                                    ConnectivityManager connec =  (ConnectivityManager) Dchit_Activity1.this.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

                                    if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {
                                    }else if (
                                            ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                                                    ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {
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
                    // Reached for any month string outside "1" to "12", such as "0" or "13"; the
                    // text changes but the listener from onCreate stays in place.
                    default:
                        pay_due.setText("Process is loading");
                }

            }
            // Only reached when parsing succeeded, and it overwrites the index that showGrid may
            // have stored if that reply was handled first.
            count = Integer.toString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns count, which is null until a reply is handled, then either the last index set by
     * showGrid or "0" from showGrid1, depending on which ran last.
     */
    public String getSname(){
        return count; }

    /**
     * Appends one red row per dueList entry and uses the same index into dateList and amountList,
     * so those two lists must be at least as long as dueList or get throws
     * IndexOutOfBoundsException. After its three data cells, each row also gets three dash
     * separator cells.
     */
    public void pay(){
        for (int i = 0; i < dueList.size(); i++) {
                row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due = new TextView(this);
                due.setText(dueList.get(i));
                due.setTextColor(Color.RED);
                due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                due.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                // Padding of 5, 5, 2 and 5 pixels makes these cells tighter than the 10 pixel
                // cells built by showGrid.
                due.setPadding(5, 5, 2, 5);
                row.addView(due);
                date = new TextView(this);
                date.setText(dateList.get(i));
                date.setTextColor(Color.RED);
                date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                date.setPadding(5, 5, 2, 5);
                date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                row.addView(date);
                amount = new TextView(this);
                amount.setText(amountList.get(i));
                amount.setTextColor(Color.RED);
                amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                amount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                amount.setPadding(5, 5, 2, 5);
                row.addView(amount);
                table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                // Separator cells hold runs of 7, 25 and 17 dashes with left padding only, and
                // they are added to the same row after the amount cell.
                TextView separator = new TextView(this);
                separator.setText("-------");
                separator.setTextColor(Color.RED);
                separator.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                separator.setPadding(5, 0, 0, 0);
                separator.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                row.addView(separator);
                TextView separator1 = new TextView(this);
                separator1.setText("-------------------------");
                separator1.setTextColor(Color.RED);
                separator1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                separator1.setPadding(5, 0, 0, 0);
                separator1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                row.addView(separator1);
                TextView separator2 = new TextView(this);
                separator2.setText("-----------------");
                separator2.setTextColor(Color.RED);
                separator2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                separator2.setPadding(5, 0, 0, 0);
                separator2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                row.addView(separator2);
                table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }

    }

    /**
     * Builds the header row: three cells reading DUE, DATE and AMOUNT on the colorPrimary
     * background in white bold text. It appends like the data builders, so a second call would add
     * another header wherever the table currently ends.
     */
    public void addHeaders() {
        row = new TableRow(this);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView dueHeader = new TextView(this);
        dueHeader.setText("DUE");
        dueHeader.setBackgroundResource(R.color.colorPrimary);
        dueHeader.setTextColor(Color.parseColor("#ffffff"));
        dueHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        dueHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        // Header cells get 20 pixel padding on three sides against 10 on the data cells, so the
        // header row is taller than the rows below it.
        dueHeader.setPadding(10, 20, 20, 20);row.addView(dueHeader);

        TextView dateHeader = new TextView(this);
        dateHeader.setText("DATE");
        dateHeader.setBackgroundResource(R.color.colorPrimary);
        dateHeader.setTextColor(Color.parseColor("#ffffff"));
        dateHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        dateHeader.setPadding(10, 20, 20, 20);
        dateHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(dateHeader);

        TextView amountHeader = new TextView(this);
        amountHeader.setText("AMOUNT");
        amountHeader.setBackgroundResource(R.color.colorPrimary);
        amountHeader.setTextColor(Color.parseColor("#ffffff"));
        amountHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        amountHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        amountHeader.setPadding(10, 20, 20, 20);
        row.addView(amountHeader);

        // The first row appended after the static layout, so showGrid's rows follow it.
        table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Replaces the pay button's listener with one that only shows a short toast. Because a View
     * keeps a single OnClickListener, this also removes any payment listener, which is what
     * showGrid1 relies on for the completed and already-paid states.
     */
    public void onClick(){
        pay_due.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(),"HAii1",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces the pay button's listener with one whose body is empty, so clicks do nothing while
     * the button stays enabled.
     */
    public void onClick1(){
        pay_due.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });
    }
    /**
     * Greys the button and turns its text white when dueInt is 15; dueInt is 0 until showGrid1 has
     * parsed a reply, so before then this changes nothing.
     */
    public void checkDue(){
        if(dueInt==15){
            pay_due.setBackgroundColor(Color.parseColor("#aaaaaa"));
            pay_due.setTextColor(Color.parseColor("#ffffff"));

        }

    }
    /**
     * Returns true when ConnectivityReceiver.state reports the mobile or Wi-Fi type as connected
     * or connecting. Otherwise it returns false and shows a long toast if at least one of the two
     * reports disconnected; other states, such as suspended or unknown on both types, give false
     * with no toast.
     */
    private boolean checkInternetConenction() {

        // get Connectivity Manager object to check connection
        boolean isConnected=false;
        getBaseContext();
        // CONNECTIVITY_SERVICE is a static Context constant, so reading it through
        // getApplicationContext() gives the same key as Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connec =  (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        // Check for network connections
        if ( ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ) {

            // if connected with internet
            return true;

        } else if (
                ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                        ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ) {


            // not connected to the internet
            Toast.makeText(this, "Connection Failed!.Please check your network settings.", Toast.LENGTH_LONG).show();
            // Redundant with the initial value, but keeps both failing paths ending in the same
            // false result.
            isConnected=false;

        }
        // isConnected is only ever assigned false, so the early return in the first branch is the
        // only way this method returns true.
        return isConnected;
    }
}
