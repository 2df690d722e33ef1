package com.caldanix.livetv.hdplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.caldanix.livetv.hdplus.Adapters.GridAdapterIndividual;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterIndividualActivity;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterOtherActivity;
import com.caldanix.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.caldanix.livetv.hdplus.ChildCategoryData.ChildCategoryActivity;
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.caldanix.livetv.hdplus.Fragments.BottomTabs;
import com.caldanix.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.livetv.hdplus.MainCategoryData.MainCategory;
import com.caldanix.livetv.hdplus.SubCategoryData.SubCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        Host.start();
    }

    private static void assertLinksOf(String id, String subcat, String maincat, Intent intent) {
        Host.assertOpens(IndividualLinkActivity.class, intent);
        assertEquals(id, intent.getStringExtra("main_id"));
        assertEquals(subcat, intent.getStringExtra("sub_cat"));
        assertEquals(maincat, intent.getStringExtra("main_cat"));
    }

    private static Intent links(String id, String subcat, String maincat) {
        return new Intent().putExtra("main_id", id).putExtra("sub_cat", subcat).putExtra("main_cat", maincat);
    }

    @Test
    public void mainCategoryListsTheCategoriesAndRoutesThem() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        GridView grid = main.findViewById(R.id.grid_view);
        Host.waitForItems(grid, 4);
        assertEquals(Arrays.asList("Live Sports", "Entertainment", "YouTube Channels", "News"), Host.names(grid));

        Host.tap(grid, 1);
        Host.assertOpens(SubCategoryActivity.class, shadowOf(main).getNextStartedActivity());

        Host.tap(grid, 0);
        assertLinksOf("1", "0", "1", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void subAndChildCategoriesRouteToTheirLinks() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        GridView grid = main.findViewById(R.id.grid_view);
        Host.waitForItems(grid, 4);
        Host.tap(grid, 1);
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
        assertLinksOf("221", "22", "2", shadowOf(child).getNextStartedActivity());

        // The up button navigates to the declared parent (Robolectric does not perform navigateUpTo)
        Host.assertOpens(MainCategory.class, NavUtils.getParentActivityIntent(sub));
    }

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

    private static BottomTabs channelsTab() {
        BottomTabs tabs = Robolectric.buildActivity(BottomTabs.class).setup().get();
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_channel);
        return tabs;
    }

    private static GridView gridWith(final Activity activity, final int count) {
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = activity.findViewById(R.id.grid_view);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == count;
            }
        });
        return activity.findViewById(R.id.grid_view);
    }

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

    private static void search(BottomTabs tabs, String query) {
        tabs.findViewById(R.id.action_search).performClick();
        find(tabs.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
    }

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
        SplashAddActivty.MainCatList.add(0, SplashAddActivty.MainCatList.remove(3));
        BottomTabs tabs = channelsTab();
        gridWith(tabs, 2);

        search(tabs, "headlines");

        GridView grid = gridWith(tabs, 1);
        Host.tap(grid, 0);
        Intent page = shadowOf(tabs).getNextStartedActivity();
        Host.assertOpens(WebViewActivity.class, page);
        assertTrue(page.getStringExtra("url").contains("sportsheadlines"));
    }

    @Test
    public void backOnTheChannelsTabAsksToExit() {
        Host.loadCategories();
        BottomTabs tabs = channelsTab();
        gridWith(tabs, 4);

        Host.assertBackAsksToExit(tabs);
    }

    @Test
    public void contactMenuStartsAMailChooser() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();

        main.onOptionsItemSelected(new RoboMenuItem(R.id.conatc_id));

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{main.getString(R.string.to_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
