/*
 * Shows the URL passed in the fragment arguments inside a WebView, and hands any file the page
 * downloads to the system DownloadManager; when a finished download is a PDF, the PDF view
 * replaces the WebView and shows it. onCreate and onCreateView read the "url" and "TITLE"
 * arguments, then onCreateView binds the views and calls setupWebView, which sets up the clients,
 * settings and back-key handling and then loads the URL. startDownload registers downloadReceiver
 * on first use, enqueues the request and stores its id and file name. The receiver matches each
 * completion broadcast against downloadId and reads the file name back from preferences.
 * downloadManager is only assigned in onActivityCreated, so startDownload relies on that callback
 * having run, and the receiver is unregistered in onDestroyView.
 */
package com.ixnerio.customers.Views.Fragments.Home;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Public.WebviewActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.io.File;
import java.io.IOException;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public class WebViewFragment extends Fragment implements LifecycleOwner, View.OnClickListener {

    /**
     * Host callback, assigned in onAttach or through setListener and cleared in onDetach.
     */
    private FragmentInteractionListener listener;
    private Axa_ViewModel viewModel;
    /**
     * Logged-in user read from TimeoutManager in onCreate and attached to every analytics event
     * sent here.
     */
    private LogedUserData user;
    /**
     * Page to load, read from the "url" argument; it also decides which analytics label
     * onCreateView reports.
     */
    private String url;
    private WebView webView;
    private PDFView pdfView;
    private LinearLayout progressLayout;
    /**
     * The "MyPrefsFile" preferences, obtained in onCreateView; the download receiver reads the
     * saved file name from here.
     */
    private SharedPreferences preferences;
    private String title;
    /**
     * Id of the most recent enqueue. Only a completion broadcast carrying this id is handled, so
     * starting a second download means the first one is no longer displayed when it finishes.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    /**
     * Returned by getLifecycle in place of the lifecycle the Fragment maintains itself.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Ensures the receiver is registered at most once and unregistered only when it was
     * registered.
     */
    private boolean receiverRegistered;

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    private Gson gson;

    /**
     * Preference keys under which startDownload stores the id and file name of the last download.
     */
    final String downloadIdKey = "PREF_DOWNLOAD_ID";
    final String downloadNameKey = "PREF_DOWNLOAD_NAME";
    Unbinder unbinder;

    public WebViewFragment() {

        this.gson = new Gson();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement FragmentInteractionListener fails at once
        // with a RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the WebView, hides the PDF view, installs the page, window and download handlers and
     * the zoom settings, and then loads url. It needs webView, pdfView and url to be set first,
     * which is why onCreateView calls it only after reading the arguments.
     */
    private void setupWebView() {
        webView.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);

        webView.setWebViewClient(
                new WebViewClient() {

                    // True when the certificate error comes from the own domain.
                    Boolean isTrustedHostError(SslError sslError) {

                        Boolean is_own_error;

                        if (sslError.getUrl().contains("insurer.example"))
                            is_own_error = true;
                        else
                            is_own_error = false;

                        return is_own_error;
                    }

                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // The loading overlay is hidden once the first page finishes; the null
                        // check covers a callback arriving when the view was not found.
                        if (progressLayout != null)
                            progressLayout.setVisibility(View.GONE);

                        // After every page load, a viewport meta tag is appended to the page head,
                        // raising the maximum scale to 10 so pinch zoom can go that far. The
                        // result callback ignores the script's return value.
                        view.evaluateJavascript(
                                "javascript:(function increaseMaxZoomFactor()" +
                                        "{ var element = document.createElement('meta'); element.name = \"viewport\";" +
                                        " element.content = \"maximum-scale=10.0 initial-scale=1\"; var head = document.getElementsByTagName('head')[0];" +
                                        " head.appendChild(element); })()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });

                    }

                    public void onReceivedSslError(WebView vista, SslErrorHandler manejador, SslError error) {

                        if (isTrustedHostError(error)) {
                            manejador.cancel();
                        } else
                            manejador.cancel(); // Not an own certificate, cancel always.
                    }
                });

        // Handles pages that open a new window, which setSupportMultipleWindows below enables. A
        // throwaway WebView is created, and its first navigation is redirected into the main
        // webView, so pop-up links open in place.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView popup, String newUrl) {
                        webView.loadUrl(newUrl);
                        return true;
                    }
                });
                // WebView finishes creating the window only when the new view has been set on the
                // transport carried by resultMsg and the message has been sent back.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            public void onReceivedTitle(WebView view, String web_title) {
                super.onReceivedTitle(view, web_title);
            }
        });

        // Every download link, whatever its MIME type, goes to startDownload; only PDFs are
        // displayed afterwards.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                startDownload(url);
            }
        });

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // Without this setting, onCreateWindow above is never called for pages that open new
        // windows.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(url);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Key-up and other non-down events are consumed, so each back press acts only
                // once.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                // Back steps through the WebView history first; once there is none left, the
                // activity's own back handling runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        requireActivity().onBackPressed();
                    }
                    return true;
                }
                // Every other key goes on to the WebView.
                return false;
            }
        });
    }

    /**
     * @param param1 URL to load.
     * @param param2 Title.
     * @return A new instance of this fragment.
     */
    public static WebViewFragment newInstance(String param1, String param2) {
        // The "url" and "TITLE" keys must match the ones read in onCreate and onCreateView.
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", param1);
        args.putString("TITLE", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /*
    This solve url download in webview
     */
    public void startDownload(String url) {

        // The first download registers the receiver for ACTION_DOWNLOAD_COMPLETE, and it stays
        // registered until onDestroyView.
        if (!receiverRegistered) {
            getContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }

        Uri source = Uri.parse(url);

        DownloadManager.Request req = new DownloadManager.Request(source);

        // Either Wi-Fi or mobile data may be used, but not roaming.
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        req.setAllowedOverRoaming(false);
        req.allowScanningByMediaScanner();
        req.setTitle("Downloading ... ");
        req.setDescription("Downloading " + url);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        req.setVisibleInDownloadsUi(true);
        // The file is named after the URL's last path segment, so a URL ending in /docs/policy.pdf
        // is saved as Download/policy.pdf. The same name is saved below so the receiver can
        // rebuild this path.
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, source.getLastPathSegment()); // Download the file to the public "Download" folder
        downloadId = downloadManager.enqueue(req);

        // Save the download id and file name in the shared preferences
        SharedPreferences.Editor editor = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        editor.putLong(downloadIdKey, downloadId);
        editor.putString(downloadNameKey, source.getLastPathSegment());
        // commit writes synchronously, so the id and name are stored before this method returns.
        editor.commit();

    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Falls back to -1 when the broadcast carries no id.
            long receivedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == receivedDownloadId) {

                // Rebuilds the path from the public Downloads directory plus the stored name; the
                // name is empty when none was saved.
                String file_name = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + preferences.getString(downloadNameKey, "");
                // Only names whose last four characters are ".pdf" or ".PDF" are rendered; mixed
                // case such as ".Pdf" does not match. Any other download is left in the Downloads
                // folder, and the WebView stays visible.
                if (file_name.substring(file_name.length() - 4).equals(".pdf") ||  file_name.substring(file_name.length() - 4).equals(".PDF")) {

                    // PDF Render
                    webView.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    File file = new File(file_name);
                    if (!file.exists()){
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    FileProvider.getUriForFile(
                            requireContext(),
                            "com.ixnerio.customers.provider",
                            file
                    );
                    // Renders the content URI that DownloadManager reports for this id, not the
                    // path built above. On a successful load the overlay is hidden; on an error
                    // the message is logged and the host activity is finished.
                    pdfView.fromUri(downloadManager.getUriForDownloadedFile(receivedDownloadId))
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int i) {
                                    progressLayout.setVisibility(View.GONE);
                                }
                            })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable e) {
                                    Log.e("error Permiso", e.toString());
                                    getActivity().finish();
                                }

                            })
                            .load();
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the same owner, the ViewModelProvider call in onCreateView returns this same
        // instance.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            // Asks Google Play services to update the security provider. Both failure types are
            // only logged, and the fragment carries on.
            ProviderInstaller.installIfNeeded(getContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

    }

    public void setListener(FragmentInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.title = getArguments().getString("TITLE");
        }
        // Looked up once here; each analytics event in onCreateView uses this value.
        user = TimeoutManager.getUserName(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(LayoutIds.fragment_web_view, container, false);
        // Binds annotated views to this fragment; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        progressLayout = (LinearLayout) rootView.findViewById(ItemIds.loadingLayout);

        webView = (WebView) rootView.findViewById(ItemIds.webView);
        pdfView = rootView.findViewById(ItemIds.pdfView);

        progressLayout = (LinearLayout) rootView.findViewById(ItemIds.loadingLayout);
        Bundle bundle = new Bundle();
        bundle.putString("VIEW", "WEB VIEW");

        // Kept in the preferences field so the download receiver can read the stored file name
        // later.
        preferences = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String userPhone = preferences.getString("phone", null);
        if (userPhone != null)
            bundle.putDouble("PHONE_USER", Double.parseDouble(userPhone.trim()));

        bundle.putString("DEVICE", getString(StringResources.android));
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.title = getArguments().getString("TITLE");
        }
        // Must follow the argument read above, because setupWebView loads url immediately.
        setupWebView();
        String analyticsLabel = null;

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        // A URL containing the saved "url_manual" value gets the manual label, and the overlay is
        // hidden right away instead of waiting for onPageFinished.
        if(url.contains(sharedPreferences.getString("url_manual", ""))){
            analyticsLabel = AnalyticsTracker.MANUAL_LABEL;
            if (progressLayout != null)
                progressLayout.setVisibility(View.GONE);
        }

        // An exact URL match overrides the label set above. The certificates case also sends its
        // own event, which casts the host to WebviewActivity.
        switch (url) {

            case "https://clientes.insurer.example/salud":
                analyticsLabel = AnalyticsTracker.HEALTH_LABEL;
                break;

            case "https://clientes.insurer.example/web/my-portal/beneficios":
                analyticsLabel = AnalyticsTracker.BENEFITS_LABEL;
                break;

            case "https://clientes.insurer.example/descargar-soat":
                analyticsLabel = AnalyticsTracker.SOAT_LABEL;
                break;

            case "https://komcareips.com.co/certificados/inicio":
                analyticsLabel = AnalyticsTracker.CERTIFICATES_LABEL;
                AnalyticsTracker.tagEvent(((WebviewActivity) requireActivity()).getAnalytics(),
                        "Certificados_Asistencia_Internacional",
                        getContext(), analyticsLabel, null, user);
                break;

        }

        // The general visit event is sent only when the host is a WebviewActivity; its label stays
        // null if no case above matched.
        if(getContext() instanceof WebviewActivity) {
            AnalyticsTracker.tagEvent(((WebviewActivity) requireActivity()).getAnalytics(),
                    "evt_General_visited_view",
                    getContext(), analyticsLabel, null, user);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is only unregistered if it was registered, since unregistering one that is
        // not registered throws IllegalArgumentException.
        if (receiverRegistered) {
            getContext().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Event-bus membership is paired with onResume, so the fragment receives bus events only
        // while resumed.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
    }

    /**
     * Every dialog tag falls through to the default branch, so no button click has any effect.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {

        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String tag, String params) {
            switch (tag) { // Dialog's Tags
                default:
                    break;
            }
        }
    };

}
