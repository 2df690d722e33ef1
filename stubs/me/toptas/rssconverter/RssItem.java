// Stand-in for the RSS converter library's RssItem (me.toptas.rssconverter): one <item> of an RSS feed.
package me.toptas.rssconverter;

public class RssItem {

    String title = "";
    String description = "";

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
