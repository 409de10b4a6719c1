/*
 * Runs the phone sign-in flow in one container: every screen replaces the last and joins the back
 * stack under its tag, so back returns to the previous one. Hosted fragments call the show methods
 * to move forward, and resetToHome leaves the flow for a new task. The phone number in the
 * "MyPrefsFile" preferences links the steps: it prefills the first screen and is read again when
 * the code screen opens.
 */
package com.ixnerio.customers.Views.Activities.Login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.resources.ItemIds;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.User;
import com.ixnerio.customers.Views.Fragments.Home.WellcomeFragment;
import com.ixnerio.customers.Views.Fragments.Login.PersonalDataConditionsFragment;
import com.ixnerio.customers.Views.Fragments.Login.SignInFragment;
import com.ixnerio.customers.Views.Fragments.Login.TermsAndConditionsFragment;
import com.ixnerio.customers.Views.Fragments.Login.ValidateCodeFragment;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import listeners.FragmentInteractionListener;

/**
 * Hosts the phone sign-in screens: SignInFragment (mobile number and acceptances),
 * ValidateCodeFragment (SMS code), the terms and data-policy pages and WellcomeFragment, whose
 * start button ends in resetToHome. The fragments cast their activity to this class.
 */
public class SignInActivity extends BaseActivity implements FragmentInteractionListener {

    /**
     * Tag for the debug log that onPushNewFragment writes for each pushed fragment.
     */
    private final String TAG = "SignInActivity";

    /**
     * Set in onCreate; getAnalytics returns null before that.
     */
    private FirebaseAnalytics analytics;
    /**
     * The user the screens were opened for; nothing in the app hands one over, so it stays null
     * and the fragments keep it as they get it.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        analytics = FirebaseAnalytics.getInstance(this);
        // A restored activity gets its fragments back from the fragment manager, so pushing again
        // would stack a second sign-in screen.
        if (savedInstanceState == null) {
            // A number stored by an earlier sign-in (ten digits) fills the field again, in the
            // "+57" form the fragment takes; with none stored the field starts with the prefix.
            String storedPhone = DeviceInfoHelper.getPhoneNumber(this, this);
            onPushNewFragment(SignInFragment.newInstance(storedPhone == null ? null : "+57" + storedPhone), "SignInFragment");
        }
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * The fragments' getUser(): under that name it would clash with the platform's
     * Context.getUser(), which the class path used here does not hide.
     */
    public User getSignInUser() {
        return user;
    }

    /**
     * The number the code goes to is the one SignInFragment stored under "phone"; the tag is also
     * the key under which ValidateCodeFragment keeps it.
     */
    public void showValidateCode(String tag) {
        // Read when called, so the number must be stored first; with none stored the code screen
        // gets null.
        String phone = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("phone", null);
        onPushNewFragment(ValidateCodeFragment.newInstance(phone), tag);
    }

    /**
     * These pushes also go on the back stack, so back from the terms or data-policy page returns
     * to the screen that opened it.
     */
    public void showTermsAndConditions() {
        onPushNewFragment(TermsAndConditionsFragment.newInstance(), "TermConditionFragment");
    }

    public void showPersonalDataConditions() {
        onPushNewFragment(PersonalDataConditionsFragment.newInstance(), "PersonalDataConditionFragment");
    }

    public void showWellcome() {
        onPushNewFragment(WellcomeFragment.newInstance(), "WellcomeFragment");
    }

    /**
     * Opens the home as the only screen of a new task, so back does not return to sign-in.
     */
    public void resetToHome() {
        Intent intent = new Intent(this, NewHomeActivity.class);
        // Passed as an extra under "callback", so the instance must be Serializable or Parcelable
        // for putExtra to accept it.
        intent.putExtra("callback", AppActions.getInstance());
        // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPushNewFragment(Fragment fragment, String tag) {
        Log.d(TAG, fragment.getClass().getCanonicalName());
        // replace removes whatever the container showed, addToBackStack lets back undo it, and
        // commit runs the swap later on the main thread, so the fragment is not attached yet when
        // this returns.
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(tag)
                .replace(ItemIds.fragmentContainer, fragment, tag)
                .commit();
    }

}
