/*
 * Shows RSS items as match rows in a RecyclerView, splitting each title into two team names with a
 * one-character score beside each. setItems copies items into the adapter, onCreateViewHolder
 * inflates the row layout, and onBindViewHolder picks a two-team layout, a plain title, or a
 * collapsed row. Taps go to whichever OnItemClickListener is set when the click happens.
 */
package com.caldanix.livetv.hdplus.MainFootBall.StreamingData;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanix.livetv.hdplus.R;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;
import me.toptas.rssconverter.RssItem;

public class StreamingItemsAdapter extends RecyclerView.Adapter<StreamingItemsAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemSelected(RssItem item);
    }

    /**
     * Throws on an empty string, since it always removes one character.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFirstTeam) AutofitTextView tvFirstTeam;
        @BindView(R.id.tvFirstTeamScore) TextView tvFirstTeamScore;

        @BindView(R.id.titleTv) AutofitTextView titleTv;

        @BindView(R.id.tvSecondTeam) AutofitTextView tvSecondTeam;
        @BindView(R.id.tvSecondTeamScore) TextView tvSecondTeamScore;
        @BindView(R.id.tvPubDate) TextView textPubDate;
        @BindView(R.id.cardview) CardView cardView;
        @BindView(R.id.with_slash_ly) LinearLayout with_slash_ly;
        @BindView(R.id.empty_slash_ly) LinearLayout empty_slash_ly;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Final, so setItems replaces the contents but never the list itself.
     */
    private final List<RssItem> mItems = new ArrayList<>();
    private final Context mContext;
    private OnItemClickListener mListener;

    public StreamingItemsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Leaves the holder unchanged when position is not a valid index into mItems.
        if (mItems.size() <= position) {
            return;
        }
        final RssItem item = mItems.get(position);
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);

        if (!item.getTitle().isEmpty()) {
            String[] arr = item.getTitle().split("-");

            // For the title "Arsenal 2 - 1 Chelsea", arr is ["Arsenal 2 ", " 1 Chelsea"]. Parts
            // after a second hyphen are ignored, and a title ending in its only hyphen yields one
            // part, because split drops trailing empty strings, so it goes to the else branch.
            if (arr.length > 1 && arr[0] != null && arr[1] != null) {
                holder.with_slash_ly.setVisibility(View.VISIBLE);
                holder.empty_slash_ly.setVisibility(View.GONE);

                // Score digits sit at the end of the first part and the start of the second
                String a = arr[0].trim();
                // Only one character is taken per side, so "Arsenal 2" gives "2" and "1 Chelsea"
                // gives "1".
                String firstScore = a.substring(a.length() - 1);

                String b = arr[1].trim();
                String secondScore = b.substring(0, 1);

                holder.tvFirstTeamScore.setText(firstScore);
                holder.tvSecondTeamScore.setText(secondScore);
                holder.cardView.setVisibility(View.VISIBLE);
                // The names drop that same character and keep the inner space, giving "Arsenal "
                // and " Chelsea", because trimming happened before the removal.
                holder.tvFirstTeam.setText(removeLastChar(arr[0].trim()));
                holder.tvSecondTeam.setText(removeFirstChar(arr[1].trim()));

            } else {

                holder.with_slash_ly.setVisibility(View.GONE);
                holder.empty_slash_ly.setVisibility(View.VISIBLE);
                holder.titleTv.setText(item.getTitle());
            }

            // The description fills the view bound as textPubDate in both title layouts.
            holder.textPubDate.setText(item.getDescription());

        } else {
            // An empty title hides the card and gives the row zero width and height, so it takes
            // no space in the list.
            holder.cardView.setVisibility(View.GONE);
            holder.cardView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        // The listener is read at click time, so setListener may be called after rows are bound,
        // and with no listener a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelected(item);
                }
            }
        });

        // Tagging the row view with its item lets code that holds only the view reach the RssItem.
        holder.itemView.setTag(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.streaming_rss_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Counterpart of removeLastChar for the start of the string, and it also throws when the
     * string is empty.
     */
    public String removeFirstChar(String s) {
        return s.substring(1);
    }

    /**
     * Replaces all current items with the entries of items, which must not be null.
     */
    public void setItems(List<RssItem> items) {
        mItems.clear();
        mItems.addAll(items);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
