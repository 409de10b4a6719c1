/*
 * Builds a four-tab menu bar whose indicator slides under the selected tab and whose labels and
 * highlight bar are then recolored for it. Tab clicks are mapped to indices 0 to 3 by view id and
 * passed to selectTab, which animates the indicator, schedules the recoloring 300 ms later and
 * reports the index to the presenter at once. initialize must supply the presenter before any tab
 * is selected. onCreateView must have run loadObjects first, because selectTab and the delayed
 * recoloring use the views it looks up.
 */
package customers.ixnerio.com.home.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.R;

import resources.LayoutIds;
import resources.ViewIds;

import listeners.MenuTabListener;

public class MenuToolbarFragment extends Fragment {

    /**
     * Layout whose constraints selectTab clones, edits and reapplies; it is also the scene root of
     * the animated transition.
     */
    private ConstraintLayout rootLayout;
    private ConstraintLayout container;
    private Context context;
    /**
     * Hidden while the indicator slides and shown again by the delayed runnable, after it gets the
     * selected tab's background color.
     */
    private ConstraintLayout highlightBar;
    /**
     * Its start and end are re-anchored to the selected tab, so it takes on that tab's width.
     */
    private ConstraintLayout indicator;
    private ConstraintLayout tabHome;
    private ConstraintLayout tabHealth;
    private ConstraintLayout tabAutos;
    private ConstraintLayout tabSoat;
    private TextView autosTextPrimary;
    private TextView healthTextPrimary;
    private TextView homeTextPrimary;
    private TextView soatTextPrimary;
    private TextView autosTextSecondary;
    private TextView healthTextSecondary;
    private TextView homeTextSecondary;
    private TextView soatTextSecondary;
    /**
     * Set only through initialize; selectTab calls it with no null check.
     */
    private MenuTabListener presenter;

    private Integer currentTab = -1;

    public MenuToolbarFragment() {}

    /**
     * Must be called before any tab is selected, because selectTab reports to this presenter on
     * every call.
     */
    public void initialize(MenuTabListener presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view;
        // loadObjects runs here so the fields are set before any click can arrive.
        View view = inflater.inflate(LayoutIds.fragmentMenuToolbar, container, false);
        loadObjects(view);

        return view;
    }

