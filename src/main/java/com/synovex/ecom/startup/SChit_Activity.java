/*
 * Shows a table of chit records (due, date, gram) for the chit account id stored in MyPrefs under
 * chit_id. onCreate adds a header row, then getData issues a Volley GET for a JSON array. Its
 * listener passes the array to showGrid, which copies each object's three fields into three
 * parallel lists and appends one TableRow per record to the same TableLayout, alternating the
 * background. pay builds red-text rows from those lists with dashed separator cells. The row and
 * cell fields are scratch references reused by every method that builds rows.
 */
package com.synovex.ecom.startup;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.synovex.ecom.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SChit_Activity extends AppCompatActivity {


    /**
     * Scratch references reassigned for each row built, so after rendering they point only at the
     * last row's views.
     */
    TableRow row;


    TextView date,due,gram,print;
    /**
     * count ends as the index of the last parsed object, as a string ("2" after three objects);
     * price is never assigned in this class.
     */
    String count,price;

    String customer_id;

    TableLayout table;
    public static final String TAG_NAME = "id";
    /**
     * showGrid reads only TAG_DE, TAG_DATE and TAG_GM.
     */
    public static final String TAG_DE = "due";
    public static final String PT_ID = "emp_id";
    public static final String TAG_DATE = "date";
    public static final String TAG_ID = "product_id";
    public static final String TAG_GM = "gram";
    public static final String IMG = "emp";
    public static final String TAG_IMAGE_URL = "image";
    public static final String TAG_WT = "weight";
    public static final String TAG_MT = "model";
    public static final String TAG_PZ = "price";

    /**
     * Parallel lists: index i in each belongs to the same JSON object. showGrid fills them and pay
     * reads them. Nothing clears them, so a second showGrid call appends to them and renders the
     * old entries again.
     */
    private ArrayList<String> dueList;
    private ArrayList<String> dateList;
    private ArrayList<String> gramList;




    /**
     * customer_id is concatenated straight onto this URL as the query value, so an empty chit_id
     * sends an empty parameter.
     */
    public static final String DATA_URL = "https://www.chit-service.example/MobileApp/swachit.php?customer_id=";
    int[] immg = new int[]{R.drawable.imm};
    public int [] array = new int[200];

    private double sum =0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swchit);
        // the chit account CHIT_Login signed in and saved
        customer_id = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("chit_id", "");

        // Must be bound before addHeaders and showGrid, which both add rows to it.
        table = (TableLayout) findViewById(R.id.maintable);
        dueList = new ArrayList<String>();
        dateList = new ArrayList<String>();
        gramList = new ArrayList<String>();

        // Headers go in first so they stay the top child. getData returns before the response
        // arrives, and data rows are appended later, in the listener.
        addHeaders();
        getData();
    }

    /**
     * A new RequestQueue is created on every call. Volley delivers onResponse on the main thread,
     * which is why showGrid may add views directly.
     */
    private void getData(){

        final ProgressDialog loading = ProgressDialog.show(this, "Please wait...Please wait..", "Fetching data...", false, false);
        loading.dismiss();


        //Creating a json array request

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(DATA_URL+customer_id,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        //Calling method to show the json array data in the table
                        showGrid(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        //Creating request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        //Adding our request to the queue
        requestQueue.add(jsonArrayRequest);

    }

    /**
     * Each object's fields are added in the order due, date, gram, and one try wraps the whole
     * loop. A JSONException therefore stops parsing partway. For example, if the third of three
     * objects lacks "gram", dueList and dateList hold 3 entries and gramList holds 2. Entries
     * parsed before the exception are kept.
     */
    private void showGrid(JSONArray jsonArray){

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                dueList.add(obj.getString(TAG_DE));
                dateList.add(obj.getString(TAG_DATE));
                gramList.add(obj.getString(TAG_GM));
                count = Integer.toString(i);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }



        // toArray fills the pre-sized array and returns it, giving plain arrays for indexed access
        // in the loop.
        String[] dues = new String[dueList.size()];
        dues = dueList.toArray(dues);

        String[] dates = new String[dateList.size()];
        dates = dateList.toArray(dates);

        String[] grams = new String[gramList.size()];
        grams = gramList.toArray(grams);

        // Bounded by the shortest of the three arrays, so lists of unequal length after a parse
        // error never index past an end. In the 3/3/2 example, two rows are drawn.
        for (int i1 = 0; i1 < dues.length && i1<dates.length && i1<grams.length; i1++) {

            // even rows get a background, odd rows stay plain
            if(i1%2==0)
            {

                row = new TableRow(this);
                // Each row and cell is MATCH_PARENT wide and WRAP_CONTENT tall, so the cells share
                // the row's width.
                row.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due = new TextView(this);
                due.setText(dues[i1]);
                // The d_table1 background is set only in this branch; the odd branch below builds
                // the same three bold, padded cells without it.
                due.setBackgroundResource(R.drawable.d_table1);
                due.setTextColor(Color.BLACK);
                due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                due.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due.setPadding(10, 10, 10, 10);
                row.addView(due);
                date = new TextView(this);
                date.setText(dates[i1]);
                date.setBackgroundResource(R.drawable.d_table1);
                date.setTextColor(Color.BLACK);
                date.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                date.setPadding(10, 10, 10, 10);
                date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                row.addView(date);
                gram = new TextView(this);
                gram.setText(grams[i1]);
                gram.setBackgroundResource(R.drawable.d_table1);
                gram.setTextColor(Color.BLACK);
                gram.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                gram.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                gram.setPadding(10, 10, 10, 10);

                row.addView(gram);




                // Appended after the header row and any earlier rows, so the table keeps the JSON
                // array's order.
                table.addView(row, new TableLayout.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            }

            else {

                row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due = new TextView(this);
                due.setText(dues[i1]);
                due.setTextColor(Color.BLACK);
                due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                due.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                due.setPadding(10, 10, 10, 10);
                row.addView(due);
                date = new TextView(this);
                date.setText(dates[i1]);
                date.setTextColor(Color.BLACK);
                date.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                date.setPadding(10, 10, 10, 10);
                date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                row.addView(date);

                gram = new TextView(this);
                gram.setText(grams[i1]);
                gram.setTextColor(Color.BLACK);
                gram.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                gram.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                gram.setPadding(10, 10, 10, 10);

                row.addView(gram);




                // add row in the table layout
                table.addView(row, new TableLayout.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));


            }


        }
    }

    /**
     * Renders every entry in red with tighter padding. It loops to dueList.size() and calls
     * get(i1) on all three lists, so dateList and gramList must be at least as long as dueList, or
     * get throws IndexOutOfBoundsException.
     */
    public void pay(){

        for (int i1 = 0; i1 < dueList.size(); i1++) {

            row = new TableRow(this);
            row.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            due = new TextView(this);
            due.setText(dueList.get(i1));
            due.setTextColor(Color.RED);
            due.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            due.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            due.setPadding(5, 5, 2, 5);
            row.addView(due);
            date = new TextView(this);
            date.setText(dateList.get(i1));
            date.setTextColor(Color.RED);
            date.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            date.setPadding(5, 5, 2, 5);
            date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            row.addView(date);

            gram = new TextView(this);
            gram.setText(gramList.get(i1));
            gram.setTextColor(Color.RED);
            gram.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gram.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            gram.setPadding(5, 5, 2, 5);

            row.addView(gram);
            table.addView(row, new TableLayout.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // Three dashed cells of different lengths, one for each column, each added to the same
            // row object as the data cells.
            TextView separator=new TextView(this);
            separator.setText("-------");
            separator.setTextColor(Color.RED);
            separator.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
  separator.setPadding(5, 0, 0, 0);
            separator.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            row.addView(separator);

            TextView separator1=new TextView(this);
            separator1.setText("-------------------------");
            separator1.setTextColor(Color.RED);
            separator1.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            separator1.setPadding(5, 0, 0, 0);
            separator1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            row.addView(separator1);


            TextView separator2=new TextView(this);
            separator2.setText("-----------------");
            separator2.setTextColor(Color.RED);
            separator2.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            separator2.setPadding(5, 0, 0, 0);
            separator2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            row.addView(separator2);

            // add row in the table layout

            table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        }
}





    /**
     * Builds the single header row with DUE, DATE and GRAM in the same column order as the data
     * cells. They have the d_table background, light grey bold text and larger vertical padding
     * (20) than data cells (10).
     */
    public void addHeaders(){


                row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView dueHeader = new TextView(this);
                dueHeader.setText("DUE");
                dueHeader.setBackgroundResource(R.drawable.d_table);
                dueHeader.setTextColor(Color.parseColor("#dddddd"));
                dueHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                dueHeader.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                dueHeader.setPadding(10, 20, 20, 20);
                row.addView(dueHeader);
                TextView dateHeader = new TextView(this);
                dateHeader.setText("DATE");
                dateHeader.setBackgroundResource(R.drawable.d_table);
                dateHeader.setTextColor(Color.parseColor("#dddddd"));
                dateHeader.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                dateHeader.setPadding(10,20, 20, 20);
                dateHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                row.addView(dateHeader);


        TextView gramHeader = new TextView(this);
        gramHeader.setText("GRAM");
        gramHeader.setBackgroundResource(R.drawable.d_table);
        gramHeader.setTextColor(Color.parseColor("#dddddd"));
        gramHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        gramHeader.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        gramHeader.setPadding(10, 20, 20, 20);
        row.addView(gramHeader);



                // add row in the table layout

                table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            }

}
