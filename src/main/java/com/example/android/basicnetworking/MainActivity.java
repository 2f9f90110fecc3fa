/*
 * Sends an HTTP GET to a local check address with Volley when the button is clicked, and shows the
 * outcome in a text view. A click calls makeLocalRequest with the primary URL and fallback
 * enabled. On error, the listener reissues the request once against the fallback address with
 * fallback disabled, and only that second failure shows the failure text. Both attempts share one
 * request queue, which is created lazily and stopped in onDestroy.
 */
package com.example.android.basicnetworking;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class MainActivity extends AppCompatActivity {
    String urlString = "http://bs-local.com:45691/check";
    String fallBackUrlString = "http://bs-local.com:45454";

    Boolean fallBack = true;
    RequestQueue queue;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Button button = findViewById(R.id.test_action);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                makeLocalRequest(urlString, fallBack);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) queue.stop();
    }
    public void makeLocalRequest(String url, Boolean fallBack) {
        // Created on first use and then reused by later clicks and the retry, so onDestroy only
        // has a queue to stop after some request has been made.
        if (queue == null) queue = Volley.newRequestQueue(this);
        final TextView textView = findViewById(R.id.textView);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        textView.setText("The active connection is wifi \n Up and running");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Retry once against the fallback address before reporting failure
                if(fallBack) {
                    makeLocalRequest(fallBackUrlString, false);
                }
                // The parameter shadows the field, so this is false only on the retry, which is
                // when the failure text is shown.
                if(!fallBack)
                    textView.setText("Unable to connect. \n Local connection failed");
            }
        });

        queue.add(stringRequest);
    }
}
