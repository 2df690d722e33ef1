/*
 * Shows one top-level category as a grid of tiles and surrounds that screen with several ad
 * networks. For its section number it reads the matching entry of SplashAddActivty.MainCatList. If
 * that entry carries subcategories, they become the grid directly. Otherwise three POST requests
 * run in sequence (individual links, then channels, then other links), each started from the
 * previous one's success handler, and checkAdapter picks which list to show. The shared static
 * MainScreen.startedFlag is cleared while that chain runs and set again when it ends or fails, and
 * the search box filters whichever adapter was built.
 */
package com.caldanix.livetv.hdplus.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterIndividual;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterOther;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterSubCat;
import com.caldanix.livetv.hdplus.ChannelData.Channels;
import com.caldanix.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.caldanix.livetv.hdplus.IndividualLinkData.Individual;
import com.caldanix.livetv.hdplus.MainFootBall.MainScreen;
import com.caldanix.livetv.hdplus.OtherLinksData.OtherLinks;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.SplashAddActivty;
import com.caldanix.livetv.hdplus.SubCategoryData.Subcategory;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainCategoryFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Parsed channel response from getChannelInfo; it stays null until that request succeeds, and
     * checkAdapter and the search listener read it to decide which grid is shown.
     */
    public Channels mainChannel;
    /**
     * Parsed response of the last request in the chain; its getChannels list backs the grid only
     * when both the individual-link and channel lists are empty.
     */
    public OtherLinks otherLinks;
    private GridView gridView;
    /**
     * One progress dialog shared by the whole load and kept across view recreation, so its being
     * non-null also marks that this fragment already started a load.
     */
    private ProgressDialog cDialog;
    /**
     * For a given load at most one of these four adapters is set on gridView; the search listener
     * filters the one matching the same conditions checkAdapter used.
     */
    private GridAdapterSubCat subCategAdapter;
    private GridAdapterOther otherAdapter;
    private GridAdapterChannel channelAdapter;
    private GridAdapterIndividual adapter;
    private Context context;
    /**
     * Created in onCreate and used only by loadFragment to post the fragment transaction.
     */
    private Handler mHandler;
    /**
     * Index into SplashAddActivty.MainCatList, read from the arguments in onCreateView; the search
     * listener relies on it being set before any query text arrives.
     */
    private int sectionNumber;
    private List<Subcategory> subcatList;
    private LinearLayout fb_add_ly;
    /**
     * Holds the ad-network names chosen per placement: the first location drives full-screen ads
     * and the seven location drives the banner.
     */
    AdsLocationPreferences adsLocationPrefs;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Parsed individual-link response; it is set before getChannelInfo starts, so it is non-null
     * whenever mainChannel is.
     */
    public  Individual main;
    StartAppAd startAppAd;
    /**
     * Starts as the view adView_main_channels; showBannerAdd replaces it with the view adView, and
     * the pause, resume and destroy calls act on whichever is current.
     */
    private com.google.android.gms.ads.AdView mAdView;
    LinearLayout startAddLayout,admobLayout;
    private AdView adViewFb;
    private InterstitialAd interstitialAdFb;
    private  SearchView searchView = null;
    /**
     * Kept in a field so onOptionsItemSelected can attach the same listener again.
     */
    private  SearchView.OnQueryTextListener queryTextListener;












    /**
     * Empty public constructor, which the framework needs to recreate the fragment; use
     * newInstance to pass the section number.
     */
    public MainCategoryFragment() {
    }

    /**
     * Stores the section number in the argument bundle so it survives recreation, and onCreateView
     * reads it back under ARG_SECTION_NUMBER. For example, newInstance(2) later shows
     * MainCatList.get(2).
     */
    public static MainCategoryFragment newInstance(int sectionNumber) {
        MainCategoryFragment fragment = new MainCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler bound to the thread that runs onCreate, the main thread, and used to post
        // fragment transactions.
        mHandler = new Handler();
        // Without this the framework never calls onCreateOptionsMenu, and the search bar is not
        // added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_bar, menu);
        MenuItem myActionMenuItem = menu.findItem( R.id.action_search);
        // SearchManager supplies the searchable configuration of the hosting activity to the
        // search view.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
         // searchView stays null if the menu has no action_search item or that item has no action
         // view, and then no listener is installed.
         if (myActionMenuItem != null) {
             searchView = (SearchView) myActionMenuItem.getActionView();
         }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryTextListener =  new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.i("onQueryTextChange",newText);
                    // subCategAdapter is only set after the two-second delay in setGridAdapter,
                    // and otherLinks only after the last request parses, so earlier keystrokes are
                    // ignored.
                    if (subCategAdapter == null && otherLinks == null) {
                        return true; // nothing has loaded yet to filter
                    }
                    // The same tests as onCreateView and checkAdapter decide which adapter to
                    // filter: subcategories first, then channels only, individual links only, or
                    // neither. When both individual links and channels are non-empty, no adapter
                    // was built and nothing is filtered.
                    if (SplashAddActivty.MainCatList.get(sectionNumber).getSubcategories() != null) {
                        subcatList = SplashAddActivty.MainCatList.get(sectionNumber).getSubcategories();
                        // An empty subcategory list gives nothing to filter, so the filter call is
                        // skipped.
                        if (subcatList.size() > 0) {
                            subCategAdapter.getFilter().filter(newText);
                        }
                    }
                     else if (main.getIndividuallinks().isEmpty() && !mainChannel.getChannels().isEmpty()) {
                        channelAdapter.getFilter().filter(newText);
                    }
                     else if (!main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
                        adapter.getFilter().filter(newText);
                    } else if (main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
                        otherAdapter.getFilter().filter(newText);
                    }


                    // Returning true marks the change as handled by this listener.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only logs, since filtering already follows each text change.
                    Log.i("onQueryTextSubmit",query);

                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks.
        if (item.getItemId() == R.id.action_search) {
            // Returning false lets the search item take its default action, which expands the
            // search view.
            return false;
        }
        // Other items attach the same query listener again before the default handling.
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the framework adds the returned view to the container.
        View rootView = inflater.inflate(R.layout.fragment_main_channels, container, false);
        context = getContext();
        // Ad objects are created with every view; the Facebook banner and interstitial are only
        // loaded later, by showFbBanner and showFbInters.
        startAppAd = new StartAppAd(context);
        startAddLayout = (LinearLayout)rootView.findViewById(R.id.start_add_ly);
        admobLayout = (LinearLayout)rootView.findViewById(R.id.admob_ly);
        fb_add_ly = (LinearLayout)rootView.findViewById(R.id.fb_ads_ly);
        adViewFb = new AdView(context, context.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        interstitialAdFb = new InterstitialAd(context,context.getResources().getString(R.string.facebook_inters));

        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        mAdView = (com.google.android.gms.ads.AdView) rootView.findViewById(R.id.adView_main_channels);
        // a fragment whose own links are still loading does not load again; a new one always loads
        if (MainScreen.startedFlag || cDialog == null) {


            // With an empty category list there is nothing to load, so only a leftover dialog is
            // dismissed.
            if (SplashAddActivty.MainCatList.size() > 0) {
                // The dialog is reused if the fragment instance survived its view, so at most one
                // exists per fragment.
                if (cDialog == null) {
                    cDialog = Constant.createProgressDialog(context);
                }
                cDialog.show();
                Bundle args = getArguments();
                // sectionNumber must be a valid index into MainCatList; the three ids of that
                // entry drive the network requests.
                sectionNumber = args.getInt(ARG_SECTION_NUMBER);
                String maincatid, subcatid, id;
                maincatid = SplashAddActivty.MainCatList.get(sectionNumber).getMaincatid();
                subcatid = SplashAddActivty.MainCatList.get(sectionNumber).getSubcatid();
                id = SplashAddActivty.MainCatList.get(sectionNumber).getId();
                // Non-null subcategories are shown straight away without network calls; otherwise
                // the request chain fetches the links for this category.
                if (SplashAddActivty.MainCatList.get(sectionNumber).getSubcategories() != null) {
                    subcatList = SplashAddActivty.MainCatList.get(sectionNumber).getSubcategories();
                    setGridAdapter(subcatList);
                } else {


                    getIndividualLinkInfo(id, subcatid, maincatid);
                }

            }
            else
            {
                if (cDialog != null) {
                    cDialog.dismiss();
                }
            }
            // A StartApp ad is loaded for each new view; when one arrives,
            // loadStartAppInterstitial shows it only if startapp is the first location.
            startAppAd.loadAd( new AdEventListener()
            {
                @Override
                public void onReceiveAd(Ad ad)
                {
                    loadStartAppInterstitial();
                }
                @Override
                public void onFailedToReceiveAd(Ad ad) {
                }
            });

            // The preferences and a fresh, not yet loaded Google interstitial are created here, so
            // methods that read them need onCreateView to have run through this branch first.
            adsLocationPrefs = new AdsLocationPreferences(context);
            mInterstitialAd = newInterstitialAd();
            // The tracking session starts only on a fresh creation, not when the fragment is
            // restored from saved state; the listener is registered before the session starts so
            // cached modules reach it.
            if (savedInstanceState == null) {
                AppTracker.setModuleListener(leadboltListener);
                AppTracker.startSession(context, getResources().getString(R.string.LEADBOLT_API_KEY));
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the ad objects created in onCreateView before the fragment goes away.
        if (interstitialAdFb != null) {
            interstitialAdFb.destroy();
        }
        if (adViewFb != null) {
            adViewFb.destroy();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    private void showLeadBolt() {
        // Shows the inapp module of AppTracker; the module name matches the one cached in
        // cacheLeadBolt.
        AppTracker.loadModule(context, "inapp");
    }

    /**
     * The ad unit id comes from resources and the listener is empty, so nothing is shown
     * automatically. checkAdsLocation swaps in a listener that shows the ad on load, and
     * loadInterstitial starts the load.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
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

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void cacheLeadBolt() {
        // Any earlier module is destroyed before a new inapp module is cached; onModuleCached then
        // decides whether to show it.
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(context,"inapp");
    }
    /**
     * Listener for AppTracker modules; only caching and closing do work, and both run that work
     * through runOnUiThread so it happens on the main thread.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {
        @Override
        public void onModuleLoaded(String location) {
        }

        @Override
        public void onModuleFailed(String location,String errorMessage,boolean cache) {
        }

        @Override
        public void onModuleCached(String location) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A cached module is shown at once only when leadbolt is the configured first
                    // location.
                    if (adsLocationPrefs.getFirstLocation().equals("leadbolt")) {
                        showLeadBolt();
                    }
                }
            });
        }
        @Override
        public void onModuleClicked(String location) {
        }
        @Override
        public void onModuleClosed(String location, boolean clicked) {
            // Closing posts an empty runnable to the UI thread, so nothing on screen changes when
            // a module closes.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * First of three chained requests. It clears the shared MainScreen.startedFlag while the chain
     * runs; checkAdapter and every failure path in the chain set it back to true. The three ids
     * are appended to the base URL as catid, subcatid and maincatid, and the token travels as a
     * POST parameter.
     */
    private void getIndividualLinkInfo(final String id, final String subcatid, final String maincatid) {
        MainScreen.startedFlag = false;
        String url = Constant.IndividualLinks + "&catid=" + id + "&subcatid=" +
                subcatid + "&maincatid=" + maincatid;
        Log.d(VolleyLog.TAG, "individual Url : " + url);

        // Built with POST so the map from getParams is sent as the form body.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, "response Individual Link : " + response);

                Gson gson = new GsonBuilder().create();

                try {
                    // On a successful parse the next request starts, so channels are only fetched
                    // after individual links. A parse error ends the chain, dismisses the dialog
                    // and restores the flag.
                    main = gson.fromJson(response, Individual.class);
                    getChannelInfo(id, subcatid, maincatid);
                } catch (IllegalStateException | JsonSyntaxException exception) {
                    exception.printStackTrace();
                    cDialog.dismiss();
                    MainScreen.startedFlag = true;
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure ends the chain the same way a parse error does.
                cDialog.dismiss();
                MainScreen.startedFlag = true;
            }
        }) {

            /**
             * Passing the token as a POST parameter
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }

        };
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Constant.getRequestQueue supplies the queue; Volley delivers both listeners on the main
        // thread, so they can touch cDialog and the views directly.
        Constant.getRequestQueue(context).add(strReq);
    }

    /**
     * Second request of the chain, started only from the individual-link success handler; on
     * success it starts getOtherLinkInfo with the same ids.
     */
    private void getChannelInfo(final String id, final String subcatid, final String maincatid) {

        String url = Constant.Channel + "&catid=" + id + "&subcatid=" + subcatid + "&maincatid=" + maincatid;
        Log.d(VolleyLog.TAG, "url Channel Link : " + url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, "response Channel Link : " + response);

                Gson gson = new GsonBuilder().create();
                try {
                    // mainChannel is stored before the last request starts, so checkAdapter can
                    // compare it with main.
                    mainChannel = gson.fromJson(response, Channels.class);
                    getOtherLinkInfo(id, subcatid, maincatid);
                } catch (IllegalStateException | JsonSyntaxException exception) {
                    exception.printStackTrace();
                    cDialog.dismiss();
                    MainScreen.startedFlag = true;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                cDialog.dismiss();
                MainScreen.startedFlag = true;
            }
        }) {

            /**
             * Passing the token as a POST parameter
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }

        };
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Constant.getRequestQueue(context).add(strReq);
    }

    /**
     * Last request of the chain; its success handler dismisses the dialog and then has
     * checkAdapter build the grid.
     */
    private void getOtherLinkInfo(final String id, final String subcatid, final String maincatid) {

        String url = Constant.OtherLink + "&catid=" + id + "&subcatid=" + subcatid + "&maincatid=" + maincatid;
        Log.d(VolleyLog.TAG, "url Other Link : " + url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, "response Other Link : " + response);
                // Dismissed before parsing, so the dialog closes even when the response does not
                // parse.
                cDialog.dismiss();
                Gson gson = new GsonBuilder().create();

                try {
                    otherLinks = gson.fromJson(response, OtherLinks.class);
                    checkAdapter();
                } catch (IllegalStateException | JsonSyntaxException exception) {
                    exception.printStackTrace();
                    // A parse error leaves the grid empty but restores the flag, so a later view
                    // can load again.
                    MainScreen.startedFlag = true;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                cDialog.dismiss();
                MainScreen.startedFlag = true;

            }
        }) {

            /**
             * Passing the token as a POST parameter
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }

        };
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Constant.getRequestQueue(context).add(strReq);
    }

    /**
     * Picks which list fills the grid from the two earlier responses: channels only, individual
     * links only, or other links when both are empty. If both lists have entries, it returns
     * without building an adapter. Each chosen list gets colours from colors_grid_list in rotation
     * before its adapter is built.
     */
    private void checkAdapter() {

        // Set first so the chain counts as finished even on the early return below.
        MainScreen.startedFlag = true;
        if (main.getIndividuallinks().isEmpty() && !mainChannel.getChannels().isEmpty()) {
            String[] gridColor = context.getResources().getStringArray(R.array.colors_grid_list);
            int index = 0;
            for (int i = 0; i < mainChannel.getChannels().size(); i++) {

                // Wraps the colour index; with three colours, items 0 to 4 get colours 0, 1, 2, 0,
                // 1.
                if (index == gridColor.length) {
                    index = 0;
                }

               mainChannel.getChannels().get(i).gridColor = gridColor[index];

                index++;
            }
            // grid_child is the item layout for every tile in all three branches.
            channelAdapter = new GridAdapterChannel(context, R.layout.grid_child, mainChannel.getChannels());
            gridView.setAdapter(channelAdapter);
            channelAdapter.notifyDataSetChanged();
        } else if (!main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
            String[] gridColor = context.getResources().getStringArray(R.array.colors_grid_list);
            int index = 0;
            for (int i = 0; i < main.getIndividuallinks().size(); i++) {

                if (index == gridColor.length) {
                    index = 0;
                }
                main.getIndividuallinks().get(i).gridColor = gridColor[index];

                index++;
            }
             adapter = new GridAdapterIndividual(context, R.layout.grid_child, main.getIndividuallinks(),main.getIndividuallinks());
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
            String[] gridColor = context.getResources().getStringArray(R.array.colors_grid_list);
            int index = 0;
            for (int i = 0; i < otherLinks.getChannels().size(); i++) {

                if (index == gridColor.length) {
                    index = 0;
                }

                otherLinks.getChannels().get(i).gridColor = gridColor[index];

                index++;
            }
             otherAdapter = new GridAdapterOther(context, R.layout.grid_child, otherLinks.getChannels(), otherLinks.getChannels());
            gridView.setAdapter(otherAdapter);
            otherAdapter.notifyDataSetChanged();
        } else {
            // Both lists are non-empty: no grid is set, and the dialog, already dismissed in the
            // other-link handler, stays closed.
            return;
        }

        cDialog.dismiss();
    }

    /**
     * Shows subcategories without any request: it sets the flag back to true, colours each item in
     * rotation, then builds the adapter after a two-second delay.
     */
    private void setGridAdapter(final List<Subcategory> subcategoryList) {
        MainScreen.startedFlag = true;
        String[] gridColor = getResources().getStringArray(R.array.colors_grid_list);
        int index = 0;
        for (int i = 0; i < subcategoryList.size(); i++) {
            if (index == gridColor.length) {
                index = 0;
            }
            subcategoryList.get(i).gridColor = gridColor[index];
            index++;
        }

        // The adapter is created on the main thread two seconds later, so the progress dialog
        // stays up for that time and search keystrokes before then are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                cDialog.dismiss();
                subCategAdapter = new GridAdapterSubCat(context, R.layout.grid_child, subcategoryList);
                gridView.setAdapter( subCategAdapter);
            }
        }, 2000);
    }

    @Override
    public void onPause() {
        // The banner is paused before the fragment's own pause, and StartAppAd after it.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        startAppAd.onResume();
        // The root view must be focusable and focused to receive key events, including the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release opens the dialog, so one press gives one dialog; other keys
                // and the press itself pass through as unhandled.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    new AlertDialog.Builder(context)
                            .setMessage("Are you sure you want to exit?")
                            .setPositiveButton(android.R.string.yes, exitDialogListener)
                            .setNegativeButton(android.R.string.no, exitDialogListener)
                            .show();

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only the positive button finishes the host activity; the negative button just lets the
     * dialog close.
     */
    DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows a full-screen ad from the network named by the first location preference. For admob it
     * only installs a listener that shows the interstitial when a load completes, and the load
     * itself comes from loadInterstitial. The Facebook value is compared with a string resource
     * rather than a literal, and noad shows nothing.
     */
    private void checkAdsLocation() {
        if (adsLocationPrefs.getFirstLocation().equals("admob")) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (adsLocationPrefs.getFirstLocation().equals("startapp")) {
            StartAppAd.onBackPressed(context);
        } else if (adsLocationPrefs.getFirstLocation().equals("leadbolt")) {
            showLeadBolt();
        }
        else  if (adsLocationPrefs.getFirstLocation().equals(context.getResources().getString(R.string.fb_ads)))
        {
            showFbInters();
        }
        else if (adsLocationPrefs.getFirstLocation().equals("noad")) {
        }
    }
    /**
     * Posts the transaction through mHandler so it runs after the current message. It replaces
     * frame_container with a fade and adds it to the back stack so back returns here. Committing
     * with state loss allowed means a commit after state is saved does not throw.
     */
    private void loadFragment(final Fragment fragment) {
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame_container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        };
        mHandler.post(mPendingRunnable);
    }
    /**
     * Chooses the banner from the seven location preference by showing only the matching ad
     * layout; leadbolt hides all three layouts, and noad hides the StartApp and Google layouts.
     */
    private void checkBannerAdsLocation(View rootView) {
        if (adsLocationPrefs.getSevenLocation().equals("admob")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.VISIBLE);
            fb_add_ly.setVisibility(View.GONE);
            showBannerAdd(rootView);
        } else if (adsLocationPrefs.getSevenLocation().equals("startapp")) {
            startAddLayout.setVisibility(View.VISIBLE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
            Banner startAppBanner = (Banner)rootView.findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
        }
        else if (adsLocationPrefs.getSevenLocation().equals("leadbolt")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
        }
        else  if (adsLocationPrefs.getSevenLocation().equals(context.getResources().getString(R.string.fb_ads)))
        {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.VISIBLE);
            showFbBanner(rootView);
        }
        else if (adsLocationPrefs.getSevenLocation().equals("noad")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Switches mAdView to the adView inside the given layout, brings it above its siblings and
     * loads a default ad request.
     */
    public void showBannerAdd(View rootView){
        mAdView = (com.google.android.gms.ads.AdView) rootView.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Builds the request with a request agent string and starts loading the Google interstitial;
     * with the listener from checkAdsLocation, it is shown once loaded.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Called when a StartApp ad arrives; it shows the ad only when startapp is the first location,
     * and the display callbacks do nothing.
     */
    private void loadStartAppInterstitial() {
        if (adsLocationPrefs.getFirstLocation().equals("startapp")) {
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
     * Adds the prebuilt Facebook banner to its layout, attaches callbacks that do nothing, and
     * requests an ad.
     */
    private void showFbBanner(View rootView) {

        fb_add_ly.addView(adViewFb);
        adViewFb.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        adViewFb.loadAd();

    }
    /**
     * The interstitial is shown from onAdLoaded, so it appears as soon as the load started below
     * finishes.
     */
    private void showFbInters() {

        interstitialAdFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                interstitialAdFb.show();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
            }
        });

        interstitialAdFb.loadAd();

    }
}
