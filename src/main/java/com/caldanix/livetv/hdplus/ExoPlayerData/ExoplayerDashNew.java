package com.caldanix.livetv.hdplus.ExoPlayerData;

// Plays DASH (Manifest.mpd) links on the player screen
public class ExoplayerDashNew extends ExoPlayerNew {
}
