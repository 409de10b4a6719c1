/*
 * Holds a share request's title, text and URIs in final fields and converts them into a Bundle
 * keyed with the AndroidX trusted-sharing key names.
 */
package app.share;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing request data.
 */
public final class TrustedSharingData {
    /** Share title. */
    public final String title;

    /** Share text. */
    public final String text;

    /** Shared uris. */
    public final List<Uri> uris;

    public TrustedSharingData(String title, String text, List<Uri> uris) {
        this.title = title;
        this.text = text;
        this.uris = uris;
    }

    /** Serializes to a Bundle. */
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("androidx.browser.trusted.sharing.KEY_TITLE", title);
        b.putString("androidx.browser.trusted.sharing.KEY_TEXT", text);
        // A null list leaves the URI key out of the Bundle; otherwise it is copied into an
        // ArrayList, the type putParcelableArrayList requires.
        if (uris != null) {
            b.putParcelableArrayList(
                    "androidx.browser.trusted.sharing.KEY_URIS", new ArrayList<Uri>(uris));
        }
        return b;
    }
}
