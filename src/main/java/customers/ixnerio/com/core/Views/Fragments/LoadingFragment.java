/*
 * Shows a waiting overlay with an optional title, text, spinner, centered loader, close button and
 * background image. It tracks two flags: answerService, meaning the awaited service has replied,
 * and delayOk, meaning the configured delay has passed. init stores the settings, resets both
 * flags through refresh and, if the views already exist, applies the settings through loadParams;
 * otherwise onCreateView applies them. With a non-zero delay, a delayed runnable reveals the
 * image; that runnable and swapParams each check the other's flag, so whichever runs last settles
 * the close button and the loaders.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.DialogLoadingInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;

import logging.AppLogger;

/**
 * Esta clase muestra una ventana de espera con loader, texto, y una imagen de fondo
 *
 * Los textos pueden ser enviados vacios ("") y el drawable null si no se quieren mostrar.
 */
public class LoadingFragment extends Fragment implements View.OnClickListener {

    private ImageView image_background;
    private TextView close_button;
    private OnPushingNewFragmentListener onPushingNewFragmentListener;
    private DialogLoadingInterface callback;
    private ConstraintLayout viewLayout;
    private TextView titulo;
    private TextView texto;
    private ProgressBar loading_progress;
    private LinearLayout loading_center;

    private Boolean mostrarLoader = true;
    private Boolean mostrarClose = true;

    private Boolean objetosCargados = false;

    private String tituloS = "";
    private String textoS = "";

    private Drawable background;
    /**
     * A color value, not a resource id, passed directly to setBackgroundColor when the image is
     * shown.
     */
    private int backgroundSolid;

    /**
     * Milliseconds to wait before the image is revealed. With 0 there is no wait, and refresh
     * treats the service as already answered.
     */
    private int delay=0;

    private boolean answerService=false;
    private boolean delayOk=false;
    private boolean showLoadingCenter=false;

    private boolean imageShow;


    public LoadingFragment() {
        // Required empty public constructor
    }

    /**
     * Shortcut that shows the image immediately: showImage is true, delay is 0 and there is no
     * centered loader.
     */
    public void init(DialogLoadingInterface callback, final Boolean mostrarLoader, Boolean mostrarClose, Drawable background, String tituloS, String textoS, int backgroundSolid) {

        init(callback, mostrarLoader, mostrarClose, background, tituloS, textoS, backgroundSolid, true, 0, false);
    }

    /**
     * The texts and the Boolean flags must be non-null, because loadParams calls equals on the
     * texts and unboxes the flags. refresh runs before loadParams so that both state flags match
     * the new delay.
     */
    public void init(DialogLoadingInterface callback, final Boolean mostrarLoader, final Boolean mostrarClose, Drawable background, String tituloS, String textoS, int backgroundSolid, boolean showImage, int delay, boolean showLoadingCenter) {

        this.callback = callback;

        this.mostrarLoader = mostrarLoader;

        this.mostrarClose = mostrarClose;

        this.background = background;

        this.tituloS = tituloS;
        this.textoS = textoS;

        this.backgroundSolid = backgroundSolid;

        this.imageShow = showImage;

        this.delay = delay;

        this.showLoadingCenter = showLoadingCenter;

        refresh();

        if (objetosCargados)
            loadParams();
    }

    private void cargarObjetos(View v) {

        image_background = v.findViewById(R.id.image_background);

        close_button = v.findViewById(R.id.close_button);
        close_button.setOnClickListener(this);

        titulo = v.findViewById(R.id.titulo);
        texto = v.findViewById(R.id.texto);

        loading_progress = v.findViewById(R.id.loading_progress );
        loading_center = v.findViewById(R.id.loading);
        loading_center.setBackgroundColor(getResources().getColor(R.color.fullTransparent));

        // viewLayout must already be assigned when this runs; onCreateView ensures this by
        // inflating into it first.
        viewLayout.setBackgroundColor(getResources().getColor(R.color.GrisPolvoTransparente));

        objetosCargados = true;

        loadParams();
    }

    public static LoadingFragment newInstance() {
        LoadingFragment fragment = new LoadingFragment();
        return fragment;
    }

