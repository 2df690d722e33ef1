/*
 * Inflates the shared odi_layout and binds its ListView to the players of rankings entry 2 inside
 * element 0 of the static RankingFragment.category list. The layout's emptyElement view stands in
 * for the list when that player list is empty.
 */
package com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldanix.livetv.hdplus.Adapters.RankingAdapter;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.RankingFragment;
import com.caldanix.livetv.hdplus.R;

public class BattingT20Fragment extends Fragment {

    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.odi_layout, container, false);
        listView = (ListView) view.findViewById(R.id.lv);
        // setAdapter reads the listView field set on the line above, so calling it any earlier
        // would dereference a null field and crash view creation.
        setAdapter(view);
        return view;
    }

    private void setAdapter(View view) {
        RankingAdapter rankingAdapter = new RankingAdapter(getContext(), RankingFragment.category.get(0).getRankings().get(2).getPlayers());
        listView.setAdapter(rankingAdapter);
        rankingAdapter.notifyDataSetChanged();
        listView.setEmptyView(view.findViewById(R.id.emptyElement));
    }


}
