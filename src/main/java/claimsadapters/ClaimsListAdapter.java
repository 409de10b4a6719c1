/*
 * Keeps its own list of claims, filled only by swapList, and binds four text fields per row of the
 * item_claim layout. Each holder looks up its views and registers the row click once, when it is
 * created, so binding only sets text. The click reads the holder's adapter position when the tap
 * happens and looks the claim up in the same list, rather than capturing the position at bind
 * time. This means the claim passed to the listener matches the list as it stands when the row is
 * tapped.
 */
package claimsadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.R;

import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.Siniestro;

import java.util.ArrayList;
import java.util.List;

import claimslisteners.ClaimItemListener;

/**
 * Lists the user's claims: file number, coverage, claim date and notice date. A tap on a row hands
 * its position and claim to the listener.
 */
public class ClaimsListAdapter extends RecyclerView.Adapter<ClaimsListAdapter.ClaimHolder> {

    private final Context context;
    private final ClaimItemListener listener;
    /**
     * Owned by the adapter: swapList copies the entries in, so later changes to the caller's list
     * do not show until swapList is called again.
     */
    private final List<Siniestro> claims = new ArrayList<>();

    public ClaimsListAdapter(Context context, ClaimItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows the given claims instead of the current ones.
     */
    public void swapList(List claims) {
        // Clearing before adding makes this a replace, not an append; an empty list leaves no
        // rows.
        this.claims.clear();
        for (Object claim : claims) {
            // The cast checks each element, so a non-Siniestro element throws ClassCastException
            // after the old entries were cleared and the earlier new ones added.
            this.claims.add((Siniestro) claim);
        }
        // Redraws every row, since no per-item changes are tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClaimHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the root layout params of item_claim apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_claim, parent, false);
        return new ClaimHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimHolder holder, int position) {
        Siniestro claim = claims.get(position);
        holder.fileText.setText(claim.getNumeroDeExpediente());
        holder.coverageText.setText(claim.getCobertura());
        holder.claimDateText.setText(claim.getFechaSiniestro());
        holder.noticeDateText.setText(claim.getFechaAviso());
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    class ClaimHolder extends RecyclerView.ViewHolder {
        private final TextView fileText;
        private final TextView coverageText;
        private final TextView claimDateText;
        private final TextView noticeDateText;

        ClaimHolder(View itemView) {
            super(itemView);
            fileText = itemView.findViewById(R.id.claim_file_text);
            coverageText = itemView.findViewById(R.id.claim_coverage_text);
            claimDateText = itemView.findViewById(R.id.claim_date_text);
            noticeDateText = itemView.findViewById(R.id.claim_notice_date_text);
            itemView.setOnClickListener(v -> {
                // Read at click time, since the row's position can change after it was bound.
                int position = getAdapterPosition();
                listener.onClaimClick(position, claims.get(position));
            });
        }
    }
}
