/*
 * Requests a health card document for a beneficiary and, when the card is ready, downloads it as a
 * PDF and opens it in an external viewer. The request is built from the fragment arguments and
 * handed to the view model in onActivityCreated. Status strings posted on the Otto event bus reach
 * this fragment only between onResume and onPause, and are handled on the main thread. A success
 * status starts a DownloadManager download, and a one-shot receiver opens the finished file and
 * leaves the screen. An error status shows a dialog whose positive button pops the back stack. The
 * share button renders the card view into a cached PNG and offers it through a FileProvider
 * content URI.
 */
package com.ixnerio.customers.Views.Fragments.HealtCard;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.HealtCard.RequestHealtCard;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.HealtCardActivity;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import logging.AppLogger;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * Implements DialogActionListener so it can be passed as the listener in the view model request.
 * Its click handling covers only the share button.
 */
public class HealtCardBeneficiaryFragment extends  Fragment implements View.OnClickListener, DialogActionListener {

    Unbinder unbinder;
    private FragmentInteractionListener interactionListener;
    private Axa_ViewModel viewModel;
    private FirebaseAnalytics firebaseAnalytics;

    private ImageView placeholderImage;
    private ImageView cardView;
    private FloatingActionButton shareButton;
    private LinearLayout progressLayout;


    private DecimalFormat moneyFormat = new DecimalFormat("$###,###");

    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

    private Calendar calendar = Calendar.getInstance();

    public int mode = -1;
    protected LogedUserData userData;

    private String tag;

    private Bundle extras = new Bundle();
    private int retryCount = 0;
    /**
     * Given to SessionTimeOut in onCreateView as the menu callback origin.
     */
    private OnMenuContentAction menuCallback = AppActions.getInstance();
    private Boolean isLoading = false;

    private Bitmap cardBitmap = null;
    private File imageFile = null;

    /**
     * The bundle starts empty. requestCard later reads tipo, identificacion and numeroContrato
     * from it and calls contains on tipo, so the caller has to put those keys into getArguments()
     * before onActivityCreated runs.
     */
    public static HealtCardBeneficiaryFragment newInstance(){
        HealtCardBeneficiaryFragment fragment = new HealtCardBeneficiaryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tag = getArguments().getString("TAG");
        }
        // Must be assigned before the visit event below, because tagEvent receives it through
        // getmFirebaseAnalytics. userData is also set first, so the event carries it, or null when
        // no session is active.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Si el usuario tiene una session activa, iniciar el tiempo de interaccion con la app
        if (TimeoutManager.isLogedUser(getContext())) {
            userData = TimeoutManager.getUserName(getContext());
            SessionTimeOut.getInstance().timer(0, getContext());
        }

        registroVisitaAsistenciaAnalytics(AnalyticsTracker.healtCardScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragmentHealtCardBeneficiary, container, false);

        // The binding is released in onDestroyView through this Unbinder.
        unbinder = ButterKnife.bind(this, view);

        // ViewModelProvider(this) scopes the instance to this fragment, so the second lookup in
        // onActivityCreated returns the same object.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        placeholderImage = new ImageView(getContext());
        cardView = view.findViewById(ItemIds.cardView);
        shareButton = view.findViewById(ItemIds.shareButton);
        progressLayout = view.findViewById(ItemIds.progressLayout);

