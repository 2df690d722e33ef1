/*
 * Maps one JSON ranking onto Gson-annotated fields: a "format" string and a "players" array of
 * Player objects. The class is Serializable, and players stays null when the JSON omits that key.
 */
package com.caldanix.livetv.hdplus.RankingData.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Ranking implements Serializable {

    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("players")
    @Expose
    private List<Player> players = null;

    public String getFormat() {
        return format;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

}
