package com.caldanix.livetv.hdplus.ExoPlayerData;

// Opens DASH (Manifest.mpd) links on the player screen; its VideoView cannot play DASH (ExoPlayer is not served here)
public class ExoplayerDashNew extends ExoPlayerNew {
}
