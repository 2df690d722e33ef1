/*
 * Shows a day's scores as a list, fetched from the Scores endpoint and parsed as RSS into the
 * StreamingItemsAdapter, with pull-to-refresh. Three tabs pick yesterday, today or tomorrow.
 * Choosing one stores the day in the day field, recolours the tab texts and sends a fresh request.
 * The live-score button goes back to today, and the live-TV button opens MainCategory with this
 * fragment's arguments.
 */
package com.caldanix.livetv.hdplus.MainFootBall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.caldanix.livetv.hdplus.MainCategoryData.MainCategory;
import com.caldanix.livetv.hdplus.MainFootBall.StreamingData.StreamingItemsAdapter;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.Constant;

import me.toptas.rssconverter.RssParser;

public class RssFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.swRefresh) SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.yesterday_rl) RelativeLayout yesterday_rl;
    @BindView(R.id.today_rl) RelativeLayout today_rl;
    @BindView(R.id.tommorow_rl) RelativeLayout tommorow_rl;
    @BindView(R.id.live_score_rl) LinearLayout live_score_rl;
    @BindView(R.id.live_tv_rl) LinearLayout live_tv_rl;
    @BindView(R.id.first_tv) TextView first_tv;
    @BindView(R.id.middle_tv) TextView middle_tv;
    @BindView(R.id.last_tv) TextView last_tv;

    private StreamingItemsAdapter mAdapter;
    /**
     * The day sent as the day query parameter; it is "today" until a tab is chosen, and
     * pull-to-refresh reuses it.
     */
    private String day = "today";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rss, container, false);
        // ButterKnife fills the @BindView fields from the inflated view, so it must run before any
        // of those fields is used below.
        ButterKnife.bind(this, view);

        mAdapter = new StreamingItemsAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mSwRefresh.setOnRefreshListener(this);

        yesterday_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay("yesterday", first_tv);
            }
        });
        today_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay("today", middle_tv);
            }
        });
        tommorow_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay("tomorrow", last_tv);
            }
        });
        // The live-score button shows today's list, just as the today tab does.
        live_score_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay("today", middle_tv);
            }
        });
        live_tv_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainCategory.class);
                if (getArguments() != null) {
                    intent.putExtras(getArguments());
                }
                startActivity(intent);
            }
        });

        // The first load happens here, while the view is being created, not in a later lifecycle
        // step.
        selectDay("today", middle_tv);
        return view;
    }

    /**
     * Resets all three tab texts to white and then colours only the chosen one, so exactly one tab
     * looks selected; then it reloads for the new day.
     */
    private void selectDay(String selectedDay, TextView selectedTab) {
        day = selectedDay;
        first_tv.setTextColor(Color.WHITE);
        middle_tv.setTextColor(Color.WHITE);
        last_tv.setTextColor(Color.WHITE);
        selectedTab.setTextColor(getResources().getColor(R.color.tab_selected_text));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Shows the spinner even when the load came from a tab tap rather than a pull.
        mSwRefresh.setRefreshing(true);
        // Scores already ends in a query with action=scores, so the day joins with &, giving for
        // example action=scores&day=yesterday.
        StringRequest request = new StringRequest(Request.Method.GET, Constant.Scores + "&day=" + day,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rss_feed", "response feed : " + response);
                        mSwRefresh.setRefreshing(false);
                        // The whole parsed feed replaces the adapter's items, and
                        // notifyDataSetChanged then redraws the list.
                        mAdapter.setItems(RssParser.parse(response));
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure only the spinner stops; the list keeps whatever it showed before.
                mSwRefresh.setRefreshing(false);
            }
        });
        // Uses the app-wide queue from Constant; Volley delivers both callbacks on the main
        // thread.
        Constant.getRequestQueue(getActivity()).add(request);
    }
}
