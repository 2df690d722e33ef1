/*
 * Shows the videos of one playlist in a pull-to-refresh list. onCreateView builds the request URL
 * from the "play_list_video_id" argument and posts a runnable that turns on the spinner and sends
 * a POST carrying the token through the shared Volley queue. onRefresh sends the same URL again.
 * The success callback parses the body with Gson into AllPlayListVideo, stops the spinner and
 * passes the videos to setGridAdapter, which gives each one a colour and binds the adapter to the
 * ListView. The error callback only stops the spinner, so the list already shown stays in place.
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
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterPlayListVideo;
import com.caldanix.livetv.hdplus.AllPlayListVideoData.AllPlayListVideo;
import com.caldanix.livetv.hdplus.AllPlayListVideoData.Playlistvideos;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class AllPlayListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * videoUrl is built once in onCreateView and reused by every refresh. playListId keeps its
     * empty default when the fragment has no arguments.
     */
    String videoUrl, playListId = "";
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AdView mAdView;

    /**
     * Sends a POST to url whose body holds only the token. The response arrives on Volley's
     * callback, not as a return value, and either callback ends the refresh indicator started by
     * the caller.
     */
    private void getUserInfo(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("All_list", "response_channelPlayList_videoUrl : " + response);

                        // The spinner is stopped before parsing, so it still stops if the body
                        // does not map to AllPlayListVideo.
                        swipeRefreshLayout.setRefreshing(false);

                        Gson gson = new GsonBuilder().create();
                        AllPlayListVideo channelResultInfo = gson.fromJson(response, AllPlayListVideo.class);
                        setGridAdapter(channelResultInfo.getPlaylistvideos());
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
     * Colours the videos in a repeating cycle from the colors_grid_list array, then replaces the
     * adapter. For example, 3 colours and 5 videos give colours 0,1,2,0,1, the same as i %
     * colors.length. The array must not be empty whenever there is at least one video.
     */
    private void setGridAdapter(Playlistvideos playlist) {

        String[] colors = getResources().getStringArray(R.array.colors_grid_list);

        int j = 0;
        for (int i = 0; i < playlist.getVideos().size(); i++) {
            if (j == colors.length) j = 0;
            playlist.getVideos().get(i).gridColor = colors[j];
            j++;
        }
        // A new adapter is built on every response, so a refresh shows only the latest list and
        // nothing is appended to the old one.
        GridAdapterPlayListVideo gridAdapter = new GridAdapterPlayListVideo(getActivity(), R.layout.main_grid_item, playlist.getVideos());
        listView.setAdapter(gridAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_list, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, and the concatenation below
            // then adds the text "null" to the URL.
            playListId = bundle.getString("play_list_video_id");
        }
        videoUrl = Constant.PlayListVideo + "&playlistid=" + playListId;

        Log.d("All_playlist_fragment", "channel_playList_video_url : " + videoUrl);

        listView = (ListView) view.findViewById(R.id.recyclerView_main_channels);
        mAdView = (AdView) view.findViewById(R.id.adView_main_channels);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swRefresh_main_channels);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posting defers the work until the layout is attached, which is when setRefreshing(true)
        // can show the indicator.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                showBannerAdd(view);
                getUserInfo(videoUrl);
            }
        });

        return view;
    }

    private void showBannerAdd(View view) {
    }

    /**
     * A pull gesture repeats the same request. The spinner is turned off by whichever callback
     * fires.
     */
    @Override
    public void onRefresh() {
        getUserInfo(videoUrl);
    }

    @Override
    public void onResume() {
        // Needs a host that is an AppCompatActivity with a support action bar. Setting the title
        // on every resume restores it when this fragment comes back from the back stack.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("All Play List");
    }
}
