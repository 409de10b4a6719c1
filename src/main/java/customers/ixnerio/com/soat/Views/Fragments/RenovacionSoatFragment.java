/*
 * Reads the quotation JSON held by the activity, maps it with Gson to GetPolicyQuotationResponse
 * and fills three text lines from its Cotizacion. Each missing level is handled on its own. No
 * info, no body or no cotizacion hides the pay button. A quotation without a vehicle or a validity
 * leaves only that line at its layout value. Paying hands control back to the activity.
 */
package customers.ixnerio.com.soat.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixnerio.customers.R;

import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.Cotizacion;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.GetPolicyQuotationResponse;
import customers.ixnerio.com.soat.Views.Activities.SoatActivity;

/**
 * The renewal quotation that SoatActivity received in its "info" extra: plate, validity and the
 * total to pay. Paying starts the payment session (postPaymentSession); the renewal notification
 * is marked read when the screen first opens. The host must be SoatActivity.
 */
public class RenovacionSoatFragment extends Fragment {

    public static RenovacionSoatFragment newInstance() {
        return new RenovacionSoatFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on a first creation, so updateNotifications runs once
        // per opening and not again after a configuration change.
        if (savedInstanceState == null) {
            ((SoatActivity) requireActivity()).updateNotifications();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renovacion_soat, container, false);
        SoatActivity activity = (SoatActivity) requireActivity();
        TextView plateText = view.findViewById(R.id.renovacion_plate_text);
        TextView validityText = view.findViewById(R.id.renovacion_validity_text);
        TextView totalText = view.findViewById(R.id.renovacion_total_text);
        View payButton = view.findViewById(R.id.renovacion_pay_button);

        // Stays null unless every level, from info down to the Cotizacion, is present.
        Cotizacion cotizacion = null;
        String info = activity.getQuotationInfo();
        // A null or "" info skips the Gson parse entirely.
        if (info != null && !info.isEmpty()) {
            GetPolicyQuotationResponse response = new Gson().fromJson(info, GetPolicyQuotationResponse.class);
            if (response != null && response.getBody() != null) {
                cotizacion = response.getBody().getCotizacion();
            }
        }

        if (cotizacion != null) {
            if (cotizacion.getVehiculo() != null) {
                // The plate is formatted into soat_renewal_plate. Without a vehicle the text keeps
                // its layout value.
                plateText.setText(getString(R.string.soat_renewal_plate, cotizacion.getVehiculo().getPlaca()));
            }
            if (cotizacion.getVigenciaContrato() != null) {
                validityText.setText(getString(R.string.soat_renewal_validity,
                        cotizacion.getVigenciaContrato().getFechaInicio(), cotizacion.getVigenciaContrato().getFechaFinal()));
            }
            // The total uses the discounted value and is set whenever a quotation exists, even one
            // without a vehicle or a validity.
            totalText.setText(getString(R.string.soat_renewal_total, cotizacion.getValorTotalConDescuento()));
            // The listener is attached only when a quotation exists, so postPaymentSession is
            // never reached from this screen without one.
            payButton.setOnClickListener(v -> activity.postPaymentSession());
        } else {
            // Without a quotation there is nothing to pay.
            payButton.setVisibility(View.GONE);
        }

        view.findViewById(R.id.soat_personal_data_link).setOnClickListener(v -> activity.showPersonalDataConditions());
        view.findViewById(R.id.soat_terms_link).setOnClickListener(v -> activity.showTermsAndConditions());
        return view;
    }
}
