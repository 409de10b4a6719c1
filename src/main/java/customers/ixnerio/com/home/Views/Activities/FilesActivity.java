/*
 * Lists PDF files stored under folders in the app's private files directory and lets the user
 * delete them. The intent extra "ruta" sets the starting path. refresh either shows two fixed root
 * entries or lists that folder directly. showHealthFiles and showSoatFiles open a subfolder with
 * the back button visible, and the back button returns to the root list. loadFolder builds
 * FileObject entries and showFiles installs a fresh FileListAdapter, which is given this activity.
 * Deleting goes through confirmDelete and then reloads the deleted file's folder.
 */
package customers.ixnerio.com.home.Views.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.FileObject;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import homeresources.ColorIds;

import app.home.adapter.FileListAdapter;

public class FilesActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView backButton;
    private TextView titleText;

    /**
     * Read only in refresh to choose the first listing; later navigation does not update it.
     */
    private String currentPath;

    private final OnToolbarAction toolbarAction = new OnToolbarAction() {
        @Override
        public void onMenuButtonClick() {

        }

        @Override
        public void onUserMenuClick() {
            // The close icon asks for confirmation through a dialog instead of finishing at once.
            DialogUtil dialogUtil = DialogUtil.newInstance();
            dialogUtil.showConfirmExitDialog(getString(homeresources.StringIds.confirmExitMessage), getString(R.string.button_salir), getString(R.string.button_continue), getSupportFragmentManager());
        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onInfoClick() {

        }

        @Override
        public void onNotificationClick() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(homeresources.LayoutIds.filesLayout);

        ToolbarFragment toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(homeresources.ViewIds.toolbarFragment);

        if (toolbarFragment != null) {
            toolbarFragment.init(toolbarAction);
            toolbarFragment.setMenuIconText(getResources().getString(R.string.icon_close));
        }

        recyclerView = findViewById(homeresources.ViewIds.recyclerView);

        backButton = findViewById(homeresources.ViewIds.backButton);
        titleText = findViewById(homeresources.ViewIds.titleText);

        // The label joins the back icon glyph and the back text with a space.
        backButton.setText(String.format("%s %s", getString(R.string.icon_volver), getString(commonresources.CommonStringIds.backText)));

        backButton.setOnClickListener(this::onBackClicked);

        currentPath = getIntent().getExtras().getString("ruta");
        refresh();
    }



    private void deleteFile(FileObject fileObject, View view){
        File file = new File(fileObject.getPath());
        // The result of delete is ignored; the reload below shows whatever remains in the folder.
        if (file.exists()) file.delete();
        // The deleted file's parent is reloaded, so the user stays in the same folder after a
        // delete.
        loadFolder(file.getParent());
    }

    private static void onCancelDelete (View view){
        //no-op
    }

    private void onBackClicked(View view) {
        showRootFolders();
    }

    /**
     * listFiles is called anew on each use, so every access re-reads the directory.
     */
    private void loadFolder(String path) {
        File filesFolder = new File(path);
        if (!filesFolder.exists()) {
            // A missing folder is created, so a first visit lists it as empty instead of failing.
            filesFolder.mkdirs();
        }

        // listFiles returns null when the path is not a readable directory; then no list is built
        // and the previous adapter stays on screen.
        if (filesFolder.listFiles() != null) {
            List<FileObject> fileList = new ArrayList<>();

            if(filesFolder.listFiles().length > 0) {
                for (int i = 0; i < filesFolder.listFiles().length; i++) {
                    File file = filesFolder.listFiles()[i];
                    FileObject fileObject = new FileObject();
                    fileObject.setPath(file.getAbsolutePath());
                    fileObject.setName(file.getName());
                    // The check is a case-sensitive substring match: "a.pdf.bak" is kept, "A.PDF"
                    // is dropped.
                    if(fileObject.getName().contains(".pdf")){
                        fileList.add(fileObject);
                    }
                }
            } else {
                // Only a folder with no entries at all gets this placeholder; a folder holding
                // only non-PDF files yields an empty list.
                FileObject fileObject = new FileObject();
                fileObject.setName("No se encontraron archivos en esta carpeta.");
                fileObject.setPath("NONE");
                fileObject.setFolder(true);
                fileList.add(fileObject);
            }

            showFiles(fileList);
        }
    }

    private void showFiles(List<FileObject> files) {
        FileListAdapter adapter = new FileListAdapter(this, files, this);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
    }

    private void refresh() {
        // The root is matched by exact string equality with the files directory plus the root
        // constant; any other path lists that folder directly.
        if (currentPath != null && currentPath.equals(getFilesDir() + ConstantListCore.ROOT_AXA_FOLDER)) {
            showRootFolders();
        } else {
            // Any path containing "SOAT" gets the SOAT title; every other path, including null,
            // gets the health title.
            if (currentPath != null && currentPath.contains("SOAT")) {
                titleText.setText(getString(homeresources.StringIds.soatTitle));
            } else {
                titleText.setText(getString(homeresources.StringIds.healthTitle));
            }
            // The back button is hidden when the screen opens directly on a folder, because there
            // is no root list to return to.
            backButton.setVisibility(View.GONE);
            loadFolder(currentPath);
        }
    }

    private void showRootFolders() {
        titleText.setText(getString(homeresources.StringIds.rootFolderTitle));
        backButton.setVisibility(View.GONE);

        List<FileObject> fileObjectList = new ArrayList<>();

        // The root entries carry only a name and the folder flag, no path.
        FileObject fileObjectOne = new FileObject();
        fileObjectOne.setName("SALUD");
        fileObjectOne.setFolder(true);

        FileObject fileObjectTwo = new FileObject();
        fileObjectTwo.setName("SOAT");
        fileObjectTwo.setFolder(true);
        fileObjectList.add(fileObjectOne);
        fileObjectList.add(fileObjectTwo);

        showFiles(fileObjectList);
    }

    public void showHealthFiles() {
        backButton.setVisibility(View.VISIBLE);
        titleText.setText(getString(homeresources.StringIds.healthTitle));
        loadFolder(getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER);
    }

    public void confirmDelete(FileObject fileObject){
        DialogUtil.newInstance()
                .isCanceledOnTouchOutside(true)
                .setsTitle(getString(R.string.mensaje_confirmacion_borrar_archivo))
                .setColorTitle(getResources().getColor(ColorIds.titleColor))
                .setTypefaceTitle(Typeface.BOLD)
                .setsBtn1(getString(homeresources.StringIds.deleteButtonText))
                .setsBtn2(getString(R.string.button_cancelar))
                .setClickBtn1(view -> deleteFile(fileObject, view))
                .setClickBtn2(FilesActivity::onCancelDelete)
                .show(getSupportFragmentManager(), "Dialog");
    }

    public void showSoatFiles() {
        backButton.setVisibility(View.VISIBLE);
        titleText.setText(getString(homeresources.StringIds.soatTitle));
        // Mirrors showHealthFiles but with the SOAT folder constant and title.
        loadFolder(getFilesDir() + ConstantListCore.SOAT_AXA_FOLDER);
    }

}
