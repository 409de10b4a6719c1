/*
 * Builds the side menu panel. It inflates the layout and binds each entry row to a shared click
 * handler. It then fills the ombudsman notice from saved preferences, with tappable email and
 * phone spans, writes the version label and shows or hides rows by login state. Option rows become
 * an OptionAction handed to the OnMenuContentAction set through setContentAction. The login button
 * and the profile image call straight into the host activity instead. All of this runs in
 * loadObjects while the view is created, so the rows match the login state at inflate time.
 */
package customers.ixnerio.com.home.Views.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.DialogButtonType;
import customers.ixnerio.com.home.Util.ConsultarButton;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import org.apache.commons.lang3.text.WordUtils;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

public class LateralMenuFragment extends Fragment {

    /**
     * Receiver for option clicks; it stays null until setContentAction is called, and option
     * clicks made before that are dropped.
     */
    private OnMenuContentAction contentAction;

    /**
     * Profile general view and objects
     */
    private ImageView profileImage;
    private ImageView userImage;
    private TextView userName;

    private View editProfileView;//1
    private ConsultarButton registryButton;//2
    private View emergencyView;//3
    private View benefitsView;//4
    private View assistance24View;//5
    private View documentsView;//6
    private ConsultarButton loginButton;
    private TextView ombudsmanText;
    private View sessionView;//conditional to login and unlogin user
    private TextView versionText;

    /**
     * End profile objects
     */

