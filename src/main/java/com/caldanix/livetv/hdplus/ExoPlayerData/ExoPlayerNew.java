/*
 * Plays the intent's "url" in a VideoView with standard media controls. Below the video it shows a
 * grid of the links the caller passed, either the individual list or the other-links list. After
 * that, when the fourth ad location holds anything other than "noad", it opens AdsActivity over
 * the player.
 */
package com.caldanix.livetv.hdplus.ExoPlayerData;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.caldanix.livetv.hdplus.Adapters.GridAdapterPlayerIndividual;
import com.caldanix.livetv.hdplus.Adapters.GridAdapterPlayerOther;
import com.caldanix.livetv.hdplus.AdsActivity;
import com.caldanix.livetv.hdplus.IndividualLinkData.Individuallink;
import com.caldanix.livetv.hdplus.OtherLinksData.ChannelOtherLink;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;

import java.util.List;

public class ExoPlayerNew extends AppCompatActivity {

    AdsLocationPreferences adsLocationPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        GridView gridView = (GridView) findViewById(R.id.grid_view);

        videoView.setMediaController(new MediaController(this));
        // The "url" extra must be present, because Uri.parse throws on null.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();

        Bundle extras = getIntent().getExtras();
        List<Individuallink> individualLinks = (List<Individuallink>) extras.getSerializable("individual_list_origional");
        List<ChannelOtherLink> otherLinks = (List<ChannelOtherLink>) extras.getSerializable("other_list_origional");
        // Other links may arrive under "filmon_list_origional" instead; that key is read only when
        // "other_list_origional" is absent.
        if (otherLinks == null) {
            otherLinks = (List<ChannelOtherLink>) extras.getSerializable("filmon_list_origional");
        }
        // Individual links win when both lists are present; with neither list, the grid gets no
        // adapter and stays empty.
        if (individualLinks != null) {
            gridView.setAdapter(new GridAdapterPlayerIndividual(this, R.layout.grid_child, individualLinks, individualLinks));
        } else if (otherLinks != null) {
            gridView.setAdapter(new GridAdapterPlayerOther(this, R.layout.grid_child, otherLinks, otherLinks));
        }

        adsLocationPreferences = new AdsLocationPreferences(this);
        // AdsLocationPreferences returns "noad" for an unset location, so no ad screen opens until
        // location4 has been stored.
        if (!adsLocationPreferences.getFourthLocation().equals("noad")) {
            startActivity(new Intent(this, AdsActivity.class));
        }
    }
}