    /**
     * Reached only with a non-null background. With imageShow, the image is hidden while waiting,
     * and a runnable posted on the calling thread's looper reveals it after delay ms. With delay 0
     * the runnable is still queued rather than run inline, and it leaves the loader and close
     * visibility from loadParams unchanged. Example: with delay 2000 and swapParams already
     * called, answerService is true, so at 2000 ms close is shown and both loaders are hidden.
     */
    private void showImage(){

        if(imageShow){

            if(delay!=0){
                image_background.setVisibility(View.GONE);
            }

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    image_background.setImageDrawable(background);
                    image_background.setVisibility(View.VISIBLE);
                    viewLayout.setBackgroundColor(backgroundSolid);

                    delayOk=true;
                    delayOk=true;

                    if(answerService && delay!=0){
                        close_button.setVisibility(View.VISIBLE);
                        loading_progress.setVisibility(View.GONE);
                        loading_center.setVisibility(View.GONE);
                    }else if(!answerService && delay!=0){
                        close_button.setVisibility(View.GONE);
                        loading_progress.setVisibility(View.VISIBLE);
                        loading_center.setVisibility(View.GONE);
                    }

                }
            }, delay);

        }else{

            // Without the image, the overlay falls back to the GrisPolvoTransparente color, and
            // the delay counts as passed at once.
            image_background.setVisibility(View.GONE);
            viewLayout.setBackgroundColor(getResources().getColor(R.color.GrisPolvoTransparente));

            delayOk=true;

        }

    }

    public DialogLoadingInterface getCallback() {
        return callback;
    }

    /**
     * Requires cargarObjetos to have run. A null background marks the delay as passed, and the
     * centered loader marks it passed only when delay is 0.
     */
    public void loadParams() {

        if (!tituloS.equals("")){
            titulo.setText((tituloS));
            titulo.setVisibility(View.VISIBLE);
        }else
            titulo.setVisibility(View.GONE);

        if (!textoS.equals("")){
            texto.setText((textoS));
            texto.setVisibility(View.VISIBLE);
        }else
            texto.setVisibility(View.GONE);

        if (background != null) {

            showImage();

        }else{
            image_background.setVisibility(View.GONE);
            delayOk=true;
        }

        // showImage only posts its work, so the spinner and close visibility set below hold until
        // the delayed runnable runs.
        if (mostrarLoader)
            loading_progress.setVisibility(View.VISIBLE);
        else
            loading_progress.setVisibility(View.GONE);

        if (mostrarClose)
            close_button.setVisibility(View.VISIBLE);
        else
            close_button.setVisibility(View.GONE);

        if(showLoadingCenter){
            loading_center.setVisibility(View.VISIBLE);
            if(delay==0){
                delayOk=true;
            }
        } else {
            loading_center.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPushingNewFragmentListener) {
            this.onPushingNewFragmentListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        // The callback must have been set by init or setCallback before close is tapped.
        if (view.getId() == R.id.close_button) {
            this.callback.onDialogLoadingCloseClicked();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_LOADING - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        viewLayout = (ConstraintLayout) inflater.inflate(R.layout.layout_core_fragment_loading, container, false);


        cargarObjetos(viewLayout);


        return viewLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.onPushingNewFragmentListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

    /**
     * Resets the flags for a new wait. With a delay, both start false: the service is pending and
     * the delay is running. With delay 0, both start true, so serviceResponded reports true
     * immediately.
     */
    public void refresh(){
        if(delay!=0){
            answerService=false;
            delayOk=false;
        }else{
            answerService=true;
            delayOk=true;
        }
    }

    /**
     * Reports answerService, which becomes true when swapParams is called, or at once when refresh
     * runs with delay 0.
     */
    public boolean serviceResponded(){

        if(answerService){
            return true;
        }

        return false;
    }

    public void setCallback(DialogLoadingInterface callback) {
        this.callback = callback;
    }

    public void setOnPushingNewFragmentListener(OnPushingNewFragmentListener onPushingNewFragmentListener) {
        this.onPushingNewFragmentListener = onPushingNewFragmentListener;
    }

    /**
     * Called when the service answers. Setting answerService lets a still-pending runnable show
     * close and hide the loaders, while views that depend on the delay change here only once
     * delayOk is true. Example: with delay 1500, swapParams(false, true) at 500 ms leaves the
     * centered loader, image and spinner as they are and hides close. At 1500 ms the runnable
     * shows close and hides both loaders.
     */
    public void swapParams(Boolean showLoader, Boolean showClose) {

        answerService=true;

        if((showLoadingCenter && delayOk) || showLoader){
            loading_center.setVisibility(View.GONE);
        }

        if(delayOk && imageShow){
            image_background.setImageDrawable(background);
            image_background.setVisibility(View.VISIBLE);
            viewLayout.setBackgroundColor(backgroundSolid);
        }

        if (showLoader) {
            loading_progress.setVisibility(View.VISIBLE);
        } else {
            if(delayOk){
                loading_progress.setVisibility(View.GONE);
            }
        }

        if (showClose && delayOk){
            close_button.setVisibility(View.VISIBLE);
        } else {
            close_button.setVisibility(View.GONE);
        }

    }

}
