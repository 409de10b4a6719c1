// Stand-in for AndroidPdfViewer's FitPolicy (android-pdf-viewer is not served here).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
