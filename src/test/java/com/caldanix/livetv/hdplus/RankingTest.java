/*
 * Robolectric tests of the ranking screens reached through the navigation_more item of BottomTabs.
 * setUp calls Host.start() before building the activity, then selects that item and waits for the
 * header to fill in. Each test then drives the activity through clicks, ViewPager pages or
 * navigation changes. players() and shown() share one lookup: they search the child fragments of
 * whatever fragment sits in frame_container, so the fixed name lists must match the data the app
 * loads there.
 */
package com.caldanix.livetv.hdplus;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanix.livetv.hdplus.Fragments.BottomTabs;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingOdiFragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingT20Fragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Batting.BattingTestFragment;
import com.caldanix.livetv.hdplus.Fragments.RankingFragments.Bowling.BowlingOdiFragment;
import com.caldanix.livetv.hdplus.RankingData.Model.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private BottomTabs tabs;

    @Before
    public void setUp() {
        Host.start();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the navigation item is selected on the next line.
        tabs = Robolectric.buildActivity(BottomTabs.class).setup().get();
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        // Returns false instead of throwing while bowling_ranking is still absent, so tests begin
        // only once its text is non-empty.
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                TextView bowling = tabs.findViewById(R.id.bowling_ranking);
                return bowling != null && bowling.getText().length() > 0;
            }
        });
    }

    /**
     * Waits for a fragment of exactly this class to have a view, then maps each adapter item of
     * its R.id.lv list to a name; an empty adapter gives an empty list, which fails every
     * comparison below.
     */
    private List<String> players(final Class<? extends Fragment> list) {
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shown(list) != null;
            }
        });
        ListAdapter adapter = ((ListView) shown(list).getView().findViewById(R.id.lv)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter item must be a Player, or the cast throws ClassCastException.
            names.add(((Player) adapter.getItem(i)).getName());
        }
        return names;
    }

    /**
     * Classes are compared with ==, so subclasses do not match; a fragment without a view is
     * skipped, and null means none qualified.
     */
    private Fragment shown(Class<? extends Fragment> type) {
        Fragment more = tabs.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        for (Fragment fragment : more.getChildFragmentManager().getFragments()) {
            if (fragment.getClass() == type && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theMoreTabShowsTheBattingRankingsOfEachFormat() {
        assertEquals("Batting", ((TextView) tabs.findViewById(R.id.batting_ranking)).getText().toString());
        assertEquals("Bowling", ((TextView) tabs.findViewById(R.id.bowling_ranking)).getText().toString());
        assertEquals(Arrays.asList("Babar Azam", "Virat Kohli", "Rohit Sharma"), players(BattingOdiFragment.class));
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        // Page 1 is titled Test, which matches the order used below: 0 ODI, 1 Test, 2 T20.
        assertEquals("Test", pager.getAdapter().getPageTitle(1));

        // players() waits here because the newly selected page's fragment may not have a view yet.
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList("Joe Root", "Kane Williamson", "Steve Smith"), players(BattingTestFragment.class));
        pager.setCurrentItem(2);
        assertEquals(Arrays.asList("Suryakumar Yadav", "Mohammad Rizwan", "Aiden Markram"), players(BattingT20Fragment.class));
    }

    @Test
    public void theBowlingButtonShowsTheBowlingRankings() {
        // One click must swap both panels, and a later click on batting_ranking_rl must bring the
        // batting panel back.
        tabs.findViewById(R.id.bowling_ranking_rl).performClick();

        assertEquals(View.VISIBLE, tabs.findViewById(R.id.bowling_rl).getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.batting_rl).getVisibility());
        assertEquals(Arrays.asList("Josh Hazlewood", "Mohammed Siraj", "Trent Boult"), players(BowlingOdiFragment.class));

        tabs.findViewById(R.id.batting_ranking_rl).performClick();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.batting_rl).getVisibility());
    }

    @Test
    public void backToTheMoreTabShowsTheRankingsAgain() {
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_event);
        // Waiting until viewpager is gone shows that the more tab's views were removed before back
        // is pressed.
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.findViewById(R.id.viewpager) == null;
            }
        });

        tabs.onBackPressed();

        // Requires pager children, not just the pager, so that the pages are populated before
        // players() reads the ODI list.
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ViewPager pager = tabs.findViewById(R.id.viewpager);
                return pager != null && pager.getChildCount() > 0;
            }
        });
        assertEquals(Arrays.asList("Babar Azam", "Virat Kohli", "Rohit Sharma"), players(BattingOdiFragment.class));
    }

    @Test
    public void backOnTheMoreTabAsksToExit() {
        Host.assertBackAsksToExit(tabs);
    }
}
