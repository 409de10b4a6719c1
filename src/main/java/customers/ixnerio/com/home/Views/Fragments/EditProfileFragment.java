/*
 * Fills the profile screen from the stored login data and routes the password button to the host
 * activity. onCreateView inflates the layout, reads the user once through TimeoutManager, writes
 * four text views and wires the button. Nothing is saved from here.
 */
package customers.ixnerio.com.home.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixnerio.customers.R;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.EditProfileActivity;

/**
 * The logged user's profile: name, document, e-mail and mobile phone as stored at login, with the
 * way to the password change. Must be hosted by EditProfileActivity.
 */
public class EditProfileFragment extends Fragment {

    public EditProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Read each time the view is built, so the screen shows whatever is stored at that moment.
        // The document line joins type and number with a space, so "CC" and "123" give "CC 123",
        // and a null field prints as "null".
        LogedUserData userData = TimeoutManager.getUserName(requireActivity());

        ((TextView) view.findViewById(R.id.profile_name_text)).setText(userData.getCapitalizedFullName());
        ((TextView) view.findViewById(R.id.profile_document_text)).setText(
                String.format("%s %s", userData.tipoIdentificacion, userData.numeroIdentificacion));
        ((TextView) view.findViewById(R.id.profile_email_text)).setText(userData.correoElectronico);
        ((TextView) view.findViewById(R.id.profile_phone_text)).setText(userData.celular);
        // The cast throws ClassCastException if another activity hosts the fragment.
        view.findViewById(R.id.profile_change_password_button).setOnClickListener(
                v -> ((EditProfileActivity) requireActivity()).showChangePasswordFragment());
        return view;
    }
}
