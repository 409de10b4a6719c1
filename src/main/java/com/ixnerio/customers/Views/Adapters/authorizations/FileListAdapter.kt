/*
 * Lists selected files with a header on the first row and a remove-all row at the end. Removal
 * taps are reported to a FilesInterface, and the adapter's own list is not changed by them. The
 * list changes only through updateList, which swaps in a new list and redraws every row, so a
 * removal appears only after updateList is called with the new list. Each holder records the
 * position and interface from its latest bind, so the click listeners set once in init act on the
 * row it currently shows.
 */
package com.ixnerio.customers.Views.Adapters.authorizations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.FileObject
import customers.ixnerio.com.core.Views.Interfaces.FilesInterface
import app.resources.ItemIds
import app.resources.LayoutIds

class FileListAdapter(private val filesInterface: FilesInterface) : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {

    /**
     * Replaced, not copied, by updateList. It starts empty, so getItemCount returns 0 until then.
     */
    private var files: List<FileObject> = mutableListOf()

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var filesInterface : FilesInterface
        // Position from the last bind, passed to removeFile. It equals the file index because file
        // rows come first and the remove-all row is last.
        private var position : Int = 0
        private val removeButton = view.findViewById<TextView>(ItemIds.removeFileButton)
        private val nameView = view.findViewById<TextView>(ItemIds.titleText)
        private val firstItemLayout = view.findViewById<LinearLayout>(ItemIds.filesHeaderLayout)
        private val addLayout = view.findViewById<LinearLayout>(ItemIds.removeAllLayout)
        private val fileLayout = view.findViewById<LinearLayout>(ItemIds.contentLayout)
        private val divider = view.findViewById<View>(ItemIds.divider)
        private val bottomDivider = view.findViewById<View>(ItemIds.bottomDivider)

        private fun onRemoveClick(view: View) {
            filesInterface.removeFile(position)
        }

        private fun onRemoveAllClick(view: View) {
            filesInterface.removeAllFiles()
        }

        // With two files itemCount is 3: row 0 shows the header and files[0], row 1 shows
        // files[1], and row 2 shows only the remove-all entry. With one file, row 0 holds the
        // header and the file, and row 1 holds remove-all.
        fun bind(fileObjectList: List<FileObject>, _filesInterface: FilesInterface, position: Int, itemCount : Int) {

            this.filesInterface = _filesInterface
            this.position = position

            if (position == 0) {
                firstItemLayout.visibility = View.VISIBLE
            } else {
                firstItemLayout.visibility = View.GONE
            }
            // The last row holds the remove-all entry instead of a file
            if (this.position + 1  == itemCount){
                fileLayout.visibility = View.GONE
                divider.visibility = View.GONE
                addLayout.visibility = View.VISIBLE
                bottomDivider.visibility = View.VISIBLE
            }else {
                bottomDivider.visibility = View.GONE
                addLayout.visibility = View.GONE
                fileLayout.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                // Only reached when position is below itemCount - 1, which equals files.size, so
                // the index stays in range.
                nameView.text = fileObjectList[this.position].name
            }
        }

        init {
            removeButton.setOnClickListener { onRemoveClick(it) }
            addLayout.setOnClickListener { onRemoveAllClick(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {

        return FileViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(LayoutIds.fileListItem, parent, false)
        )

    }

    // One extra row after the files, nothing when the list is empty
    override fun getItemCount(): Int = if (files.size > 0) files.size + 1 else 0

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(files, filesInterface, position, itemCount)
    }

    /**
     * notifyDataSetChanged rebinds every row, which also refreshes the position stored in each
     * holder.
     */
    fun updateList(_selectedImages: List<FileObject>) {
        this.files = _selectedImages
        notifyDataSetChanged()
    }
}
