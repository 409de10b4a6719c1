/*
 * Reports an auth outcome: untyped payload on success, Auth0Exception on failure.
 */
package app.callback;

import com.auth0.android.Auth0Exception;

public interface AuthCallback {
    void onSuccess(Object payload);

    void onError(Auth0Exception error);
}
