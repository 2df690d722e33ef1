/*
 * A RankingFragment under another name, adding nothing of its own.
 */
package com.caldanix.livetv.hdplus.Fragments;

import com.caldanix.livetv.hdplus.Fragments.RankingFragments.RankingFragment;

public class MoreFragment extends RankingFragment {
}
