/*
 * Performs blocking HTTP with HttpURLConnection, so its methods must run off the main thread.
 * sendPostRequest builds a URL-encoded form body, and sendGetRequestParam appends one encoded
 * value to a prefix. Both read the reply through read and print any exception.
 */
package com.synovex.ecom.startup;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP calls for AsyncTask bodies. Each returns the response body as text, or "" when
 * the request fails; never null.
 */
public class RequestHandler {

    /**
     * Form POST of params to url.
     */
    public String sendPostRequest(String url, HashMap<String, String> params) {
        try {
            StringBuilder form = new StringBuilder();
            // Pairs are joined with '&' and each key and value is encoded separately, so {q: "a
            // b"} becomes q=a+b. The pair order follows HashMap iteration, which is unspecified.
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value makes URLEncoder throw, and the catch turns that into the empty
                // result.
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(form.toString().getBytes("UTF-8"));
            os.close();
            return read(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * GET of urlPrefix followed by value (URL-encoded).
     */
    public String sendGetRequestParam(String urlPrefix, String value) {
        try {
            // Only the value is encoded, so the prefix must already be a valid URL that ends where
            // the value belongs, for example in "id=".
            return read((HttpURLConnection) new URL(urlPrefix + URLEncoder.encode(value, "UTF-8")).openConnection());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String read(HttpURLConnection conn) throws IOException {
        // getInputStream throws for HTTP statuses of 400 and above, so those also come back as "".
        Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            sb.append(buf, 0, n);
        }
        in.close();
        return sb.toString();
    }
}
