/*
 * Shows one section panel of the home screen in one of three modes: a RecyclerView list of submenu
 * entries, a grid of up to nine fixed option items, or a welcome panel with a store button.
 * Callers pass lists, titles and a background through one of the setData methods. If the views
 * already exist the panel redraws at once; otherwise loadObjects calls updateView after binding,
 * so data may arrive before or after onCreateView. updateView picks list mode when the first list
 * is non-empty and item mode otherwise. Titles depend on the section name and on the login state
 * read from TimeoutManager at each call, and a logged-in user's view creation also starts the
 * session timeout timer.
 */
package customers.ixnerio.com.home.Views.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.Menu.MenuOption;
import com.ixnerio.customers.Repository.Actions.AppActions;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;
import customers.ixnerio.com.home.Views.Components.MenuContentItem;

import java.util.ArrayList;

import resources.ViewIds;
import resources.StringIds;

import app.home.adapter.MenuAdapter;

import resources.LayoutIds;

public class MenuOptionsFragment extends Fragment {

    private OnMenuContentAction contentAction;
    /**
     * Session timeout callback target taken from the AppActions singleton when the fragment is
     * constructed; onCreateView registers it with SessionTimeOut.
     */
    private OnMenuContentAction menuCallback = AppActions.getInstance();
    private String userTitle;
    private String sectionTitle;
    private String title;
    private String notificationText;
    private int backgroundRes;

    /**
     * subMenuItems feeds the recycler and menuOptions holds the MenuOption entries for the fixed
     * items. Each setter stores its options argument here and its subOptions argument in
     * menuOptions.
     */
    private ArrayList subMenuItems;
    private ArrayList menuOptions;
    /**
     * Set to true once updateView sees a non-empty submenu list and never set back to false in
     * this class; showMenuItems copies it into expanded.
     */
    private Boolean hasOptions;
    private Boolean expanded;
    private LogedUserData loggedUser;


    private ConstraintLayout headerLayout;
    private ImageView backgroundImage;
    private TextView headerTitle;
    private TextView subtitleText;

    private LinearLayout itemContainer1;
    private MenuContentItem menuItem1;

    private LinearLayout itemContainer2;
    private MenuContentItem menuItem2;

    private LinearLayout itemContainer3;
    private MenuContentItem menuItem3;

    private LinearLayout itemContainer4;
    private MenuContentItem menuItem4;

    private LinearLayout itemContainer5;
    private MenuContentItem menuItem5;

    private LinearLayout itemContainer6;
    private MenuContentItem menuItem6;

    private LinearLayout itemContainer7;
    private MenuContentItem menuItem7;

    private LinearLayout itemContainer8;
    private MenuContentItem menuItem8;

    private LinearLayout itemContainer9;
    private MenuContentItem menuItem9;

    private TextView actionText;
    /**
     * The nine fixed item views in slot order. showMenuItems binds option j to entry j, so the
     * order of adds in loadObjects decides which slot shows which option.
     */
    private ArrayList<MenuContentItem> menuItemViews = new ArrayList<>();

    private ConstraintLayout listContainer;
    private RecyclerView optionsRecycler;

    private ConstraintLayout mainContainer;

    private ConstraintLayout welcomeLayout;
    private TextView welcomeText;
    private ImageView welcomeImage;
    private ImageButton storeButton;

    private TextView backText;
    private View.OnClickListener extraClickListener;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Both flags start as FALSE so isExpanded and the unboxing in showMenuItems never meet a null.
     */
    public MenuOptionsFragment(){
        hasOptions = Boolean.FALSE;
        expanded = Boolean.FALSE;
    }

    public Boolean isExpanded(){
        return expanded;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loggedUser = TimeoutManager.getUserName(getContext());

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_menu_options, container, false);
        loadObjects(view);

