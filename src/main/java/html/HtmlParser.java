/*
 * Wraps Jsoup.parse, which builds a full Document around the fragment by adding html, head and
 * body elements.
 */
package html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Parses an HTML fragment (a notification message) with jsoup.
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    public static Document parse(String html) {
        return Jsoup.parse(html);
    }
}
