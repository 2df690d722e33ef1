/*
 * Holds bound-view fields for a scores screen like RssFragment's: a list with pull-to-refresh,
 * three day tabs with their texts, and live-score and live-TV views. Unlike RssFragment, its
 * live-score and live-TV views are typed as RelativeLayout.
 */
package com.caldanix.livetv.hdplus.MainFootBall.StreamingData;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldanix.livetv.hdplus.R;

public class StreamingFragment extends Fragment {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.swRefresh) SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.yesterday_rl) RelativeLayout yesterday_rl;
    @BindView(R.id.today_rl) RelativeLayout today_rl;
    @BindView(R.id.tommorow_rl) RelativeLayout tommorow_rl;
    @BindView(R.id.live_score_rl) RelativeLayout live_score_rl;
    @BindView(R.id.live_tv_rl) RelativeLayout live_tv_rl;
    @BindView(R.id.first_tv) TextView first_tv;
    @BindView(R.id.middle_tv) TextView middle_tv;
    @BindView(R.id.last_tv) TextView last_tv;
}
