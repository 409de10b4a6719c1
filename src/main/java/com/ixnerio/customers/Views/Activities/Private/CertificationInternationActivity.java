/*
 * Shows a web page inside the standard toolbar screen. onCreate sets the layout, starts the
 * session timer for logged users, wires the toolbar and loads a fixed address with JavaScript
 * enabled.
 */
package com.ixnerio.customers.Views.Activities.Private;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import com.ixnerio.customers.Repository.Actions.AppActions;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Util.ExitConfirmDialog;

public class CertificationInternationActivity extends BaseActivity {
    private WebView webView;
    private ToolbarFragment toolbarFragment;

    private OnMenuContentAction menuCallback = AppActions.getInstance();

    /**
     * Only the user menu button reacts, opening an exit confirmation dialog that cannot be
     * cancelled; the other callbacks do nothing.
     */
    private OnToolbarAction toolbarAction = new OnToolbarAction() {
        @Override
        public void onMenuButtonClick() {
        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onInfoClick() {

        }

        @Override
        public void onUserMenuClick() {
            FragmentManager fm = getSupportFragmentManager();
            ExitConfirmDialog dialog = new ExitConfirmDialog();
            dialog.setCancelable(false);
            dialog.show(fm, "ExitConfirmDialog");
        }

        @Override
        public void onNotificationClick() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCertificationInternation);
        toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(ItemIds.toolbar);

        // For logged users, the menu callback is handed to the session timeout singleton and its
        // timer is started with 0.
        if(TimeoutManager.isLogedUser(this)){
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0, this);
        }

        webView = (WebView) findViewById(ItemIds.webView);

        toolbarFragment.init(toolbarAction);
        toolbarFragment.setMenuIconText(getResources().getString(R.string.icon_close));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://travel-assistance.example/certificate/generate/insurer");


    }


}
