/*
 * Exercises FilesActivity both through the home's "Mis documentos" option and by starting it
 * directly with a folder path in the "ruta" extra. The first test writes a PDF and a text file
 * into the SOAT folder, then follows the list, the view intent for the PDF and the confirmed
 * delete. The second test checks that an empty folder shows a notice instead of opening the
 * screen. It then checks that the root folder lists its two subfolders and that the back button
 * moves between levels.
 */
package customers.ixnerio.com.home.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static customers.ixnerio.com.home.HomeScreen.find;
import static customers.ixnerio.com.home.HomeScreen.next;
import static customers.ixnerio.com.home.HomeScreen.open;
import static customers.ixnerio.com.home.HomeScreen.shown;
import static customers.ixnerio.com.home.HomeScreen.tap;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My documents: the SALUD and SOAT folders under the app's files dir, their PDFs opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FilesActivityTest {

    /**
     * The folder holds one .pdf and one .txt, but the list must count 1, so only PDFs are listed.
     */
    @Test
    public void soatDocumentsListThePdfsOpenThemThroughTheProviderAndDeleteAfterConfirming() throws Exception {
        NewHomeActivity home = open();
        File folder = new File(home.getFilesDir(), "AXA/SOAT");
        folder.mkdirs();
        File pdf = new File(folder, "poliza.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        Files.write(new File(folder, "nota.txt").toPath(), "x".getBytes());

        tap(home, R.id.tab_soat);
        tap(shown(home).getView(), "Mis documentos");
        Intent intent = next();
        assertEquals(FilesActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the absolute folder path, the files dir followed by the SOAT
        // subfolder.
        assertEquals(home.getFilesDir() + "/AXA/SOAT", intent.getStringExtra("ruta"));

        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, intent).setup().get();
        // Gives the list 300 ms to fill before its adapter is counted.
        Device.waitFor(300);
        RecyclerView list = files.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(files.getString(R.string.soat_title), ((TextView) files.findViewById(R.id.title_text)).getText().toString());

        tap(list, "poliza.pdf");
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is shared through the content provider: its path relative to the files dir
        // follows the provider's authority and the "files" segment.
        assertEquals("content://com.ixnerio.customers.provider/files/AXA/SOAT/poliza.pdf", view.getDataString());
        // Without the read-grant flag, the app that receives the view intent could not open the
        // content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Tapping the row's delete text only opens the confirmation dialog tagged "Dialog". The
        // file is checked to still exist before the confirmation is clicked.
        tap(list, files.getString(R.string.home_delete));
        DialogFragment confirm = (DialogFragment) files.getSupportFragmentManager().findFragmentByTag("Dialog");
        assertTrue(pdf.exists());
        // The click goes to the customButton inside btn_1, the dialog's confirming button, and
        // only then is the file gone.
        confirm.getView().findViewById(R.id.btn_1).findViewById(R.id.customButton).performClick();
        Device.waitFor(300);
        assertFalse(pdf.exists());
        // The folder keeps only the text file, which is not listed.
        assertEquals(0, ((RecyclerView) files.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * The SOAT folder is empty here, because this test writes no files.
     */
    @Test
    public void anEmptyFolderOnlyShowsANoticeAndTheRootListsBothFolders() throws Exception {
        NewHomeActivity home = open();
        // Kept so the notice below can be told apart from the first-use dialog the home shows when
        // it opens.
        Dialog firstUse = ShadowDialog.getLatestDialog();
        tap(home, R.id.tab_soat);
        tap(shown(home).getView(), "Mis documentos");
        // With no files in the folder, no activity is started at all.
        assertNull(next());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice != firstUse && notice.isShowing());
        assertTrue(find(notice.getWindow().getDecorView(), home.getString(R.string.folder_sin_archivos)) != null);

        // The root folder is opened directly with the same "ruta" extra, one level above SALUD and
        // SOAT.
        Intent root = new Intent(home, FilesActivity.class).putExtra("ruta", home.getFilesDir() + "/AXA");
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, root).setup().get();
        Device.waitFor(300);
        RecyclerView list = files.findViewById(R.id.recyclerView);
        // The root lists its two subfolders even though the test put no files in them.
        assertEquals(2, list.getAdapter().getItemCount());
        // The back button is hidden at the root and appears once a subfolder is open.
        assertEquals(View.GONE, files.findViewById(R.id.back_button).getVisibility());
        tap(list, "SALUD");
        assertEquals(files.getString(R.string.health_title), ((TextView) files.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, files.findViewById(R.id.back_button).getVisibility());
        tap(files, R.id.back_button);
        // Back from SALUD lists the two root folders again.
        assertEquals(2, ((RecyclerView) files.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
