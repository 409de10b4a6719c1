/*
 * Shows an image-source picker whose panel slides in when the view is created and which reports
 * the user's choice through OnSelectImageSource. Each of the four buttons passes a fixed string
 * (camera, photos, docs or cancel) to imageSourceSelected, and the fragment opens nothing itself.
 * The host context must implement OnPushingNewFragmentListener, and the fragment is registered on
 * the app's event bus only while resumed.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.OnSelectImageSource;

import logging.AppLogger;

/**
 * A simple {@link Fragment} subclass.
 */
public class ImageSourceFragment extends Fragment implements View.OnClickListener {

    private OnPushingNewFragmentListener onPushingNewFragmentListener;
    private OnSelectImageSource callback;

    private ConstraintLayout layout_selector;

    private TextView button_camera;
    private TextView button_photos;
    private TextView button_docs;
    private Button button_cancel;

    public ImageSourceFragment() {
        // Required empty public constructor
    }

    /**
     * Animates layout_selector, so it must run after cargarObjetos. onCreateView calls it on every
     * inflation, so the slide-in replays each time the view is rebuilt.
     */
    private void animateLayout(){
        // The core R's animation numbers are not aapt's (see README); the generated R has the real one.
        Animation animationClose = AnimationUtils.loadAnimation(getContext(),
                com.ixnerio.customers.R.anim.anim_slide_in_bottom);
        layout_selector.startAnimation(animationClose);
    }

    /**
     * Finds the selector container and the four buttons and routes all their clicks to onClick.
     * Every id must exist in the inflated layout, or the setOnClickListener calls fail on a null
     * view.
     */
    private void cargarObjetos(View v) {

        layout_selector = v.findViewById(R.id.layout_selector);

        button_camera = v.findViewById(R.id.button_camera);
        button_camera.setOnClickListener(this);

        button_photos = v.findViewById(R.id.button_photos);
        button_photos.setOnClickListener(this);

        button_docs = v.findViewById(R.id.button_docs);
        button_docs.setOnClickListener(this);

        button_cancel = v.findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(this);


    }

    /**
     * The callback lives only in the field set here, so it must be non-null before any button is
     * clicked.
     */
    public static ImageSourceFragment newInstance(OnSelectImageSource callback) {
        ImageSourceFragment fragment = new ImageSourceFragment();
        fragment.callback = callback;
        return fragment;
    }

    public void setOnPushingNewFragmentListener(OnPushingNewFragmentListener onPushingNewFragmentListener) {
        this.onPushingNewFragmentListener = onPushingNewFragmentListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Attaching to a host that lacks OnPushingNewFragmentListener throws at once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPushingNewFragmentListener) {
            this.onPushingNewFragmentListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * These literal strings are the contract with the callback, which must compare against exactly
     * these values. Cancel is reported like any other choice, so dismissing the picker is left to
     * the callback.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.button_camera) {
            callback.imageSourceSelected("IMAGE_SOURCE_CAMERA");
        }

        if (view.getId() == R.id.button_photos) {
            callback.imageSourceSelected("IMAGE_SOURCE_PHOTOS");
        }

        if (view.getId() == R.id.button_docs) {
            callback.imageSourceSelected("IMAGE_SOURCE_DOCS");
        }

        if (view.getId() == R.id.button_cancel) {
            callback.imageSourceSelected("IMAGE_SOURCE_CANCEL");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_CALL - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_core_fragment_image_source, container, false);
        cargarObjetos(v);

        animateLayout();
        return v;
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
        // Undoes the registration made in onResume, limiting the bus subscription to the resumed
        // state.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);

    }
}
