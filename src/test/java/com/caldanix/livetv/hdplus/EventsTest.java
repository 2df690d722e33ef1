/*
 * Exercises the BottomTabs screen, which setUp builds fresh after Host.start. The tests cover the
 * day feed of match rows, the app-info response that stores ad locations and shows a splash
 * dialog, the handoff of that splash to MainCategory, and the bottom navigation between tabs.
 * Responses arrive asynchronously, so each check first waits in Host.waitUntil, which pumps the
 * main looper and polls. eventsShowing is the shared wait for a feed, keyed on the first row's
 * text. Started intents are popped from Robolectric's shadow queue.
 */
package com.caldanix.livetv.hdplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanix.livetv.hdplus.Fragments.BottomTabs;
import com.caldanix.livetv.hdplus.Fragments.MainCategoryFragment;
import com.caldanix.livetv.hdplus.Fragments.MoreFragment;
import com.caldanix.livetv.hdplus.MainCategoryData.MainCategory;
import com.caldanix.livetv.hdplus.MainFootBall.RssFragment;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * The activity under test, rebuilt before every test so no tab, dialog or feed state carries
     * over.
     */
    private BottomTabs tabs;

    @Before
    public void setUp() {
        Host.start();
        tabs = Robolectric.buildActivity(BottomTabs.class).setup().get();
    }

    /**
     * Waits until the recycler view's first row shows firstTitle, then returns the view. The row's
     * first-team text and title text are each trimmed and then joined. A scored row therefore
     * matches on its team name and an unscored row on its title, provided the other field is
     * empty.
     */
    private RecyclerView eventsShowing(final String firstTitle) {
        final RecyclerView list = tabs.findViewById(R.id.recyclerView);
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Looked up again on every poll; a null view only means keep waiting.
                RecyclerView shown = tabs.findViewById(R.id.recyclerView);
                return shown != null && shown.getChildCount() > 0 && firstTitle.equals(text(shown.getChildAt(0), R.id.tvFirstTeam) + text(shown.getChildAt(0), R.id.titleTv));
            }
        });
        return tabs.findViewById(R.id.recyclerView);
    }

    /**
     * Fails with a cast or null error if the row has no TextView under that id, which stops the
     * test at that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    /**
     * Robolectric keeps the most recently shown AlertDialog; the cast fails if that dialog is not
     * an android.app.AlertDialog.
     */
    private static AlertDialog splashDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void appInfoStoresTheAdLocationsAndShowsTheSplash() {
        // This feed wait is what runs the looper here; the checks below assume the app-info
        // response was handled during it.
        eventsShowing("Arsenal");

        // A new AdsLocationPreferences on the same activity reads what the response stored; it has
        // no fifth getter, so location 5 goes unchecked.
        AdsLocationPreferences locations = new AdsLocationPreferences(tabs);
        assertEquals("admob", locations.getFirstLocation());
        assertEquals("startapp", locations.getSecondLocation());
        assertEquals("leadbolt", locations.getThirdLocation());
        assertEquals("noad", locations.getFourthLocation());
        assertEquals("facebook", locations.getSixLocation());
        assertEquals("noad", locations.getSevenLocation());

        final AlertDialog dialog = splashDialog();
        assertEquals("World Cup Final Tonight", ((TextView) dialog.findViewById(R.id.splashHeading)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.splashTextDetail)).getText().length() > 0);
        // The image loads after the dialog opens, so the click waits until its drawable is set.
        final ImageView image = dialog.findViewById(R.id.spashButtonLick);
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });

        // The image tap opens the button link as an ACTION_VIEW intent, not as an app screen.
        image.performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/worldcup", open.getDataString());

        // The cross icon closes the dialog.
        dialog.findViewById(R.id.cross_icon_iv).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void eventsListTheDayFeedAndSwitchDays() {
        RecyclerView list = eventsShowing("Arsenal");

        // Counts the adapter's items, not the laid-out children, so rows off screen are included.
        assertEquals(3, list.getAdapter().getItemCount());
        View scored = list.getChildAt(0);
        // with_slash_ly holds the score block. It is visible for a row with scores and GONE for a
        // row that has only a title, such as row 2.
        assertEquals(View.VISIBLE, scored.findViewById(R.id.with_slash_ly).getVisibility());
        assertEquals("Chelsea", text(scored, R.id.tvSecondTeam));
        assertEquals("2", text(scored, R.id.tvFirstTeamScore));
        assertEquals("1", text(scored, R.id.tvSecondTeamScore));
        // The date line joins the competition and the match status with a comma.
        assertEquals("Premier League, FT", text(scored, R.id.tvPubDate));
        View unscored = list.getChildAt(2);
        assertEquals(View.GONE, unscored.findViewById(R.id.with_slash_ly).getVisibility());
        assertEquals("Real Madrid vs Barcelona", text(unscored, R.id.titleTv));

        // Choosing the previous day reloads the list. eventsShowing then waits for that feed's own
        // first row, which shows the list was replaced and not merely still shown.
        tabs.findViewById(R.id.yesterday_rl).performClick();

        list = eventsShowing("Liverpool");
        assertEquals(2, list.getAdapter().getItemCount());
        // The chosen day label switches to the tab_selected_text colour.
        assertEquals(tabs.getResources().getColor(R.color.tab_selected_text), ((TextView) tabs.findViewById(R.id.first_tv)).getCurrentTextColor());

        // Returning to the live-score day loads the first feed again.
        tabs.findViewById(R.id.live_score_rl).performClick();
        eventsShowing("Arsenal");
    }

    @Test
    public void liveTvOpensTheCategoriesWithTheSplash() {
        eventsShowing("Arsenal");

        // Opening live TV starts MainCategory and hands it the splash data from app info as string
        // extras.
        tabs.findViewById(R.id.live_tv_rl).performClick();

        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MainCategory.class.getName(), intent.getComponent().getClassName());
        // splashTime is passed as a string, not as a number.
        assertEquals("5", intent.getStringExtra("splashTime"));
        assertEquals("World Cup Final Tonight", intent.getStringExtra("splashHeading"));
        assertEquals("https://example.com/worldcup", intent.getStringExtra("splashButtonLink"));
        assertEquals("http://localhost:8089/img/splash.png", intent.getStringExtra("splashImageLink"));
        // Read under the exact key the app writes; only its presence is checked.
        assertNotNull(intent.getStringExtra("splasTextDetail"));

        // Built with the same intent, MainCategory shows the splash dialog from those extras, and
        // the image tap then opens the link through MainCategory itself.
        MainCategory categories = Robolectric.buildActivity(MainCategory.class, intent).setup().get();
        AlertDialog dialog = splashDialog();
        assertEquals("World Cup Final Tonight", ((TextView) dialog.findViewById(R.id.splashHeading)).getText().toString());
        dialog.findViewById(R.id.spashButtonLick).performClick();
        assertEquals("https://example.com/worldcup", shadowOf(categories).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSplashWithoutAButtonLinkToastsOnATap() {
        // Every splash extra is present, but the link, detail and image are empty, which isolates
        // the empty-link branch.
        Intent intent = new Intent().putExtra("splashTime", "5").putExtra("splashHeading", "Tonight")
                .putExtra("splashButtonLink", "").putExtra("splasTextDetail", "").putExtra("splashImageLink", "");
        MainCategory categories = Robolectric.buildActivity(MainCategory.class, intent).setup().get();

        splashDialog().findViewById(R.id.spashButtonLick).performClick();

        // With no link the tap shows a toast and starts nothing; getNextStartedActivity returns
        // null when nothing was started.
        assertEquals("Empty Link", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(categories).getNextStartedActivity());
    }

    @Test
    public void bottomNavigationSwitchesTheTabs() {
        // Host.start left MainCatList empty; running the launch screen fills it as a real start
        // would before the Channels tab opens.
        Host.loadCategories();
        eventsShowing("Arsenal");
        BottomNavigationView navigation = tabs.findViewById(R.id.navigation);

        // Each selection swaps the fragment in frame_container through a transaction that
        // completes on the looper, so the title is read only after shown holds.
        navigation.setSelectedItemId(R.id.navigation_channel);
        Host.waitUntil(shown(MainCategoryFragment.class));
        assertEquals("Channels", tabs.getSupportActionBar().getTitle());

        navigation.setSelectedItemId(R.id.navigation_more);
        Host.waitUntil(shown(MoreFragment.class));
        assertEquals("More", tabs.getSupportActionBar().getTitle());

        navigation.setSelectedItemId(R.id.navigation_event);
        Host.waitUntil(shown(RssFragment.class));
        assertEquals("Events", tabs.getSupportActionBar().getTitle());
    }

    /**
     * Holds when frame_container's fragment is exactly the given class (a subclass does not count)
     * and has been resumed. An attached fragment that is not yet resumed keeps the wait going.
     */
    private Callable<Boolean> shown(final Class<? extends Fragment> type) {
        return new Callable<Boolean>() {
            public Boolean call() {
                Fragment fragment = tabs.getSupportFragmentManager().findFragmentById(R.id.frame_container);
                return fragment != null && fragment.getClass() == type && fragment.isResumed();
            }
        };
    }
}
