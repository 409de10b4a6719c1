/*
 * Callback reporting, as a single boolean, whether an initialisation succeeded.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface FRCInterface {

    // CallBack {
    //      - true
    //      - false
    // }
    void onInitResult(boolean result);
}
