package com.caldanix.livetv.hdplus;

// Plays a YouTube video in its embed page
public class YouTubePlayer extends WebViewActivity {

    @Override
    protected String getPageUrl() {
        // The youtube_video_id extra is appended as it is to the embed path.
        return "https://www.youtube.com/embed/" + getIntent().getStringExtra("youtube_video_id");
    }
}
