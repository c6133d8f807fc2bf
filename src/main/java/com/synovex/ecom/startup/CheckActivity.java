/*
 * Collects a delivery address, registers it with the server, then starts payment. Cart lists,
 * amount and email arrive as intent extras, and the checkbox copies the first address block into
 * the second. The checkout button requires the six primary fields before addCustomers sends them
 * with the stored customer key through a Retrofit buy call. Only when the reply's insert status is
 * "Added" does the callback open PaymentCheck with the payer details, amount, cart lists and
 * address.
 */
package com.synovex.ecom.startup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.synovex.PayuMoney.PaymentCheck;
import com.synovex.ecom.R;
import com.synovex.ecom.RETROFIT.Buy;
import com.synovex.ecom.RETROFIT.RetrofitArrayAPI;
import com.synovex.ecom.utility.Config;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CheckActivity extends AppCompatActivity { private TextInputLayout nameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout phoneLayout;
    private TextInputLayout addressLayout;
    private TextInputLayout cityLayout;
    private TextInputLayout countryLayout;

    private TextInputLayout secondNameLayout;
    private TextInputLayout secondCityLayout;
    private TextInputLayout secondAddressLayout;
    private TextInputLayout secondPhoneLayout;
    private EditText nameInput;
    /**
     * cid is the stored customer key; amountGet and emailGet come from the "Amt" and "email"
     * extras and are forwarded to payment unchanged.
     */
    String name,name1,phone,address,country,city,cid,amountGet,emailGet;
    private EditText lastNameInput;
    private EditText secondNameInput;
    private EditText secondCityInput;
    private EditText secondCountryInput;
    private EditText secondAddressInput;
    private EditText secondLastNameInput;
    private EditText secondPhoneInput;

    String phone1,address1,addresss,city1,country1;
    private EditText phoneInput;
    private EditText addressInput;
    private EditText cityInput;
    private EditText countryInput;
    Button checkout;
    CheckBox check;
    /**
     * Cart lists received as extras and forwarded to PaymentCheck under other keys: product_id
     * becomes ptid and quantity becomes quan, while price and model keep their names.
     */
    ArrayList<String> ptid;
    ArrayList<String> quan;

    ArrayList<String> model;
    ArrayList<Integer> prices;
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check);

        check = (CheckBox)findViewById(R.id.check1);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Empty string when no "customerkey" has been stored; that value is still sent with the
        // order.
        cid = sharedpreferences.getString("customerkey", "");

        Intent i =getIntent();
        amountGet = i.getStringExtra("Amt");
        emailGet = i.getStringExtra("email");
        // The casts assume the sender put ArrayList values; an absent extra yields null, which is
        // later forwarded as null.
        ptid= (ArrayList<String>) i.getSerializableExtra("product_id");
        quan= (ArrayList<String>) i.getSerializableExtra("quantity");

        // Prices are a list of Integer, unlike the other cart lists, which hold strings.
        prices=(ArrayList<Integer>)i.getSerializableExtra("price");
        model=(ArrayList<String>)i.getSerializableExtra("model");
        System.out.println("Ptid------------------------------->"+ptid);
        System.out.println("quan------------------------------->"+quan);
        System.out.println("quan------------------------------->"+model);
        System.out.println("quan------------------------------->"+prices);
        nameLayout = (TextInputLayout) findViewById(R.id.input_layout_name);
        lastNameLayout = (TextInputLayout) findViewById(R.id.input_layout_namel);
        phoneLayout = (TextInputLayout) findViewById(R.id.input_layout_phone);
        addressLayout = (TextInputLayout) findViewById(R.id.input_layout_address);
        cityLayout = (TextInputLayout) findViewById(R.id.input_layout_city);
        countryLayout = (TextInputLayout) findViewById(R.id.input_layout_country);
        checkout = (Button)findViewById(R.id.checkout);

        nameInput = (EditText) findViewById(R.id.name);
        lastNameInput = (EditText) findViewById(R.id.namel);
        phoneInput= (EditText) findViewById(R.id.phone);
        addressInput =(EditText) findViewById(R.id.address);
        cityInput= (EditText) findViewById(R.id.city);
        countryInput = (EditText) findViewById(R.id.country);

        // Second address block, filled only by the checkbox copy below; checkout validates and
        // sends the first block alone.
        secondNameInput= (EditText) findViewById(R.id.name1);
        secondLastNameInput= (EditText) findViewById(R.id.namel1);
        secondPhoneInput = (EditText) findViewById(R.id.phone1);
        secondAddressInput = (EditText) findViewById(R.id.address1);
        secondCityInput = (EditText) findViewById(R.id.city1);
        secondCountryInput = (EditText) findViewById(R.id.country1);

        // Watchers are attached to the six primary inputs only.
        nameInput.addTextChangedListener(new MyTextWatcher(nameInput));
        lastNameInput.addTextChangedListener(new MyTextWatcher(lastNameInput));
        phoneInput.addTextChangedListener(new MyTextWatcher(phoneInput));
        addressInput.addTextChangedListener(new MyTextWatcher(addressInput));
        cityInput.addTextChangedListener(new MyTextWatcher(cityInput));
        countryInput.addTextChangedListener(new MyTextWatcher(countryInput));



        // Ticking copies the current primary values once; later edits are not mirrored, and
        // unticking leaves the copied text in place.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    secondNameInput.setText(nameInput.getText().toString());
                    secondLastNameInput.setText(lastNameInput.getText().toString());
                    secondPhoneInput.setText(phoneInput.getText().toString());
                    secondAddressInput.setText(addressInput.getText().toString());
                    secondCityInput.setText(cityInput.getText().toString());
                    secondCountryInput.setText(countryInput.getText().toString());

                }
            }
        });

        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // All six primary fields must be non-empty; the test does not trim, so a single
                // space passes.
                if(!nameInput.getText().toString().equals("") &&
                        !phoneInput.getText().toString().equals("") &&
                        !addressInput.getText().toString().equals("") &&
                        !cityInput.getText().toString().equals("") &&
                        !countryInput.getText().toString().equals("")
                        && !lastNameInput.getText().toString().equals("")
                        ) {

                    name = nameInput.getText().toString();
                    name1 = lastNameInput.getText().toString();
                    phone = phoneInput.getText().toString();
                    address = addressInput.getText().toString();
                    city = cityInput.getText().toString();
                    country = countryInput.getText().toString();
                    // addCustomers returns before the server answers; moving on to payment happens
                    // only in its callback.
                    addCustomers(name,name1,phone,address,city,country,cid );


                    String getFname = sharedpreferences.getString("fnkey","");
                    String getPhone = sharedpreferences.getString("nameKey","");
                    String getEmail = emailGet;
                    String getAmt = amountGet;

            System.out.println("Fname---------------------------->"+getFname);
            System.out.println("Phone---------------------------->"+getPhone);
            System.out.println("Email---------------------------->"+getEmail);
            System.out.println("Amount---------------------------->"+getAmt);



                } else {
                    Toast.makeText(getApplicationContext(), "All fields are required", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
   /**
    * Builds a fresh Retrofit client with Gson conversion on every call, then enqueues the buy
    * request; the outcome is handled entirely in the callbacks.
    */
   private void addCustomers(String name,String name1,String phone,String address,String city,String country, String cid){
       System.out.println("name-------------------->" + name);
       System.out.println("name-------------------->" + name1);
       System.out.println("name-------------------->" + phone);
       System.out.println("name-------------------->" + address);
       System.out.println("name-------------------->" + city);
       System.out.println("name-------------------->" + country);
       System.out.println("name-------------------->" + cid);




           // Retrofit requires the base URL to end with a slash, or build throws.
           Retrofit retrofit = new Retrofit.Builder()
                   .baseUrl(Config.BASEURL)
                   .addConverterFactory(GsonConverterFactory.create())
                   .build();

           RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
        // Arguments go by position, so their order must match the parameter order declared for buy
        // in RetrofitArrayAPI.
        final Call<Buy> call = service.buy(name,name1,phone,address,city,country,cid);
           // Runs asynchronously; on Android Retrofit delivers these callbacks on the main thread,
           // so the toasts and startActivity below can run directly.
           call.enqueue(new Callback<Buy>() {
               @Override
               public void onResponse(Call<Buy> call, Response<Buy> response) {


                   // body is null for an unsuccessful HTTP status or an empty body, and that case
                   // is reported as a failure.
                   Buy userData=response.body();

                   if(userData == null){
                       Toast.makeText(CheckActivity.this,"Added Failed!",Toast.LENGTH_SHORT).show();
                   }
                   else if(userData.getInsert().equals("Faild")){
                       Toast.makeText(CheckActivity.this,"AlreadyAdded",Toast.LENGTH_SHORT).show();
                   }
                   else if(userData.getInsert().equals("Added")){
                       Toast.makeText(CheckActivity.this,"Registered Successfully!",Toast.LENGTH_SHORT).show();

             // First name and phone come from the "fnkey" and "nameKey" preferences, not from the
             // form; email and amount come from this screen's extras.
             String getFname = sharedpreferences.getString("fnkey","");
            String getPhone = sharedpreferences.getString("nameKey","");
            String getEmail = emailGet;
            String getAmt = amountGet;

                       System.out.println("Fname---------------------------->"+getFname);
                       System.out.println("Phone---------------------------->"+getPhone);
                       System.out.println("Email---------------------------->"+getEmail);
                       System.out.println("Amount---------------------------->"+getAmt);

            // The payer keys match those CHIT_PAY_DUE sends to PaymentCheck; the extras below add
            // the cart lists and the address just registered.
            Intent i = new Intent(getApplicationContext(), PaymentCheck.class);
            i.putExtra("FIRST_NAME", getFname );
            i.putExtra("PHONE_NUMBER", getPhone );
            i.putExtra("EMAIL_ADDRESS", getEmail);
            i.putExtra("RECHARGE_AMT", getAmt);
                       i.putExtra("ptid", ptid);
                       i.putExtra("quan", quan);
                       i.putExtra("price", prices);
                       i.putExtra("model", model);
                       // These are the addCustomers parameters captured by the callback, equal to
                       // the form values read at checkout.
                       i.putExtra("name", name);
                       i.putExtra("lname", name1);
                       i.putExtra("phone", phone);
                       i.putExtra("address", address);
                       i.putExtra("city", city);
                       i.putExtra("country", country);
                       i.putExtra("cid", cid);



                       // This screen is not finished, so it stays beneath the payment screen on
                       // the back stack.
                       startActivity(i);
                   }

                   else {
                       Toast.makeText(CheckActivity.this,"Added Failed!",Toast.LENGTH_SHORT).show();
                   }
               }

               // Network and conversion errors land here; the message is logged, the same failure
               // toast shows, and the user stays on the form.
               @Override
               public void onFailure(Call<Buy> call, Throwable t) {

                   System.out.println("Error------------------->"+t.getMessage());
                   Toast.makeText(CheckActivity.this,"Added Failed!",Toast.LENGTH_SHORT).show();
               }
           });


   }


    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {

        }
    }


    private void addCustomer1() {
        name = nameInput.getText().toString();
        name1 = lastNameInput.getText().toString();
        phone = phoneInput.getText().toString();
        address = addressInput.getText().toString();
        city = cityInput.getText().toString();
        country = countryInput.getText().toString();

        class AddEmployee extends AsyncTask<Void, Void, String> {

            ProgressDialog loading;


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(CheckActivity.this, "Adding...", "Wait...", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Toast.makeText(CheckActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected String doInBackground(Void... v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("cid", cid);
                params.put("fname", name);
                params.put("lname", name1);
                params.put("phone", phone);
                params.put("address", address);
                params.put("city", city);
                params.put("country", country);

                RequestHandler rh = new RequestHandler();
                return rh.sendPostRequest(Config.BUY, params);

            }
        }

        AddEmployee ae = new AddEmployee();
        ae.execute();

        Intent intent = new Intent(CheckActivity.this, PaymentCheck.class);
        startActivity(intent);
    }


}