        // This runs only with an active session: the AppActions callback is set as origin on the
        // SessionTimeOut singleton and its timer is started with 0 before the view is returned.
        if(TimeoutManager.isLogedUser(getContext())){
            loggedUser = TimeoutManager.getUserName(getContext());
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0,getContext());
        }
        return view;
    }

    /**
     * Hides the welcome panel and its back label and shows the item grid again. The cast needs the
     * host to be NewHomeActivity.
     */
    public void showMainMenu(){
        welcomeImage.setVisibility(View.GONE);
        backText.setVisibility(View.GONE);
        welcomeLayout.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        ((NewHomeActivity)getActivity()).showMenuToolbar();
    }

    /**
     * All three setters overwrite the same fields. backgroundImage being non-null is the sign that
     * loadObjects has run, and drawing before then would touch unbound views. Fields a setter does
     * not take, such as extraClickListener here, keep whatever an earlier call left.
     */
    public void setData(OnMenuContentAction callback, ArrayList options, ArrayList subOptions,int resourceId,String title, String subtitle, String section){

        contentAction = callback;
        subMenuItems = options;
        menuOptions = subOptions;
        backgroundRes = resourceId;
        this.title = title;
        userTitle = subtitle;
        sectionTitle = section;

        if(backgroundImage != null){
            updateView();
        }
    }

    /**
     * Also stores the action-text listener, which lets showSubmenu show the action text, and the
     * badge text used by the adapter and by the medical appointments item.
     */
    public void setDataWithListener(OnMenuContentAction callback, ArrayList options, ArrayList subOptions,int resourceId,String title, String subtitle, String section, View.OnClickListener clickListener, String notificaciones){

        contentAction = callback;
        subMenuItems = options;
        menuOptions = subOptions;
        backgroundRes = resourceId;
        this.title = title;
        userTitle = subtitle;
        sectionTitle = section;
        extraClickListener = clickListener;
        notificationText = notificaciones;

        if(backgroundImage != null){
            updateView();
        }
    }

    /**
     * Same as setDataWithListener except that extraClickListener is left as it was.
     */
    public void setDataWithNotification(OnMenuContentAction callback, ArrayList options, ArrayList subOptions,int resourceId,String title, String subtitle, String section, String notificaciones){

        contentAction = callback;
        subMenuItems = options;
        menuOptions = subOptions;
        backgroundRes = resourceId;
        this.title = title;
        userTitle = subtitle;
        sectionTitle = section;
        notificationText = notificaciones;

        if(backgroundImage != null){
            updateView();
        }
    }

    /**
     * A null or empty title hides the header title. List mode wins whenever the first list has
     * entries: two submenu entries show the recycler even if menuOptions is also filled.
     */
    public void updateView(){
        backgroundImage.setBackgroundResource(backgroundRes);

        int titleVisibility = (title != null && !title.equals("")) ? View.VISIBLE : View.GONE;
        headerTitle.setVisibility(titleVisibility);
        subtitleText.setText(sectionTitle);
        Boolean useSubmenu = false;
        if(subMenuItems != null && subMenuItems.size()>0){
            useSubmenu = true;
            hasOptions = true;
        }
        if(useSubmenu){
            showSubmenu();
        }else{
            showMenuItems();
        }
    }

    public void showSubmenu(){
        listContainer.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);

        // Each call builds a new adapter with the submenu list and badge text and replaces the
        // layout manager, so calling this again rebuilds the list from scratch.
        MenuAdapter adapter = new MenuAdapter(getContext(),contentAction,getActivity());
        adapter.swapList(subMenuItems);
        adapter.setBadgeCount(notificationText);

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        optionsRecycler.setLayoutManager(layoutManager);
        optionsRecycler.setHasFixedSize(false);
        optionsRecycler.setAdapter(adapter);
        // Four special sections get a login-dependent header: a logged-in user sees userTitle with
        // "##" markers removed, and a guest sees a fixed label. Any other section shows title.
        // sectionTitle must be non-null here, and userTitle too for a logged-in user.
        if(sectionTitle.equals(ConstantListCore.MENU_OPTIONS_CITAS_MEDICAS_TITLE) ||
        sectionTitle.equals(ConstantListCore.MENU_OPTIONS_AUTORIZACIONES_MEDICAS_TITLE)||
        sectionTitle.equals(ConstantListCore.MENU_OPTIONS_CERTIFICATION_TITLE) ||
        sectionTitle.equals(ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_PRIMARY)){//Especial hearder
            if(TimeoutManager.isLogedUser(getContext())){
                headerTitle.setText(userTitle.replace("##",""));
            }else{
                headerTitle.setText(ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_SUB);
            }
        }else{
            headerTitle.setText(title);
        }

        // The action text is shown only when a listener was supplied through setDataWithListener.
        if(extraClickListener != null){
            actionText.setOnClickListener(extraClickListener);
            actionText.setVisibility(View.VISIBLE);
        }else{
            actionText.setVisibility(View.GONE);
        }
        // List mode always reports not expanded.
        expanded = Boolean.FALSE;
    }

    public void showMenuItems(){
        // expanded becomes true only if an earlier updateView saw submenu entries, so moving from
        // list mode back to the items marks the panel as expanded.
        if(hasOptions){
            expanded = true;
        }else{
            expanded = false;
        }
        listContainer.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);

        Boolean hasSettings = false;
        if(menuOptions != null && menuOptions.size()>0){
            hasSettings = true;
        }

        if(hasSettings){
            //User options application
            ArrayList shownOptions = new ArrayList(menuOptions);
            for(int i = 0; i < shownOptions.size(); i++){
                if(((MenuOption)shownOptions.get(i)).requireAuth){
                    if(!TimeoutManager.isLogedUser(getContext())){
                        // Example for a guest with [A needs auth, B needs auth, C]. At i=0, A is
                        // removed and i drops to -1. The next pass checks B, now at index 0, and
                        // removes it. C then sits at index 0 and stays, giving [C].
                        shownOptions.remove(i);
                        // Stay on the same index, the next option moved into it
                        i--;
                    }
                }
            }
            for (int j = 0; j<shownOptions.size(); j++){

                // Each remaining option takes the item view at its own index, so at most nine
                // options can remain after filtering.
                MenuContentItem temp = menuItemViews.get(j);
                // Only the item whose icon text is "Citas médicas" gets the badge text, and only
                // when badge text was supplied.
                if(notificationText != null && ((MenuOption)shownOptions.get(j)).iconText.equals("Citas médicas")){
                    temp.setNotificaciones(notificationText);
                }
                temp.bind((MenuOption)shownOptions.get(j),contentAction,getActivity());
                temp.setVisibility(View.VISIBLE);
            }
            // Hides the slots left after the visible options, up to MENU_OPTIONS_MAX_SIZE.
            for(int k = shownOptions.size(); k<ConstantListCore.MENU_OPTIONS_MAX_SIZE; k++){
                menuItemViews.get(k).setVisibility(View.GONE);
            }

            // In the same four special sections, a logged-in user gets a fixed label with "##"
            // stripped instead of userTitle. The subtitle becomes a fixed submenu title and the
            // action text is shown. In any other section the action text is hidden.
            if(sectionTitle.equals(ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_PRIMARY)
                    || sectionTitle.equals(ConstantListCore.MENU_OPTIONS_CITAS_MEDICAS_TITLE)
                    || sectionTitle.equals(ConstantListCore.MENU_OPTIONS_AUTORIZACIONES_MEDICAS_TITLE)
                    || sectionTitle.equals(ConstantListCore.MENU_OPTIONS_CERTIFICATION_TITLE)){ //SESSION Especial condition for autos and Citas medicas

                if(TimeoutManager.isLogedUser(getContext())){
                    headerTitle.setText(ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB.replace("##",""));
                    headerTitle.setText(ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB.replace("##",""));
                }else{
                    headerTitle.setText(ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_SUB);
                }
                subtitleText.setText(ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_SUBMENU);
                actionText.setVisibility(View.VISIBLE);
            }else{
                if(TimeoutManager.isLogedUser(getContext())){
                    headerTitle.setText(userTitle.replace("##",""));
                }else{
                    headerTitle.setText(title);
                }
                actionText.setVisibility(View.GONE);
            }
        }else{
            //Not has settings
            for(int i = 0; i < menuItemViews.size();i++){
                // With no fixed options, every item view and the action text are hidden, leaving
                // the grid empty.
                menuItemViews.get(i).setVisibility(View.GONE);
            }
            actionText.setVisibility(View.GONE);
        }
    }

    /**
     * Greets a logged-in user as "Name, " followed by the welcome string, or shows the guest
     * message. It then swaps the main grid for the welcome panel, which showMainMenu reverses.
     */
    public void showWelcome(){

        if(TimeoutManager.isLogedUser(getContext())){
            welcomeText.setText(String.format("%s%s %s",TimeoutManager.getUserName(getContext()).getCapitalizedName(),",",this.getString(StringIds.user_welcome_msg)));
        }else{
            welcomeText.setText(this.getString(StringIds.not_user_welcome_msg));
        }
        welcomeImage.setVisibility(View.VISIBLE);
        backText.setVisibility(View.VISIBLE);
        welcomeLayout.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
    }

    /**
     * The action text switches to list mode using the data already stored.
     */
    View.OnClickListener submenuClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            showSubmenu();
        }
    };

    View.OnClickListener backClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            showMainMenu();
        }
    };

    /**
     * Opens the store page for a fixed package through a market URI, started as a new task from
     * the fragment's context.
     */
    View.OnClickListener storeClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.example.medicalservices"));
            getContext().startActivity(intent);
        }
    };

    /**
     * Binds every view and listener, then calls updateView so that data set before the view
     * existed is drawn. It must run before any show method, since those use the bound fields.
     */
    public void loadObjects(View view){

        headerLayout = view.findViewById(ViewIds.menu_options_header_layout);
        backgroundImage = view.findViewById(ViewIds.user_menu_right_header_image);
        headerTitle = view.findViewById(ViewIds.menu_options_header_title);
        subtitleText = view.findViewById(ViewIds.user_menu_right_header_subheader);

        // Cleared first so a recreated view does not leave stale entries ahead of the new ones.
        menuItemViews.clear();

        itemContainer1 = view.findViewById(ViewIds.menu_options_button_layout_1);
        menuItem1 = view.findViewById(ViewIds.menu_option_item_button_1);
        menuItemViews.add(menuItem1);

        itemContainer2 = view.findViewById(ViewIds.menu_options_button_layout_2);
        menuItem2 = view.findViewById(ViewIds.menu_option_item_button_2);
        menuItemViews.add(menuItem2);

        itemContainer3 = view.findViewById(ViewIds.menu_options_button_layout_3);
        menuItem3 = view.findViewById(ViewIds.menu_option_item_button_3);
        menuItemViews.add(menuItem3);

        itemContainer4 = view.findViewById(ViewIds.menu_options_button_layout_4);
        menuItem4 = view.findViewById(ViewIds.menu_option_item_button_4);
        menuItemViews.add(menuItem4);

        itemContainer5 = view.findViewById(ViewIds.menu_options_button_layout_5);
        menuItem5 = view.findViewById(ViewIds.menu_option_item_button_5);
        menuItemViews.add(menuItem5);

        itemContainer6 = view.findViewById(ViewIds.menu_options_button_layout_6);
        menuItem6 = view.findViewById(ViewIds.menu_option_item_button_6);
        menuItemViews.add(menuItem6);

        itemContainer7 = view.findViewById(ViewIds.menu_options_button_layout_7);
        menuItem7 = view.findViewById(ViewIds.menu_option_item_button_7);
        menuItemViews.add(menuItem7);

        itemContainer8 = view.findViewById(ViewIds.menu_options_button_layout_8);
        menuItem8 = view.findViewById(ViewIds.menu_option_item_button_8);
        menuItemViews.add(menuItem8);

        itemContainer9 = view.findViewById(ViewIds.menu_options_button_layout_9);
        menuItem9 = view.findViewById(ViewIds.menu_option_item_button_9);
        menuItemViews.add(menuItem9);

        listContainer = view.findViewById(ViewIds.user_menu_submenu_container);
        optionsRecycler = view.findViewById(ViewIds.user_menu_sbmenu_list_recycler);

        mainContainer = view.findViewById(ViewIds.menu_options_main_container);

        welcomeImage = view.findViewById(ViewIds.menu_options_welcome_image);
        backText = view.findViewById(ViewIds.user_menu_right_back_label);
        welcomeLayout = view.findViewById(ViewIds.menu_options_welcome_container);
        welcomeText = view.findViewById(ViewIds.user_menu_welcome_text);
        storeButton = view.findViewById(ViewIds.menu_options_store_button);

        // actionText is found by the user_menu_profile id; tapping it switches the panel to list
        // mode.
        actionText = view.findViewById(ViewIds.user_menu_profile);
        actionText.setOnClickListener(submenuClickListener);
        backText.setOnClickListener(backClickListener);
        storeButton.setOnClickListener(storeClickListener);
        updateView();

    }
}
