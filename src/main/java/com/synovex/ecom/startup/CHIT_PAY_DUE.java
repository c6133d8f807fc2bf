/*
 * Shows one chit's id, payable amount and next due number from the launching intent. On button
 * press it hands the member's name, phone and email from the "MyPrefs" file, together with the
 * amount, to PaymentCheck.
 */
package com.synovex.ecom.startup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovex.PayuMoney.PaymentCheck;
import com.synovex.ecom.R;

public class CHIT_PAY_DUE extends AppCompatActivity {
    TextView chitId,amount,dueValue;
    Button payDUE;
    String getDue,getChit,getAmtt,getPhone,getEmail,getName;

    int dueEnd,count;
    SharedPreferences sharedpreferences;

    public static final String MyPREFERENCES = "MyPrefs" ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_chit__pay__due);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        getPhone = sharedpreferences.getString("phone", "");
        getName = sharedpreferences.getString("name","");
        getEmail = sharedpreferences.getString("email","");

        Intent i = getIntent();
        getDue = i.getStringExtra("due");
        getChit = i.getStringExtra("id");
        getAmtt = i.getStringExtra("amount");
        // The "due" extra must be an integer string; the id and amount extras are displayed as
        // given.
        dueEnd = Integer.parseInt(getDue);
        dueValue = (TextView) findViewById(R.id.due);
        chitId = (TextView) findViewById(R.id.chit_id);
        amount = (TextView) findViewById(R.id.amount);



        // The screen shows the next due, one past the received value: a "due" of "3" displays 4.
        count = dueEnd +1;


        // The amount is prefixed with the rupee sign, not reformatted.
        amount.setText("\u20b9" + getAmtt);
        chitId.setText(getChit);
        dueValue.setText(String.valueOf(count));

        payDUE = (Button) findViewById(R.id.payDue);



        payDUE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These values were read in onCreate; the amount goes to PaymentCheck as the
                // unchanged string extra.
                String getFname = getName;
                String getPhone1 = getPhone;
                String getEmail1 = getEmail;
                String getAmt = getAmtt;

                Intent i = new Intent(getApplicationContext(), PaymentCheck.class);
                i.putExtra("FIRST_NAME", getFname );
                i.putExtra("PHONE_NUMBER", getPhone1 );
                i.putExtra("EMAIL_ADDRESS", getEmail1);
                i.putExtra("RECHARGE_AMT", getAmt);
                startActivity(i);
        }
        });

    }
    /**
     * Greys the button and replaces its label when the received due exceeds 15: a due of 16
     * triggers it, 15 does not.
     */
    public  void get(){
        if (dueEnd>15){
            payDUE.setBackgroundColor(Color.parseColor("#aaaaaa"));
            payDUE.setText("Your due has been completed!");
        }
    }
}
