/*
 * Binds each Certificate of a caller-owned list into a row of five texts and passes download taps
 * to OnCertificateDownloadListener with the certificate under the tapped row. The list is read
 * live on every bind, count and tap, so whoever changes it must notify the adapter afterwards.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.Certificate;

import java.util.List;

/**
 * Lists the tax withholding certificates found: plan name, contract code, start date, annuity
 * date and state, with a download action that hands the certificate to the listener. The list
 * passed in is kept, not copied, so changes to it show after notifyDataSetChanged.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateHolder> {

    /**
     * Told which certificate the user asked to download.
     */
    public interface OnCertificateDownloadListener {
        void onCertificateDownloadClick(Certificate certificate);
    }

    private final Context context;
    /**
     * This raw list is kept by reference. Every element must be a Certificate, since binding and
     * download taps cast each one they read.
     */
    private final List certificates;
    private final OnCertificateDownloadListener listener;

    public CertificateAdapter(Context context, List certificates, OnCertificateDownloadListener listener) {
        this.context = context;
        this.certificates = certificates;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CertificateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false so that the RecyclerView itself adds them to
        // the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_certificate, parent, false);
        return new CertificateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateHolder holder, int position) {
        Certificate certificate = (Certificate) certificates.get(position);
        holder.planText.setText(certificate.getPlanName());
        holder.contractText.setText(certificate.getContractCode());
        holder.startDateText.setText(certificate.getStartDate());
        holder.annuityDateText.setText(certificate.getAnnuityDate());
        // All five texts are set on every bind, so a recycled row never keeps values from an
        // earlier certificate.
        holder.stateText.setText(certificate.getState());
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list; if the list grows or shrinks without a
        // notify call, this count and the rows drawn disagree.
        return certificates.size();
    }

    class CertificateHolder extends RecyclerView.ViewHolder {
        private final TextView planText;
        private final TextView contractText;
        private final TextView startDateText;
        private final TextView annuityDateText;
        private final TextView stateText;

        CertificateHolder(View itemView) {
            super(itemView);
            planText = itemView.findViewById(R.id.certificate_plan_text);
            contractText = itemView.findViewById(R.id.certificate_contract_text);
            startDateText = itemView.findViewById(R.id.certificate_start_date_text);
            annuityDateText = itemView.findViewById(R.id.certificate_annuity_date_text);
            stateText = itemView.findViewById(R.id.certificate_state_text);
            itemView.findViewById(R.id.certificate_download_button).setOnClickListener(v -> {
                // The tapped row's position is taken at tap time. NO_POSITION, as for a row being
                // removed, skips the callback instead of reading index -1.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onCertificateDownloadClick((Certificate) certificates.get(getAdapterPosition()));
            });
        }
    }
}
