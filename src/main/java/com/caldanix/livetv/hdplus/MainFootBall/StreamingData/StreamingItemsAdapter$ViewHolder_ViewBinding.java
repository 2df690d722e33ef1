/*
 * Fills the nine view fields of a StreamingItemsAdapter.ViewHolder from one inflated row and
 * clears them again on unbind, in the same construct-then-unbind-once order used for the fragment
 * binding.
 */
package com.caldanix.livetv.hdplus.MainFootBall.StreamingData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanix.livetv.hdplus.R;

import me.grantland.widget.AutofitTextView;

public class StreamingItemsAdapter$ViewHolder_ViewBinding<T extends StreamingItemsAdapter.ViewHolder> implements Unbinder {
  /**
   * Refers to the holder until unbind and is null afterwards, which the guard in unbind relies on.
   */
  protected T target;

  @UiThread
  public StreamingItemsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Three of the text fields require AutofitTextView rather than a plain TextView, so the row
    // layout must use that class at these ids or the type check throws.
    target.tvFirstTeam = Utils.findRequiredViewAsType(source, R.id.tvFirstTeam, "field 'tvFirstTeam'", AutofitTextView.class);
    target.tvFirstTeamScore = Utils.findRequiredViewAsType(source, R.id.tvFirstTeamScore, "field 'tvFirstTeamScore'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AutofitTextView.class);
    target.tvSecondTeam = Utils.findRequiredViewAsType(source, R.id.tvSecondTeam, "field 'tvSecondTeam'", AutofitTextView.class);
    target.tvSecondTeamScore = Utils.findRequiredViewAsType(source, R.id.tvSecondTeamScore, "field 'tvSecondTeamScore'", TextView.class);
    // The field textPubDate is bound to the id tvPubDate, so the field name and the id differ
    // here.
    target.textPubDate = Utils.findRequiredViewAsType(source, R.id.tvPubDate, "field 'textPubDate'", TextView.class);
    // Likewise cardView takes the lower-case id cardview.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
    target.with_slash_ly = Utils.findRequiredViewAsType(source, R.id.with_slash_ly, "field 'with_slash_ly'", LinearLayout.class);
    target.empty_slash_ly = Utils.findRequiredViewAsType(source, R.id.empty_slash_ly, "field 'empty_slash_ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFirstTeam = null;
    target.tvFirstTeamScore = null;
    target.titleTv = null;
    target.tvSecondTeam = null;
    target.tvSecondTeamScore = null;
    target.textPubDate = null;
    target.cardView = null;
    target.with_slash_ly = null;
    target.empty_slash_ly = null;

    this.target = null;
  }
}
