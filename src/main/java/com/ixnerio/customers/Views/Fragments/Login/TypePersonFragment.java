/*
 * Lets the user choose between a natural-person item and a legal-person item before
 * LogInActivity's recovery flow continues. The "option" argument, set by newInstance, picks the
 * title and description and is passed on unchanged. The choice is sent as "CPN" for the
 * natural-person item, or "CPJ" for any other clicked view. onCreate reads the arguments before
 * onCreateView calls loadObjects, which needs option to be set.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import coreresources.ViewIds;
import coreresources.StringIds;

import com.ixnerio.customers.Views.Activities.Login.LogInActivity;

import customers.ixnerio.com.core.Views.Components.MenuGroupItem;

public class TypePersonFragment extends Fragment {
    private MenuGroupItem naturalPersonItem;

    private MenuGroupItem legalPersonItem;

    private TextView titleText;

    private TextView descriptionText;

    private String selectedOption;
    private String option;

    /**
     * The ID check decides the code: only the natural-person item sends "CPN", and every other
     * view sends "CPJ". The host must be a LogInActivity, or the cast throws.
     */
    private void onOptionClicked(View view) {
        if (view.getId() == ViewIds.naturalPersonItem) {
            ((LogInActivity) requireActivity()).showRecoveryPasswordFragment("CPN", option);
        } else {
            ((LogInActivity) requireActivity()).showRecoveryPasswordFragment("CPJ", option);
        }
    }

    /**
     * The method reference is created once per fragment instance and shared by both menu items.
     */
    View.OnClickListener optionClickListener = this::onOptionClicked;


    public TypePersonFragment() {
    }

    /**
     * Stores the choice under "option"; nothing here puts "selected_option", so selectedOption
     * stays null for fragments created this way.
     */
    public static TypePersonFragment newInstance(String selectedTypePerson) {
        TypePersonFragment frag = new TypePersonFragment();
        Bundle args = new Bundle();
        args.putString("option",selectedTypePerson);
        frag.setArguments(args);
        return frag;
    }

    private void loadObjects(View v) {
        titleText = v.findViewById(ItemIds.typePersonTitle);
        descriptionText = v.findViewById(ItemIds.typePersonDescription);

        // option must not be null, since equals is called on it. "recordar_contraseña" and
        // "desbloquear_usuario" pick their texts, and any other value leaves the layout's own
        // title and description.
        if (option.equals("recordar_contraseña")) {
            titleText.setText(getString(StringIds.recoverPasswordTitle));
            descriptionText.setText(getString(StringIds.recoverPasswordDescription));
        } else if (option.equals("desbloquear_usuario")) {
            titleText.setText(getString(StringIds.unlockUserTitle));
            descriptionText.setText(getString(StringIds.unlockUserDescription));
        }

        // Both items share optionClickListener and get their icon, title and label from core
        // string resources.
        naturalPersonItem = v.findViewById(ViewIds.naturalPersonItem);
        naturalPersonItem.setOnClickListener(optionClickListener);
        naturalPersonItem.setMenuIcon(getResources().getString(customers.ixnerio.com.core.R.string.icon_natural_person));
        naturalPersonItem.setMenuTitle(getResources().getString(customers.ixnerio.com.core.R.string.registry_title_natural));
        naturalPersonItem.setMenuLabel(getResources().getString(customers.ixnerio.com.core.R.string.registry_label_natural));
        legalPersonItem = v.findViewById(ViewIds.legalPersonItem);
        legalPersonItem.setOnClickListener(optionClickListener);
        legalPersonItem.setMenuIcon(getResources().getString(customers.ixnerio.com.core.R.string.icon_j_person));
        legalPersonItem.setMenuTitle(getResources().getString(customers.ixnerio.com.core.R.string.registry_title_juridico));
        legalPersonItem.setMenuLabel(getResources().getString(customers.ixnerio.com.core.R.string.registry_label_juridico));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, option stays null, and loadObjects then throws when the view is
        // created.
        if (getArguments() != null) {
            selectedOption = getArguments().getString("selected_option");
            option = getArguments().getString("option");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(LayoutIds.typePersonLayout, container, false);
        loadObjects(v);
        return v;
    }

}
