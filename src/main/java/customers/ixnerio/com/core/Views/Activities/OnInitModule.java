/*
 * Callback pair handed to InitModule's init and refresh; the Boolean argument is boxed, so it may
 * be null.
 */
package customers.ixnerio.com.core.Views.Activities;

public interface OnInitModule {

    void onModuleInit(Boolean dialog);

    void onModuleRefresh(Boolean dialog);

}
