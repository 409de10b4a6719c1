package customers.ixnerio.com.core.Views.Interfaces;

/**
 * Called when the session timer runs out. No data is passed.
 */
public interface SessionTimer {

    // onTimeOut{
    //      - session timer ran out
    // }
    void onTimeOut();
}
