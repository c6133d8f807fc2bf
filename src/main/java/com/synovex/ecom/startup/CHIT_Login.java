/*
 * Logs a chit member in. log checks that both inputs are filled and stores them in the chit_id and
 * pass fields. getCustomerId then posts those fields on a background AsyncTask. Its reply comes
 * back on the UI thread, where two plain-text words are shown as errors and any other text goes to
 * showCustomerId. showCustomerId commits the member record to the "MyPrefs" preferences and opens
 * one of two dashboard screens, chosen by the saving scheme id.
 */
package com.synovex.ecom.startup;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.synovex.ecom.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CHIT_Login extends AppCompatActivity {
    private EditText EtchitId;
    private EditText Etpassword;
    /**
     * pass holds the typed password from log until doInBackground sends it as the "pass"
     * parameter.
     */
    String uname, pass, customer_id, password;

    /**
     * chit_id first holds the typed id and is then overwritten by the id in the server reply;
     * saving_scheme_id, phone, name and email are filled only by showCustomerId.
     */
    String chit_id, cmp,phone,name,email,saving_scheme_id;

    /**
     * CHIT_PAY_DUE opens the same "MyPrefs" file and reads the phone, name and email values
     * written here.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Keys under which showCustomerId stores the reply; email has no constant and is written under
     * the literal key "email".
     */
    public static final String GETPHONE = "phone";
    public static final String GETCHIT_ID = "chit_id";
    public static final String GETSAVE_ID = "saveId";
    public static final String GETNAME = "name";

    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.chit_login1);
        EtchitId = (EditText) findViewById(R.id.editText3);
        Etpassword = (EditText) findViewById(R.id.editText2);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Click handler whose View serves only as the Snackbar anchor. The emptiness test does not
     * trim, so a field holding just a space counts as filled.
     */
    public void log(View view) {

        if (!EtchitId.getText().toString().equals("") && !Etpassword.getText().toString().equals("")) {

            chit_id = EtchitId.getText().toString();
            pass = Etpassword.getText().toString();

            ConnectivityManager connec = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
            // The notice appears only when neither mobile nor wifi reports CONNECTED or CONNECTING
            // and at least one reports DISCONNECTED; for example both DISCONNECTED shows it, while
            // wifi CONNECTING suppresses it.
            if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTED && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTING && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTING && ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTED
                    && (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
                Snackbar.make(view, "Please check your network settings.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }

            getCustomerId();
        } else {
            Toast.makeText(getApplicationContext(), "Username or password is empty", Toast.LENGTH_SHORT).show();
        }

    }

    private void getCustomerId() {
        // Local task class; it reads the activity's chit_id and pass fields when it runs rather
        // than taking them as arguments.
        class GetEmployee extends AsyncTask<Void, Void, String> {

            ProgressDialog loading;



            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(CHIT_Login.this, "Fetching...", "Wait...", false, false);
                loading.dismiss();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The server signals failure with a bare word, compared after trimming, so
                // "Password\n" still matches; all other text is handed to the JSON parser.
                if ("Password".equals(s.trim())) {
                    Toast.makeText(getApplicationContext(),"Password mismatched!", Toast.LENGTH_LONG).show();
                }else if ("Chit ID".equals(s.trim())) {
                    Toast.makeText(getApplicationContext(),"Chit_id & password are wrong!", Toast.LENGTH_LONG).show();
                }else{
                    showCustomerId(s);
                }
            }

            @Override
            protected String doInBackground(Void... v) {
                // Form keys must be "chit_id" and "pass"; the string returned by sendPostRequest
                // becomes the argument of onPostExecute.
                HashMap<String, String> params = new HashMap<>();
                params.put("chit_id", chit_id);
                params.put("pass", pass);
                RequestHandler rh = new RequestHandler();
                return rh.sendPostRequest("https://www.chitfund.example/MobileApp/chit/testlog.php", params);
            }
        }

        GetEmployee ge = new GetEmployee();
        ge.execute();
    }


    /**
     * Expects an object whose "result" array holds the member as its first element, with keys
     * chit_id, saving_scheme_id, ph, name and email. All five are read before the editor opens, so
     * a missing key throws into the catch and nothing is stored.
     */
    private void showCustomerId(String json){
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray result = obj.getJSONArray("result");
            JSONObject c = result.getJSONObject(0);
            chit_id = c.getString("chit_id");
            saving_scheme_id = c.getString("saving_scheme_id");
            phone = c.getString("ph");
            name = c.getString("name");
            email = c.getString("email");

            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(GETPHONE, phone);
            editor.putString(GETCHIT_ID, chit_id);
            editor.putString(GETSAVE_ID, saving_scheme_id);
            editor.putString(GETNAME, name);
            editor.putString("email", email);

            // commit writes synchronously, so the values are in the file before the next screen
            // starts and reads them.
            editor.commit();

            // An id that parses to 1, such as "1" or "01", opens Dchit_Activity1; any other
            // integer, such as "2", opens Dchit_Activity2. A non-numeric id throws into the catch
            // after the preferences were committed, so no screen opens.
            if (Integer.parseInt(saving_scheme_id) == 1) {
                Intent in = new Intent(getApplicationContext(),Dchit_Activity1.class);
                // The extras repeat three stored values under the same keys "name", "chit_id" and
                // "saveId" used in the preferences.
                in.putExtra("name", name);
                in.putExtra("chit_id",chit_id);
                in.putExtra("saveId",saving_scheme_id);
                startActivity(in);
            } else {
                Intent in = new Intent(getApplicationContext(),Dchit_Activity2.class);
                in.putExtra("name", name);
                in.putExtra("chit_id",chit_id);
                in.putExtra("saveId",saving_scheme_id);
                startActivity(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void login() {
        if (cmp.equals(password)) {
            if (saving_scheme_id.equals("1")) {
                Intent in = new Intent(getApplicationContext(),Dchit_Activity1.class);
                startActivity(in);
            } else {
                Intent in = new Intent(getApplicationContext(),SChit_Activity.class);
                startActivity(in);
            }
        } else {
            Toast.makeText(this, "mismatched user and pass", Toast.LENGTH_LONG).show();
        }
    }

    private boolean checkInternetConenction() {

        boolean checkInternet = false;

        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

        // Check for network connections
        if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED
                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING
                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING
                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {

            checkInternet = true;

        } else if (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED
                || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(this,
                    "Connection Failed!.Please check your network settings.",
                    Toast.LENGTH_LONG).show();
        }

        return checkInternet;

    }
}
