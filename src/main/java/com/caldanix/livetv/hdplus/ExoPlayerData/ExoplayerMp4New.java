package com.caldanix.livetv.hdplus.ExoPlayerData;

// Plays .mp4 links on the player screen
public class ExoplayerMp4New extends ExoPlayerNew {
}
