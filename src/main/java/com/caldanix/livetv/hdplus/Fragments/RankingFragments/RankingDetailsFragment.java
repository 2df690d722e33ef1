/*
 * Shows three batting ranking pages (ODI, Test and T20) in a swipeable pager with a tab strip
 * above it. onCreateView inflates the layout, finds the pager and tabs, then hands the pager to
 * setupViewPager. setupViewPager fills an adapter with one new child fragment per format and its
 * localized title, attaches the adapter, selects the first page and only then binds the tabs. The
 * inner adapter keeps fragments and titles in two parallel lists.
 */
package com.caldanix.livetv.hdplus.Fragments.RankingFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingOdiFragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingT20Fragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingTestFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingDetailsFragment extends Fragment {


    /**
     * Found in onCreateView before setupViewPager runs, which needs this field already set.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Must run after the adapter is attached, because the tab strip builds one tab per page from
     * getPageTitle.
     */
    private void setupMyViewPager() {
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager nests the three pages inside this fragment rather than the
        // activity.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Insertion order fixes the page indexes: 0 is ODI, 1 is Test and 2 is T20, so
        // setCurrentItem(0) opens ODI.
        pagerAdapter.addFrag(new BattingOdiFragment(), getContext().getResources().getString(R.string.odi_str));
        pagerAdapter.addFrag(new BattingTestFragment(), getContext().getResources().getString(R.string.test_str));
        pagerAdapter.addFrag(new BattingT20Fragment(), getContext().getResources().getString(R.string.t20_str));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        setupMyViewPager();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ranking_details_frgament, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        setupViewPager(viewPager);
        return view;
    }
    /**
     * FragmentPagerAdapter detaches rather than removes page fragments it no longer shows, and
     * getItem returns the instance stored by addFrag.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Appends to both lists together so index i of each always describes the same page;
         * duplicates are not checked.
         */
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
