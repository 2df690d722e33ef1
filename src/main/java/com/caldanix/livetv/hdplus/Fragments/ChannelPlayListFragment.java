/*
 * Shows one channel's playlists in a pull-to-refresh list and places ads around it according to
 * stored ad-location settings. onCreateView builds the URL from the "play_list_id" argument,
 * starts a StartApp interstitial load, creates and loads an AdMob interstitial, and lets
 * checkAdsLocation choose AdMob, StartApp or no banner from location seven. A posted runnable then
 * shows the spinner, loads the AdMob banner and sends the token POST, and onRefresh sends it
 * again. The response is parsed with Gson into AllListPlay, and its playlists are coloured and
 * bound to the ListView. The lifecycle callbacks pass pause, resume and destroy on to the banner
 * and the StartApp ad.
 */
package com.caldanix.livetv.hdplus.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterPlayList;
import com.caldanix.livetv.hdplus.ChannelPlayListData.AllListPlay;
import com.caldanix.livetv.hdplus.ChannelPlayListData.Channelinfo;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;
import java.util.Map;

public class ChannelPlayListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * playListUrl is built once in onCreateView and reused by every refresh.
     */
    String playListUrl, playListId = "";
    private GridAdapterPlayList adapter;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until showBannerAdd runs, which is why the lifecycle methods check it before use.
     */
    private AdView mAdView;
    AdsLocationPreferences adsLocation;
    private InterstitialAd mInterstitialAd;

    LinearLayout startAppLayout, admobLayout;
    StartAppAd startAppAd;

    /**
     * Chooses the banner for this screen from location seven. "admob" shows the AdMob layout,
     * loads its banner and arranges for the interstitial to show once loaded. "startapp" shows the
     * StartApp banner. "noad" hides both. Any other value leaves the layouts as inflated.
     * adsLocation, mInterstitialAd and both layouts must already be set.
     */
    private void checkAdsLocation(View view) {

        if (adsLocation.getSevenLocation().equals("admob")) {

            startAppLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.VISIBLE);
            showBannerAdd(view);
            // Replaces the listener set in newInterstitialAd, so the interstitial is shown as soon
            // as its load finishes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

        } else if (adsLocation.getSevenLocation().equals("startapp")) {

            startAppLayout.setVisibility(View.VISIBLE);
            admobLayout.setVisibility(View.GONE);
            Banner startAppBanner = (Banner) view.findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();

        } else if (adsLocation.getSevenLocation().equals("noad")) {

            startAppLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an interstitial with the unit id from resources and empty callbacks. The AdMob branch
     * of checkAdsLocation later swaps these callbacks for one that shows the ad.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    /**
     * Starts an asynchronous load. Nothing is shown here, and showing depends on the listener
     * installed by checkAdsLocation.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the received StartApp interstitial only when location one equals "startadd". Otherwise
     * the loaded ad is never displayed. The display callbacks are all empty.
     */
    private void loadStartAppInterstitial() {
        if (adsLocation.getFirstLocation().equals("startadd")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });

        }
    }


    /**
     * Sends a POST to url whose body holds only the token, then parses the reply and binds its
     * playlists. Either callback turns off the spinner.
     */
    private void getUserInfo(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("channel_play_list", "response_channel_playList : " + response);

                        swipeRefreshLayout.setRefreshing(false);

                        Gson gson = new GsonBuilder().create();
                        AllListPlay channelResultInfo = gson.fromJson(response, AllListPlay.class);
                        setGridAdapter(channelResultInfo.getChannelinfo());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // The arguments are an initial timeout of 0 ms, at most one retry, and a backoff
        // multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        //getting the app's request queue
        RequestQueue requestQueue = Constant.getRequestQueue(getActivity());
        //adding the string request to request queue
        requestQueue.add(request);
    }

    /**
     * Colours the playlists in a repeating cycle, for example 4 colours and 6 items give
     * 0,1,2,3,0,1, then replaces the adapter with a new one. The colour array must not be empty
     * whenever there is a playlist.
     */
    private void setGridAdapter(Channelinfo channel) {

        String[] colors = getResources().getStringArray(R.array.colors_grid_list);

        int j = 0;
        for (int i = 0; i < channel.getPlaylists().size(); i++) {
            if (j == colors.length) j = 0;
            channel.getPlaylists().get(i).gridColor = colors[j];
            j++;
        }
        adapter = new GridAdapterPlayList(getActivity(), R.layout.main_grid_item, channel.getPlaylists());
        listView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_play_list, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, and the URL then ends in
            // "&id=null".
            playListId = bundle.getString("play_list_id");
        }
        playListUrl = Constant.PlayList + "&id=" + playListId;

        Log.d("channel_play_list", "channel_play_list_url : " + playListUrl);
        listView = (ListView) view.findViewById(R.id.recyclerView_main_channels);

        startAppLayout = (LinearLayout) view.findViewById(R.id.start_add_ly);
        admobLayout = (LinearLayout) view.findViewById(R.id.admob_ly);

        // The StartApp interstitial is loaded in the background. Once it arrives,
        // loadStartAppInterstitial decides whether to show it.
        startAppAd = new StartAppAd(getActivity());
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });


        // adsLocation and the interstitial are created before checkAdsLocation, which reads the
        // first and sets a listener on the second.
        adsLocation = new AdsLocationPreferences(getActivity());
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        checkAdsLocation(view);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swRefresh_main_channels);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Deferred until the layout is attached, so setRefreshing(true) can show the indicator
        // before the request goes out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                showBannerAdd(view);
                getUserInfo(playListUrl);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // The banner is released only if it was ever created.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the banner before the fragment pauses. startAppAd is created in onCreateView,
        // which runs before any onPause.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();

        // Notify StartApp Service that the app was brought to the background (Only For 3rd Party Services)
        startAppAd.onPause();
    }

    @Override
    public void onRefresh() {
        getUserInfo(playListUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        // Notify StartApp Service that the app was brought to the foreground (Only For 3rd Party Services)
        startAppAd.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Channel Play List");
    }

    /**
     * Looks up the AdMob banner, raises it above its siblings and starts an asynchronous load.
     * Each call builds a new request for the same view.
     */
    public void showBannerAdd(View view) {

        mAdView = (AdView) view.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

    }

    /**
     * Shows the interstitial only if it exists and has finished loading. Otherwise the call does
     * nothing.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