        if (TimeoutManager.isLogedUser(getContext())) {
            // The callback origin is set before the timer is restarted, so SessionTimeOut already
            // has it when the timer runs.
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0, getContext());
        }


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);


        // Runs after onCreateView, so shareButton is already found. The card is requested each
        // time the activity is created for this fragment.
        requestCard();
        shareButton.setOnClickListener(this);
    }

    private void requestCard() {
        RequestHealtCard requestHealtCard = new RequestHealtCard();
        Bundle extras = getArguments();

        requestHealtCard.tipo = extras.getString("tipo");
        requestHealtCard.identificacion = extras.getString("identificacion");
        requestHealtCard.numeroContrato = extras.getString("numeroContrato");
        requestHealtCard.extension = "pdf";

        // The PA test is case-sensitive and runs first. For example, "PA" maps to Pasaporte, and
        // "permiso temporal" upper-cases to "PERMISO TEMPORAL" and maps to
        // PermisoPorProteccionTemporal. A value matching neither, such as "CC", is sent unchanged.
        if (requestHealtCard.tipo.contains("PA")) requestHealtCard.tipo = "Pasaporte";
        else if (requestHealtCard.tipo.toUpperCase().contains("PERMISO")) requestHealtCard.tipo = "PermisoPorProteccionTemporal";
        // The fragment itself is passed as the listener together with the current context.
        viewModel.requestHealthCard(requestHealtCard, this, getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement FragmentInteractionListener fails fast here.
        // The stored reference is cleared again in onDetach.
        if (!(context instanceof FragmentInteractionListener))
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");

        interactionListener = (FragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ItemIds.shareButton){
            shareCard();
            // The share event is logged after the chooser has been started, or after a failure has
            // been printed.
            logAnalyticsEvent("evt_DigitalCard_share", AnalyticsTracker.digitalCardScreen);
        }
    }

    private void shareCard(){
        cardView.setDrawingCacheEnabled(true);

        // Obtener el bitmap de la imagen
        Bitmap bitmap = renderViewToBitmap(cardView);

        try {
            // Crear un directorio para guardar la imagen
            File cachePath = new File(getContext().getCacheDir(), "image");
            // The return value is ignored: when the directory already exists mkdir returns false,
            // and the existing directory is reused.
            cachePath.mkdir();

            // Crear el archivo donde se guarda la imagen
            FileOutputStream stream = new FileOutputStream(new File(cachePath, "axacolpatriacard.png"));
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            // The stream is closed before the URI is built, so the receiving app reads a complete
            // file.
            stream.close();

            // Obtener la URI del archivo
            File imagePath = new File(getContext().getCacheDir(), "image/axacolpatriacard.png");
            // getUriForFile throws IllegalArgumentException unless the provider for this authority
            // covers the cache image path. That exception, like any other here, ends in the catch
            // below.
            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.ixnerio.customers.provider", imagePath);

            Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                    .setType("image/jpg")
                    .setStream(contentUri)
                    .setChooserTitle(StringResources.shareCardTitle)
                    .createChooserIntent();

            // Lets the chosen app read the content URI without holding storage permissions.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(shareIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the canvas with the background drawable, or with white when there is none, before
     * drawing the view, so the PNG has no transparent gaps. With ARGB_8888, a 400 by 250 view
     * needs 400 × 250 × 4 = 400,000 bytes.
     */
    private Bitmap renderViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = view.getBackground();

        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }



    /**
     * NO_HISTORY keeps the viewer activity out of the task's back stack. When the start succeeds,
     * onBackPressed leaves this screen. When no app handles PDFs, startActivity throws, the toast
     * is shown, and the screen stays open.
     */
    private void openPdfViewer(Uri pdfUri) {
        progressLayout.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
            requireActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(requireContext(), "No se pudo abrir el PDF. Asegúrate de tener un visor de PDF instalado.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * getUriForDownloadedFile returns null unless the download succeeded. The fallback reads
     * COLUMN_LOCAL_URI for the same id. The result is null when both paths find nothing or
     * anything throws.
     */
    private Uri getDownloadedFileUri(DownloadManager downloadManager, long downloadId) {
        try {
            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
            // Si no hay URI, consultar la ruta local registrada en el DownloadManager
            if (uri == null) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);

                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                            // getColumnIndex returns -1 when the column is absent.
                            if (columnIndex != -1) {
                                String uriString = cursor.getString(columnIndex);
                                if (uriString != null) {
                                    uri = Uri.parse(uriString);
                                }
                            }
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even if reading the row
                        // throws.
                        cursor.close();
                    }
                }
            }
            return uri;
        } catch (Exception e) {
            Log.e("PDF_DOWNLOAD", "Error al obtener la URI del archivo", e);
            return null;
        }
    }

    /**
     * Runs on the main thread through startDownload. Any exception not handled inside is logged by
     * the outer catch, which then leaves the screen.
     */
    private void downloadPdf(String url) {
        try {
            // Validar que la URL no sea nula o vacía
            if (url == null || url.isEmpty()) {
                Log.e("PDF_DOWNLOAD", "URL vacía o nula");
                Toast.makeText(getContext(), "Error: URL no válida", Toast.LENGTH_SHORT).show();
                return;
            }

            Log.d("PDF_DOWNLOAD", "Iniciando descarga con URL: " + url);

            Uri uri = Uri.parse(url);
            if (uri == null) {
                Log.e("PDF_DOWNLOAD", "Error al convertir URL en Uri");
                Toast.makeText(getContext(), "Error al procesar la URL", Toast.LENGTH_SHORT).show();
                return;
            }

            // The Request constructor throws IllegalArgumentException for schemes other than http
            // and https. The outer catch handles it.
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("Descargando PDF");
            request.setDescription("Descargando carnet digital...");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/pdf");

            // Configurar directorio de destino según la versión de Android
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q, the file goes into the app-specific external Downloads
                // directory. Older versions use the shared public Downloads directory.
                request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, "carnet_digital.pdf");
            } else {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "carnet_digital.pdf");
            }

            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager == null) {
                Log.e("PDF_DOWNLOAD", "DownloadManager no disponible");
                Toast.makeText(getContext(), "Error: No se puede descargar archivos", Toast.LENGTH_SHORT).show();
                return;
            }

            // The returned id is captured by the receiver below to pick out this download's
            // completion broadcast.
            long downloadId = downloadManager.enqueue(request);
            Log.d("PDF_DOWNLOAD", "Descarga iniciada con ID: " + downloadId);

            // Define BroadcastReceiver para manejar la descarga completa
            BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // Defaults to -1 when the broadcast has no download id extra.
                        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        if (id == downloadId) {
                            Uri pdfUri = getDownloadedFileUri(downloadManager, downloadId);
                            if (pdfUri != null) {
                                Log.d("PDF_DOWNLOAD", "Descarga completada, abriendo PDF...");
                                openPdfViewer(pdfUri);
                            } else {
                                Log.e("PDF_DOWNLOAD", "No se pudo obtener el archivo descargado");
                                Toast.makeText(context, "Error: No se encontró el archivo", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("PDF_DOWNLOAD", "Error en onReceive", e);
                        Toast.makeText(context, "Error al abrir el PDF", Toast.LENGTH_SHORT).show();
                    } finally {
                        try {
                            getContext().unregisterReceiver(this);
                        } catch (Exception e) {
                            Log.e("PDF_DOWNLOAD", "Error al desregistrar BroadcastReceiver", e);
                        }
                    }
                }
            };

            // Registrar BroadcastReceiver para el fin de la descarga (DownloadManager)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // The receiver is registered as exported, because the completion broadcast is
                // sent by the download provider, which is another app. On older API levels no
                // permission is required of the sender, for the same reason.
                getContext().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            } else {
                // Before TIRAMISU, registerReceiver takes no export flag.
                getContext().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        } catch (Exception e) {
                // Any failure while setting up the download is logged and leaves the screen.
                Log.e("PDF_DOWNLOAD", "Error en obtainCard", e);
                requireActivity().onBackPressed();
        }
    }

    @Override
    public void onDialogButtonClicked(DialogButtonType dialogButtonType, String tag, String data){
        // Los diálogos de este fragmento se manejan en dialogListener
    }


    /**
     * Both this method and validatePostAppointment subscribe to String, so Otto hands every posted
     * String to each of them. This one takes no action.
     */
    @Subscribe
    public void validarPost(String string){
        switch (string){

        }
    }

    //region OTTO LISTENER (BUS)
    @Subscribe
    public void validatePostAppointment(final String status) {
        // Handling is posted to the main looper because it touches views and shows dialogs,
        // whatever thread posted the event.
        new Handler(Looper.getMainLooper()).post(() -> {
            handleCardStatus(status);
        });
    }

    /**
     * Statuses other than the three listed are ignored. The success branch hides the progress
     * layout right away. The download itself runs in a later main-thread message queued by
     * startDownload.
     */
    private void handleCardStatus(String status) {
        switch (status) {
            case "HEALTCARD_OK": {
                String pdfUrl = GeneralCore.getUrlCarnetResults(getActivity());
                AppLogger.e("URL para descarga: " + pdfUrl);
                startDownload(pdfUrl);
                logAnalyticsEvent("evt_DigitalCard_share", AnalyticsTracker.digitalCardScreen);
                progressLayout.setVisibility(View.GONE);
                break;
            }

            case "POST_HEALTCARD_ERROR":
            case "POST_HEALTCARD_FAIL": {
                AppLogger.e("POST_HEALTCARD_FAIL");
                // The "URLerror" tag routes the button press to dialogListener. The empty string
                // is passed as the second button label.
                General.showDialog(getContext(), getActivity(),
                        getResources().getString(StringResources.healtCardErrorMessage),
                        "URLerror", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                logAnalyticsEvent("evt_DigitalCard_error", AnalyticsTracker.digitalCardScreen);
                break;
            }
        }
    }

    /**
     * Only a positive press on the "URLerror" dialog acts. The host is cast to HealtCardActivity,
     * so this requires that activity as host, and the back stack is popped to "healtCardFragment".
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType dialogButtonType, String tag, String data) {
            switch (tag) {
                case "URLerror": {
                    if (dialogButtonType == DialogButtonType.POSITIVE) {
                        ((HealtCardActivity) getActivity()).popBackStackUntil("healtCardFragment");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Posting defers downloadPdf until after the current main-thread message, for example after
     * handleCardStatus has finished its success branch.
     */
    public void startDownload(String pdfUrl) {
        new Handler(Looper.getMainLooper()).post(() ->
                downloadPdf(pdfUrl)
        );
    }


    //endregion

    //region ANALYTICS
    protected void logAnalyticsEvent(String tag_e, String tag_p) {
        // Sends an empty parameter map, while the visit event below sends null. Both pass
        // userData, which stays null without an active session.
        HashMap<String, String> map = new HashMap<>();
        AnalyticsTracker.tagEvent(getmFirebaseAnalytics(), tag_e, getContext(),
                tag_p, map, userData);
    }

    protected void registroVisitaAsistenciaAnalytics(String tag_p) {
        AnalyticsTracker.tagEvent(getmFirebaseAnalytics(), "evt_General_visited_view",
                getContext(), tag_p, null, userData);
    }

    /**
     * Returns the instance set in onCreate, or null before onCreate runs.
     */
    public FirebaseAnalytics getmFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, which runs before this method.
        unbinder.unbind();
    }
    //endregion


    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so a status posted while the
        // fragment is paused is not delivered to it.
        App.getInstance().getRepository().getEventBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

}
