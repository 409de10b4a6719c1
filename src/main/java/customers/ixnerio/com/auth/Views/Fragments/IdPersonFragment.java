/*
 * Registration step where the user picks a document type and enters the document number before
 * enrollment starts. Creating the view asks RegistryActivity for an authorization token. It also
 * wires up the spinner, the number field, the info popup and a help text whose Haz Clic Aquí
 * phrase opens a web page. Every text change runs validateDocument, which checks the spinner
 * position and a minimum length from getDocumentMinLength, then enables or disables the continue
 * button. A valid continue click reads the selected document key and passes it, with the number,
 * to RegistryActivity's startEnrollment and setSecondLastName.
 */
package customers.ixnerio.com.auth.Views.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import auth.ViewIds;
import auth.LayoutIds;
import auth.StringIds;

import analytics.events.AnalyticsEvents;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Components.ButtonIAMItem;
import customers.ixnerio.com.core.Views.Components.EditTextItemNewRegistry;
import customers.ixnerio.com.core.Views.Components.SpinnerNewRegisterItem;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.PopupInfoDocument;
import customers.ixnerio.com.core.util.animations.AnimationsUtils;

public class IdPersonFragment extends Fragment implements OnToolbarAction {

    /**
     * Static so hideLoading can reach them; these fields hold the views from the most recently
     * created fragment view.
     */
    private static PopupInfoDocument infoPopup;
    private static ButtonIAMItem continueButton;
    private TextView linkText;
    private String selectedDocumentKey;
    private EditTextItemNewRegistry documentNumberField;
    private SpinnerNewRegisterItem documentTypeSpinner;
    private ImageView visibilityIcon;
    private Axa_ViewModel viewModel;
    private AppCompatTextView focusLabel;
    /**
     * Does the same as onContinueClick: when the form is valid, it looks up the key of the
     * selected entry in the spinner's documentTypeList and hands it to RegistryActivity.
     */
    final View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (validateDocument()) {
                selectedDocumentKey = documentTypeSpinner.documentTypeList
                        .get(documentTypeSpinner.getSelectedItemPosition()).getKey();
                ((RegistryActivity) requireActivity()).startEnrollment(selectedDocumentKey, documentNumberField.getText());
                ((RegistryActivity) requireActivity()).setSecondLastName(selectedDocumentKey);
            }
        }
    };
    /**
     * Revalidates on each text change of the number field, so the button state follows the typing.
     */
    private TextWatcherInterface textChangeListener = editText -> validateDocument();

    /**
     * Stops the continue button's loading indicator; it only works after loadObjects has assigned
     * continueButton.
     */
    public static void hideLoading() {
        continueButton.setVisibleLoading(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentIdPerson, container, false);
        infoPopup = rootView.findViewById(ViewIds.infoPopup);
        focusLabel = rootView.findViewById(ViewIds.focusLabel);



        // The popup's show and hide use a circular transition inside the fragment's container.
        infoPopup.setTransitionManager(container, AnimationsUtils.getCircularTransition(
                infoPopup,
                600,
                1
        ));
        loadObjects(rootView);
        ((RegistryActivity)requireActivity()).requestAuthorizationToken();
        // Touching empty space on the screen hides the keyboard through onRootTouch.
        rootView.setOnTouchListener((v, event) -> onRootTouch(v, event));

        return rootView;
    }

    public void loadObjects(View view) {

        // Scoped to this fragment, so the ViewModel lives as long as the fragment does.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        documentTypeSpinner = view.findViewById(ViewIds.documentTypeSpinner);
        documentNumberField = view.findViewById(ViewIds.documentNumberField);
        linkText = view.findViewById(ViewIds.linkText);
        continueButton = view.findViewById(ViewIds.continueButton);
        visibilityIcon = view.findViewById(ViewIds.infoIcon);

        DocumentTypeContainer documentTypeContainer = DocumentTypeContainer.INSTANCE;
        documentTypeSpinner.setTipoIcono(R.drawable.ic_person_register);
        documentNumberField.setTipoIcono(R.drawable.ic_pasword);

        // Any focus change on the label closes the info popup.
        focusLabel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                onFieldFocusChange();
            }
        });


        visibilityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoPopup.changeVisibility();
            }
        });

        documentNumberField.getTextHitt("Número de identificación");
        setupDocumentSpinner();
        documentNumberField.setCallback(textChangeListener);
        // Marks the number as required with an empty message; the length rule itself is enforced
        // in validateDocument.
        documentNumberField.getWatcher().setValidaObligatorio(true, "");

        SpannableString defaultSpannable = new SpannableString(getResources().getString(StringIds.registryHelpText));

        SpannableString spannableString = new SpannableString(defaultSpannable);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The whole help text is bold; the clickable part below gets its own paint settings.
        spannableString.setSpan(boldSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The phrase is 13 characters long, so an end index of start plus 13 covers exactly that
        // phrase.
        int clickableStart = defaultSpannable.toString().indexOf("Haz Clic Aquí");
        int clickableEnd = clickableStart + 13;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the help page in whichever app handles a VIEW intent for that address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.insurer.example/preguntas-frecuentes-portal-clientes"));
                widget.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // Sin subrayado
                ds.setFakeBoldText(true); // Aplicar negrita al texto
                ds.setColor(getResources().getColor(R.color.AzulAXAv1)); // Cambiar el color del texto
            }
        };

        spannableString.setSpan(clickableSpan, clickableStart, clickableEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        linkText.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // color hides the tap highlight.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        linkText.setHighlightColor(Color.TRANSPARENT);
        linkText.setEnabled(true);

        continueButton.setButtonText("INICIAR REGISTRO");
        continueButton.changeButtonStatus(false, false);
        // The button is driven by onContinueClick, and it starts disabled until validateDocument
        // passes.
        continueButton.setOnClickListener(view1 -> onContinueClick(view1));

        // Records a visited-view analytics event for the document data screen, using the
        // activity's analytics instance and user data.
        AnalyticsEvents.tagEvent(((RegistryActivity) requireActivity()).getFirebaseAnalytics(), "evt_General_visited_view", this.getActivity(), AnalyticsEvents.registerDocumentData, null, ((RegistryActivity) getActivity()).getUserData());

    }

    private void setupDocumentSpinner() {

        // Fills the spinner from a named list; the key of the chosen entry is later read from
        // documentTypeList at the same position.
        documentTypeSpinner.loadNameSpinner("legal_persson_list");
        documentTypeSpinner.getSelectedItemPosition();

        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object selectedItem = parent.getItemAtPosition(position);
                Log.d("SpinnerSelection", "Elemento seleccionado: " + selectedItem);
                // The number field's input type follows the text of the chosen item, and any real
                // choice (position not 0) calls getTextLimpia on the field.
                documentNumberField.updateEditTextInputType(selectedItem.toString());
                documentTypeSpinner.getSpinnerAdapter().setSelectedItem(position);

                if (position != 0) {
                    documentNumberField.getTextLimpia();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("SpinnerSelection", "Ningún elemento seleccionado");
            }
        });
    }

    private boolean onRootTouch(View view, MotionEvent motionEvent) {
        GeneralCore.hideSoftKeyboard(requireActivity());
        // performClick keeps the touch reported as a click; returning false leaves the event
        // unconsumed.
        view.performClick();

        return false;
    }

    private void onFieldFocusChange() {
        hideInfoPopup();
    }

    private void onContinueClick(View view) {
        if (validateDocument()) {
            SpinnerNewRegisterItem spinner = documentTypeSpinner;
            selectedDocumentKey = spinner.documentTypeList.get(spinner.getSelectedItemPosition()).getKey();
            ((RegistryActivity) requireActivity()).startEnrollment(selectedDocumentKey, documentNumberField.getText());
            ((RegistryActivity) requireActivity()).setSecondLastName(selectedDocumentKey);
        }
    }

    public Boolean validateDocument() {
        int selectedItemPosition = documentTypeSpinner.getSelectedItemPosition();
        boolean isDocumentTypeValid = true;
        boolean isDocumentNumberValid = true;
        // Position 0 is the unselected placeholder, so it fails and shows a message on the
        // spinner.
        if (selectedItemPosition == 0) {
            documentTypeSpinner.showError("Debe seleccionar un tipo de documento");
            isDocumentTypeValid = false;
        } else {
            documentTypeSpinner.hideError();
        }

        int minLength = getDocumentMinLength();
        // For example, position 3 needs at least 9 characters, so an 8-digit number fails and the
        // watcher shows its error.
        if (documentNumberField.getText().length() < minLength) {
            documentNumberField.getWatcher().validar(true);
            isDocumentNumberValid = false;
        } else {
            documentNumberField.getWatcher().validar(false);
        }

        boolean result = isDocumentTypeValid && isDocumentNumberValid;
        // The watcher's own error, such as the required check, overrides the type and length
        // checks.
        if (documentNumberField.getWatcher().getConError()) {result = false;}
        // Both button arguments get the same result, so the button is enabled only for a valid
        // form.
        continueButton.changeButtonStatus(result, result);

        return result;
    }


    // Minimum document number length for the selected document type position
    private int getDocumentMinLength() {
        SpinnerNewRegisterItem spinner = documentTypeSpinner;
        Integer position = spinner.getSelectedItemPosition();
        int positionValue = position;
        // Trace by position: 1 gives 2, 2 and 4 give 4, 3 gives 9, 5 gives 5, and 0 or anything
        // above 5 gives 8.
        int minLength = 2;
        if (positionValue != 1) {
            // position is an Integer, but comparing it with an int literal unboxes it, so these
            // compare values.
            if (position != 2) {
                if (position == 3) {
                    return 9;
                }

                if (position != 4) {
                    positionValue = position;
                    minLength = 5;
                    if (positionValue == 5) {
                        return minLength;
                    }

                    return 8;
                }
            }

            minLength = 4;
        }

        return minLength;
    }

    private void hideInfoPopup() {
        // Called on focus changes of focusLabel, so the popup closes as soon as focus moves.
        infoPopup.hideInfo();
    }

    @Override
    public void onInfoClick() {}

    /**
     * The toolbar's menu button behaves like the system back button.
     */
    @Override
    public void onMenuButtonClick() {
        ((RegistryActivity) requireActivity()).onBackPressed();
    }

    @Override
    public void onNotificationClick() {}

    @Override
    public void onUserMenuClick() {}

    @Override
    public void onUserSessionClick() {}
}
