/*
 * Toolbar fragment that inflates fragment_edit_user_toolbar and forwards taps on its info area and
 * its menu icon to an OnToolbarAction. onCreateView binds the views through loadObjects. The host
 * then calls init to supply the callback and can show, hide or set the text of the menu icon.
 * Neither the listeners nor the icon methods check for null, so init must come before the first
 * tap and the icon methods must come after onCreateView.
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

public class ToolbarEditUserFragment extends Fragment {

    /**
     * Stays null until init is called; both click listeners call it directly.
     */
    private OnToolbarAction toolbarCallback;
    private LogedUserData logedUser = null;

    private ConstraintLayout info_layout;
    /**
     * Assigned in loadObjects during onCreateView; showMenuIcon, hideMenuIcon and setMenuIconText
     * dereference it.
     */
    private TextView icon_menu;

    // region Constructors *******
    public ToolbarEditUserFragment() {
        // Required empty public constructor
    }

    public static ToolbarEditUserFragment newInstance() {
        ToolbarEditUserFragment fragment = new ToolbarEditUserFragment();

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
        View view = inflater.inflate(R.layout.fragment_edit_user_toolbar, container, false);
        // The views are bound before the view is returned, so the icon and its listeners are ready
        // once the view exists.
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
        // GONE rather than INVISIBLE, so the icon also gives up its space in the layout.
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
            // The listener objects are field initializers, so they already exist when loadObjects
            // attaches them.
            toolbarCallback.onInfoClick();
        }
    };

    View.OnClickListener menuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toolbarCallback.onUserMenuClick();
        }
    };
    // endregion
}
