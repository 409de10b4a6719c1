package customers.ixnerio.com.core.Views.Interfaces;

/**
 * Signals that fetching the token has finished. No result is passed.
 */
public interface TokenOAuth2Interface {

    // finishCall() {
    //      Finish the get token process
    // }
    void finishCall();
}
