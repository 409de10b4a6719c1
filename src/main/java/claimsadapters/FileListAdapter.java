/*
 * The list grows one item at a time through addItem and shrinks only through a row's remove
 * button. Each change is sent as a single insert or remove notice, so rows animate instead of the
 * whole list redrawing. On removal the path runs from the holder's click to removeItem and then to
 * the listener, so the listener sees a list that no longer holds the item. Holders wire their
 * remove button once, when they are created.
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

import java.util.ArrayList;
import java.util.List;

import claimslisteners.FileRemovalListener;

/**
 * Lists the files attached to a claim, each with its name, its size and a remove action. The
 * rows are inflated from the layout given to the constructor, which holds the views
 * file_name_text, file_size_text and file_remove_button. Removing a row takes it out of the list
 * and tells the listener its position and the item.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {

    private final Context context;
    private final int itemLayout;
    private final FileRemovalListener listener;
    /**
     * Adapter-owned; there is no method to set or clear it all at once, so it starts empty and
     * changes only through addItem and row removal.
     */
    private final List<FileItem> items = new ArrayList<>();

    public FileListAdapter(Context context, int itemLayout, FileRemovalListener listener) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.listener = listener;
    }

    public void addItem(FileItem item) {
        items.add(item);
        // The new item is last, so its position is size minus one, e.g. 0 for the first file
        // added.
        notifyItemInserted(items.size() - 1);
    }

    private void removeItem(int position) {
        // The adapter is notified before the listener, so a listener reading getItemCount sees the
        // smaller count. The position reported is the one at removal time: with items A, B and C,
        // removing A and then B reports 0 both times.
        FileItem item = items.remove(position);
        notifyItemRemoved(position);
        listener.onFileRemoved(position, item);
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        FileItem item = items.get(position);
        holder.nameText.setText(item.name);
        holder.sizeText.setText(item.sizeText);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FileHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView sizeText;

        FileHolder(View itemView) {
            super(itemView);
            // The layout given to the constructor must hold these three ids, or findViewById
            // returns null and setText or setOnClickListener throws.
            nameText = itemView.findViewById(R.id.file_name_text);
            sizeText = itemView.findViewById(R.id.file_size_text);
            itemView.findViewById(R.id.file_remove_button).setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A row that is being removed reports NO_POSITION, so skipping it keeps a tap
                // during its removal from removing another item or indexing -1.
                if (position != RecyclerView.NO_POSITION) {
                    removeItem(position);
                }
            });
        }
    }
}
