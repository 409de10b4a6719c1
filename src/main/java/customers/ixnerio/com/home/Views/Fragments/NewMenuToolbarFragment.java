/*
 * Shows a header toolbar with a menu button, a greeting, an info area and a notification badge,
 * and forwards their clicks to a ToolbarListener. onCreateView inflates the layout and calls
 * loadObjects, which looks up the views, wires the click listeners and, when TimeoutManager
 * reports a logged-in user, writes a greeting with a colored prefix. setPresenter must be called
 * before the first click, because the listeners call the presenter without checking it. The show
 * and hide methods only toggle visibility and need loadObjects to have run.
 */
package customers.ixnerio.com.home.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

import resources.LayoutIds;
import resources.ViewIds;

import listeners.ToolbarListener;

public class NewMenuToolbarFragment extends Fragment {

    /**
     * Receives the info, menu and notification clicks; it is set only through setPresenter.
     */
    private ToolbarListener presenter;


    private ImageButton menuButton;
    private TextView greetingText;
    private TextView notificationBadge;
    private ConstraintLayout infoContainer;
    private ConstraintLayout notificationContainer;
    private View notificationDot;
    private LogedUserData loggedUser = null;

    /**
     * showMenuIcon later restores only the button, so the greeting stays hidden.
     */
    public void hideMenuAndGreeting(){
        menuButton.setVisibility(View.GONE);
        greetingText.setVisibility(View.GONE);
    }



    public void setPresenter(ToolbarListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    public NewMenuToolbarFragment() {}



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View mainView = inflater.inflate(LayoutIds.fragmentNewMenuToolbar, container, false);

        loadObjects(mainView);

        return mainView;
    }

    /**
     * Each listener forwards its click straight to the presenter, with no state kept here.
     */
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
     * Lowercases the input, splits it on runs of whitespace and uppercases the first letter of
     * each word. For example, "  juan PEREZ " becomes ["", "juan", "perez"], the empty piece is
     * skipped, and the result is "Juan Perez". null or empty input is returned as is, and input of
     * only whitespace gives "".
     */
    public static String capitalizeWords(String input) {
        if (input == null || input.isEmpty()) return input;

        // Leading whitespace yields an empty first element, which the isEmpty check below skips.
        String[] words = input.toLowerCase().split("\\s+");
        StringBuilder capitalized = new StringBuilder();

        for (String word : words) {
            if (!word.isEmpty()) {
                capitalized.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1))
                        .append(" ");
            }
        }

        return capitalized.toString().trim(); // Elimina el último espacio
    }

    /**
     * A count above zero shows the badge text, its container and the dot, so 7 gives "7". Zero or
     * less hides the container and dot but leaves the old text in the badge.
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



    public void hideMenuIcon(){
        menuButton.setVisibility(View.GONE);
    }
    public void showMenuIcon(){
        menuButton.setVisibility(View.VISIBLE);
    }


    /**
     * The views must exist in the inflated layout, since each lookup result is used without a null
     * check.
     */
    public void loadObjects(View view){


        infoContainer = (ConstraintLayout) view.findViewById(ViewIds.infoContainer);
        notificationContainer = (ConstraintLayout) view.findViewById(ViewIds.notificationContainer);

        notificationBadge = (TextView) view.findViewById(ViewIds.notificationBadge);
        notificationDot = (View) view.findViewById(ViewIds.notificationDot);

        infoContainer.setOnClickListener(infoClickListener);

        menuButton = (ImageButton) view.findViewById(ViewIds.menuButton);
        greetingText = (TextView) view.findViewById(ViewIds.greetingText);



        menuButton.setOnClickListener(userMenuClickListener);

        notificationContainer.setOnClickListener(notificationClickListener);


        // When no user is logged in, the greeting keeps whatever text the layout defines.
        if(TimeoutManager.isLogedUser(getContext())){

            // Falls back to "Usuario" when TimeoutManager has no user name.
            String userName = TimeoutManager.getUserName(getContext()) != null ? capitalizeWords(TimeoutManager.getUserName(getContext()).getCapitalizedName()) : "Usuario" ;

            String fullText = "Hola, " + userName;
            SpannableString spannable = new SpannableString(fullText);

            // Resaltar la palabra "Hola"
            int highlightColor = ContextCompat.getColor(getContext(), R.color.AzulAXAv1);
            // Indices 0 to 5 cover "Hola,", which includes the comma but not the following space.
            spannable.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    0,
                    5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            greetingText.setText(spannable);
        }







    }


}
