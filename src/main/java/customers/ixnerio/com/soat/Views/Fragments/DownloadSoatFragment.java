/*
 * Builds the document-and-plate form and hands the two cleaned values to the host activity, which
 * makes the request; the fragment keeps no result of its own. The retry flag travels in the
 * arguments bundle, so it survives recreation. onCreate reads it back before onCreateView uses it
 * to choose which activity call the consult button makes. The activity is cast, not checked, so
 * any other host throws ClassCastException when the view is built.
 */
package customers.ixnerio.com.soat.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnerio.customers.R;

import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.soat.Views.Activities.SoatActivity;

import java.util.Locale;

/**
 * The SOAT download form: the owner's document number and the vehicle's plate. Both are kept by
 * SoatActivity (setPolizaCustomerId / setPolizaDocumentId). The first form starts the list request
 * with its salt exchange (startPolizaListRequest); the retry form, opened again from the list,
 * re-fetches the list with the kept values (fetchPolizaList). The host must be SoatActivity.
 */
public class DownloadSoatFragment extends Fragment {

    /**
     * Key of the boolean argument. When the arguments lack it, retry stays false.
     */
    private static final String ARG_RETRY = "retry";

    /**
     * With false the consult button calls startPolizaListRequest. With true it calls
     * fetchPolizaList, which reuses the values stored just before the call.
     */
    private boolean retry;

    public static DownloadSoatFragment newInstance() {
        return create(false);
    }

    public static DownloadSoatFragment newRetryInstance() {
        return create(true);
    }

    /**
     * Both factories go through here, so the flag always lives in the arguments and is never held
     * only in a field.
     */
    private static DownloadSoatFragment create(boolean retry) {
        DownloadSoatFragment fragment = new DownloadSoatFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_RETRY, retry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create() always sets arguments. A fragment built with the bare constructor skips this
        // block and behaves as the first form.
        if (getArguments() != null) {
            retry = getArguments().getBoolean(ARG_RETRY, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_soat, container, false);
        EditText documentInput = view.findViewById(R.id.soat_document_input);
        EditText plateInput = view.findViewById(R.id.soat_plate_input);
        TextView errorText = view.findViewById(R.id.soat_form_error);
        Button consultButton = view.findViewById(R.id.soat_consult_button);
        SoatActivity activity = (SoatActivity) requireActivity();

        // A logged user's own document is offered; it can still be changed.
        if (TimeoutManager.isLogedUser(activity) && activity.getLoggedUserData() != null) {
            documentInput.setText(activity.getLoggedUserData().numeroIdentificacion);
        }

        view.findViewById(R.id.soat_personal_data_link).setOnClickListener(v -> activity.showPersonalDataConditions());
        view.findViewById(R.id.soat_terms_link).setOnClickListener(v -> activity.showTermsAndConditions());

        consultButton.setOnClickListener(v -> {
            // Only the ends of the document are trimmed and inner spaces are kept: " 123 45 " is
            // sent as "123 45", unlike the plate.
            String document = documentInput.getText().toString().trim();
            // Plates are sent upper case and without spaces: "abc 123" is sent as "ABC123".
            String plate = plateInput.getText().toString().replace(" ", "").toUpperCase(Locale.ROOT);
            // The check runs after cleanup, so a plate made only of spaces counts as empty and no
            // request is sent.
            if (document.isEmpty() || plate.isEmpty()) {
                errorText.setText(R.string.soat_error_empty_fields);
                errorText.setVisibility(View.VISIBLE);
                return;
            }
            errorText.setVisibility(View.GONE);
            // Both values are stored on the activity before either request call, so both paths can
            // read them from there.
            activity.setPolizaCustomerId(document);
            activity.setPolizaDocumentId(plate);
            // fetchPolizaList takes no arguments and relies on the two setters above.
            // startPolizaListRequest also receives the values directly.
            if (retry) {
                activity.fetchPolizaList();
            } else {
                activity.startPolizaListRequest(document, plate);
            }
        });
        return view;
    }
}
