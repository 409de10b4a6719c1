/*
 * General toolbar fragment that inflates fragment_toolbar, binds its info area and menu icon in
 * loadObjects, and relays their taps to an OnToolbarAction set through init. The host can show,
 * hide or retext the menu icon. The listeners call the callback without a null check and the icon
 * methods use the bound view directly. The required order is therefore onCreateView, then init,
 * before any tap or icon call.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;

public class ToolbarFragment extends Fragment {

    /**
     * Null until init; a tap before init reaches a null reference.
     */
    private OnToolbarAction toolbarCallback;
    private LogedUserData logedUser = null;

    private ConstraintLayout info_layout;
    /**
     * Only valid after onCreateView has run loadObjects.
     */
    private TextView icon_menu;

    // region Constructors *******
    public ToolbarFragment() {
        // Required empty public constructor
    }

    public static ToolbarFragment newInstance() {
        ToolbarFragment fragment = new ToolbarFragment();

        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_toolbar, container, false);
        // Wires views and listeners before handing the view to the container.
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
    public void init(OnToolbarAction callback){
        toolbarCallback = callback;
    }

    public void showMenuIcon(){
        icon_menu.setVisibility(View.VISIBLE);
    }

    public void hideMenuIcon(){
        // GONE collapses the icon's layout space, unlike INVISIBLE.
        icon_menu.setVisibility(View.GONE);
    }

    public void setMenuIconText(String txtMenuIcon){
        icon_menu.setText(txtMenuIcon);
    }
    // endregion

    // region User defined methods
    public void loadObjects(View view){
        info_layout = view.findViewById(R.id.info_layout);
        info_layout.setOnClickListener(infoClick);

        icon_menu = view.findViewById(R.id.icon_menu);
        icon_menu.setOnClickListener(menuClick);
    }
    // endregion

    // region Element listeners
    View.OnClickListener infoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Looks up the callback at tap time, so a later init call changes where taps go.
            toolbarCallback.onInfoClick();
        }
    };

    View.OnClickListener menuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both listeners share the same callback, so one OnToolbarAction handles the info and
            // menu taps.
            toolbarCallback.onUserMenuClick();
        }
    };
    // endregion
}
