/*
 * Shows an animated splash image for two seconds and then picks the next screen. It reads the
 * stored mobile number from PREF_MOBILE_NUMBER: if none is saved, it opens Mobile_Num. Otherwise
 * checkInternetConenction checks mobile and Wi-Fi state and opens Connect_Activity or
 * ConnectionRefresh. The wait and the routing run on a background thread so the animation keeps
 * playing.
 */
package com.synovex.ecom.startup;

import com.synovex.ConnectivityReceiver.ConnectivityReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.synovex.ecom.R;

public class SplashActivity extends AppCompatActivity {

    int counter;

    String status, savedName,savedNumber;

    SharedPreferences sharedpreferences,sp_mob;
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String UserName = "nameKey";
    public static final String Number = "numberkey";

    public static final String TAG_ID = "product_id";
    public static final String IMG = "emp";
    public static final String PT_ID = "emp_id";
    public static final String TAG_IMAGE_URL = "image";

    int[] img = new int[]{R.drawable.imm};
    /**
     * The only stored value that decides routing; the MyPrefs values read into savedName and
     * savedNumber do not affect it.
     */
    String mob_num;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw behind the status bar and keeps its insets stable, giving a
        // full-screen splash.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_splash);
        final ImageView image = (ImageView) findViewById(R.id.imageView3);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
        // Started before the wait thread, so it plays during the two-second delay.
        image.startAnimation(animation);

        sharedpreferences=getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        savedName=sharedpreferences.getString("nameKey","");
        savedNumber=sharedpreferences.getString("numberkey","");

        sp_mob = getApplicationContext().getSharedPreferences("PREF_MOBILE_NUMBER", Context.MODE_PRIVATE);

        mob_num = sp_mob.getString("MOBILE_NUMBER", "");



        // The 2000 ms sleep runs here rather than on the main thread, which would freeze the
        // animation. Navigation and finish happen only after it.
        Thread myThread = new Thread(){
            @Override
            public void run() {
                try{

                    sleep(2000);

                    // The "" default means a missing key and a stored empty string both go to
                    // Mobile_Num.
                    if(mob_num.equals("")) {
                        Intent in = new Intent(getApplicationContext(), Mobile_Num.class);
                        startActivity(in);
                        finish();
                    }

                    else{
                        checkInternetConenction();
                    }


                    // Closes the splash after either branch, so Back does not return to it.
                    finish();
                }
                catch(InterruptedException ex){
                    // If interrupted, the trace is printed and no screen is opened, so the splash
                    // stays up.
                    ex.printStackTrace();
                }

            }



        };
        myThread.start();
    }

    /**
     * Compares ConnectivityReceiver.state for TYPE_MOBILE and TYPE_WIFI against NetworkInfo.State.
     * CONNECTED or CONNECTING on either network opens Connect_Activity and returns true. For
     * example, mobile DISCONNECTED with Wi-Fi CONNECTED still takes this branch, because it is
     * tested first. Otherwise, DISCONNECTED on either opens ConnectionRefresh and returns false.
     * If neither case matches, no screen is started and false is returned.
     */
    public boolean checkInternetConenction() {
        // get Connectivity Manager object to check connection
        boolean isConnected = false;
        ConnectivityManager connec = (ConnectivityManager) getApplicationContext() .getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED)
                || (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING)
                || (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED))
        {
            Intent inn = new Intent(getApplicationContext(), Connect_Activity.class);
            startActivity(inn);
            finish();

            isConnected = true;
        } else if ((ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED)
                || (ConnectivityReceiver.state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
            // This branch does not finish the activity itself; the caller's finish after the check
            // closes the splash.
            Intent i = new Intent(getApplicationContext(), ConnectionRefresh.class);
            startActivity(i);
        }

        return isConnected;
    }
}
