/*
 * A single callback; the order number arrives as a String.
 */
package listeners;

/**
 * Told the order number whose laboratory results the user asked to download.
 */
public interface OnDownloadRequestListener {

    void onDownloadRequested(String orderNumber);
}
