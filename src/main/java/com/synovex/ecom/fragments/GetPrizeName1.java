/*
 * Loads a product list from a fixed server script in the background and hands it to a listener on
 * the UI thread. doInBackground posts an empty form and returns the whole response body as text,
 * or null if the request or the read fails. onPostExecute parses that text as a JSON array into
 * four parallel lists and passes them to the registered listener. setOnXMLLoadFinishedListener
 * must be called before execute, and like any AsyncTask an instance runs only once.
 */
package com.synovex.ecom.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.GridView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

class GetPrizeName1 extends AsyncTask<Void, Void, String> {

    /**
     * Receives four lists that share indexes: entry i of each list describes the same product, in
     * the order the server listed them.
     */
    public interface OnXMLLoadFinishedListener {
        void onXMLDataReady(ArrayList<Integer> prices,ArrayList<String> names, ArrayList<String> ids, ArrayList<String> images);
    }

    /**
     * onPostExecute reads TAG_IMAGE_URL, TAG_ID, TAG_PZ and SPE as keys of each JSON object.
     */
    public static final String TAG_IMAGE_URL = "iname";
    public static final String TAG_ID = "id";
    public static final String TAG_PZ = "price";
    public static final String PT_ID = "emp_id";
    public static final String IMG = "emp";
    public static final String SPE = "name";
    public static final String STAR = "star";
    public static  final String KEY_PID = "product_id";

    private ArrayList<String> highlightList;
    private GridView gridView;
    private OnXMLLoadFinishedListener listener;
    private ArrayList<String> titles;
    private ArrayList<String> prices,ids;
    private Context context;
    private ArrayList<String> images;
    private ArrayList<Integer > priceInts;
    private ArrayList<String> name;
    private ArrayList<String> goldName;
    private ArrayList<String> goldPrice;
    private ArrayList<String> stars;
    public ArrayList<String> highlights;
    private ArrayList<String> pointList;
    String[]  values;
    String [] array_value;
    String [] getName;
    String[] getPrice;
    String highlightLabel;
    String[] myStringArray = {" Gold Precious coin", " Gold Precious coin", "Gold Precious coin", " Gold Precious coin",
            " Gold Precious coin", " Gold Precious coin", " Gold Precious coin", "Gold Precious coin",
            " Gold Precious coin", " Gold Precious coin", " Gold Precious coin", "Gold Precious coin",
            " Gold Precious coin", " Gold Precious coin", " Gold Precious coin", " Gold Precious coin",
            " Gold Precious coin", " Gold Precious coin", " Gold Precious coin", " Gold Precious coin",
            " Gold Precious coin"};

    @Override
    protected String doInBackground(Void... voids) {

        // The list stays empty, so the POST body carries no form fields.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        String result = null;
        String url_select = "http://www.shop.example/MobileApp/getCoinAll.php";

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url_select);


        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();

            // read response
            InputStream inputStream = httpEntity.getContent();
            // With no charset argument, the reader decodes the body in the platform default
            // charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();

            String bufferedStrChunk = null;
            while((bufferedStrChunk = bufferedReader.readLine()) != null){
                // readLine drops line breaks, so each one is put back as "\n"; a non-empty body
                // therefore always ends with a newline.
                stringBuilder.append(bufferedStrChunk + "\n");
            }
            result = stringBuilder.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Stays null after any of the caught exceptions, which makes the JSONArray parse in
        // onPostExecute throw and leaves every list empty.
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    public void setOnXMLLoadFinishedListener(OnXMLLoadFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        //here we parsing json and filling values in list


        images = new ArrayList<String>();
        // New lists are made when the task finishes, so getList returns null before that point.
        ids = new ArrayList<String>();
        prices = new ArrayList<String>();
        titles = new ArrayList<>();
        priceInts = new ArrayList<>();
        int p;

        try {
            JSONArray jsonarray = new JSONArray(result);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                // Keys are read one at a time. A missing key or a bad price stops the loop partway
                // through an entry, and the lists filled earlier in that entry then hold one more
                // element than the later ones.
                images.add(jsonobject.getString(TAG_IMAGE_URL));
                ids.add(jsonobject.getString(TAG_ID));
                prices.add(jsonobject.getString(TAG_PZ));
                titles.add(jsonobject.getString(SPE));
                // Rounds the price string to the nearest whole number, with halves going up:
                // "149.5" gives 150 and "149.4" gives 149.
                Float f = Float.valueOf(prices.get(i));
                  p = Math.round(f);
                priceInts.add(p);

            }
        } catch (Exception e) {
            // A parse failure is only printed. Control still falls through to the listener with
            // whatever entries were added before it.
            try {
                System.out.println("Error-------------------------->" + e);

            } catch (Exception ex) {

                ex.printStackTrace();
                return;
            }
        }
        try {
            // If no listener was registered, the resulting exception is printed and nothing else
            // happens.
            listener.onXMLDataReady(priceInts,titles, ids, images);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the price strings as received, not rounded.
     */
    public ArrayList<String> getList() {
        return prices;
    }

}
