package customers.ixnerio.com.auth.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import res.LayoutIds;
import res.ViewIds;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.MenuGroupItem;

/**
 * Offers a choice between natural and legal person. Both menu items share one click listener,
 * which passes a display name and a type code through selectPerson to the host RegistryActivity;
 * the host stores the name through setSecondLastName and then opens the id step with
 * showIdPersonFragment for that type.
 */
public class TypePersonFragment extends Fragment
{
    private MenuGroupItem naturalOption;
    private MenuGroupItem juridicalOption;

    /**
     * Any click whose view id is not natural_person_option counts as legal, so a click on
     * legal_person_option gives "PERSONA JURIDICA" with "CPJ".
     */
    View.OnClickListener optionClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == ViewIds.natural_person_option) {
                selectPerson("PERSONA NATURAL", "CPN");
            } else {
                selectPerson("PERSONA JURIDICA", "CPJ");
            }
        }
    };

    /**
     * The name is stored on the host before the next step is shown, so it is already set when that
     * step opens.
     */
    private void selectPerson(String name, String type)
    {
        ((RegistryActivity)requireActivity()).setSecondLastName(name);
        ((RegistryActivity)requireActivity()).showIdPersonFragment(type);
    }

    /**
     * Each option takes its icon, title and label from string resources and uses the shared
     * listener.
     */
    public void loadObjects(View view)
    {
        naturalOption = view.findViewById(ViewIds.natural_person_option);
        naturalOption.setOnClickListener(optionClickListener);
        naturalOption.setMenuIcon(getResources().getString(R.string.icon_natural_person));
        naturalOption.setMenuTitle(getResources().getString(R.string.registry_title_natural));
        naturalOption.setMenuLabel(getResources().getString(R.string.registry_label_natural));

        juridicalOption = view.findViewById(ViewIds.legal_person_option);
        juridicalOption.setOnClickListener(optionClickListener);
        juridicalOption.setMenuIcon(getResources().getString(R.string.icon_j_person));
        juridicalOption.setMenuTitle(getResources().getString(R.string.registry_title_juridico));
        juridicalOption.setMenuLabel(getResources().getString(R.string.registry_label_juridico));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragment_type_person, container, false);
        loadObjects(view);

        return view;
    }

    /**
     * Destroying this fragment, other than for a configuration change, finishes the host
     * activity, so leaving this first step ends the whole registration flow.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }
}
