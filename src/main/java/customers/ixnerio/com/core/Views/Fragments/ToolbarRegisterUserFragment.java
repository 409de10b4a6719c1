/*
 * User-registration toolbar fragment that inflates the same fragment_register_toolbar layout,
 * binds its info area and menu icon, and relays their taps to an OnToolbarAction. The callback is
 * set by init and can later be replaced with updateToolbarCallback. The click listeners use it
 * without a null check, so one must be set before any tap. showMenuIcon and hideMenuIcon need the
 * view bound first, while setMenuVisibility tolerates being called earlier.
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

public class ToolbarRegisterUserFragment extends Fragment {

    /**
     * Read by both listeners on every tap, so replacing it redirects later taps.
     */
    private OnToolbarAction toolbarCallback;
    private LogedUserData logedUser = null;

    private ConstraintLayout info_layout;
    private ImageButton icon_menu;

    // region Constructors *******
    public ToolbarRegisterUserFragment() {
        // Required empty public constructor
    }

    public static ToolbarRegisterUserFragment newInstance() {
        ToolbarRegisterUserFragment fragment = new ToolbarRegisterUserFragment();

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
    public void init(OnToolbarAction callback){
        toolbarCallback = callback;
    }

    public void updateToolbarCallback(OnToolbarAction callback) {
        // Same effect as init; both overwrite the callback.
        this.toolbarCallback = callback;
    }

    public void showMenuIcon(){
        // icon_menu is null until loadObjects runs during onCreateView.
        icon_menu.setVisibility(View.VISIBLE);
    }

    public void hideMenuIcon(){
        icon_menu.setVisibility(View.GONE);
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // Skips silently when the view is not yet bound; true shows the icon and false collapses
        // it with GONE.
        if (icon_menu != null) {
            icon_menu.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    // endregion

    // region User defined methods
    public void loadObjects(View view){
        // The inflated layout must contain info_layout, since its listener is set without a null
        // check.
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
            // No null check here, unlike the lambda in ToolbarRegisterFragment.
            toolbarCallback.onInfoClick();
        }
    };

    View.OnClickListener menuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Field initializer, so it exists before loadObjects attaches it.
            toolbarCallback.onUserMenuClick();
        }
    };
    // endregion
}
