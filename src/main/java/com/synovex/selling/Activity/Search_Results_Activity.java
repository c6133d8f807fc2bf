/*
 * Search screen. Tapping the search image checks connectivity and requires non-empty text, then
 * shows a progress dialog, clears the previous results and calls get_search_key. get_search_key
 * cancels any earlier request, keeps the new one in the field call, and enqueues it. A response
 * fills six parallel lists and sets a fresh Category_GridViewAdapter on the grid; a failure that
 * was not a cancellation closes the dialog and shows a toast. onDestroy cancels the pending
 * request and closes the dialog, and the back key opens MainActivity_Selling and finishes this
 * screen.
 */
package com.synovex.selling.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import com.synovex.ecom.R;
import com.synovex.selling.Activity.AdapterClass.Category_GridViewAdapter;
import com.synovex.selling.Activity.ConfigFile.RETROFIT_BASE_URL;
import com.synovex.selling.Activity.RetrofitAPI.RetrofitArrayAPI;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_items;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Search_Results_Activity extends AppCompatActivity {
    private GridView gridView_srch;
    EditText editText;
    ImageView imageView;
    /**
     * These parallel lists are reused for every search. The click handler clears them before each
     * new request, and each response adds to all six per item, so index i in every list refers to
     * the same result.
     */
    ArrayList<String> cat_search_id, cat_search_title, cat_search_img, cat_search_loc, cat_search_ph_no, cat_search_pid;
    /**
     * A new dialog is created for each search and this field holds only the latest one. The
     * callbacks and onDestroy dismiss whichever dialog the field holds when they run.
     */
    ProgressDialog progressDialog;
    /**
     * The search in flight, cancelled when a new search starts or the screen is destroyed.
     */
    Call<List<Category_items>> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search__results_);

        gridView_srch = (GridView) findViewById(R.id.gridview_search);
        editText = (EditText) findViewById(R.id.edittext_search);
        imageView = (ImageView) findViewById(R.id.image_srch_results);

        cat_search_id = new ArrayList<>();
        cat_search_loc = new ArrayList<>();
        cat_search_img = new ArrayList<>();
        cat_search_ph_no = new ArrayList<>();
        cat_search_title = new ArrayList<>();
        cat_search_pid = new ArrayList<>();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, only the keyboard is hidden and a snackbar shown; no request is
                // made and the current results stay on screen.
                boolean isConnected = ConnectivityReceiver.isConnected();
                if (isConnected) {

                    // Only an exactly empty string is rejected. Text of just spaces, such as "  ",
                    // still starts a search.
                    if (!editText.getText().toString().equals("")) {
                        progressDialog = new ProgressDialog(Search_Results_Activity.this);
                        progressDialog.setMessage(" Loading");
                        // Being cancelable, the dialog can be closed with the back key, but that
                        // does not cancel the request; its results still arrive and fill the grid.
                        progressDialog.setCancelable(true);
                        progressDialog.show();
                        // Clear Array....
                        if (cat_search_id != null && cat_search_img != null && cat_search_loc != null &&
                                cat_search_ph_no != null && cat_search_title != null &&
                                cat_search_pid != null) {
                            cat_search_id.clear();
                            cat_search_loc.clear();
                            cat_search_img.clear();
                            cat_search_title.clear();
                            cat_search_ph_no.clear();
                            cat_search_pid.clear();
                            // Detaching the adapter empties the grid while the new search is
                            // loading, so stale rows from the last search are not shown.
                            gridView_srch.setAdapter(null);
                        }
                        get_search_key(editText.getText().toString());
                    } else {
                        Toast.makeText(Search_Results_Activity.this, "Enter Product or City name", Toast.LENGTH_SHORT).show();

                    }
                    // getCurrentFocus returns null when no view has focus. The resulting exception
                    // is caught and logged, so failing to hide the keyboard never stops the click
                    // handler.
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        Log.d("keyboard", "keyboard_close" + e.toString());
                    }
                } else {
                    // The keyboard is hidden before the snackbar is shown so the message is not
                    // covered.
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        Log.d("keyboard", "keyboard_close" + e.toString());
                    }
                    Snackbar.make(findViewById(R.id.snackbar_results),
                            "No internet ,Check your internet connection!", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * A new Retrofit client is built for each search. The returned Call is stored in the field so
     * that a later search or onDestroy can cancel it.
     */
    public void get_search_key(String key) {
       
        // Creating retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RETROFIT_BASE_URL.Base_Url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);

        // An earlier search still in flight would add its rows to this one's.
        if (call != null) call.cancel();
        call = service.get_search_key(key);
        call.enqueue(new Callback<List<Category_items>>() {
            @Override
            public void onResponse(Call<List<Category_items>> call, Response<List<Category_items>> response) {
                // The dialog is dismissed before the body is read, so it closes whether the
                // parsing below succeeds or throws.
                progressDialog.dismiss();
                try {
                    // An unsuccessful response has a null body, so size() throws. The catch turns
                    // that into a "Search Error" toast.
                    List<Category_items> userData = response.body();
                    Log.d("data_user", "" + userData.size());
                    int count = userData.size();
                    // With no results no new adapter is set, so the grid stays empty.
                    if (count == 0) {
                        Toast.makeText(Search_Results_Activity.this, "No Categories Found!....", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < count; i++) {
                            String id = userData.get(i).getId();
                            String loc = userData.get(i).getLocation();
                            String img = userData.get(i).getFeatured_img();
                            String ph_no = userData.get(i).getPhone_no();
                            String title = userData.get(i).getTitle();
                            String pid = userData.get(i).getPid();
                            // Each image name is turned into a full thumbnail URL by prefixing
                            // this folder path.
                            String path = "http://www.images-host.example/onlineservices/uploads/thumbs/";
                            cat_search_id.add(id);
                            cat_search_img.add(path + img);
                            cat_search_loc.add(loc);
                            cat_search_ph_no.add(ph_no);
                            cat_search_title.add(title);
                            cat_search_pid.add(pid);

                            Log.d("pid---", "pid :" + pid);
                            Log.d("id---", "id :" + id);
                            Log.d("loc---", "loc :" + loc);
                            Log.d("img---", "img :" + img);
                            Log.d("ph_no---", "ph_no :" + ph_no);
                            Log.d("title---", "title :" + title);
                        }
                        // adapter to display the text and images in gridview
                        Category_GridViewAdapter customAdapter = new Category_GridViewAdapter(Search_Results_Activity.this, cat_search_id, cat_search_title, cat_search_loc, cat_search_img, cat_search_ph_no, cat_search_pid);
                        // Each search gets a new adapter over the same list objects.
                        // invalidateViews and notifyDataSetChanged then make the grid redraw with
                        // the new rows.
                        gridView_srch.setAdapter(customAdapter);
                        gridView_srch.invalidateViews();
                        customAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Log.d("onResponse", "There is an error");
                    Toast.makeText(Search_Results_Activity.this, "Search Error :" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<List<Category_items>> call, Throwable t) {
                // A cancelled search was replaced or its screen destroyed: nothing to show.
                if (call.isCanceled()) return;
                // Only a real network failure reaches this point. The dialog is closed and the
                // error text is shown to the user.
                progressDialog.dismiss();
                Log.d("onFailure", t.toString());
                Toast.makeText(getApplicationContext(), "Network error  :" + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Back does not simply return to the previous screen. It starts MainActivity_Selling and then
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity_Selling.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still in flight would answer into a dead screen and its dialog would leak.
        if (call != null) call.cancel();
        if (progressDialog != null) progressDialog.dismiss();
    }
}
