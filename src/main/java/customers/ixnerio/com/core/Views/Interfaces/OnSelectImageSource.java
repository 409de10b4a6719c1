/*
 * Callback with the chosen image source, given as an action string.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface OnSelectImageSource {

    // imageSourceSelected(action)
    void imageSourceSelected(String action);
}
