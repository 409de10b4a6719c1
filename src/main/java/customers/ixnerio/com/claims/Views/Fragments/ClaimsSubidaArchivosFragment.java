/*
 * Lets the user attach camera photos, gallery images and PDFs to a claim, lists them with a
 * running size total against a 5 MB limit, and submits the claim. onCreateView calls
 * cargarObjetos, which reads the fragment arguments (policy JSON, third-party flag, form fields)
 * and wires the buttons and the RecyclerView; that call must come before anything else here.
 * Picker and camera results return through onActivityResult, which checks the type, copies the
 * content into the app cache, compresses larger images, then appends the copy's URI to
 * selectedFiles while addFileItem updates the adapter and totalSizeMb. submitClaim builds a header
 * and body from the arguments and claimDetails and hands it to the view model; uploadDocuments
 * posts selectedFiles separately. Storage permission uses request code 123 across
 * hasStoragePermission, showPermissionRationale and onRequestPermissionsResult.
 */
package customers.ixnerio.com.claims.Views.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import customers.ixnerio.com.claims.Views.Activities.ClaimsMainActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest.ClaimDetails;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest.CreateClaimRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest.Header;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.util.FileUtil;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.PhotoUtils;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import f9.FormViewIds;
import f9.LayoutIds;

import claimsnavigation.ClaimsScreenState;
import claimsadapters.FileItem;

import claimsadapters.FileListAdapter;

import claimslisteners.FileRemovalListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import logging.AppLogger;

public class ClaimsSubidaArchivosFragment extends Fragment implements View.OnClickListener, FileRemovalListener {
    /**
     * Shared by all instances; "#.##" prints at most two decimals and drops trailing zeros, so
     * 1.236 shows as "1.24" and 2.0 as "2".
     */
    private static DecimalFormat sizeFormat = new DecimalFormat( "#.##");
    private Axa_ViewModel viewModel;

    private Button secondaryButton;
    private Button sendButton;
    private TextView attachAction;
    private TextView sizeLabel;

    private RecyclerView recyclerView;
    private FileListAdapter fileAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private List selectedFiles;
    /**
     * elapsedRealtime of the last click that got past the debounce in onClick; clicks less than
     * 1000 ms after it are ignored.
     */
    private long lastClickTime = 0;

    /**
     * Rebuilt from scratch by buildClaimDetails on every submit.
     */
    private List claimDetails;

    private Bundle arguments;
    /**
     * 0 means a third party is involved: getThirdPartyInvolvedLabel returns "SI" and submitClaim
     * sends "true". Any other value means no third party.
     */
    private int thirdPartyInvolvedFlag;
    private customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List policy;
    private Uri imageUri;

    /**
     * Incremented for each added row and never lowered here, so a removal does not reuse a number.
     */
    private int fileIndex = 0;
    /**
     * Sum of the listed files' sizes in MB: added in addFileItem, subtracted in onFileRemoved, and
     * compared with 5.0 by updateSizeState and onClick.
     */
    private double totalSizeMb = 0.0;

