/*
 * Shows each Assistance held by the adapter as a row of service name, plate, formatted request
 * date and status. Row taps, step taps and cancel taps go to the AssistanceListener with the row's
 * position and item. swapList replaces the adapter's own copy and redraws; binding and the
 * holders' click handlers both read that copy.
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

import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.Assistance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listeners.AssistanceListener;
import resources.StringIds;

/**
 * Lists a user's assistances: the service (by serviceTypeId 1 driver, 2 locksmith, 3 stranded,
 * 4 accident), the plate, the request date and the status. A tap on a row asks for its detail.
 * Each row also offers its progress steps and, while it is not "Cancelado" or "Finalizado", its
 * cancellation, in every list type (the list screen handles both for all of them).
 */
public class AssistanceAdapter extends RecyclerView.Adapter<AssistanceAdapter.AssistanceHolder> {

    private final Context context;
    private final AssistanceListener listener;
    private final List<Assistance> assistances = new ArrayList<>();

    public AssistanceAdapter(Context context, AssistanceListener listener, String listType) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows the given assistances instead of the current ones.
     */
    public void swapList(List assistances) {
        // Clearing first means an empty argument leaves no rows. Each element is cast to
        // Assistance as it is copied, so an element of another type throws ClassCastException
        // after the earlier ones were already copied.
        this.assistances.clear();
        for (Object assistance : assistances) {
            this.assistances.add((Assistance) assistance);
        }
        // Every row is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * A null id and any id outside 1 to 4 both give an empty service name rather than failing.
     */
    private String serviceName(Integer serviceTypeId) {
        if (serviceTypeId == null) {
            return "";
        }
        switch (serviceTypeId) {
            case 1:
                return context.getString(StringIds.chosen_driver_title);
            case 2:
                return context.getString(StringIds.locksmith_title);
            case 3:
                return context.getString(StringIds.stranded_title);
            case 4:
                return context.getString(StringIds.accident_title);
            default:
                return "";
        }
    }

    /**
     * The request date in the detail's formats (ListaAsistenciasDetalleFragment), date then time;
     * as the server sends it when it does not read as a local timestamp.
     */
    private String requestDate(String requestDate) {
        try {
            // The pattern has no zone, so the text is read as device local time. parse reads only
            // from the start, so a value with fraction digits after the seconds still parses and
            // the rest is ignored.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(requestDate);
            // For 14:05:00, "hh:mm a" gives 02:05 plus the locale's marker. The replaces turn the
            // spaced "p. m." and "a. m." into "p.m." and "a.m." and leave other markers unchanged.
            String time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
                    .replace("p. m.", "p.m.").replace("a. m.", "a.m.");
            return new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", Locale.getDefault()).format(date) + " " + time;
        } catch (ParseException e) {
            // Text that does not match the pattern from its start is shown exactly as received.
            return requestDate;
        }
    }

    @NonNull
    @Override
    public AssistanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_assistance, parent, false);
        return new AssistanceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssistanceHolder holder, int position) {
        Assistance assistance = assistances.get(position);
        holder.serviceText.setText(serviceName(assistance.serviceTypeId));
        holder.plateText.setText(assistance.carPlate);
        holder.dateText.setText(requestDate(assistance.requestDate));
        holder.statusText.setText(assistance.assistanceStatus);

        // Status is compared exactly, so only those two spellings hide cancel. A null status, or
        // any other status including a different letter case, keeps the cancel button shown.
        boolean active = !"Cancelado".equals(assistance.assistanceStatus)
                && !"Finalizado".equals(assistance.assistanceStatus);
        // Both visibilities are set on every bind because holders are recycled and may still carry
        // a row bound earlier.
        holder.stepsButton.setVisibility(View.VISIBLE);
        holder.cancelButton.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return assistances.size();
    }

    class AssistanceHolder extends RecyclerView.ViewHolder {
        private final TextView serviceText;
        private final TextView plateText;
        private final TextView dateText;
        private final TextView statusText;
        private final TextView stepsButton;
        private final TextView cancelButton;

        AssistanceHolder(View itemView) {
            super(itemView);
            serviceText = itemView.findViewById(R.id.assistance_service_text);
            plateText = itemView.findViewById(R.id.assistance_plate_text);
            dateText = itemView.findViewById(R.id.assistance_date_text);
            statusText = itemView.findViewById(R.id.assistance_status_text);
            stepsButton = itemView.findViewById(R.id.assistance_steps_button);
            cancelButton = itemView.findViewById(R.id.assistance_cancel_button);

            itemView.setOnClickListener(v -> {
                // The position is read at click time, and the item is looked up again from the
                // adapter's list.
                int position = getAdapterPosition();
                listener.onAssistanceClicked(position, assistances.get(position));
            });
            stepsButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                listener.onStepClicked(position, assistances.get(position));
            });
            cancelButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                listener.onCancelClicked(position, assistances.get(position));
            });
        }
    }
}
