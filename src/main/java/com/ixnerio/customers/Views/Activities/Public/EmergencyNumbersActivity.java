package com.ixnerio.customers.Views.Activities.Public;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.resources.AnimIds;
import app.resources.ColorIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Fragments.Home.EmergencyNumbersFragment;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Views.Activities.BaseActivity;

import java.util.Objects;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * Clase que representa la activity de los numeros de emergencia
 */
public class EmergencyNumbersActivity extends BaseActivity implements FragmentInteractionListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogActionListener  {

    /**
     * Log Tag to find the Info
     */
    private final String logTag = "EmergencyNumberActivity";


    private Toolbar mainToolbar;
    private ImageButton homeButton;
    private Toolbar emergencyToolbar;
    private ImageButton closeButton;
    private ImageButton backButton;
    private TextView titleView;
    private TextView subtitleView;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar secondaryToolbar;
    private LinearLayout contentLayout;




    private String currentFragmentName;
    private Axa_ViewModel viewModel;

    private FirebaseAnalytics analytics;
    private ConnectBroadcastReceiver connectivityReceiver = new ConnectBroadcastReceiver();
    // Variable que guarda los datos extra de firebase
    private Bundle extras = new Bundle();



    private String selectedNumber = "";

    /**
     * emergencysFragment is the only name onBackStackChanged sets up, so the two must match.
     */
    private void showEmergencyFragment() {
        this.onPushNewFragment(EmergencyNumbersFragment.newInstance(), "emergencysFragment");

    }

    /**
     * CLEAR_TOP brings an existing MainActivity forward and finishes the activities above it. This
     * activity is also finished explicitly.
     */
    private void returnToMain(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }



    /**
     * Metodo que permite dar una respuesta a los botones del dialog
     *
     * @param selectedButton Recibe el boton seleccionado en el dialogo
     * @param id Recibe el id del dialogo
     * @param is Recibe un valor adicional
     */
    @Override
    public void onDialogButtonClicked(DialogButtonType selectedButton, String id, String is) {
        // The activity's own listener handles only callAction. showMessageDialog passes
        // dialogListener instead, which also handles timeOutId.
        switch (id){

            case "callAction":
                // For callAction, the extra value is the number to dial.
                General.dialPhone(is, getBaseContext());
                break;

        }
    }

    /**
     * Metodo que permite devolver la instancia de Firebase Analytics
     *
     * @return Devuelve la instancia de Firebase Analytics
     */
    public FirebaseAnalytics getAnalytics(){
        return analytics;
    }

    /**
     * Metodo para mostrar un dialog con los numeros telefonicos para llamar
     *
     * @param phones Variable con los numeros telefonicos
     */
    public void showMessageDialog(String phones){
        // Buttons of this dialog go to dialogListener, not to this activity's onDialogButtonClick.
        General.showCallDialog(phones, getSupportFragmentManager(), dialogListener);
    }

    /**
     * Listener de los botones de los dialogos
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType selectedButton, String id, String is) {
            switch (id){
                case "timeOutId":
                    returnToMain();
                    break;
                case "callAction":
                    General.dialPhone(is, getBaseContext());
                    break;
            }
        }
    };

    /**
     * Metodo que se ejecuta al cambiar los fragmentos
     */
    @Override
    public void onBackStackChanged() {
        // Back on the first screen pops its only entry: there is no top entry left to read.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        // Reads the top back stack entry name, which onPushNewFragment sets to the fragment tag.
        String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName();
        currentFragmentName = name;

        General.hideKeyboard(this);

        // Colors are reset on every change before the per-screen switch, so each screen starts
        // from the default toolbar look.
        subtitleView.setBackgroundColor(getResources().getColor(ColorIds.toolbar_background));
        subtitleView.setTextColor(getResources().getColor(ColorIds.toolbar_text));
        backButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.toolbar_text)));
        emergencyToolbar.setBackgroundColor(getResources().getColor(ColorIds.toolbar_background));


        // Only the emergency screen has a setup. Any other name keeps just the reset colors.
        switch (name) {
            case "emergencysFragment":

                // Shows only the emergency toolbar and hides the collapsing, secondary and content
                // views.
                setSupportActionBar(emergencyToolbar);
                Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

                subtitleView.setText(getString(StringResources.emergencyTitle));
                collapsingToolbar.setVisibility(View.GONE);
                emergencyToolbar.setVisibility(View.VISIBLE);
                secondaryToolbar.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Metodo para controlar el boton back del celular
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // With more than one entry left after super, one more entry is popped. Otherwise the
        // activity finishes.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            getSupportFragmentManager().popBackStack();
        }else{
            finish();
        }
    }

    /**
     * Metodo que escucha al onClick de la interfaz
     *
     * @param view Recibe la vista seleccionada
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The back and close buttons behave the same.
        if (id == ItemIds.emergency_back_button || id == ItemIds.emergency_close_button){

                onBackPressed();

        }


    }

    /**
     * Metodo con el cual se inicializa la vista
     *
     * @param savedInstanceState
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_emergency_numbers);

        ButterKnife.bind(this);
        //Añade un listener que detecta el estado de la red
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //Instancia Firebase analytics
        analytics = FirebaseAnalytics.getInstance(this);

        //Inicia el listener que se encarga de conectar los servicios
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        mainToolbar = findViewById(ItemIds.main_toolbar);
        homeButton = findViewById(ItemIds.back_button);


        emergencyToolbar = findViewById(ItemIds.emergency_toolbar);
        closeButton = findViewById(ItemIds.emergency_close_button);
        backButton = findViewById(ItemIds.emergency_back_button);
        titleView = findViewById(ItemIds.toolbar_title);
        subtitleView = findViewById(ItemIds.emergency_title);

        collapsingToolbar = findViewById(ItemIds.collapsing_toolbar);
        secondaryToolbar = findViewById(ItemIds.secondary_toolbar);
        contentLayout = findViewById(ItemIds.emergency_content_layout);



        //Datos del usuario y del dispositivo
        String data = DeviceInfoHelper.getPhoneNumber(this, this);

        if (data !=null )extras.putString("PHONE_USER", data);

        extras.putString("DEVICE", getString(StringResources.deviceName));

        //Listeners
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        //Controla acciones con el back stack del usuario
        getSupportFragmentManager().addOnBackStackChangedListener(this);



        // Pushed after the back stack listener is registered, so the first change sets up the
        // toolbar.
        showEmergencyFragment();

    }

   

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Metodo que cierra la conexion con eventbus
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so the EventBus registration lasts only while the activity is in the
        // foreground.
        App.getInstance().getRepository().getEventBus().unregister(this);
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Metodo para el manejo de las pantallas
     *
     * @param fragment Recibe el fragmento que será visualizado
     * @param tag Recibe el tag del fragmento
     */
    @Override
    public void onPushNewFragment(Fragment fragment, String tag) {
        Log.d(logTag, fragment.getClass().getCanonicalName());
        // Every screen replaces the container and goes on the back stack under its tag.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(AnimIds.fade_in, AnimIds.fade_out)
                .addToBackStack(tag)
                .replace(ItemIds.fragment_container, fragment, tag)
                .commit();

    }

    /**
     * Metodo para verificar el resultado de la solicitud de permisos
     *
     * @param requestCode Recibe el tipo de solicitud de permiso
     * @param permissions Recibe el permiso
     * @param grantResults Recibe el resultado de la solicitud de permiso
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Metodo que se ingresa al activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }


}