    /**
     * One listener is shared by all four tabs, and the clicked view's id picks the index.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            int tabIndex;

            if (v.getId() == ViewIds.tabHome) {
                tabIndex = 0; // Home
            } else if (v.getId() == ViewIds.tabHealth) {
                tabIndex = 1; // Health
            } else if (v.getId() == ViewIds.tabAutos) {
                tabIndex = 2; // Autos
            } else if (v.getId() == ViewIds.tabSoat) {
                tabIndex = 3; // SOAT
            } else {
                // An id matching no tab still goes through selectTab as -1.
                tabIndex = -1;
            }

            onTabClicked(tabIndex);
        }
    };

    public void onTabClicked(int tab){

        selectTab(tab);

    }

    /**
     * Can also be called directly to select a tab without a click. It does the same animation,
     * recoloring and presenter callback.
     */
    public void selectTab(final int tabIndex) {
        // Hiding the bar first keeps the old tab's color from showing while the indicator moves.
        highlightBar.setVisibility(View.GONE);
        // Must come before applyTo so the constraint change below is animated rather than applied
        // instantly.
        TransitionManager.beginDelayedTransition(rootLayout);
        ConstraintSet newConstraints = new ConstraintSet();
        // Cloning copies every current constraint, so only the indicator's horizontal anchors
        // change and the other views keep their positions.
        newConstraints.clone(rootLayout);

        // Example: index 2 pins the indicator's start and end to tabAutos' start and end with zero
        // margin, so it spans exactly that tab. Any index other than 0 to 3 leaves the indicator
        // where it is.
        if (tabIndex == 0) {
            // Mover indicator al ancho de Home
            newConstraints.connect(indicator.getId(), ConstraintSet.START, tabHome.getId(), ConstraintSet.START, 0);
            newConstraints.connect(indicator.getId(), ConstraintSet.END, tabHome.getId(), ConstraintSet.END, 0);
        } else if (tabIndex == 1) {
            // Mover indicator al ancho de Health
            newConstraints.connect(indicator.getId(), ConstraintSet.START, tabHealth.getId(), ConstraintSet.START, 0);
            newConstraints.connect(indicator.getId(), ConstraintSet.END, tabHealth.getId(), ConstraintSet.END, 0);
        } else if (tabIndex == 2) {
            // Mover indicator al ancho de Autos
            newConstraints.connect(indicator.getId(), ConstraintSet.START, tabAutos.getId(), ConstraintSet.START, 0);
            newConstraints.connect(indicator.getId(), ConstraintSet.END, tabAutos.getId(), ConstraintSet.END, 0);
        } else if (tabIndex == 3) {
            // Mover indicator al ancho de SOAT
            newConstraints.connect(indicator.getId(), ConstraintSet.START, tabSoat.getId(), ConstraintSet.START, 0);
            newConstraints.connect(indicator.getId(), ConstraintSet.END, tabSoat.getId(), ConstraintSet.END, 0);
        }

        // Aplicar cambios
        newConstraints.applyTo(rootLayout);

        // Retraso de 300 ms
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay, and requireActivity would
                // then throw.
                if (!isAdded()) return;

                // Each branch sets both labels of the chosen tab to White, the other six labels to
                // WhiteTransparent, and gives the bar that tab's background color. An index
                // outside 0 to 3 recolors nothing.
                if(tabIndex==0){
                    // Home
                    autosTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    autosTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    healthTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    healthTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    homeTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.White));
                    homeTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.White));

                    soatTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    soatTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));


                    highlightBar.setBackgroundColor((requireActivity().getResources().getColor(R.color.HomeBck)));
                }else if(tabIndex==1){
                    // Salud
                    autosTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    autosTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    healthTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.White));
                    healthTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.White));

                    homeTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    homeTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    soatTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    soatTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    highlightBar.setBackgroundColor((requireActivity().getResources().getColor(R.color.HealtBck)));

                }else if(tabIndex==2){
                    // Autos
                    autosTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.White));
                    autosTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.White));

                    healthTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    healthTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    homeTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    homeTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    soatTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    soatTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));


                    highlightBar.setBackgroundColor((requireActivity().getResources().getColor(R.color.AutosBck)));


                }else if(tabIndex==3){
                    // Soat

                    autosTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    autosTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    healthTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    healthTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    homeTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));
                    homeTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.WhiteTransparent));

                    soatTextPrimary.setTextColor(requireActivity().getResources().getColor(R.color.White));
                    soatTextSecondary.setTextColor(requireActivity().getResources().getColor(R.color.White));


                    highlightBar.setBackgroundColor((requireActivity().getResources().getColor(R.color.SoatBck)));





                }

                // Runs for every index, so the bar reappears with its previous color when no
                // branch matched.
                highlightBar.setVisibility(View.VISIBLE);
            }
        }, 300);



        // Called synchronously, so the presenter learns the index before the delayed recoloring
        // runs.
        presenter.onTabSelected(tabIndex);


    }

    /**
     * Looks up each view in the freshly inflated layout and gives all four tabs the shared click
     * listener. The text views found here are the ones the delayed runnable later recolors.
     */
    public void loadObjects(View view){
        container = (ConstraintLayout) view.findViewById(ViewIds.menuContainer);
       rootLayout = (ConstraintLayout) view.findViewById(ViewIds.menuRoot);
        indicator = (ConstraintLayout) view.findViewById(ViewIds.menuIndicator);
        highlightBar = (ConstraintLayout) view.findViewById(ViewIds.menuHighlightBar);

        tabAutos = (ConstraintLayout) view.findViewById(ViewIds.tabAutos);
        tabAutos.setOnClickListener(tabClickListener);

        tabHealth = (ConstraintLayout) view.findViewById(ViewIds.tabHealth);
        tabHealth.setOnClickListener(tabClickListener);

        tabHome = (ConstraintLayout) view.findViewById(ViewIds.tabHome);
        tabHome.setOnClickListener(tabClickListener);

        tabSoat = (ConstraintLayout) view.findViewById(ViewIds.tabSoat);
        tabSoat.setOnClickListener(tabClickListener);

        autosTextPrimary = (TextView) view.findViewById(ViewIds.autosTextPrimary);
        autosTextSecondary = (TextView) view.findViewById(ViewIds.autosTextSecondary);

        healthTextPrimary = (TextView) view.findViewById(ViewIds.healthTextPrimary);
        healthTextSecondary = (TextView) view.findViewById(ViewIds.healthTextSecondary);

        homeTextPrimary = (TextView) view.findViewById(ViewIds.homeTextPrimary);
        homeTextSecondary = (TextView) view.findViewById(ViewIds.homeTextSecondary);

        soatTextPrimary = (TextView) view.findViewById(ViewIds.soatTextPrimary);
        soatTextSecondary = (TextView) view.findViewById(ViewIds.soatTextSecondary);


    }
}
