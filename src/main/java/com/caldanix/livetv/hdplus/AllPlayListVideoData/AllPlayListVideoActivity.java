/*
 * Hosts an AllPlayListFragment in the activity's content area and hands it the launching intent's
 * extras as its arguments.
 */
package com.caldanix.livetv.hdplus.AllPlayListVideoData;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.caldanix.livetv.hdplus.Fragments.AllPlayListFragment;

public class AllPlayListVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment it already added, so adding one
        // only when there is no saved state keeps a single copy.
        if (savedInstanceState == null) {
            Fragment fragment = new AllPlayListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
