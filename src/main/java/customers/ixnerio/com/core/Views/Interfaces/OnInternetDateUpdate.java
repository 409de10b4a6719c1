package customers.ixnerio.com.core.Views.Interfaces;

/**
 * Both parameters are boxed types, so either one may arrive as null.
 */
public interface OnInternetDateUpdate {

    // onInternetDateUpdate {
    //      boolean (true / false)
    //      long value
    // }
    void onInternetDateUpdate(Boolean internetActive, Long bubaAtas);
}
