/*
 * Shows the registration terms and conditions as HTML in a WebView. The markup is read from the
 * MyPrefsFile preferences under the TERMS_CONDITIONS_PREF key. The only working toolbar action is
 * the user menu, which closes the screen.
 */
package customers.ixnerio.com.auth.Views.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import auth.LayoutIds;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;

import auth.ViewIds;

public class TerminosCondicionesRegistroActivity extends BaseActivity {
    private WebView mWebView;
    private ToolbarFragment toolbarFragment;
    /**
     * Only onUserMenuClick acts, going back through onBackPressed; the other toolbar callbacks are
     * left empty.
     */
    private OnToolbarAction toolbarActions = new OnToolbarAction() {
        @Override
        public void onMenuButtonClick() {

        }

        @Override
        public void onNotificationClick() {

        }

        @Override
        public void onUserMenuClick() {
            onBackPressed();
        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onInfoClick() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(LayoutIds.activityTerminosCondiciones);
        toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(ViewIds.toolbarFragment);
        mWebView = findViewById(ViewIds.webView);
        // A transparent WebView background lets the layout behind show around the HTML.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // init runs on the fragment found above, so the layout must contain a ToolbarFragment with
        // this id.
        toolbarFragment.init(toolbarActions);

        toolbarFragment.setMenuIconText(getResources().getString(R.string.icon_close));

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        // Yields an empty string when no terms have been stored.
        String terminos = sharedPreferences.getString("TERMS_CONDITIONS_PREF", "");



            try {
                mWebView.loadDataWithBaseURL("", terminos, "text/html", "UTF-8", "");
            } catch (Exception e) {
                // An exception while loading is shown as a long toast with its text instead of
                // ending the activity.
                Toast.makeText(TerminosCondicionesRegistroActivity.this, e.toString(), Toast.LENGTH_LONG).show();
            }


    }
}
