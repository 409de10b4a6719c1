/*
 * Shows the signed-in user's insured vehicles as a selectable list and hands the chosen one to an
 * OnLaunchCarPlate callback. newInstance stores the callback, parent title and exclusion text. The
 * optional setters must run before onCreateView, because cargarObjetos reads their flags while
 * wiring the view. listarPlacas then loads the plates from GeneralCore, drops excluded ones, and
 * feeds the rest to a PlacasAdapter whose row taps come back through onItemClick. posSelected
 * indexes the filtered list, the continue button forwards that entry, and the list is rebuilt on
 * every onResume.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Adapter.PlacasAdapter;
import customers.ixnerio.com.core.Views.Interfaces.ArrayObjectInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnLaunchCarPlate;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

public class PlacasFragment extends Fragment implements View.OnClickListener,
        ArrayObjectInterface {

    private OnPushingNewFragmentListener onPushingNewFragmentListener;

    private Button button_continuar;
    private TextView button_otro_vehiculo, label_placa_asociada, button_footer;
    private OnLaunchCarPlate callback;
    private TextView label_name_user;
    private LogedUserData logedUser;
    private RecyclerView list_placas;
    private PlacasAdapter adPlacas;
    private LinearLayoutManager mLayoutManager;
    private PoliciesResponse listaPlacas = null;
    /**
     * Index into listaPlacasFiltro, not into the unfiltered response; it starts at 0 and is set by
     * unaPlaca or by a row tap.
     */
    private Integer posSelected = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String tituloVistaPadre;
    private LinearLayout layout_placas;
    String texto_button, label_footer;


    /**
     * Plates left after the omitir_placas filter; the adapter is given exactly this list, so
     * adapter positions and posSelected line up with it.
     */
    private List<customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List> listaPlacasFiltro = new ArrayList<>();
    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime, used to drop taps less
     * than 1000 ms apart.
     */
    private long lastClickTime = 0;
    /**
     * Set by hideOtroVehiculo and showFooter and read only in cargarObjetos, so they take effect
     * only when called before the view is created.
     */
    boolean hide_button_otro_vehiculo = false, show_footer = false;
    private LinearLayout footer;
    /**
     * Text matched against each plate's notApplyService; an empty value keeps every plate.
     */
    private String omitir_placas = "";

    /**
     * Finds the views, applies the configuration flags, fills the greeting and logs the visit. The
     * continue button starts disabled here; listarPlacas decides afterwards whether to enable it.
     */
    private void cargarObjetos(View v) {
        label_placa_asociada = v.findViewById(R.id.label_placa_asociada);
        list_placas = v.findViewById(R.id.list_placas);
        button_continuar = v.findViewById(R.id.button_continuar);
        button_continuar.setOnClickListener(this);
        button_otro_vehiculo = v.findViewById(R.id.button_otro_vehiculo);
        button_otro_vehiculo.setOnClickListener(this);
        footer = v.findViewById(R.id.layout_footer);
        button_footer =  v.findViewById(R.id.button_footer);
        button_footer.setOnClickListener(this);
        layout_placas = v.findViewById(R.id.layout_labels);
        // Only an empty string is swapped for the default label; a null texto_button is left as
        // is.
        if ("".equals(texto_button)) {
            texto_button = getResources().getString(R.string.button_continue);
        }
        if(hide_button_otro_vehiculo){
            button_otro_vehiculo.setVisibility(View.GONE);
        }


        if(show_footer){
            enableFooter();
        }

        logedUser = TimeoutManager.getUserName(getContext());
        label_name_user = v.findViewById(R.id.label_name_user);
        // Title-cases each word of the user's names: "JUAN  PEREZ" lowercases and splits on single
        // spaces into "juan", "", "perez"; the empty piece is skipped and the result is "Juan
        // Perez " with a trailing space.
        String[] nombres = logedUser.nombres.toLowerCase().split(" ");
        String nombre = "";
        for (int i = 0; i < nombres.length; i++) {
            if (nombres[i].isEmpty()) continue;
            nombre += String.valueOf(Character.toUpperCase(nombres[i].charAt(0))) + nombres[i].substring(1, nombres[i].length()) + " ";
        }
        // Every '?' in the layout's greeting text is replaced by the formatted name.
        label_name_user.setText(label_name_user.getText().toString().replace("?", nombre));

        GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);

        // The analytics instance must be assigned before the visit is logged, since
        // registroVisitaAsistenciaAnalytics reads it through getmFirebaseAnalytics; logedUser was
        // set above for the same call.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        registroVisitaAsistenciaAnalytics(FirebaseTagsCore.VIEW_LISTA_DE_PLACAS);
    }

    /**
     * Underlines the whole footer text given to setTextFooter, shows the footer and gives the
     * plate labels layout an 80dp bottom margin.
     */
    private void enableFooter(){
        float dpToPx = getResources().getDisplayMetrics().density;

        int marginDP = 80;
        // Converts dp to whole pixels with rounding: at density 2.0, 80 * 2.0 + 0.5 = 160.5,
        // truncated to 160 px; at 1.5 it is 120.5, giving 120 px.
        int marginPX =(int) (marginDP * dpToPx + 0.5f);
        // Create a new SpannableString
        SpannableString mySpannableString = new SpannableString(label_footer);

        // Apply the UnderlineSpan to the SpannableString
        UnderlineSpan underlineSpan = new UnderlineSpan();
        mySpannableString.setSpan(underlineSpan, 0, mySpannableString.length(), 0);

        // Update the TextView with the spannable string
        button_footer.setText(mySpannableString);

        footer.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout_placas.getLayoutParams();
        int bottomMargin = marginPX;
        params.bottomMargin = bottomMargin;
        layout_placas.setLayoutParams(params);

    }

    /**
     * Rebuilds the filter, adapter and layout manager from scratch on each call, so a highlighted
     * row is dropped when this runs again from onResume.
     */
    private void listarPlacas() {
        listaPlacas = GeneralCore.getListAutosInsurance(getContext());
        listaPlacasFiltro.clear();
        for (int i = 0; i < listaPlacas.body.list.size(); i++) {
            // A plate is kept when no exclusion is set or when the text form of its
            // notApplyService does not contain omitir_placas.
            if (omitir_placas.isEmpty() || !listaPlacas.body.list.get(i).notApplyService.toString().contains(omitir_placas)) {
                listaPlacasFiltro.add(listaPlacas.body.list.get(i));
            }
        }
        adPlacas = new PlacasAdapter(getContext(),
                R.layout.layout_core_item_placa, this, true);
        adPlacas.swapList(listaPlacasFiltro);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        list_placas.setLayoutManager(mLayoutManager);
        list_placas.setAdapter(adPlacas);
        list_placas.setHasFixedSize(true);

        // Exactly one plate is preselected and continue is enabled; zero or several plates leave
        // the choice to the user with continue disabled.
        if (listaPlacasFiltro.size() == 1) {
            unaPlaca();
        } else {
            variasPlacas();
        }

    }

    /**
     * Sets the fields directly rather than through fragment arguments; pass an empty omitir_placas
     * to keep every plate.
     */
    public static PlacasFragment newInstance(OnLaunchCarPlate listener, String tituloVistaPadre, String omitir_placas) {
        PlacasFragment fragment = new PlacasFragment();
        fragment.callback = listener;
        fragment.omitir_placas = omitir_placas;
        fragment.tituloVistaPadre = tituloVistaPadre;
        return fragment;
    }


    /**
     * Sends the visited-view event labelled with the current view name, a space, and the parent
     * title.
     */
    private void registroVisitaAsistenciaAnalytics(String vistaActual) {
        FirebaseTagsCore.tagEvent(this.getmFirebaseAnalytics(),
                "evt_General_visited_view",
                this.getContext(),
                vistaActual + " " +tituloVistaPadre,
                null,
                logedUser);
    }

    public OnLaunchCarPlate getCallback() {
        return callback;
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public void hideOtroVehiculo(){
        hide_button_otro_vehiculo = true;
    }

    /**
     * Forwards the filtered entry at posSelected; onClick reaches it only while the continue
     * button reports activated.
     */
    public void lanzarFormulario() {
        callback.continueFormCarPlate(listaPlacasFiltro.get(posSelected));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnPushingNewFragmentListener; any other host fails at
        // attach time with a RuntimeException.
        if (context instanceof OnPushingNewFragmentListener) {
            onPushingNewFragmentListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Continue is honoured only while the button reports activated; a tap on a deactivated
        // button still resets the one-second debounce window.
        if (v.getId() == R.id.button_continuar  && button_continuar.isActivated())
            lanzarFormulario();

        if (v.getId() == R.id.button_otro_vehiculo) {
            // callback is used without a null check, so newInstance or setCallback must have
            // supplied it.
            callback.onLaunchOtherVehicle();
        }
        if (v.getId() == R.id.button_footer) {
            callback.onClickFooter();
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_ASSISTANCE_MAIN_UNIQUE - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_core_fragment_placas,
                container,
                false);

        // Views must be bound before listarPlacas, which writes into label_placa_asociada,
        // list_placas and button_continuar.
        cargarObjetos(v);
        listarPlacas();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onPushingNewFragmentListener = null;
    }


    /**
     * Called by PlacasAdapter when a row is tapped; the whole list is redrawn so the previous
     * highlight clears, and continue is enabled.
     */
    @Override
    public void onItemClick(int position, customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List object) {
        this.posSelected = position;
        adPlacas.setSeleccion(position);
        adPlacas.notifyDataSetChanged();
        GeneralCore.cambiarEstadoButton(getContext(), button_continuar, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the bus registration made in onResume.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs right after onCreateView on first display too, so the list is built twice then, and
        // later picks up whatever GeneralCore returns when the fragment returns to the foreground.
        listarPlacas();
        App.getInstance().getRepository().getBus().register(this);
    }

    public void setCallback(OnLaunchCarPlate callback) {
        this.callback = callback;
    }

    public void setOnPushingNewFragmentListener(OnPushingNewFragmentListener onPushingNewFragmentListener) {
        this.onPushingNewFragmentListener = onPushingNewFragmentListener;
    }

    /**
     * Empty text is ignored, keeping any earlier value.
     */
    public void setTextButtonContinue(String text){
        if(!"".equals(text)){
            texto_button = text;
        }
    }

    public void setTextFooter(String text){
        label_footer = text;
    }

    public void showFooter(){
        show_footer = true;
    }

    /**
     * Selects the only plate: posSelected and the adapter highlight both go to 0 and continue is
     * enabled.
     */
    public void unaPlaca() {
        label_placa_asociada.setText(getResources().getText(R.string.label_placa_asociada));
        posSelected = 0;
        adPlacas.setSeleccion(0);
        adPlacas.notifyDataSetChanged();
        GeneralCore.cambiarEstadoButton(getContext(), button_continuar, true);
    }

    /**
     * Leaves posSelected unchanged but disables continue until onItemClick enables it again.
     */
    public void variasPlacas() {
        label_placa_asociada.setText(getResources().getText(R.string.label_select_placa));
        GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);
    }
}
