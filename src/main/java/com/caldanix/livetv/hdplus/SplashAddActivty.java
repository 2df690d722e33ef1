/*
 * Shows the splash layout while it posts the token to the Categories endpoint and stores the
 * parsed categories in the static MainCatList. It then opens BottomTabs and finishes. A failed
 * request still opens BottomTabs and leaves MainCatList as it was, so other screens read whatever
 * list is already there.
 */
package com.caldanix.livetv.hdplus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.caldanix.livetv.hdplus.Fragments.BottomTabs;
import com.caldanix.livetv.hdplus.MainCategoryData.Category;
import com.caldanix.livetv.hdplus.MainCategoryData.Main;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashAddActivty extends AppCompatActivity {

    private static final String TAG = "SplashAddActivty";
    /**
     * Static, so the list outlives this activity; it starts empty, not null, until a response
     * replaces it.
     */
    public static List<Category> MainCatList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getCategories();
    }

    private void getCategories() {
        StringRequest request = new StringRequest(Request.Method.POST, Constant.Categories,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "response category : " + response);
                        Main categoryModel = new GsonBuilder().create().fromJson(response, Main.class);
                        // The list object is replaced, not filled, so any code still holding the
                        // old list keeps the old contents.
                        MainCatList = categoryModel.getCategories();
                        openTabs();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load does not stop the app from starting; the user lands on the tabs
                // with an empty or earlier list.
                openTabs();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        Constant.getRequestQueue(this).add(request);
    }

    private void openTabs() {
        startActivity(new Intent(SplashAddActivty.this, BottomTabs.class));
        // finish removes the splash from the back stack, so pressing back on the tabs does not
        // return here.
        finish();
    }
}
