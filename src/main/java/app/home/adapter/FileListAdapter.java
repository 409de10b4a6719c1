/*
 * Shows a list of FileObject entries, which may be folders or PDF files, and handles taps on them
 * for a FilesActivity. Binding sets the name and an icon, and shows a delete action only for
 * files. A tap on that action asks the activity to confirm deletion. A tap on a file opens it in
 * an external PDF viewer through a FileProvider content URI, and a tap on a folder asks the
 * activity for its SOAT or SALUD file list. Each holder remembers the position it was last bound
 * to, and its click handler reads the entry from the shared list at that position.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.FileObject;
import customers.ixnerio.com.core.util.DialogUtil;
import customers.ixnerio.com.home.Views.Activities.FilesActivity;

import java.io.File;
import java.util.List;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

public class FileListAdapter extends RecyclerView.Adapter {


    private final List files;
    private final Context context;
    private final FilesActivity activity;


    public FileListAdapter(Context context, List files, FilesActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;

    }

    private void openPdf(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider authority.
        Uri fileUri = FileProvider.getUriForFile(context, "com.ixnerio.customers.provider", file);
        // The grant flags let the receiving viewer open the content URI; without them it could not
        // access the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(fileUri, "application/pdf");
        // Throws ActivityNotFoundException when no installed app handles PDF files.
        context.startActivity(intent);
    }

    public void bindFileHolder(FileViewHolder holder, int position) {
        FileObject file = (FileObject) files.get(position);
        // A null entry leaves the holder's views as they were from any earlier binding.
        if (file != null) {
            holder.position = position;
            holder.nameView.setText(file.getName() != null ? file.getName() : "archivo.pdf");
            holder.iconView.setVisibility(View.VISIBLE);
            if (file.isFolder()) {
                holder.iconView.setText(context.getString(R.string.icon_folder));
                holder.actionView.setVisibility(View.GONE);
            } else {
                holder.iconView.setText(context.getString(R.string.icon_pdf));
                holder.actionView.setVisibility(View.VISIBLE);
            }
            // The path "NONE" marks a placeholder row. The icon keeps its space but is hidden, and
            // the delete action is removed, overriding the folder or file choice above. getPath
            // must be non-null here.
            if(file.getPath().equals("NONE")){
                holder.iconView.setVisibility(View.INVISIBLE);
                holder.actionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFileHolder((FileViewHolder) holder, position);
    }

    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView nameView;
        private final TextView iconView;
        private final TextView actionView;
        private int position;

        FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.text_file_name);
            iconView = itemView.findViewById(ViewIds.text_icon);
            actionView = itemView.findViewById(ViewIds.text_action);
            // The delete action and the whole row share this listener, and onClick tells them
            // apart by view id.
            actionView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }


        private void openConfirmedFile(FileObject file, View v) {
            FileListAdapter.this.openPdf(file.getPath());
        }

        @Override
        public void onClick(View v) {
            FileObject file = (FileObject) files.get(position);
            if (v.getId() == ViewIds.text_action) {
                activity.confirmDelete(file);
            } else {
                if (!file.isFolder()) {
                    // Files whose path contains "Salud" open only after the user accepts a notice
                    // dialog. All other files open at once.
                    if (file.getPath().contains("Salud")) {
                        new DialogUtil()
                                .setsIconAxa(activity.getString(R.string.icon_info))
                                .setsContent(activity.getString(StringIds.health_file_notice))
                                .setsBtn1(activity.getString(R.string.aceptar_dialog_button))
                                .setClickBtn1(v1 -> openConfirmedFile(file, v1))
                                .show(activity.getSupportFragmentManager(), "Dialog");
                    } else {
                        openPdf(file.getPath());
                    }
                } else {
                    // Folder names other than "SOAT" and "SALUD" do nothing. The name must be
                    // non-null, since switching on a null String throws NullPointerException.
                    switch (file.getName()) {
                        case "SOAT":
                            activity.showSoatFiles();
                            break;
                        case "SALUD":
                            activity.showHealthFiles();
                            break;
                    }
                }

            }
        }


    }
}
