// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (android-pdf-viewer is not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
