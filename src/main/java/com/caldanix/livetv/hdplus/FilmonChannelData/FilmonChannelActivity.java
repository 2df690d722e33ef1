package com.caldanix.livetv.hdplus.FilmonChannelData;

import com.caldanix.livetv.hdplus.ExoPlayerData.ExoPlayerNew;

// Plays filmon links on the player screen, listing the filmon_list_origional links
public class FilmonChannelActivity extends ExoPlayerNew {
}
