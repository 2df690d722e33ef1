/*
 * Checks how link grids route a tap to a player or a page, and how those screens behave once
 * started. linksOf opens IndividualLinkActivity for one category and waits for its cells; tap
 * clicks a cell and pops the intent that click started. Ad location 4, which setUp resets to
 * "noad", decides whether a stream launch carries FLAG_ACTIVITY_NO_HISTORY and whether a player
 * opens AdsActivity. Location 7 decides which banner area a screen shows. Players are built from
 * the intents a grid produced, so they see the extras exactly as passed.
 */
package com.caldanix.livetv.hdplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.caldanix.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoplayerDashNew;
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoplayerMp4New;
import com.caldanix.livetv.hdplus.FilmonChannelData.FilmonChannelActivity;
import com.caldanix.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.livetv.hdplus.SubCategoryData.SubCategoryActivity;
import com.caldanix.livetv.hdplus.SubCategoryData.Subcategory;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Suffix the link screens add to the URLs they pass on; tests compare URLs with and without
     * it.
     */
    private static final String TOKEN = "?token=hdplus-demo-token";
    /**
     * Stream URL of the second link in category 1. Intents carry it with TOKEN in url and without
     * it in origional_url.
     */
    private static final String HLS = "https://streams.example.com/bein/live/playlist.m3u8";

    /**
     * Writes the ad locations the screens read. A test that changes one does so before the screen
     * or tap that reads it.
     */
    private AdsLocationPreferences locations;

    @Before
    public void setUp() {
        Host.start();
        // An unstarted bare activity serves only as the context for the preferences.
        locations = new AdsLocationPreferences(Robolectric.buildActivity(AppCompatActivity.class).get());
        // Reset on every test, so a value set by an earlier test cannot change launch flags or
        // start an ad screen.
        locations.setFourthLocation("noad");
    }

    private static IndividualLinkActivity linksOf(String id, String subcat, String maincat, int count) {
        Intent intent = new Intent().putExtra("main_id", id).putExtra("sub_cat", subcat).putExtra("main_cat", maincat);
        IndividualLinkActivity screen = Robolectric.buildActivity(IndividualLinkActivity.class, intent).setup().get();
        Host.waitForItems((GridView) screen.findViewById(R.id.grid_view), count);
        return screen;
    }

    private static Intent tap(Activity screen, int position) {
        Host.tap((GridView) screen.findViewById(R.id.grid_view), position);
        // Null when the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static boolean noHistory(Intent intent) {
        // FLAG_ACTIVITY_NO_HISTORY is a single bit, so the mask is nonzero only when it is set,
        // whatever other flags the intent has.
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0;
    }

    @Test
    public void individualLinksOpenTheirPlayer() {
        // Category 1 lists four links, one per player in this order: a YouTube id, an HLS stream,
        // a DASH stream and an MP4 file.
        IndividualLinkActivity screen = linksOf("1", "0", "1", 4);

        Intent youtube = tap(screen, 0);
        Host.assertOpens(YouTubePlayer.class, youtube);
        assertEquals("abc123XYZ", youtube.getStringExtra("youtube_video_id"));

        Intent hls = tap(screen, 1);
        Host.assertOpens(ExoPlayerNew.class, hls);
        // Only the played URL gets TOKEN. The plain URL travels beside it, along with the full
        // list of four so the player can show the other links.
        assertEquals(HLS + TOKEN, hls.getStringExtra("url"));
        assertEquals(HLS, hls.getStringExtra("origional_url"));
        assertEquals(4, ((List<?>) hls.getSerializableExtra("individual_list_origional")).size());
        // With location 4 at "noad", the HLS launch is marked no-history.
        assertTrue(noHistory(hls));

        Host.assertOpens(ExoplayerDashNew.class, tap(screen, 2));
        Intent mp4 = tap(screen, 3);
        Host.assertOpens(ExoplayerMp4New.class, mp4);
        assertTrue(mp4.getStringExtra("url").endsWith(".mp4" + TOKEN));

        // With a network value in location 4, the same tap launches without the flag. The
        // preference is therefore read at tap time, not when the grid was built.
        locations.setFourthLocation("admob");
        assertTrue(!noHistory(tap(screen, 3)));
    }

    @Test
    public void otherLinksOpenTheirScreen() {
        // A five-link list that runs through other branches; its list travels under different
        // extra keys than in category 1.
        IndividualLinkActivity screen = linksOf("21", "21", "2", 5);

        Intent filmon = tap(screen, 0);
        Host.assertOpens(FilmonChannelActivity.class, filmon);
        // The first link goes to FilmonChannelActivity without TOKEN.
        assertTrue(!filmon.getStringExtra("url").contains(TOKEN));
        assertEquals(5, ((List<?>) filmon.getSerializableExtra("filmon_list_origional")).size());

        Intent hls = tap(screen, 1);
        Host.assertOpens(ExoPlayerNew.class, hls);
        assertTrue(hls.getStringExtra("url").endsWith(".m3u8" + TOKEN));
        assertEquals(5, ((List<?>) hls.getSerializableExtra("other_list_origional")).size());
        assertTrue(noHistory(hls));

        Host.assertOpens(ExoplayerDashNew.class, tap(screen, 2));
        Host.assertOpens(ExoplayerMp4New.class, tap(screen, 3));
        Intent web = tap(screen, 4);
        Host.assertOpens(WebViewActivity.class, web);
        // Web links get TOKEN as well.
        assertTrue(web.getStringExtra("url").endsWith(TOKEN));
    }

    @Test
    public void playerPlaysTheUrlAndListsTheRelatedLinks() {
        // The player receives the intent the grid built, so its URL, list and flags are whatever
        // the tap produced.
        Intent hls = tap(linksOf("1", "0", "1", 4), 1);

        ExoPlayerNew player = Robolectric.buildActivity(ExoPlayerNew.class, hls).setup().get();

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(HLS + TOKEN, video.getVideoURIString());
        // START means playback was requested on the view, with the URL that includes TOKEN.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // No ad screen starts while location 4 is "noad".
        assertNull(shadowOf(player).getNextStartedActivity());
        // The player's grid comes from the list it was passed. Index 3 is the MP4 link, which
        // opens its own player from here.
        assertEquals("Match Replay", Host.names((GridView) player.findViewById(R.id.grid_view)).get(3));
        Host.assertOpens(ExoplayerMp4New.class, tap(player, 3));
    }

    @Test
    public void filmonPlayerListsTheOtherLinks() {
        Intent filmon = tap(linksOf("21", "21", "2", 5), 0);

        FilmonChannelActivity player = Robolectric.buildActivity(FilmonChannelActivity.class, filmon).setup().get();

        // Plays the URL just as the link screen passed it, and lists all five links.
        assertEquals(filmon.getStringExtra("url"), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        assertEquals(5, ((GridView) player.findViewById(R.id.grid_view)).getAdapter().getCount());
        Host.assertOpens(WebViewActivity.class, tap(player, 4));
    }

    @Test
    public void aPlayerOpensTheAdScreenWhichGoesBackWithoutAnAd() {
        Intent hls = tap(linksOf("1", "0", "1", 4), 1);
        // Set after the tap, so only the player's start sees this ad location.
        locations.setFourthLocation("facebook");

        ExoPlayerNew player = Robolectric.buildActivity(ExoPlayerNew.class, hls).setup().get();

        // With this value, the player starts AdsActivity as it opens.
        Intent ad = shadowOf(player).getNextStartedActivity();
        Host.assertOpens(AdsActivity.class, ad);
        final AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, ad).setup().get();
        // The ad screen closes itself when no ad is shown; the wait polls because that result
        // arrives through the looper.
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ads.isFinishing();
            }
        });
    }

    /**
     * Filters the grid's adapter, waits until one cell remains, and taps it. Position 0 then means
     * the first filtered item, so this checks that a click maps to the item shown and not to item
     * 0 of the full list.
     */
    private static Intent tapFiltered(Activity screen, String query) {
        GridView grid = screen.findViewById(R.id.grid_view);
        ((Filterable) grid.getAdapter()).getFilter().filter(query);
        Host.waitForItems(grid, 1);
        return tap(screen, 0);
    }

    @Test
    public void aFilteredGridOpensTheLinkShown() {
        // "replay" leaves only the MP4 link of category 1, and "guide" only the web link of the
        // five-link list; the player's own grid filters the same way.
        Host.assertOpens(ExoplayerMp4New.class, tapFiltered(linksOf("1", "0", "1", 4), "replay"));
        Host.assertOpens(WebViewActivity.class, tapFiltered(linksOf("21", "21", "2", 5), "guide"));

        Intent hls = tap(linksOf("1", "0", "1", 4), 1);
        ExoPlayerNew player = Robolectric.buildActivity(ExoPlayerNew.class, hls).setup().get();
        Host.assertOpens(ExoplayerMp4New.class, tapFiltered(player, "replay"));
    }

    @Test
    public void youTubeAndWebPagesLoadTheirUrl() {
        YouTubePlayer youtube = Robolectric.buildActivity(YouTubePlayer.class,
                new Intent().putExtra("youtube_video_id", "abc123XYZ")).setup().get();
        // The id goes into an embed page URL loaded into web_view.
        assertEquals("https://www.youtube.com/embed/abc123XYZ",
                shadowOf((WebView) youtube.findViewById(R.id.web_view)).getLastLoadedUrl());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://example.com/news" + TOKEN)).setup().get();
        // The web page screen loads its URL unchanged, TOKEN included.
        assertEquals("https://example.com/news" + TOKEN, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theBannerAreaFollowsLocation7() {
        // Each row of shown pairs with a network value; the columns are admob_ly, start_add_ly and
        // fb_ads_ly. For example, i = 1 sets the second value, so only start_add_ly is VISIBLE.
        // The third value and "noad" hide all three.
        String[] networks = {"admob", "startapp", "leadbolt", "facebook", "noad"};
        int[][] shown = {{View.VISIBLE, View.GONE, View.GONE}, {View.GONE, View.VISIBLE, View.GONE},
                {View.GONE, View.GONE, View.GONE}, {View.GONE, View.GONE, View.VISIBLE}, {View.GONE, View.GONE, View.GONE}};
        for (int i = 0; i < networks.length; i++) {
            locations.setSevenLocation(networks[i]);

            // A new screen per value, since location 7 is read when the screen is built; an empty
            // subcategory list is enough for it to start.
            SubCategoryActivity screen = Robolectric.buildActivity(SubCategoryActivity.class,
                    new Intent().putExtra("value", new ArrayList<Subcategory>())).setup().get();

            // The network value is the failure message, naming the row that failed.
            assertEquals(networks[i], shown[i][0], screen.findViewById(R.id.admob_ly).getVisibility());
            assertEquals(networks[i], shown[i][1], screen.findViewById(R.id.start_add_ly).getVisibility());
            LinearLayout facebook = screen.findViewById(R.id.fb_ads_ly);
            assertEquals(networks[i], shown[i][2], facebook.getVisibility());
            // fb_ads_ly gets one child only when it is the area shown; otherwise it stays empty.
            assertEquals(networks[i], shown[i][2] == View.VISIBLE ? 1 : 0, facebook.getChildCount());
        }
    }
}
