/*
 * Register-screen toolbar fragment that inflates fragment_register_toolbar and forwards taps on
 * its menu icon to an OnToolbarAction. The icon's listener checks the callback for null, so a tap
 * before init or updateToolbarCallback does nothing. The callback can also be replaced at any
 * time. The host can show or hide the icon, or replace its click listener entirely.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;

public class ToolbarRegisterFragment extends Fragment {

    private OnToolbarAction toolbarCallback;
    private static boolean _navegacion;
    private LogedUserData logedUser = null;

    private ConstraintLayout info_layout;
    private ImageButton icon_menu;

    // region Constructors *******
    public ToolbarRegisterFragment() {
        // Required empty public constructor
    }

    // Metodo para crear una instancia del fragmento
    public static ToolbarRegisterFragment newInstance() {
        return new ToolbarRegisterFragment();
    }
    // endregion

    // region Lifecycle overrides
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register_toolbar, container, false);
        loadObjects(view);
        return view;
    }
    // endregion

    // region Fragment overrides
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    // endregion

    // region Fragment specific methods
    public void init(OnToolbarAction callback, boolean navegacion){
        toolbarCallback = callback;
        _navegacion = navegacion;
    }

    public void updateToolbarCallback(OnToolbarAction callback) {
        // Changes only the callback and leaves the navegacion flag as it was; passing null turns
        // icon taps into no-ops.
        this.toolbarCallback = callback;
    }

    public void showMenuIcon(){
        // Unlike setMenuVisibility below, this assumes loadObjects has already assigned icon_menu.
        icon_menu.setVisibility(View.VISIBLE);
    }

    public void hideMenuIcon(){
        icon_menu.setVisibility(View.GONE);
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // The null guard makes this callable before onCreateView; for example, true gives VISIBLE
        // and false gives GONE.
        if (icon_menu != null) {
            icon_menu.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        if (icon_menu != null) {
            // Replaces the listener set in loadObjects, so taps no longer reach onUserMenuClick
            // unless the new listener calls it.
            icon_menu.setOnClickListener(listener);
        }
    }
    // endregion

    // region User defined methods
    public void loadObjects(View view){
        icon_menu = view.findViewById(R.id.icon_menu);
        // Reads toolbarCallback when the tap happens, so a callback swapped in by
        // updateToolbarCallback takes effect without rebinding.
        icon_menu.setOnClickListener(view1 -> {
            if (toolbarCallback != null){
                toolbarCallback.onUserMenuClick();
            }
        });
    }
    // endregion
}
