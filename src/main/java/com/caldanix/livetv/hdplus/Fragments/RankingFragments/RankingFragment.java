/*
 * Shows batting and bowling ranking pages in two tabbed pagers, with interstitial and banner ads
 * around them. onCreateView finds every view, starts the ranking GET request, then sets up
 * interstitial and banner ads chosen by stored ad-location preferences. The pagers receive
 * adapters only after the JSON response is parsed into the static category list. Two header rows
 * toggle which pager panel is visible. Lifecycle methods pause, resume and destroy the ad views,
 * and onResume makes the Back key open an exit confirmation.
 */
package com.caldanix.livetv.hdplus.Fragments.RankingFragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterIndividual;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterOther;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterSubCat;
import com.caldanix.livetv.hdplus.ChannelData.Channels;
import com.caldanix.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingOdiFragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingT20Fragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingTestFragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Bowling.BowlingOdiFragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Bowling.BowlingT20Fragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Bowling.BowlingTestFragment;
import com.caldanix.livetv.hdplus.IndividualLinkData.Individual;
import com.caldanix.livetv.hdplus.OtherLinksData.OtherLinks;
import com.caldanix.livetv.hdplus.RankingData.Model.Category;
import com.caldanix.livetv.hdplus.RankingData.Model.RankingModels;
import com.caldanix.livetv.hdplus.SubCategoryData.Subcategory;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Static, so each ranking response replaces it for every instance. Index 0 titles the batting
     * header and index 1 the bowling header.
     */
    public static List<Category> category;
    /**
     * Two slots are read from it: getFirstLocation picks the interstitial network and
     * getSevenLocation the banner network.
     */
    AdsLocationPreferences adsLocation;
    LinearLayout startAddLayout, admobLayout;
    private SearchView.OnQueryTextListener queryTextListener;
    private int sectionNumber;
    private OtherLinks otherLinks;
    private ProgressDialog cDialog;
    private GridAdapterSubCat subCategAdapter;
    private GridAdapterOther otherAdapter;
    private GridView gridView;
    private Channels mainChannel;
    private GridAdapterChannel channelAdapter;
    private GridAdapterIndividual adapter;
    private List<Subcategory> subcatList;
    private Individual main;
    /**
     * First set to the adView_main_channels view, then replaced in showBannerAdd when the banner
     * slot is admob; pause, resume and destroy act on whichever was assigned last.
     */
    private com.google.android.gms.ads.AdView mAdView;
    private InterstitialAd interstitialAdFb;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView adViewFb;
    private LinearLayout fb_add_ly;
    private Handler mHandler;
    StartAppAd startAppAd;
    private SearchView searchView = null;
    private Context context;
    private TabLayout tabLayout,tabLayout_bowling;
    private ViewPager viewPager,viewPager_bowling;
    private RelativeLayout bowling_ranking_rl, batting_ranking_rl,batting_rl,bowling_rl;
    private TextView bowling_ranking,batting_ranking;
    /**
     * Both dialog buttons share this listener. Only the positive button finishes the host
     * activity; the negative button just lets the dialog close.
     */
    DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    getActivity().finish();
                    break;
            }
        }
    };
    /**
     * Registered with AppTracker only on a fresh creation. When the cached module is ready it is
     * shown only if the interstitial slot is leadbolt; the other callbacks do nothing.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {

        @Override
        public void onModuleCached(String type) {
            // The check and the show are posted with runOnUiThread, so they run on the main thread
            // whatever thread delivers the callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adsLocation.getFirstLocation().equals("leadbolt")) {
                        showLeadBolt();
                    }
                }
            });
        }

        @Override
        public void onModuleFailed(String type, String message, boolean isCache) {
        }

        @Override
        public void onModuleLoaded(String type) {
        }

        @Override
        public void onModuleClicked(String type) {
        }

        @Override
        public void onModuleClosed(String type, boolean payout) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

    };

    /**
     * Drops any module already loaded, then starts caching the inapp placement;
     * leadboltListener.onModuleCached reacts once it is ready.
     */
    private void cacheLeadBolt() {
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(context, "inapp");
    }

    /**
     * Chooses the interstitial path by the first location value. admob shows the already requested
     * ad once it loads, startapp passes a back press to StartAppAd, and leadbolt loads the module
     * at once. A value equal to the fb_ads string resource loads and shows a Facebook
     * interstitial, while noad or any unmatched value does nothing.
     */
    private void checkAdsLocation() {
        if (adsLocation.getFirstLocation().equals("admob")) {
            // Replaces the placeholder listener set in newInterstitialAd; showInterstitial checks
            // isLoaded before showing.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (adsLocation.getFirstLocation().equals("startapp")) {
            StartAppAd.onBackPressed(context);
        } else if (adsLocation.getFirstLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (adsLocation.getFirstLocation().equals(context.getResources().getString(R.string.fb_ads))) {
            showFbInters();
        } else if (adsLocation.getFirstLocation().equals("noad")) {
        }
    }

    /**
     * Uses the seventh location value to show one banner container and hide the others. leadbolt
     * hides all three, noad hides only the admob and StartApp containers, and an unmatched value
     * changes nothing.
     */
    private void checkBannerAdsLocation(View view) {
        if (adsLocation.getSevenLocation().equals("admob")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.VISIBLE);
            fb_add_ly.setVisibility(View.GONE);
            showBannerAdd(view);

        } else if (adsLocation.getSevenLocation().equals("startapp")) {
            startAddLayout.setVisibility(View.VISIBLE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
            // The inflated layout must contain startAppBanner, since the result is used without a
            // null check.
            Banner banner = (Banner) view.findViewById(R.id.startAppBanner);
            banner.showBanner();
        } else if (adsLocation.getSevenLocation().equals("leadbolt")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
        } else if (adsLocation.getSevenLocation().equals(context.getResources().getString(R.string.fb_ads))) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.VISIBLE);
            showFbBanner(view);
        } else if (adsLocation.getSevenLocation().equals("noad")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a progress dialog, then queues a GET of the ranking_url resource on the queue returned
     * by Constant. The dialog is created once and reused on later calls. Success and error both
     * dismiss it, and after an error the pagers stay without adapters.
     */
    private void getRankingData() {

        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(context);
        }
        cDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, context.getResources().getString(R.string.ranking_url),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, "response ranking : " + response);
                        Gson gson = new GsonBuilder().create();
                        // Parses the whole body into RankingModels. The categories list needs at
                        // least two entries, because indexes 0 and 1 are read next.
                        RankingModels list = gson.fromJson(response, RankingModels.class);
                        category = list.getCategories();
                        bowling_ranking.setText(category.get(1).getCategory());
                        batting_ranking.setText(category.get(0).getCategory());
                        // Adapters are attached only here, so both pagers stay empty until the
                        // response arrives; each response builds new adapters.
                        setupViewPagerBatting(viewPager);
                        setupViewPagerBowling(viewPager_bowling);
                        cDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cDialog.dismiss();
            }
        });


        // Passed as the initial timeout in milliseconds; the retry count and backoff multiplier
        // use Volley's defaults.
        int socketTimeout = 0;//0 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Constant.getRequestQueue(context);
        requestQueue.add(stringRequest);

    }

    /**
     * Requests an interstitial into mInterstitialAd; it is shown only through the admob branch of
     * checkAdsLocation.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs when StartApp reports a received ad, and displays that ad only when the interstitial
     * slot is startapp.
     */
    private void loadStartAppInterstitial() {
        if (adsLocation.getFirstLocation().equals("startapp")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad arg0) {
                }

                @Override
                public void adDisplayed(Ad arg0) {
                }

                @Override
                public void adClicked(Ad arg0) {
                }

                @Override
                public void adNotDisplayed(Ad arg0) {
                }
            });
        }

    }
    /**
     * Builds the interstitial with the interstitial_full_screen unit id and do-nothing callbacks.
     * It reads context, so onCreateView must set that field first.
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

    /**
     * Called only after setAdapter, so the tabs are built from the batting adapter's page titles.
     */
    private void setupMyViewPager() {
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * Binds the bowling tabs to the viewPager_bowling field, which is the pager onResponse passed
     * to setupViewPagerBowling.
     */
    private void setupMyViewPagerBowling() {
        tabLayout_bowling.setupWithViewPager(viewPager_bowling);
    }
    /**
     * Page order is 0 ODI, 1 Test, 2 T20. The parameter shadows the viewPager field, and
     * onResponse passes that same field, so setupMyViewPager binds the right pager.
     */
    private void setupViewPagerBatting(ViewPager viewPager) {
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFrag(new BattingOdiFragment(), getContext().getResources().getString(R.string.odi_str));
        pagerAdapter.addFrag(new BattingTestFragment(), getContext().getResources().getString(R.string.test_str));
        pagerAdapter.addFrag(new BattingT20Fragment(), getContext().getResources().getString(R.string.t20_str));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        setupMyViewPager();
    }
    /**
     * Same order as the batting pager, with bowling fragments and the same three titles.
     */
    private void setupViewPagerBowling(ViewPager viewPager) {
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFrag(new BowlingOdiFragment(), getContext().getResources().getString(R.string.odi_str));
        pagerAdapter.addFrag(new BowlingTestFragment(), getContext().getResources().getString(R.string.test_str));
        pagerAdapter.addFrag(new BowlingT20Fragment(), getContext().getResources().getString(R.string.t20_str));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        setupMyViewPagerBowling();
    }


    /**
     * Adds the banner to its container and loads it. A view can have only one parent, so this must
     * run once per adViewFb, and onCreateView creates a new one each time.
     */
    private void showFbBanner(View view) {
        fb_add_ly.addView(adViewFb);
        adViewFb.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        });
        adViewFb.loadAd();
    }

    /**
     * Shows the interstitial as soon as it loads; errors are ignored, so nothing appears if
     * loading fails.
     */
    private void showFbInters() {

        interstitialAdFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Show the ad when it's loaded
                interstitialAdFb.show();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAdFb.loadAd();
    }

    /**
     * Shows nothing unless the ad exists and has finished loading.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Loads the inapp placement for display now, unlike cacheLeadBolt, which only caches it.
     */
    private void showLeadBolt() {
        AppTracker.loadModule(context, "inapp");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ranking_layout, container, false);
        // Every later helper reads this field, so it must be set before any of them run.
        context = getContext();
        startAppAd = new StartAppAd(context);
        startAddLayout = (LinearLayout) view.findViewById(R.id.start_add_ly);
        admobLayout = (LinearLayout) view.findViewById(R.id.admob_ly);
        fb_add_ly = (LinearLayout) view.findViewById(R.id.fb_ads_ly);
        bowling_ranking_rl=(RelativeLayout) view.findViewById(R.id.bowling_ranking_rl);
        batting_ranking_rl=(RelativeLayout) view.findViewById(R.id.batting_ranking_rl);

        bowling_rl=(RelativeLayout) view.findViewById(R.id.bowling_rl);
        batting_rl=(RelativeLayout) view.findViewById(R.id.batting_rl);

        batting_ranking =(TextView)view.findViewById(R.id.batting_ranking);
        bowling_ranking =(TextView)view.findViewById(R.id.bowling_ranking);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager_bowling = (ViewPager) view.findViewById(R.id.viewpager_bowling);

        tabLayout_bowling = (TabLayout) view.findViewById(R.id.tabs_bowling);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // New banner and interstitial objects are made each time the view is created, with ids
        // from string resources; onDestroy releases them.
        adViewFb = new AdView(context, context.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        interstitialAdFb = new InterstitialAd(context, context.getResources().getString(R.string.facebook_inters));
        gridView = (GridView) view.findViewById(R.id.grid_view);
        mAdView = (com.google.android.gms.ads.AdView) view.findViewById(R.id.adView_main_channels);

        // The response arrives asynchronously, so the ad setup below runs while the request is in
        // flight.
        getRankingData();
        // When an ad is received, loadStartAppInterstitial decides from the interstitial slot
        // whether to show it.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
            }
        });
        adsLocation = new AdsLocationPreferences(context);
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        // The session start and listener registration happen only on a fresh creation, not on
        // restore; the caching below runs every time.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(context, getResources().getString(R.string.LEADBOLT_API_KEY));
        }
        cacheLeadBolt();
        // Must follow the newInterstitialAd call and the adsLocation assignment, because
        // checkAdsLocation reads both.
        checkAdsLocation();
        checkBannerAdsLocation(view);

        // The two header rows work as a switch: a tap shows that row's panel, hides the other
        // panel and swaps the highlight colors.
        bowling_ranking_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                batting_rl.setVisibility(View.GONE);
                bowling_rl.setVisibility(View.VISIBLE);
                bowling_ranking_rl.setBackgroundColor(getResources().getColor(R.color.tab_selected_text));
                batting_ranking_rl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });

        batting_ranking_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bowling_rl.setVisibility(View.GONE);
                batting_rl.setVisibility(View.VISIBLE);
                batting_ranking_rl.setBackgroundColor(getResources().getColor(R.color.tab_selected_text));
                bowling_ranking_rl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onCreateView assigned these fields.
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


    @Override
    public void onPause() {
        // The ad view pauses before super.onPause, and StartApp is told afterwards.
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
        // The root view must be focusable and hold focus to receive key events; each resume
        // replaces the previous key listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Back is handled, so one press opens one dialog. Returning
                // true consumes the event, so the default back handling does not run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure you want to exit?")
                            .setPositiveButton(android.R.string.yes, exitDialogListener)
                            .setNegativeButton(android.R.string.no, exitDialogListener)
                            .show();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Points mAdView at the adView banner, brings it above its siblings and loads it with a plain
     * request.
     */
    public void showBannerAdd(View view) {
        mAdView = (com.google.android.gms.ads.AdView) view.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * A state pager adapter may destroy off-screen pages and save their state, yet getItem still
     * returns the instance stored by addFrag. Fragments and titles live in parallel lists that
     * addFrag keeps aligned by index.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }


    }
}
