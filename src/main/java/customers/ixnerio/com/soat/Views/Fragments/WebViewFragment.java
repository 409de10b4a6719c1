/*
 * Hosts a WebView that loads the URL from the arguments bundle each time the view is built. A
 * recreated fragment therefore loads the page again instead of restoring it.
 */
package customers.ixnerio.com.soat.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnerio.customers.R;

/**
 * Shows the payment page of a SOAT renewal (the URL given to newInstance) inside the app; links
 * of the page stay in the same WebView.
 */
public class WebViewFragment extends Fragment {

    private static final String ARG_URL = "url";

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soat_webview, container, false);
        WebView webView = view.findViewById(R.id.soat_webview);
        // JavaScript and DOM storage are both off by default in WebView and are switched on here
        // for the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient is what keeps navigation in this view. Without one, the system
        // would pick an app to open each link.
        webView.setWebViewClient(new WebViewClient());
        // Without arguments nothing is loaded and the page stays blank.
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString(ARG_URL));
        }
        return view;
    }
}