    /**
     * Passed to every showDialog call in this fragment; it takes no action for any dialog id.
     */
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType dialogButtonType, String dialogId, String dialogText) {
            switch (dialogId) {
                case "GENERAL_FALTAN_CAMPOS":
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copia un InputStream a un archivo temporal en el caché de la app.
     */
    private File copyUriToTempFile(Uri mImageUri, String fileName) {
        // Returns the copy, or null after any failure; onActivityResult treats null as "cannot
        // access file". The streams are declared outside the try so finally can close them on
        // every path.
        InputStream inputStream = null;
        File tempFile = null;
        OutputStream outputStream = null;
        try {
            inputStream = getContext().getContentResolver().openInputStream(mImageUri);
            if (inputStream == null) {
                throw new IOException("No se pudo abrir InputStream para URI: " + mImageUri);
            }

            File cacheDir = getContext().getCacheDir();
            // Each copy gets its own subdirectory so picks sharing a display name keep separate files.
            File copyDir = new File(cacheDir, UUID.randomUUID().toString());
            copyDir.mkdirs();
            File candidate = new File(copyDir, fileName);
            // Rejects a name whose canonical path leaves the cache directory, e.g. "../../x"
            // resolves above cacheDir and throws, which lands in the catch and returns null.
            if (!candidate.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Nombre de archivo no v\u00e1lido: " + fileName);
            }
            // tempFile is set only after the check passes, so the cleanup in the catch deletes
            // only a file this method created.
            tempFile = candidate;
            outputStream = new FileOutputStream(tempFile);

            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            return tempFile;
        } catch (Exception e) {
            AppLogger.logException(e, "Error al copiar InputStream a archivo");
            if (tempFile != null) {
                tempFile.delete(); // Borrar archivo parcial si falló
            }
            return null;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                AppLogger.logException(e, "Error al cerrar streams");
            }
        }
    }

    /**
     * Helper para obtener el nombre de archivo de un content URI.
     */
    private String resolveFileName(Uri uri) {
        // Tries the provider's display name, then the URI's last path segment, then a generated
        // name, so it never returns null or an empty string.
        String result = null;
        // 1. Intentar con el ContentResolver (funciona bien para content://)
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            Cursor cursor = null;
            try {
                cursor = getContext().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                    if (nameIndex != -1) {
                        result = cursor.getString(nameIndex);
                        if (result != null) {
                            // Keeps only the part after the last separator, so "dir/photo.jpg"
                            // becomes "photo.jpg"; "." and ".." are then dropped so they fall
                            // through to the next step.
                            result = new File(result).getName();
                            if (result.equals(".") || result.equals("..")) {
                                result = null;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e, "Error obteniendo nombre de archivo de content URI");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // 2. Fallback (Si el ContentResolver falló o si el URI no es 'content')
        if (result == null) {
            // getLastPathSegment returns the decoded segment, so a document id such as
            // "primary%3ADownload%2Fa.pdf" arrives as "primary:Download/a.pdf" and the cut below
            // leaves "a.pdf".
            result = uri.getLastPathSegment();
            if (result != null) {
                // Limpiar por si la URI es un path
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
                if (result.equals(".") || result.equals("..")) {
                    result = null;
                }
            }
        }

        // 3. Fallback Final
        if (result == null || result.isEmpty()) {
            // This name has no extension. Each copy is stored in its own cache subdirectory, so
            // picks with the same display name do not replace each other.
            result = "temp_file_" + System.currentTimeMillis();
        }

        return result;
    }

    public static ClaimsSubidaArchivosFragment newInstance() {
        ClaimsSubidaArchivosFragment fragment = new ClaimsSubidaArchivosFragment();
        return fragment;
    }

    /**
     * Shows the total, e.g. 1.5 becomes "1.5Mb de 5Mb". Exactly 5.0 still counts as within the
     * limit; above it the send button is disabled and the attach action hidden until a file is
     * removed.
     */
    private void updateSizeState(){
        sizeLabel.setText(sizeFormat.format(totalSizeMb) + "Mb de 5Mb");

        if (totalSizeMb > 5.0) {
            sizeLabel.setTextColor(getResources().getColor(R.color.RojoColpatria));
            GeneralCore.cambiarEstadoButton(getContext(), sendButton, false);
            attachAction.setVisibility(View.GONE);
        }
        else {
            sizeLabel.setTextColor(getResources().getColor(R.color.GrisPozoDeMina));
            GeneralCore.cambiarEstadoButton(getContext(), sendButton, true);
            attachAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the adapter through FileRemovalListener; it drops the matching URI, subtracts the
     * row's size and refreshes the limit state, which can re-enable sending.
     */
    @Override
    public void onFileRemoved(int index, FileItem item) {
        selectedFiles.remove(index);
        totalSizeMb -= item.sizeMb;
        updateSizeState();
    }

    /* Add a file item to the recycler view
    */
    public void addFileItem(String name, double size) {
        // Builds the row shown in the list; sizeText uses the shared format, so 0.456 becomes
        // "0.46Mb". The total and limit state are updated after the adapter gets the item.
        FileItem item = new FileItem();
        item.name = name;
        item.sizeMb = size;
        item.sizeText = sizeFormat.format(size) + "Mb";
        item.index = fileIndex;
        fileAdapter.addItem(item);

        fileIndex++;
        totalSizeMb += size;
        updateSizeState();
    }

    /**
     * Needs claimDetails to exist, which buildClaimDetails ensures by creating the list before its
     * first call here.
     */
    public void addClaimDetail(String campo, String valor) {
        ClaimDetails claimDetail = new ClaimDetails();
        claimDetail.setCampo(campo);
        claimDetail.setValor(valor);
        claimDetails.add(claimDetail);
    }

    /* Report if we have storage read permissions. If not then request them.
     * Returns true if we have permissions
    */
    public boolean hasStoragePermission(Context context) {
        // API 33 and above need READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE. Returns
        // true only when every permission is already granted; otherwise it starts the rationale or
        // request flow and returns false, and the outcome arrives in onRequestPermissionsResult.
        String[] storagePermissions;
        if (Build.VERSION.SDK_INT >= 33) {
            storagePermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }

        List permissions = new ArrayList();
        boolean granted = true;
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
                granted = false;
            }
        }

        if (granted) {
            return true;
        }

        // A rationale is shown if any missing permission asks for one; the loop stops at the first
        // such permission.
        boolean shouldShowRationale = false;
        Iterator it = permissions.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (shouldShowRequestPermissionRationale((String) it.next())) {
                shouldShowRationale = true;
                break;
            }
        }

        if (shouldShowRationale) {
            showPermissionRationale("External storage", context, (String[]) permissions.toArray(new String[0]));
        } else {
            // 123 is the code onRequestPermissionsResult matches to open the image source dialog.
            requestPermissions((String[]) permissions.toArray(new String[0]), 123);
        }
        return false;
    }

    /**
     * A new list on each call keeps repeated submits from piling up duplicate entries. It reads
     * policy and arguments, so cargarObjetos must have run.
     */
    public void buildClaimDetails() {
        claimDetails = new ArrayList();

        addClaimDetail("Placa", policy.carPlate);
        addClaimDetail("Nro_poliza", policy.policyNumber);
        addClaimDetail("Marca_carro", policy.carBrand);
        addClaimDetail("Modelo_carro", policy.carModel);
        addClaimDetail("Ano_carro", policy.carYear);
        addClaimDetail("Color_carro", policy.carColour);
        addClaimDetail("Chasis_carro", policy.carChassis);
        addClaimDetail("fec_vig_ini", policy.startDateValidity);
        addClaimDetail("fec_vig_fin", policy.finalDateValidity);
        addClaimDetail("Tipo_vehiculo", policy.carType);

        // The policy state is always sent as the fixed value "Vigente".
        addClaimDetail("Estado_poliza", "Vigente");
        addClaimDetail("Tipo_cobertura", policy.assistanceType);

        String placaTercero = arguments.getString("CLAIM_DATA_ADICIONAL_SINIESTRO");
        String tercero = arguments.getString("CLAIM_DATA_TERCERO_RESPONSABLE");

        // Third-party entries are added only when a third party is involved. A value is skipped
        // only when it equals "", so a missing argument key (null) is still added with a null
        // value.
        if (thirdPartyInvolvedFlag == 0) {
            if (!"".equals(placaTercero)) addClaimDetail("Placa_tercero", placaTercero);
            if (!"".equals(tercero)) addClaimDetail("Tercero_unico_responsable", tercero);
        }
    }

    /**
     * Creates the state the rest of the fragment depends on: the view model scoped to this
     * fragment, the buttons and their listener, the empty selectedFiles list, the third-party
     * flag, the parsed policy and the list adapter.
     */
    public void cargarObjetos(View view) {
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        arguments = getArguments();

        sendButton = view.findViewById(FormViewIds.sendButton);
        sendButton.setOnClickListener(this);

        secondaryButton = view.findViewById(FormViewIds.secondaryButton);
        secondaryButton.setOnClickListener(this);

        attachAction = view.findViewById(FormViewIds.attachAction);
        attachAction.setOnClickListener(this);

        sizeLabel = view.findViewById(FormViewIds.sizeLabel);

        selectedFiles = new ArrayList();

        thirdPartyInvolvedFlag = arguments.getInt("CLAIM_DATA_TERCERO_INVOLUCRADO");
        // The vehicle policy arrives as a JSON string in the arguments and is parsed with Gson
        // into the policy list entity.
        policy = new Gson().fromJson(arguments.getString("CLAIM_DATA_VEHICULO"), customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List.class);

        recyclerView = view.findViewById(FormViewIds.fileList);
        setupRecyclerView();
    }

    /**
     * Helper para generar la etiqueta "SI" o "NO" basada en thirdPartyInvolvedFlag.
     */
    public String getThirdPartyInvolvedLabel() {
        // Flag 0 maps to "SI", any other value to "NO".
        if (thirdPartyInvolvedFlag == 0) {
            return "SI";
        }
        else {
            return "NO";
        }
    }

    public int getFileCount() {
        return selectedFiles.size();
    }

    public void setupRecyclerView() {
        // Passes this fragment as the FileRemovalListener, so removing a row calls onFileRemoved.
        fileAdapter = new FileListAdapter(this.getContext(), LayoutIds.fileItem, this);
        this.layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.fileAdapter);
        this.recyclerView.setHasFixedSize(true);
    }

    public void launchCamera() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photo = null;
        try {
            photo = PhotoUtils.createTemporaryFile("picture", ".jpg", this.getContext());
            photo.delete();
        } catch (Exception unused) {
            Log.v(getClass().getSimpleName(), "Can't create file to take picture!");
        }
        this.imageUri = Uri.fromFile(photo);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // "output" is the value of MediaStore.EXTRA_OUTPUT, telling the camera app where to write
        // the full-size photo.
        cameraIntent.putExtra("output", this.imageUri);
        startActivityForResult(cameraIntent, 1040);
    }

    public void pickPdf() {
        // setType clears the data URI given to the constructor, so the picker is filtered by the
        // PDF MIME type alone.
        Intent pdfIntent = new Intent("android.intent.action.GET_CONTENT", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pdfIntent.setType("application/pdf");
        startActivityForResult(pdfIntent, 8777);
    }

    public void pickImage() {
        Intent imageIntent = new Intent("android.intent.action.GET_CONTENT");
        imageIntent.setType("image/*");
        // The OPENABLE category limits results to URIs that openInputStream can read, which
        // copyUriToTempFile needs.
        imageIntent.addCategory("android.intent.category.OPENABLE");
        startActivityForResult(imageIntent, 1);
    }

    /**
     * Builds Claims Endpoint Object and calls Viewmodel
     */
    public void submitClaim() {
        // Without a network it shows the no-internet dialog and sends nothing.
        if (GeneralCore.isNetworkAvailable(getContext())) {
            ((ClaimsMainActivity) requireActivity()).showLoadingForCreate("");

            // A new random request id is generated for each submit.
            String xRqUID = UUID.randomUUID().toString();
            CreateClaimRequest createClaimRequest = new CreateClaimRequest();

            Header header = new Header();
            header.xRqUID = xRqUID;
            header.xDate = GeneralCore.getCurrentDateStringAMD();
            header.xChannel = "app-android";
            header.xName = "app-android";
            createClaimRequest.setHeader(header);

            Body body = new Body();
            // These keys must be present in the arguments, since trim() is called on each result.
            body.contactPhone = arguments.getString("CLAIM_DATA_TELEFONO_ASEGURADO").trim();
            body.claimDate = arguments.getString("CLAIM_DATA_FECHA_HORA").trim();
            body.claimDescription = GeneralCore.setearString(arguments.getString("CLAIM_DATA_DETALLE_SINIESTRO"));
            body.claimTypeId = arguments.getString("CLAIM_DATA_COBERTURA").trim();
            body.document = arguments.getString("CLAIM_DATA_NUMERO_DOCUMENTO").trim();
            body.documentType = arguments.getString("CLAIM_DATA_TIPO_DOCUMENTO").trim();
            body.claimTypology = arguments.getString("CLAIM_DATA_OCURRIO_VEHICULO").trim();
            body.email = arguments.getString("CLAIM_DATA_CORREO_ASEGURADO").trim();
            body.fullName = arguments.getString("CLAIM_DATA_NOMBRE_ASEGURADO").trim();

            // City and address are passed as stored, without trimming, and may be null.
            body.city = arguments.getString("CLAIM_DATA_CIUDAD_SINIESTRO");
            body.contactAddress = arguments.getString("CLAIM_DATA_DIRECCION_SINIESTRO");

            body.platform = "android";
            body.productId = "1";

            // Mail is requested only when no files are attached: e.g. two files give "false", none
            // gives "true".
            if (selectedFiles.size() > 0) {
                body.sendMail = "false";
            }
            else {
                body.sendMail = "true";
            }

            // Read before the flag check, so both keys must exist even when no third party is
            // involved.
            String thirdPartyPhone = arguments.getString("CLAIM_DATA_TELEFONO_TERCERO").trim();
            String thirdPartyFullName = arguments.getString("CLAIM_DATA_NOMBRE_TERCERO").trim();

            if (thirdPartyInvolvedFlag == 0) {
                body.thirdPartyInvolved = "true";

                if (thirdPartyPhone != "") {
                    body.thirdPartyPhone = thirdPartyPhone;
                }
                else {
                    body.thirdPartyPhone = "";
                }

                if (thirdPartyFullName != "") {
                    body.thirdPartyFullName = thirdPartyFullName;
                }
                else {
                    body.thirdPartyFullName = "";
                }
            }
            else {
                // Without a third party both contact fields are sent as empty strings.
                body.thirdPartyInvolved = "false";
                body.thirdPartyPhone = "";
                body.thirdPartyFullName = "";
            }

            // Rebuilt here so the details reflect the current arguments and policy.
            buildClaimDetails();
            body.claimDetails = claimDetails;

            createClaimRequest.setBody(body);

            viewModel.postCreateClaim(createClaimRequest, this.getContext());
        }
        else {
            GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
        }
    }

    public void showPermissionRationale(String storageType, Context context, String[] permissions) {
        // The positive button asks again for the same permissions with code 123; cancelling the
        // dialog ends the flow without a request.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("Permisos necesarios");
        builder.setMessage(storageType+" los permisos son necesarios");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(permissions, 123);
            }
        });
        builder.create().show();
    }

    /* Post document endpoint
    */
    public void uploadDocuments(String dcmtLoadType) {
        // Posts every selected file with the given load type only when permission is already held;
        // otherwise this call only starts the permission flow and uploads nothing.
        if (hasStoragePermission(getContext())) {
            viewModel.postCreateDocument(selectedFiles, dcmtLoadType, getContext());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Common handler for the camera (1040), image picker (1) and PDF picker (8777) requests.
        super.onActivityResult(requestCode, resultCode, data);

        AppLogger.logInfo("ActivityResult: " + requestCode);

        // Cancelled or failed requests leave the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Any code other than 1040 is treated as a picker result, which must carry a URI in data.
        if (requestCode != 1040) {
            // Caso de galería o documentos
            if (data == null || data.getData() == null) {
                AppLogger.logInfo("Los datos de la galer\u00eda o documentos son nulos.");
                return;
            }

            imageUri = data.getData(); // Esto ahora es una URI content://
            AppLogger.logInfo("Ruta (content/gallery): " + imageUri);
        }

        File fileAux = null;
        String tipoArchivo = null;

        // For the camera this is the URI prepared in launchCamera.
        if (imageUri == null) {
            AppLogger.logInfo("mImageUri es nulo, no se puede continuar.");
            return;
        }

        ContentResolver cr = getContext().getContentResolver();
        // When the type is unknown the extension lookup gives null; for the camera this is turned
        // into "jpg" below.
        String mimeType = cr.getType(imageUri);

        // Intentar obtener la extensión
        tipoArchivo = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);

        // --- LIMPIEZA DE LA EXTENSIÓN ---
        // Forzar una extensión válida si viene de la cámara
        if (requestCode == 1040 && (tipoArchivo == null || tipoArchivo.isEmpty())) {
            // Si es un JPEG de cámara y la extensión es nula/vacía, forzamos ".jpg"
            tipoArchivo = "jpg";
        }

        String fileTypeLowercase = null;

        if (tipoArchivo != null) {
            fileTypeLowercase = tipoArchivo.toLowerCase();
        }

        AppLogger.logInfo("Tipo archivo (calculado): " + fileTypeLowercase);

        // --- VALIDACIÓN DE TIPO DE ARCHIVO ---
        // Aceptar si es una imagen capturada por la cámara (requestCode 1040) O si es una extensión permitida
        boolean isCameraImage = requestCode == 1040;
        // Only jpg, jpeg, png and pdf are accepted from the pickers; e.g. "gif" is rejected with
        // the wrong-type dialog.
        boolean isAllowedType = "jpg".equals(fileTypeLowercase) || "jpeg".equals(fileTypeLowercase) || "png".equals(fileTypeLowercase) || "pdf".equals(fileTypeLowercase);

        // Camera captures skip this check whatever their computed extension.
        if (!isCameraImage && !isAllowedType) {
            // Si no es una foto de cámara y la extensión no es permitida, lo rechazamos
            AppLogger.logWarning("Tipo de archivo rechazado: " + fileTypeLowercase);
            GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_tipo_archivo_incorrecto), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
            return;
        }

        // The copy is made under the resolved display name, each in its own cache subdirectory.
        String displayName = resolveFileName(imageUri);

        fileAux = copyUriToTempFile(imageUri, displayName);


        // Si no se pudo copiar el archivo, se informa al usuario.
        if (fileAux == null || !fileAux.exists()) {
            AppLogger.logWarning("fileAux es nulo o no existe. mImageUri era: " + imageUri);
            GeneralCore.showDialog(getContext(), getActivity(), "No se pudo acceder al archivo seleccionado.", "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
            return;
        }

        // Size in MB of the cached copy, as reported by FileUtil.
        double filePesoMb = FileUtil.obtenerPeso(fileAux);
        AppLogger.logFormat("Archivo temporal creado: %s, Peso: %f Mb", fileAux.getAbsolutePath(), filePesoMb);

        // --- LÓGICA DE COMPRESIÓN DE IMAGEN ---
        if (isImageFile(fileTypeLowercase) && filePesoMb > 1.0) {
            // Only jpg, jpeg or png copies above 1.0 MB are compressed: a 3.2 MB png is reduced, a
            // 0.8 MB jpg or any PDF is kept as is.
            AppLogger.logFormat("Iniciando compresi\u00f3n de imagen...");

            // 1. Ejecutar la compresión
            String pathReducido = FileUtil.resizeAndCompressImageBeforeSend(getContext(), fileAux.getAbsolutePath(), fileAux.getName());

            // A null or empty path from compression leaves the original copy and its size in use.
            if (pathReducido != null && !pathReducido.isEmpty()) {
                // 2. Usar el archivo reducido
                fileAux = new File(pathReducido);
                filePesoMb = FileUtil.obtenerPeso(fileAux);
                AppLogger.logFormat("Imagen comprimida: %s, Peso: %f Mb", fileAux.getAbsolutePath(), filePesoMb);
            } else {
                AppLogger.logWarning("La compresi\u00f3n fall\u00f3, se usar\u00e1 el archivo original.");
            }
        }
        // --- FIN DE LA LÓGICA DE COMPRESIÓN ---

        // Lógica final de inclusión en la lista
        // Usamos la URI del archivo temporal (fileAux), NO la content://
        Uri uriAux = Uri.fromFile(fileAux);
        selectedFiles.add(uriAux);

        // Add to recycler view
        addFileItem(fileAux.getName(), filePesoMb);
        AppLogger.logInfo("Cantidad archivos" + selectedFiles.size());
    }

    /**
     * Helper para verificar si el tipo de archivo es un formato de imagen comprimible.
     */
    private boolean isImageFile(String fileExtension) {
        // Null gives false; the check expects lowercase text, as onActivityResult passes.
        if (fileExtension == null) return false;
        // Excluimos PDF, ya que no se puede comprimir con este método (Bitmap).
        return "jpg".equals(fileExtension) || "jpeg".equals(fileExtension) || "png".equals(fileExtension);
    }

    @Override
    public void onClick(View v) {
        // Debounce: with the last handled click at 5000 ms, a click at 5600 ms is ignored while
        // one at 6100 ms goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        if (v.getId() == FormViewIds.sendButton) {
            // Sending is allowed only while the total is at most 5.0 MB.
            if (totalSizeMb <= 5.0) {
                submitClaim();
            }
        }
        else if(v.getId() == FormViewIds.secondaryButton) {
            ((ClaimsMainActivity)requireActivity()).closeWithResult();
        }
        else if (v.getId() == FormViewIds.attachAction) {
            // When permission is missing the dialog is not opened here; onRequestPermissionsResult
            // opens it once the request is granted.
            if (hasStoragePermission(getContext())) {
                ((ClaimsMainActivity)requireActivity()).showImageSourceDialog();
            }
        }

        // Updated for any click that passed the debounce, whichever view it came from.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo("FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, then cargarObjetos binds it before the screen is recorded as
        // visited.
        View view = inflater.inflate(LayoutIds.fragmentSubidaArchivos, container, false);
        cargarObjetos(view);

        ((ClaimsMainActivity)requireActivity()).trackVisitedView(ClaimsScreenState.UPLOAD_FILES); //Update Claim Screen state

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 123 is handled here; other codes go to the superclass.
        if (requestCode != 123) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        else {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                // 0 is PackageManager.PERMISSION_GRANTED; any other result denies.
                if (result != 0) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                ((ClaimsMainActivity)requireActivity()).showImageSourceDialog();
            } else {
                Toast.makeText(this.getContext(), "El permiso de almacenamiento es necesario para adjuntar archivos.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
