/*
 * Shows a list of Player rows, each as rank, name, country and rating text in the ranking_item
 * layout. getView reuses recycled rows and the TextViews cached on them, so each row's views are
 * looked up only once.
 */
package com.caldanix.livetv.hdplus.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.RankingData.Model.Player;

import java.util.List;

public class RankingAdapter extends ArrayAdapter<Player> {

    public RankingAdapter(Context context, List<Player> players) {
        super(context, R.layout.ranking_item, players);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse: one is inflated, and its
        // four TextViews are kept in a holder on the view's tag, which the else branch reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ranking_item, parent, false);
            holder = new ViewHolder();
            holder.rank = (TextView) convertView.findViewById(R.id.rank_tv);
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.country = (TextView) convertView.findViewById(R.id.country_tv);
            holder.rating = (TextView) convertView.findViewById(R.id.rating_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Player player = getItem(position);
        // The Player getters return Strings, so setText shows them as text; a null value shows an
        // empty field.
        holder.rank.setText(player.getRank());
        holder.name.setText(player.getName());
        holder.country.setText(player.getCountry());
        holder.rating.setText(player.getRating());
        return convertView;
    }

    private class ViewHolder {
        TextView rank;
        TextView name;
        TextView country;
        TextView rating;
    }
}