    public void setContentAction(OnMenuContentAction vContentAction) {
        contentAction = vContentAction;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_lateral_menu, container, false);
        loadObjects(view);
        return view;
    }

    /**
     * Shared by all six option rows. Every action starts with id "10" and the service type, and
     * the clicked view id then picks the target url. Only the benefits row switches to the URL
     * type and adds a params tag. A view id matching no branch sends the option with no url set.
     */
    View.OnClickListener optionClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            OptionAction option = new OptionAction();
            option.actionID = "10";
            option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
            if(v.getId() == ViewIds.user_menu_numeros_emergencia){
                option.url = ConstantListCore.OPTION_ACTION_NUMEROS_EMERGENCIA;
            }else
            if(v.getId() == ViewIds.user_menu_beneficios){
                option.actionType = ConstantListCore.OPTION_ACTION_TYPE_URL;
                option.url = "https://www.insurer.example/es/portalpublico-lf-beneficios";
                option.params = "BENEFICIOS";
            }else
            if(v.getId() == ViewIds.user_menu_assistance_24_button){
                option.url = ConstantListCore.OPTION_ACTION_247;
            }else
            if(v.getId() == ViewIds.user_menu_registry_button){
                option.url = ConstantListCore.OPTION_ACTION_REGISTRY;
            }else
            if(v.getId() == ViewIds.user_menu_edit_profile){
                option.url = ConstantListCore.OPTION_ACTION_EDIT_PROFILE;
            }else
            if(v.getId() == ViewIds.user_menu_documentation){
                option.url = ConstantListCore.OPTION_ACTION_DOCUMENTOS;
            }

            if(contentAction != null){
                contentAction.onOptionClick(option, getActivity());
            }
        }
    };
    /**
     * Acts on the login state at click time. A logged-in user gets the logout dialog from
     * HomeActivity, while a guest is sent to login through NewHomeActivity and the menu is folded
     * away. Each cast needs the host activity to be of that type, or a ClassCastException is
     * thrown.
     */
    View.OnClickListener accountClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(TimeoutManager.isLogedUser(getContext())){
                ((HomeActivity)requireActivity()).showLogoutDialogAlt();//Cerrar sesión
            }else{
                ((NewHomeActivity)requireActivity()).openLogin();//Redirect to Login
                ((NewHomeActivity)requireActivity()).toggleUserMenu();//hide menu
            }
        }
    };
    /**
     * Attached to the profile image for guests; it only folds the menu away through
     * NewHomeActivity.
     */
    View.OnClickListener newHomeClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            ((NewHomeActivity)requireActivity()).toggleUserMenu();//hide menu
        }
    };
    /**
     * Attached to the profile image for logged-in users; it folds the menu away through
     * HomeActivity.
     */
    View.OnClickListener homeClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            ((HomeActivity)requireActivity()).toggleUserMenu();//hide menu
        }
    };
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType dialogButtonType, String s, String s1) {

        }
    };

    /**
     * findViewById results are used without null checks, so each of these ids must exist in the
     * inflated layout before any listener or text is set.
     */
    private void loadObjects(View view) {
        profileImage = view.findViewById(ViewIds.user_menu_profile);
        userImage = view.findViewById(ViewIds.user_menu_login_image);
        userName = view.findViewById(ViewIds.user_menu_login_user);

        editProfileView = view.findViewById(ViewIds.user_menu_edit_profile);
        editProfileView.setOnClickListener(optionClickListener);

        registryButton = view.findViewById(ViewIds.user_menu_registry_button);
        registryButton.setOnClickListener(optionClickListener);

        emergencyView = view.findViewById(ViewIds.user_menu_numeros_emergencia);
        emergencyView.setOnClickListener(optionClickListener);

        benefitsView = view.findViewById(ViewIds.user_menu_beneficios);
        benefitsView.setOnClickListener(optionClickListener);

        assistance24View = view.findViewById(ViewIds.user_menu_assistance_24_button);
        assistance24View.setOnClickListener(optionClickListener);

        documentsView = view.findViewById(ViewIds.user_menu_documentation);
        documentsView.setOnClickListener(optionClickListener);

        //View login button and logout link
        loginButton = view.findViewById(ViewIds.user_menu_login_action_button);
        loginButton.setOnClickListener(accountClickListener);

        ombudsmanText = view.findViewById(ViewIds.user_menu_omudsman_label);

        sessionView = view.findViewById(ViewIds.user_menu_footer);

        //Set data to text
        Context context = getContext();
        // Without a context the preferences can't be read, so the ombudsman text and its spans are
        // skipped and the view keeps what the layout gives it.
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            // The stored notice may hold EMAIL_CONSUMER and PHONE_CONSUMER placeholders; missing
            // keys read as empty strings.
            String text = preferences.getString("CONSUMER_OMBUDSMAN", "");

            // Obtener los datos guardados
            String email = preferences.getString("EMAIL_CONSUMER", "");
            String phone = preferences.getString("PHONE_CONSUMER","");

            int emailEnd = 0;
            int emailStart = 0;
            int phoneEnd = 0;
            int phoneStart = 0;
            if(text != null){
                //Replace lines
                text = text.replace("\\n","\n");
                if(email != null){
                    text = text.replace("EMAIL_CONSUMER", email);
                    // indexOf finds the first match after substitution. With text "Call
                    // PHONE_CONSUMER" and phone "12345", the phone span covers 5 to 10. An empty
                    // value gives start 0 and end 0, and a value missing from the text gives start
                    // -1; the span checks below skip both cases.
                    emailStart = text.indexOf(email);
                    emailEnd = emailStart + email.length();
                }
                if(phone != null){
                    text = text.replace("PHONE_CONSUMER", phone);
                    phoneStart = text.indexOf(phone);
                    phoneEnd = phoneStart + phone.length();
                }
            }
            SpannableString s = new SpannableString(text);
            // Tapping the email span opens a mail composer addressed to the saved email. Both
            // spans draw underlined, fake-bold and in the app color resource.
            ClickableSpan myClickableSpanEmail = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + email));
                    startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                    ds.setColor(context.getResources().getColor(R.color.AzulAXAv1));
                }
            };
            ClickableSpan myClickableSpanPhone = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                    ds.setColor(context.getResources().getColor(R.color.AzulAXAv1));
                }
            };
            // A span is set only for a non-empty range that starts inside the text, so blank or
            // missing contact data leaves plain text.
            if (emailStart >= 0 && emailEnd > emailStart) s.setSpan(myClickableSpanEmail, emailStart, emailEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (phoneStart >= 0 && phoneEnd > phoneStart) s.setSpan(myClickableSpanPhone, phoneStart, phoneEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ombudsmanText.setText(s);
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan handlers;
            // without it the spans draw but never fire.
            ombudsmanText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        versionText = view.findViewById(ViewIds.user_menu_version_label);
        // In production ("P") the version name alone replaces "##". Any other server code is
        // appended to the version name after WordUtils.capitalize upper-cases the first letter of
        // each word.
        if(ConstantListCore.SERVIDOR_ENUSO.equals("P")) {
            //**My Version Production label
            versionText.setText(getResources().getString(StringIds.menu_user_version).replace("##", ConstantListCore.getVersionName(getContext(), getActivity())));
        }else{
            //**My Version Develop label
            versionText.setText(getResources().getString(StringIds.menu_user_version).replace("##", String.format("%s%s", ConstantListCore.getVersionName(getContext(), getActivity()), WordUtils.capitalize(ConstantListCore.SERVIDOR_ENUSO))));
        }

        //Set data to controls

        if(TimeoutManager.isLogedUser(getContext())){
            //Is logged User
            sessionView.setVisibility(View.GONE);
            // Logged-in layout: the footer and the registry button are hidden, and the user image,
            // name, edit profile and documents rows are shown.
            userImage.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);
            editProfileView.setVisibility(View.VISIBLE);
            documentsView.setVisibility(View.VISIBLE);
            registryButton.setVisibility(View.GONE);
            // The displayed name comes from the stored session user, capitalized; the login button
            // is relabeled as close session.
            userName.setText(TimeoutManager.getUserName(getContext()).getCapitalizedName());
            loginButton.setText(getContext().getResources().getString(StringIds.close_sesion_action));
            profileImage.setOnClickListener(homeClickListener);
        }else{
            //Not logged user
            userImage.setVisibility(View.GONE);
            // Guest layout: the account rows are hidden, the registry button is shown, and the
            // footer keeps the visibility the layout gives it.
            userName.setVisibility(View.GONE);
            editProfileView.setVisibility(View.GONE);
            documentsView.setVisibility(View.GONE);
            registryButton.setVisibility(View.VISIBLE);
            loginButton.setText(getContext().getResources().getString(StringIds.login_action));
            profileImage.setOnClickListener(newHomeClickListener);
        }
    }
}
