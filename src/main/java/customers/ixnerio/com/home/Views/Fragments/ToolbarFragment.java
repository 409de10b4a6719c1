/*
 * Shows a header toolbar with a text menu button, a menu icon, an info area and a notification
 * badge. Clicks on the menu text, the info area and the notification area are forwarded to a
 * ToolbarListener set through setPresenter, which must happen before the first click. onCreateView
 * inflates the layout and calls loadObjects, which finds the views and wires the listeners. The
 * other public methods only toggle visibility or the badge text.
 */
package customers.ixnerio.com.home.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;

import resources.LayoutIds;
import resources.ViewIds;

import listeners.ToolbarListener;

public class ToolbarFragment extends Fragment {

    private ToolbarListener presenter;
    /**
     * Only this text view gets the menu click listener; menuIcon gets none in this class.
     */
    private TextView menuButton;
    private ImageView menuIcon;
    private TextView notificationBadge;
    private ConstraintLayout infoContainer;
    private ConstraintLayout notificationContainer;
    private View notificationDot;
    private LogedUserData loggedUser = null;

    public void setPresenter(ToolbarListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    public ToolbarFragment() {}



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View mainView = inflater.inflate(LayoutIds.fragmentToolbar, container, false);

        loadObjects(mainView);

        return mainView;
    }

    View.OnClickListener infoClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            presenter.onInfoClick();
        }
    };

    View.OnClickListener userMenuClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            presenter.onUserMenuClick();
        }
    };

    View.OnClickListener notificationClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            presenter.onNotificationClick();
        }
    };



    /**
     * A count above zero sets the badge text and shows the container and dot. Zero or less hides
     * both and leaves the previous text in the badge.
     */
    public void setNotificationCount(int count) {

        if(count>0){
            notificationBadge.setText(String.format("%d",count));

            notificationContainer.setVisibility(View.VISIBLE);
            notificationDot.setVisibility(View.VISIBLE);



        }else{
            notificationContainer.setVisibility(View.GONE);
            notificationDot.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the menu text and icon together, as the counterpart of hideMenuAndIcon.
     */
    public void showMenuAndIcon(){
        menuButton.setVisibility(View.VISIBLE);
        menuIcon.setVisibility(View.VISIBLE);
    }
        public void hideMenuAndIcon(){
        menuButton.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
    }

    /**
     * Toggles only the text button; the icon keeps its current visibility.
     */
    public void hideMenuIcon(){
        menuButton.setVisibility(View.GONE);
    }
    public void showMenuIcon(){
        menuButton.setVisibility(View.VISIBLE);
    }






    /**
     * Looks up the views in the inflated layout and registers the three click listeners, so clicks
     * only reach the presenter once this has run.
     */
    public void loadObjects(View view){


        infoContainer = (ConstraintLayout) view.findViewById(ViewIds.infoContainer);
        notificationContainer = (ConstraintLayout) view.findViewById(ViewIds.notificationContainer);

        notificationBadge = (TextView) view.findViewById(ViewIds.notificationBadge);
        notificationDot = (View) view.findViewById(ViewIds.notificationDot);

        infoContainer.setOnClickListener(infoClickListener);

        menuButton = (TextView) view.findViewById(ViewIds.menuButton);
        menuIcon = (ImageView) view.findViewById(ViewIds.menuIcon);

        menuButton.setOnClickListener(userMenuClickListener);

        notificationContainer.setOnClickListener(notificationClickListener);






    }


}
