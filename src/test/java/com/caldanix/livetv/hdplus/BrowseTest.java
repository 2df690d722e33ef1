/*
 * Robolectric tests that walk the app's browsing screens against the server behind Constant's
 * URLs. They cover the category grids and where taps lead, the link lists each category type
 * fills, and the Channels tab's search, back and reload behaviour. They also cover the contact
 * menu and the request queue's thread count. Each test first calls Host.start. Some tests move one
 * entry of SplashAddActivty.MainCatList to the front before opening the Channels tab, which
 * changes what that tab lists.
 */
package com.caldanix.livetv.hdplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.caldanix.livetv.hdplus.Adapters.GridAdapterIndividual;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterIndividualActivity;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterOtherActivity;
import com.caldanix.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.caldanix.livetv.hdplus.ChildCategoryData.ChildCategoryActivity;
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.caldanix.livetv.hdplus.Fragments.BottomTabs;
import com.caldanix.livetv.hdplus.Fragments.MainCategoryFragment;
import com.caldanix.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.livetv.hdplus.MainCategoryData.MainCategory;
import com.caldanix.livetv.hdplus.SubCategoryData.SubCategoryActivity;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.android.volley.NetworkDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Checks that the intent opens IndividualLinkActivity and carries the three ids under main_id,
     * sub_cat and main_cat, in the same order as the arguments.
     */
    private static void assertLinksOf(String id, String subcat, String maincat, Intent intent) {
        Host.assertOpens(IndividualLinkActivity.class, intent);
        assertEquals(id, intent.getStringExtra("main_id"));
        assertEquals(subcat, intent.getStringExtra("sub_cat"));
        assertEquals(maincat, intent.getStringExtra("main_cat"));
    }

    /**
     * Builds the intent these tests start IndividualLinkActivity with, using the same three extra
     * keys that assertLinksOf reads.
     */
    private static Intent links(String id, String subcat, String maincat) {
        return new Intent().putExtra("main_id", id).putExtra("sub_cat", subcat).putExtra("main_cat", maincat);
    }

    /**
     * The server lists four categories. The second one opens SubCategoryActivity, and the first
     * goes straight to its links with id 1, subcategory 0 and main category 1.
     */
    @Test
    public void mainCategoryListsTheCategoriesAndRoutesThem() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        GridView grid = main.findViewById(R.id.grid_view);
        Host.waitForItems(grid, 4);
        assertEquals(Arrays.asList("Live Sports", "Entertainment", "YouTube Channels", "News"), Host.names(grid));

        // Each tap starts an activity that Robolectric records instead of launching;
        // getNextStartedActivity takes it off that record, so taps are checked one at a time.
        Host.tap(grid, 1);
        Host.assertOpens(SubCategoryActivity.class, shadowOf(main).getNextStartedActivity());

        Host.tap(grid, 0);
        assertLinksOf("1", "0", "1", shadowOf(main).getNextStartedActivity());
    }

    /**
     * Follows Entertainment down two levels. Movies has no children and opens its links, Kids
     * opens the child grid, and a child opens links with its own id and its parents' ids.
     */
    @Test
    public void subAndChildCategoriesRouteToTheirLinks() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        GridView grid = main.findViewById(R.id.grid_view);
        Host.waitForItems(grid, 4);
        Host.tap(grid, 1);
        // The subcategory screen is built from the intent the tap recorded, so it receives exactly
        // the extras MainCategory sent.
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        GridView subGrid = sub.findViewById(R.id.grid_view);
        assertEquals(Arrays.asList("Movies", "Kids"), Host.names(subGrid));
        Host.tap(subGrid, 0);
        assertLinksOf("21", "21", "2", shadowOf(sub).getNextStartedActivity());
        Host.tap(subGrid, 1);
        Intent children = shadowOf(sub).getNextStartedActivity();
        Host.assertOpens(ChildCategoryActivity.class, children);

        ChildCategoryActivity child = Robolectric.buildActivity(ChildCategoryActivity.class, children).setup().get();
        GridView childGrid = child.findViewById(R.id.grid_view);
        assertEquals(Arrays.asList("Cartoons", "Learning"), Host.names(childGrid));
        Host.tap(childGrid, 0);
        // Cartoons carries id 221, subcategory 22 and main category 2, the values copied from the
        // Childcategory into a Subcategory.
        assertLinksOf("221", "22", "2", shadowOf(child).getNextStartedActivity());

        // The up button navigates to the declared parent (Robolectric does not perform navigateUpTo)
        Host.assertOpens(MainCategory.class, NavUtils.getParentActivityIntent(sub));
    }

    /**
     * One activity class picks its adapter by category: main_id 1 gives individual links, 3 gives
     * a channel list and 4 gives other links, each with its own adapter type.
     */
    @Test
    public void individualLinkActivityShowsTheListTheServerFilled() {
        IndividualLinkActivity individual = Robolectric.buildActivity(IndividualLinkActivity.class, links("1", "0", "1")).setup().get();
        GridView grid = individual.findViewById(R.id.grid_view);
        assertTrue(Host.waitForItems(grid, 4) instanceof GridAdapterIndividualActivity);
        assertEquals("Sky Sports News", Host.names(grid).get(0));

        IndividualLinkActivity channels = Robolectric.buildActivity(IndividualLinkActivity.class, links("3", "0", "3")).setup().get();
        grid = channels.findViewById(R.id.grid_view);
        assertTrue(Host.waitForItems(grid, 2) instanceof GridAdapterChannel);
        assertEquals(Arrays.asList("Football Daily", "Cricket Highlights"), Host.names(grid));

        IndividualLinkActivity others = Robolectric.buildActivity(IndividualLinkActivity.class, links("4", "0", "4")).setup().get();
        grid = others.findViewById(R.id.grid_view);
        assertTrue(Host.waitForItems(grid, 2) instanceof GridAdapterOtherActivity);
        assertEquals(Arrays.asList("World News Web", "Sports Headlines Web"), Host.names(grid));
    }

    /**
     * Opens BottomTabs and switches its navigation to the Channels item, as a user tap on it
     * would.
     */
    private static BottomTabs channelsTab() {
        BottomTabs tabs = Robolectric.buildActivity(BottomTabs.class).setup().get();
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_channel);
        return tabs;
    }

    /**
     * Polls through Host.waitUntil until the activity has a grid whose adapter holds exactly count
     * items, then returns that grid. The grid is looked up afresh on each poll, so a grid put in
     * place after the call is found too.
     */
    private static GridView gridWith(final Activity activity, final int count) {
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = activity.findViewById(R.id.grid_view);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == count;
            }
        });
        return activity.findViewById(R.id.grid_view);
    }

    /**
     * Depth-first search of the view tree for the first view of the given type, the starting view
     * included; returns null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the search action, then types the query into the first SearchView found anywhere in
     * the window; false means the query is typed but not submitted.
     */
    private static void search(BottomTabs tabs, String query) {
        tabs.findViewById(R.id.action_search).performClick();
        find(tabs.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
    }

    /**
     * On the Channels tab the first category shows four individual links. Searching "bein" narrows
     * them to one, and tapping it plays that link's URL in ExoPlayerNew.
     */
    @Test
    public void channelsTabSearchOpensTheLinkShown() {
        Host.loadCategories();
        BottomTabs tabs = channelsTab();
        GridView grid = gridWith(tabs, 4);
        assertTrue(grid.getAdapter() instanceof GridAdapterIndividual);

        search(tabs, "bein");

        grid = gridWith(tabs, 1);
        assertEquals(Arrays.asList("Bein Sports HD"), Host.names(grid));
        Host.tap(grid, 0);
        Intent play = shadowOf(tabs).getNextStartedActivity();
        Host.assertOpens(ExoPlayerNew.class, play);
        assertTrue(play.getStringExtra("url").contains("bein"));
    }

    @Test
    public void channelsTabSearchOfOtherLinksOpensTheLinkShown() {
        Host.loadCategories();
        // Moves the fourth category to the front, so the tab opens with the other-links category
        // and its two entries.
        SplashAddActivty.MainCatList.add(0, SplashAddActivty.MainCatList.remove(3));
        BottomTabs tabs = channelsTab();
        gridWith(tabs, 2);

        search(tabs, "headlines");

        GridView grid = gridWith(tabs, 1);
        Host.tap(grid, 0);
        Intent page = shadowOf(tabs).getNextStartedActivity();
        // Other links open as web pages, not in the player.
        Host.assertOpens(WebViewActivity.class, page);
        assertTrue(page.getStringExtra("url").contains("sportsheadlines"));
    }

    @Test
    public void backOnTheChannelsTabAsksToExit() {
        Host.loadCategories();
        BottomTabs tabs = channelsTab();
        // Waits for the four links first, so back is pressed on a loaded tab.
        gridWith(tabs, 4);

        Host.assertBackAsksToExit(tabs);
    }

    /**
     * The contact menu item starts a chooser that wraps a mail intent addressed only to the
     * to_mail string.
     */
    @Test
    public void contactMenuStartsAMailChooser() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();

        main.onOptionsItemSelected(new RoboMenuItem(R.id.conatc_id));

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{main.getString(R.string.to_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /**
     * Counts the live Volley NetworkDispatcher threads in the whole process; each started
     * RequestQueue runs its own set of them.
     */
    private static int requestThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Two refreshes after the first load must not raise that count, which holds only while every
     * request goes through the single queue in Constant.
     */
    @Test
    public void refreshingTheCategoriesStartsNoMoreRequestThreads() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        final GridView grid = main.findViewById(R.id.grid_view);
        Host.waitForItems(grid, 4);
        int threads = requestThreads();

        for (int i = 0; i < 2; i++) {
            // A refresh counts as done once the grid holds a different adapter object than it held
            // before.
            final ListAdapter shown = grid.getAdapter();
            main.onRefresh();
            Host.waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return grid.getAdapter() != shown;
                }
            });
        }

        assertTrue(requestThreads() <= threads);
    }

    /**
     * Searching before the categories exist must not fail. Later, with Entertainment moved first,
     * typing "mo" and then "mov" two seconds later leaves only Movies shown.
     */
    @Test
    public void searchingTheChannelsTabBeforeAnythingHasLoaded() {
        BottomTabs empty = channelsTab();
        // Runs the main looper's pending tasks so the tab has settled before the search is typed.
        shadowOf(Looper.getMainLooper()).idle();
        search(empty, "mo");

        Host.loadCategories();
        SplashAddActivty.MainCatList.add(0, SplashAddActivty.MainCatList.remove(1));
        BottomTabs tabs = channelsTab();
        shadowOf(Looper.getMainLooper()).idle();
        search(tabs, "mo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        find(tabs.getWindow().getDecorView(), SearchView.class).setQuery("mov", false);

        assertEquals(Arrays.asList("Movies"), Host.names(gridWith(tabs, 1)));
    }

    /**
     * A wrong token makes the Channels tab's first load fail. After visiting another tab and
     * pressing back, the tab loads its four links with the real token.
     */
    @Test
    public void channelsTabLoadsAgainAfterAFailedLoad() {
        Host.loadCategories();
        String token = Constant.Token;
        Constant.Token = "not-the-token";
        BottomTabs tabs;
        try {
            tabs = channelsTab();
            shadowOf(Looper.getMainLooper()).idle();
            waitUntilLoaded();
        } finally {
            // Puts the token back even if the load throws, since Token is static and would
            // otherwise carry over into later tests.
            Constant.Token = token;
        }
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_event);
        shadowOf(Looper.getMainLooper()).idle();

        tabs.onBackPressed();

        gridWith(tabs, 4);
    }

    /**
     * Choosing Channels, leaving it and choosing it again before the first load ends must still
     * end with the four links shown.
     */
    @Test
    public void channelsTabChosenAgainWhileLoadingStillLoads() {
        Host.loadCategories();
        BottomTabs tabs = Robolectric.buildActivity(BottomTabs.class).setup().get();
        BottomNavigationView navigation = tabs.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.navigation_channel);
        navigation.setSelectedItemId(R.id.navigation_event);
        navigation.setSelectedItemId(R.id.navigation_channel);

        gridWith(tabs, 4);
    }

    @Test
    public void leavingTheChannelsTabBeforeItsLinksCome() {
        Host.loadCategories();
        final BottomTabs tabs = Robolectric.buildActivity(BottomTabs.class).setup().get();
        // Waits until the first tab's fragment is in the container before switching tabs.
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null;
            }
        });
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_channel);
        // Only until the tab is shown: its links must not have come yet
        for (int i = 0; i < 20 && !(tabs.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MainCategoryFragment); i++) {
            // Runs one main-looper task at a time, at most 20, and applies pending fragment
            // transactions, stopping as soon as MainCategoryFragment is in the container.
            shadowOf(Looper.getMainLooper()).runOneTask();
            tabs.getSupportFragmentManager().executePendingTransactions();
        }

        // Keeps the grid of the tab being left, since pressing back may put a different view in
        // its place.
        GridView left = tabs.findViewById(R.id.grid_view);

        tabs.onBackPressed();

        // Its links still come and fill the grid it had, without a failure on the way
        Host.waitForItems(left, 4);
    }

    /** Waits until the Channels tab's loading dialog has closed. */
    private static void waitUntilLoaded() {
        // The last ProgressDialog in the shown list is the one that is watched.
        Dialog loading = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                loading = dialog;
            }
        }
        final Dialog shown = loading;
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !shown.isShowing();
            }
        });
    }
}
