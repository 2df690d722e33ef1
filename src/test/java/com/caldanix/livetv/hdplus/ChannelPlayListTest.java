/*
 * Drives the channel path end to end in Robolectric against the server Host.start brings up: a
 * category grid leads to a channel's playlists, a playlist to its videos, and a video to
 * YouTubePlayer. At each step the test pops the intent the current screen started. Where the next
 * screen is checked, it is launched with that same intent, so the extras reach it just as the app
 * passes them.
 */
package com.caldanix.livetv.hdplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.caldanix.livetv.hdplus.AllPlayListVideoData.AllPlayListVideoActivity;
import com.caldanix.livetv.hdplus.ChannelPlayListData.ChannelPlayListActivity;
import com.caldanix.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChannelPlayListTest {

    @Before
    public void setUp() {
        // Host.start also stops and drops the static request queue and empties the category list,
        // so each test begins as a new process would.
        Host.start();
    }

    @Test
    public void aChannelListsItsPlaylistsAndAPlaylistOpensItsVideos() {
        Intent channels = new Intent().putExtra("main_id", "3").putExtra("sub_cat", "0").putExtra("main_cat", "3");
        IndividualLinkActivity category = Robolectric.buildActivity(IndividualLinkActivity.class, channels).setup().get();
        GridView channelGrid = category.findViewById(R.id.grid_view);
        // Items come from a Volley response on another thread. waitForItems pumps the main looper
        // until the adapter holds exactly two cells, and gives up after 200 polls.
        Host.waitForItems(channelGrid, 2);
        // Host.tap builds cell 1 through the adapter and clicks its main_ly, so the click runs the
        // listener the adapter attached there.
        Host.tap(channelGrid, 1);
        Intent channel = shadowOf(category).getNextStartedActivity();
        assertEquals("302", channel.getStringExtra("play_list_id"));

        ChannelPlayListActivity playlists = Robolectric.buildActivity(ChannelPlayListActivity.class, channel).setup().get();
        GridView grid = playlists.findViewById(R.id.grid_view);
        Host.waitForItems(grid, 2);
        assertEquals(Arrays.asList("Test Match Classics", "T20 Big Hits"), Host.names(grid));

        Host.tap(grid, 1);
        Intent videos = shadowOf(playlists).getNextStartedActivity();
        assertEquals(AllPlayListVideoActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("PL302B", videos.getStringExtra("play_list_video_id"));
    }

    @Test
    public void aPlaylistListsItsVideosAndAVideoPlays() {
        // Launched directly with the playlist id the first test reaches, so this test does not
        // rely on the first one having run.
        AllPlayListVideoActivity screen = Robolectric.buildActivity(AllPlayListVideoActivity.class,
                new Intent().putExtra("play_list_video_id", "PL302B")).setup().get();

        ListView list = screen.findViewById(R.id.recyclerView_main_channels);
        Host.waitForItems(list, 3);
        assertEquals(Arrays.asList("Six Sixes in an Over", "Fastest Fifty Ever", "Super Over Thriller"), Host.names(list));
        assertEquals("All Play List", screen.getSupportActionBar().getTitle());

        // Row 0 is the first video; its tap passes that video's id as youtube_video_id.
        Host.tap(list, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(YouTubePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("vidT20s0001", play.getStringExtra("youtube_video_id"));
    }
}
