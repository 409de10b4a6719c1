// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served here).
// A plain view that draws nothing: load() reads the document, checks that it is a PDF and counts
// its page objects, then reports the page count or the error on the main thread.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    /** A page object: "/Type /Page" not followed by "s" (which would be the page tree). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final Uri uri;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                // The document is read and counted on the calling thread before load returns,
                // unlike AndroidPdfViewer, which decodes in a background task; only the listeners
                // are posted to the main thread.
                final int pages = countPages(uri);
                main.post(() -> {
                    pageCount = pages;
                    if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pages);
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (onErrorListener != null) {
                        onErrorListener.onError(e);
                    } else {
                        Log.e("PDFView", "load pdf error", e);
                    }
                });
            }
        }
    }

    private int countPages(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No document");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File is not in PDF format or corrupted");
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            pages++;
        }
        return pages;
    }
}
