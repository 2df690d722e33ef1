/*
 * Shows a grid of channels for the category passed in by the launching screen. onCreate binds the
 * grid view, builds a query string from the intent extras and calls getUserInfo, which posts the
 * token with Volley under a progress dialog. A successful reply is parsed by Gson into Channels,
 * and its list becomes the grid's new adapter. The options menu opens a store developer page, an
 * email chooser or this app's store listing.
 */
package com.caldanix.livetv.hdplus.ChannelData;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelActivity extends AppCompatActivity {


    private GridAdapterChannel adapter;
    private GridView gridView;
    private ProgressDialog cDialog;

    /**
     * Runs on the main thread; Volley delivers both listeners back on the main thread, so the
     * dialog and grid can be touched from them.
     */
    private void getUserInfo(String cUrl) {

        // Created once and reused, so a second call shows the same dialog rather than stacking
        // another.
        if (cDialog == null)
            cDialog = Constant.createProgressDialog(ChannelActivity.this);

        cDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, cUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("ResponseChannel", response);
                // Dismissed before parsing so the dialog closes even if the grid update that
                // follows takes time.
                cDialog.dismiss();
                Gson gson = new GsonBuilder().create();
                Channels channels = gson.fromJson(response, Channels.class);
                setChannelGridAdapter(channels.getChannels());

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the grid is left as it was, with no message to
                // the user.
                cDialog.dismiss();
            }
        }) {


            // Volley form-encodes this map as the POST body, so the server receives token as its
            // only parameter; the category ids travel in the URL instead.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Constant.Token);
                return params;
            }

        };

        // Initial timeout of 0 ms with Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Constant.getRequestQueue(ChannelActivity.this);

        requestQueue.add(strReq);
    }


    /**
     * A fresh adapter is built for each reply, replacing any earlier one and its filter state.
     */
    private void setChannelGridAdapter(List<Channel> channels) {
        adapter = new GridAdapterChannel(ChannelActivity.this, R.layout.main_grid_item, channels);
        gridView.setAdapter(adapter);
    }

    private void setViews() {
        // Must run after setContentView, otherwise findViewById finds no grid and later setAdapter
        // calls fail.
        gridView = (GridView)findViewById(R.id.grid_view_cahnnel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        setViews();

        // Empty defaults apply only when there are no extras at all; a missing key inside the
        // bundle yields null, which string concatenation writes as the text null.
        String main_id = "";
        String sub_cat = "";
        String main_cat = "";
        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            main_id = extras.getString("main_id");
            sub_cat = extras.getString("sub_cat");
            main_cat = extras.getString("main_cat");
        }

       // For main_id 5, sub_cat 2 and main_cat 1 this appends &catid=5&subcatid=2&maincatid=1 to
       // Constant.Channel.
       String cUrl = Constant.Channel+"&catid="+main_id+"&subcatid="+sub_cat+"&maincatid="+main_cat;
        Log.d("channelurl",cUrl);
        getUserInfo(cUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        switch(item.getItemId()) {
            case R.id.channel_id:
                // Opens a Play Store developer page in whatever app handles the URL.
                i= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="));
                startActivity(i);
                break;
            case R.id.conatc_id:
                /* Create the Intent */
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                /* Fill it with Data */
                emailIntent.setType("message/rfc822");
                // The recipient comes from a string resource; the message/rfc822 type limits the
                // chooser to mail-capable apps.
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {getResources().getString(R.string.to_mail)});

                /* Send it off to the Activity-Chooser */
                try
                {
                    // The try catches the case where no app can handle the send intent, showing a
                    // toast instead of crashing.
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(ChannelActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rate_id:

                // The market scheme targets the store app for this package's listing.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as its own task in the recent apps list.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Fallback when no app handles the market scheme: the same listing over http
                    // in a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;


            default:
                break;
        }

        // Reports every item as handled, including ones that fall to the default case.
        return true;
    }

    public void showToast(String msg){
        Toast.makeText(ChannelActivity.this,msg, Toast.LENGTH_SHORT).show();
    }
}
