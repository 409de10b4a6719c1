package customers.ixnerio.com.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.storage.FirebaseStorage;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.FRCHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The parts of the start that build today (the full splash comes in with the home screen): the
 * core application, Remote Config copied into preferences, and the client certificates fetched
 * from Storage and stored as SplashActivity does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartChainTest {

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void remoteConfigHostsGoToThePreferencesTheRequestsRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        AtomicReference<Boolean> result = new AtomicReference<>();

        new FRCHelper().init(result::set);
        idleUntil(() -> result.get() != null);

        assertEquals(Boolean.TRUE, result.get());
        FRCHelper.salvarEndPoints(prefs, ConstantListCore.SERVIDOR_ENUSO, ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS,
                ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS, ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);
        assertEquals("localhost:8443", prefs.getString("SERVIDOR_CERTIFICADO", null));
        assertTrue(FRCHelper.getParam("URL_MEDICAL_DIRECTORY").contains("url_manual"));
    }

    @Test
    public void certificatesFromStorageAreStoredInTheCoreDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File pmms = new File(context.getFilesDir(), "pmms");
        AtomicReference<Object> done = new AtomicReference<>();

        FirebaseStorage.getInstance().getReference().child("certificados/pmms").getFile(pmms)
                .addOnSuccessListener(done::set).addOnFailureListener(done::set);
        idleUntil(() -> done.get() != null);
        assertTrue(String.valueOf(done.get()), pmms.length() > 0);

        Certificates certificate = new Certificates();
        certificate.id = 0;
        certificate.certificate = Files.readAllBytes(pmms.toPath());
        List<Certificates> certificates = new ArrayList<>();
        certificates.add(certificate);
        Axa_ViewModel viewModel = new Axa_ViewModel();
        viewModel.insertCertificates(certificates);
        idleUntil(() -> !viewModel.getCertificates().isEmpty());

        assertEquals(1, viewModel.getCertificates().size());
        assertArrayEquals(certificate.certificate, viewModel.getCertificates().get(0).certificate);
    }
}
