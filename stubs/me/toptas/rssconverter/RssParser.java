// Stand-in for the RSS converter library's feed parsing (me.toptas.rssconverter): reads the <item>s of an RSS 2.0 feed.
package me.toptas.rssconverter;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

public class RssParser {

    public static List<RssItem> parse(String xml) {
        final List<RssItem> items = new ArrayList<>();
        DefaultHandler handler = new DefaultHandler() {
            private RssItem item;
            private final StringBuilder text = new StringBuilder();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                text.setLength(0);
                if (qName.equals("item")) {
                    item = new RssItem();
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                if (item == null) {
                    return;
                }
                if (qName.equals("title")) {
                    item.title = text.toString().trim();
                } else if (qName.equals("description")) {
                    item.description = text.toString().trim();
                } else if (qName.equals("item")) {
                    items.add(item);
                    item = null;
                }
            }
        };
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
        } catch (Exception e) {
            throw new IllegalArgumentException("Not an RSS feed", e);
        }
        return items;
    }
}
