/*
 * Static helpers that store HL7 scheduling data as Gson JSON strings in the private "MyPrefsFile"
 * SharedPreferences, read it back and filter it by id or date. The data covers agendas, locations,
 * practitioners, specialities, service types, slots and practitioner-location links, and the same
 * class also holds UI helpers for dialogs, the soft keyboard, dialing, name and text formatting
 * and icon file paths. Each list lives under one key: a save method writes it, getters deserialize
 * it, and remove methods delete single keys, so a getter only sees data after the matching save.
 * Saves overwrite the whole key except saveSlotsByAgendas, which merges into what is stored.
 * Getters differ on missing data: some return null, others an empty list.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.PractitionerLocationLink;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7AgendasBySpeciality;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7PractitionersBySpeciality;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceType;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceTypeBySpeciality;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import logging.AppLogger;
import listeners.DialogActionListener;

/**
 * Abstract and made only of static members, so it acts as a namespace and is not instantiated
 * directly.
 */
public abstract class General {

    /**
     * Returns the distinct location ids linked to one practitioner, found by scanning every stored
     * link. The result is rebuilt from a HashSet, so its order does not follow the stored list.
     * Example: links (Practitioner/7, L1), (Practitioner/7, L1) and (Practitioner/8, L2), searched
     * with "7", give just [L1].
     */
    public static List<String> getLocationIdsByPractitioner(Context context, String practitionerId) {
        // 1. Obtenemos la lista
        ArrayList<PractitionerLocationLink> allLinks = getPractitionerLocationLinks(context);
        List<String> locationIds = new ArrayList<>();

        // --- VISTA DE DATOS (DEBUG) ---
        Log.d("ALL_LINKS_DATA", "--- Imprimiendo " + allLinks.size() + " vínculos guardados ---");

        // Debug pass only: logs every stored link before any filtering, even when the searched id
        // turns out to be blank.
        for (int i = 0; i < allLinks.size(); i++) {
            PractitionerLocationLink link = allLinks.get(i);
            // Imprimimos el ID del médico y el ID de la sede para cada posición
            Log.d("ALL_LINKS_DATA", "Índice [" + i + "]: Medico='" + link.practitionerId + "' | Sede='" + link.locationId + "'");
        }

        // A null or blank id short-circuits to an empty list, so callers never receive null from
        // this branch.
        if (practitionerId == null || practitionerId.trim().isEmpty()) {
            return locationIds;
        }

        // Only the searched id is trimmed. Stored links hold references such as "Practitioner/123",
        // while the searched id is the bare id "123".
        String cleanTarget = practitionerId.trim();

        for (PractitionerLocationLink link : allLinks) {
            // Agrega esto para comparar en el Logcat
            System.out.println("Comparando: Buscado='" + practitionerId + "' | EnLista='" + link.practitionerId + "'");

            String linkPId = link.practitionerId;
            // Links with a null practitioner id are skipped; the match is exact and
            // case-sensitive, so a stored id with different case or extra spaces does not match.
            if (linkPId != null && linkPId.equals("Practitioner/" + cleanTarget)) {
                locationIds.add(link.locationId);
            }
        }

        // Duplicates collapse through the HashSet; a null location id would survive as a single
        // null element.
        return new ArrayList<>(new HashSet<>(locationIds));
    }

    /**
     * Reads the links written by savePractitionerLocations. A missing key or an empty value gives
     * an empty list, and a parse failure prints the stack trace and also returns the empty list
     * created at the start.
     */
    public static ArrayList<PractitionerLocationLink> getPractitionerLocationLinks(Context context) {
        ArrayList<PractitionerLocationLink> list = new ArrayList<>();
        Gson gson = new Gson();

        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_PRACTITIONER_LOCATIONS", "");

        if (json != null && !json.isEmpty()) {
            try {
                // The anonymous TypeToken subclass captures ArrayList<PractitionerLocationLink>,
                // so Gson builds link objects rather than generic maps.
                Type type = new TypeToken<ArrayList<PractitionerLocationLink>>() {
                }.getType();
                list = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Hides the soft keyboard using the focused view's window token; does nothing when no view has
     * focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Icon cache directory inside app-private internal storage; the trailing slash lets callers
     * append a bare file name. The directory is not created here.
     */
    public static String getIconsDirectory( Context context) {
        return context.getFilesDir().getAbsolutePath() + "/icons/";
    }

    /**
     * Maps an icon URL to its cached file by its last path segment, e.g. "icons/set/logo.png"
     * becomes <filesDir>/icons/logo.png; two URLs ending in the same name share one file.
     */
    public static File getIconFile(final String url, Context context) {
        String path = getIconsDirectory(context);
        return new File(path + getFileName(url));
    }

    /**
     * Forwards a POSITIVE click with the given text and a null third argument; the dialog
     * parameter is not passed on.
     */
    private static void notifyPositiveClick(DialogActionListener dialogActionListener, String positiveText, DialogInterface dialog) {
        dialogActionListener.onDialogButtonClicked(DialogButtonType.POSITIVE, positiveText,null);
    }
    /**
     * Splits a full name on single spaces into a fixed four-slot list, and slot 1 is filled only
     * when there are exactly four words. Traced: "A B" gives [A, "", B, ""], "A B C" gives [A, "",
     * B, C], "A B C D" gives [A, B, C, D]. fullName must not be null.
     */
    public static ArrayList splitFullName(String fullName){

        // All four slots start as empty strings so callers can read any index whatever the word
        // count; the raw list holds Strings.
        ArrayList namesSurnamesArray = new ArrayList();
        namesSurnamesArray.add("");
        namesSurnamesArray.add("");
        namesSurnamesArray.add("");
        namesSurnamesArray.add("");

        // Consecutive spaces produce empty tokens that count as words: "A  B" splits into [A, "",
        // B], takes case 3 and gives [A, "", "", B].
        String[] arrayNamesSurnames =  fullName.split(" ");

        // Only an input of spaces alone, such as " ", yields zero tokens because split drops
        // trailing empties, and all four slots then stay empty. An empty string gives one empty
        // token and takes case 1.
        if (arrayNamesSurnames.length>0) {

            switch (arrayNamesSurnames.length) {
                case 1:
                    namesSurnamesArray.set(0,arrayNamesSurnames[0]);
                    break;
                case 2:
                    namesSurnamesArray.set(0,arrayNamesSurnames[0]);
                    namesSurnamesArray.set(2,arrayNamesSurnames[1]);
                    break;
                case 3:
                    namesSurnamesArray.set(0,arrayNamesSurnames[0]);
                    namesSurnamesArray.set(2,arrayNamesSurnames[1]);
                    namesSurnamesArray.set(3,arrayNamesSurnames[2]);

                    break;
                case 4:
                    namesSurnamesArray.set(0,arrayNamesSurnames[0]);
                    namesSurnamesArray.set(1,arrayNamesSurnames[1]);
                    namesSurnamesArray.set(2,arrayNamesSurnames[2]);
                    namesSurnamesArray.set(3,arrayNamesSurnames[3]);
                    break;
                default:
                    namesSurnamesArray.set(0,arrayNamesSurnames[0]);
                    // Five or more words: everything after the first word goes to slot 2, so "A B
                    // C D E" gives " B C D E" with its leading space. replace drops every
                    // occurrence of the first word, including ones inside later words.
                    namesSurnamesArray.set(2,fullName.replace(arrayNamesSurnames[0],""));
                    break;
            }

        }

        return namesSurnamesArray;
    }

    /**
     * Opens the dialer prefilled with the number; ACTION_DIAL does not place the call. Uri.encode
     * escapes characters such as '#' that would otherwise be read as URI syntax.
     */
    public static void dialPhone(String phoneNumber, Context context) {

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
        // NEW_TASK is required because the activity is started from the application context, which
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    /**
     * Replaces the whole HL7_AGENDAS_LIST value read by getHL7Agendas, and a null context is
     * ignored without logging. A null list is stored as the JSON text "null", which getHL7Agendas
     * turns back into an empty list.
     */
    public static void saveHL7Agendas(Context context, List<HL7Agendas> agendas) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        editor.putString("HL7_AGENDAS_LIST", gson.toJson(agendas));
        editor.apply();
    }

    /**
     * Overwrites HL7_SEDES, the key read by getLocations and getLocationsById; apply writes to
     * disk asynchronously.
     */
    public static void saveLocations(Context context, ArrayList<HL7Locations> locations) {

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("HL7_SEDES", gson.toJson(locations));
        editor.apply();
    }


    /**
     * Overwrites HL7_PROFESIONALES; commit writes synchronously, so the data is persisted when the
     * method returns, and its boolean result is ignored.
     */
    public static void savePractitioners(Context context, ArrayList<HL7Practitioners> practitioners) {
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("HL7_PROFESIONALES", gson.toJson(practitioners));
        editor.commit();
    }

    /**
     * Overwrites HL7_ESPECIALISTAS_ESPECIALIDAD, which getSpecialistsBySpeciality reads back.
     */
    public static void saveSpecialistsBySpeciality(Context context, ArrayList<HL7PractitionersBySpeciality> practitionersBySpecialities) {
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("HL7_ESPECIALISTAS_ESPECIALIDAD", gson.toJson(practitionersBySpecialities));
        editor.commit();
    }

    /**
     * Overwrites HL7_SERVICIOS, the catalogue that getServiceTypesBySpeciality filters.
     */
    public static void saveServiceTypes(Context context, ArrayList<HL7ServiceType> hL7ServiceTypes) {
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("HL7_SERVICIOS", gson.toJson(hL7ServiceTypes));
        editor.apply();
    }

    /**
     * Overwrites HL7_SERVICIOS_ESPECIALIDAD, the speciality-to-service links read by
     * getServiceTypesBySpecialityId.
     */
    public static void saveServiceTypesBySpeciality(Context context, ArrayList<HL7ServiceTypeBySpeciality> hL7ServiceTypeBySpecialities) {
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("HL7_SERVICIOS_ESPECIALIDAD", gson.toJson(hL7ServiceTypeBySpecialities));
        editor.commit();

        Log.e("servicios", "servicios: " + gson);
    }

    /**
     * Merges new slots into SLOTS_AGENDAS instead of replacing it: stored entries stay first and
     * new ones are appended in their given order. Duplicates are judged by
     * HL7SlotsByAgendas.equals, and removeSlotsByAgendas clears the key.
     */
    public static void saveSlotsByAgendas(Context context, List<HL7SlotsByAgendas> agendas) {
        if (context == null) {
            AppLogger.e("El contexto es nulo en saveHL7SlotsByAgenda.");
            return;
        }

        // Validar que la lista no sea nula ni vacía
        if (agendas == null || agendas.isEmpty()) {
            // A null or empty list returns here and leaves the stored value untouched.
            AppLogger.e("La lista pasada a saveHL7SlotsByAgenda es nula o está vacía.");
            return;
        }

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        // Recuperar la lista existente desde SharedPreferences
        String existingJson = sharedPref.getString("SLOTS_AGENDAS", null);
        List<HL7SlotsByAgendas> existingAgendas = new ArrayList<>();

        // If the stored JSON fails to parse, the error is logged and the merge starts from an
        // empty list, so this save replaces the unreadable value with only the new slots.
        if (existingJson != null) {
            try {
                // Convertir JSON existente en una lista
                existingAgendas = gson.fromJson(existingJson, new TypeToken<List<HL7SlotsByAgendas>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                AppLogger.e("Error al convertir JSON a lista existente: %s", e.getMessage());
            }
        }

        // Agregar nuevos registros sin sobrescribir
        for (HL7SlotsByAgendas agenda : agendas) {
            // The contains check is linear, so merging n new items into m stored ones costs about
            // n*m comparisons; repeats inside the new list are dropped too, because earlier ones
            // were already added.
            if (!existingAgendas.contains(agenda)) {
                existingAgendas.add(agenda);
            }
        }

        // Guardar la lista actualizada en SharedPreferences
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("SLOTS_AGENDAS", gson.toJson(existingAgendas));
        editor.apply();

        AppLogger.info("Datos guardados en SharedPreferences con clave %s: %s", "HL7_SLOTS_AGENDAS", gson.toJson(existingAgendas));
    }

    /**
     * Overwrites HL7_ESPECIALIDADES with commit; getSpecialities and getSpecialitiesById read it.
     */
    public static void saveSpecialities(Context context, ArrayList<HL7Specialities> specialities) {

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("HL7_ESPECIALIDADES", gson.toJson(specialities));
        editor.commit();
    }

    /**
     * Replaces all stored links at once; getPractitionerLocationLinks and
     * getLocationIdsByPractitioner read this key.
     */
    public static void savePractitionerLocations(Context context, ArrayList<PractitionerLocationLink> vinculos) {
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Guardamos la lista de vínculos como JSON en una sola clave
        editor.putString("HL7_PRACTITIONER_LOCATIONS", gson.toJson(vinculos));
        editor.apply();
    }

    // Show a dialog with custom buttons and sizes.
    public static void showDialog(Context context, Activity activity, String title, String positiveText,
                                  String negativeText, String message,
                                  DialogActionListener dialogActionListener) {

        MessageDialog dialog = new MessageDialog(context);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // With a null activity the window attributes are left alone and the dialog keeps its
        // default size.
        if (activity != null) {

            // Portrait windows (taller than wide) get the full decor width and landscape ones half
            // of it; e.g. a decor 2000 wide and 1000 tall gives a dialog width of 1000.
            if (activity.getWindow().getDecorView().getHeight() > activity.getWindow().getDecorView().getWidth()) {
                lp.width = activity.getWindow().getDecorView().getWidth();
            } else {
                lp.width = activity.getWindow().getDecorView().getWidth() / 2;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
        // Argument order differs from this method's: title, negativeText, message, listener, then
        // positiveText.
        dialog.setContent(title, negativeText, message, dialogActionListener, positiveText);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    // Same as showDialog, but builds the MessageDialog with its flag set.
    public static void showModalDialog(Context context, Activity activity, String title, String positiveText, String negativeText,
                                       String message, DialogActionListener dialogActionListener) {

        MessageDialog dialog = new MessageDialog(context, true);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (activity != null) {

            if (activity.getWindow().getDecorView().getHeight() > activity.getWindow().getDecorView().getWidth()) {
                lp.width = activity.getWindow().getDecorView().getWidth();
            } else {
                lp.width = activity.getWindow().getDecorView().getWidth() / 2;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
        dialog.setContent(title, negativeText, message, dialogActionListener, positiveText);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // Show a dialog with custom buttons and sizes.
    public static void showSpannableDialog(Context context, Activity activity,
                                           SpannableString spannableString, String title, String positiveText, String negativeText,
                                           final DialogActionListener dialogActionListener) {

        // Window sizing follows the same portrait and landscape rule as showDialog.
        MessageDialog dialog = new MessageDialog(context);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (activity != null) {

            if (activity.getWindow().getDecorView().getHeight() > activity.getWindow().getDecorView().getWidth()) {
                lp.width = activity.getWindow().getDecorView().getWidth();
            } else {
                lp.width = activity.getWindow().getDecorView().getWidth() / 2;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
        // setSpannableContent takes the styled message first and the title last.
        dialog.setSpannableContent(spannableString, positiveText, negativeText, dialogActionListener, title);
        dialog.setCanceledOnTouchOutside(true);
        // dismiss listener
        dialog.setOnDismissListener(dialog1 -> notifyPositiveClick(dialogActionListener, title, dialog1));
        dialog.show();
    }

    /**
     * Shows the laboratory failure fragment dialog: the first click listener receives the positive
     * callback, the second the negative one, and the fragment tag is "Dialog".
     */
    public static void showLaboratoryFailDialog(boolean isQuestion, boolean includeHeader, boolean isCancelable, FragmentManager fragmentManager, View.OnClickListener onPositiveClickListener,
                                                View.OnClickListener onNegativeClickListener){

        DialogFailLaboratoryResults dialogFailLaboratoryResults = DialogFailLaboratoryResults.create(isQuestion, includeHeader);
        dialogFailLaboratoryResults.setFirstClickListener(onPositiveClickListener);
        dialogFailLaboratoryResults.setSecondClickListener(onNegativeClickListener);
        dialogFailLaboratoryResults.setCancelable(isCancelable);
        dialogFailLaboratoryResults.show(fragmentManager, "Dialog");

    }

    /**
     * Toggles the soft keyboard through the focused view's token; unlike hideKeyboard there is no
     * focus check, so a focused view is required.
     */
    public static void toggleKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * Base64 of the UTF-8 bytes on one line, since NO_WRAP adds no newline; e.g. "ab" gives
     * "YWI=". A null text fails inside the try and yields null.
     */
    public static String encodeBase64(String text) {

        try {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Shows a DialogPopup built with the phone number and the "LLAMAR" label under the fragment
     * tag "callAction"; the listener receives its button events.
     */
    public static void showCallDialog(String phoneNumber, FragmentManager fragmentManager,DialogActionListener listener){
        DialogPopup dialogSendDetails = DialogPopup.newInstance("", phoneNumber, "LLAMAR", "", "callAction");
        dialogSendDetails.setActionListener(listener);
        dialogSendDetails.show(fragmentManager, "callAction");
    }

    /**
     * Uppercases the first character of each space-separated word, leaves the rest unchanged, then
     * trims the ends: "  hola mUNDO" gives "Hola MUNDO". Only ' ' separates words, so a letter
     * after a tab or hyphen stays as it is.
     */
    public static String capitalizeWords(String str) {
        StringBuffer result = new StringBuffer();
        // Starting with a space makes the very first character count as a word start.
        char ant = ' ';
        for (int i = 0; i < str.length(); i++) {
            if (ant == ' ' && str.charAt(i) != ' ')
                result.append(Character.toUpperCase(str.charAt(i)));
            else
                result.append(str.charAt(i));
            ant = str.charAt(i);
        }
        return result.toString().trim();
    }

    /**
     * Replaces HL7_AGENDAS_ESPECIALIDAD; removeAgendasBySpeciality clears the same key.
     */
    public static void saveAgendasBySpeciality(Context context, List<HL7AgendasBySpeciality> agendas) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        editor.putString("HL7_AGENDAS_ESPECIALIDAD", new Gson().toJson(agendas));
        editor.apply();
    }

    /**
     * Each remove method deletes exactly one key of MyPrefsFile and leaves the others. All of them
     * use commit except removeLocations, which uses apply.
     */
    public static void removeAgendasBySpeciality(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("HL7_AGENDAS_ESPECIALIDAD");
        editor.commit();
    }

    public static void removeAgendasList(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("HL7_AGENDAS_LIST");
        editor.commit();
    }

    /**
     * After removal getLocations returns null again rather than an empty list.
     */
    public static void removeLocations(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("HL7_SEDES");
        editor.apply();
    }

    public static void removePractitioners(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("HL7_PROFESIONALES");
        editor.commit();
    }

    public static void removeSpecialistsBySpeciality(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("HL7_ESPECIALISTAS_ESPECIALIDAD");
        editor.commit();
    }

    public static void removeServiceTypes(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("HL7_SERVICIOS");
        editor.commit();
    }

    public static void removeServiceTypesBySpeciality(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("HL7_SERVICIOS_ESPECIALIDAD");
        editor.commit();
    }

    /**
     * Clears the slot store that saveSlotsByAgendas keeps growing by merging.
     */
    public static void removeSlotsByAgendas(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("SLOTS_AGENDAS");
        editor.commit();
    }

    public static void removeSpecialities(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("HL7_ESPECIALIDADES");
        editor.commit();
    }

    /**
     * Checks for the cached icon at the same path getIconFile builds.
     */
    public static Boolean iconExists(final String url, Context context) {
        String path = getIconsDirectory(context);
        return new File(path + getFileName(url)).exists();
    }

    /**
     * Never returns null: a null context, a missing key, a parse error or stored JSON null each
     * give an empty list.
     */
    public static ArrayList<HL7Agendas> getHL7Agendas(Context context) {
        ArrayList<HL7Agendas> agendas = new ArrayList<>();
        if (context == null) {
            AppLogger.e("Context is null in getAllHL7Agendas.");
            return agendas;
        }

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_AGENDAS_LIST", "");

        if (json == null || json.isEmpty()) {
            AppLogger.warn("No data found for key: HL7_AGENDAS_LIST");
            // Retornamos la lista vacía inicializada en lugar de null
        } else {
            try {
                AppLogger.d("Retrieved Agendas JSON: %s", json);
                Type listType = new TypeToken<ArrayList<HL7Agendas>>() {
                }.getType();
                ArrayList<HL7Agendas> tempList = gson.fromJson(json, listType);

                // Si gson.fromJson devuelve null, nos aseguramos de mantener la lista vacía
                if (tempList != null) {
                    agendas = tempList;
                }
            } catch (Exception e) {
                AppLogger.error(e, "Error deserializing Agendas list from JSON.");
            }
        }

        AppLogger.d("getAllHL7Agendas is returning " + agendas.size() + " items.");
        return agendas;
    }

    /**
     * Returns every stored slot, or an empty list for a null context or a missing key. Parse
     * errors are not caught here and propagate to the caller.
     */
    public static ArrayList<HL7SlotsByAgendas> getSlotsByAgendas(Context context) {
        ArrayList<HL7SlotsByAgendas> agendas = new ArrayList<>();
        Gson gson = new Gson();

        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            String json = sharedPref.getString("SLOTS_AGENDAS", "");

            if (json != null && !json.isEmpty()) {
                List<HL7SlotsByAgendas> deserialize = gson.fromJson(json, new TypeToken<List<HL7SlotsByAgendas>>() {
                }.getType());
                if (deserialize != null) {
                    agendas.addAll(deserialize);
                }
            }
        }

        return agendas;
    }

    // retorna el nombre del archivo por la url.
    public static String getFileName(final String url) {
        // With no '/', lastIndexOf gives -1 and the whole string is returned; a trailing '/' gives
        // an empty name.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Returns null, not an empty list, when nothing is stored under HL7_SEDES; otherwise the full
     * deserialized list.
     */
    public static ArrayList<HL7Locations> getLocations(Context context) {

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_SEDES", "");

        if (json.equals("")) {
            return null;
        } else {
            return gson.fromJson(json, new TypeToken<ArrayList<HL7Locations>>() {
            }.getType());
        }
    }

    /**
     * Filters stored locations by numeric id. idLocation is parsed with Integer.valueOf, so it
     * must be a decimal integer string or a NumberFormatException is thrown. When nothing is
     * stored, the result is an empty list.
     */
    public static ArrayList<HL7Locations> getLocationsById(Context context, String idLocation) {

        ArrayList<HL7Locations> locations = new ArrayList<>();
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_SEDES", "");

        if (json.equals("")) {
            return locations;
        } else {
            ArrayList<HL7Locations> array = gson.fromJson(json, new TypeToken<ArrayList<HL7Locations>>() {
            }.getType());

            for (int i = 0; i < array.size(); i++) {
                // Each stored location matching the parsed id is kept, in stored order.
                if (array.get(i).idLocation == Integer.valueOf(idLocation)) {
                    locations.add(array.get(i));
                }
            }
            return locations;
        }
    }

    /**
     * Like getLocations, returns null when HL7_PROFESIONALES is absent.
     */
    public static ArrayList<HL7Practitioners> getPractitioners(Context context) {

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_PROFESIONALES", "");

        if (json.equals("")) {
            return null;
        } else {
            return gson.fromJson(json, new TypeToken<ArrayList<HL7Practitioners>>() {
            }.getType());
        }
    }

    /**
     * Returns every stored practitioner whose idPractitioner equals the argument by exact,
     * case-sensitive comparison; empty when nothing is stored.
     */
    public static ArrayList<HL7Practitioners> getPractitionersById(Context context, String idPractitioner) {

        ArrayList<HL7Practitioners> practitioners = new ArrayList<>();
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_PROFESIONALES", "");

        if (json.equals("")) {
            return practitioners;
        } else {
            ArrayList<HL7Practitioners> array = gson.fromJson(json, new TypeToken<ArrayList<HL7Practitioners>>() {
            }.getType());

            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).idPractitioner.equals(idPractitioner)) {
                    practitioners.add(array.get(i));
                }
            }
            return practitioners;
        }
    }

    /**
     * Returns null when nothing is stored, otherwise the full list.
     */
    public static ArrayList<HL7PractitionersBySpeciality> getSpecialistsBySpeciality(Context context) {

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_ESPECIALISTAS_ESPECIALIDAD", "");

        if (json.equals("")) {
            return null;
        } else {
            return gson.fromJson(json, new TypeToken<ArrayList<HL7PractitionersBySpeciality>>() {
            }.getType());
        }
    }

    /**
     * Joins two stored lists: first the links for the speciality, then the HL7_SERVICIOS
     * catalogue. A link id must hold a number in the segment after its first '/', so
     * "ServiceType/42" matches service 42. Results follow catalogue order, and a service appears
     * once per matching link.
     */
    public static ArrayList<HL7ServiceType> getServiceTypesBySpeciality(Context context, int idSpeciality) {

        ArrayList<HL7ServiceTypeBySpeciality> hL7ServiceTypeBySpecialities = getServiceTypesBySpecialityId(context, idSpeciality);
        ArrayList<HL7ServiceType> hL7ServiceTypes = new ArrayList<>();

        // With no links for the speciality the catalogue is never read and an empty list is
        // returned.
        if (hL7ServiceTypeBySpecialities != null) {
            if (hL7ServiceTypeBySpecialities.size() > 0) {
                Gson gson = new Gson();
                SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                String json = sharedPref.getString("HL7_SERVICIOS", "");

                if (json.equals("")) {
                    return hL7ServiceTypes;
                } else {
                    ArrayList<HL7ServiceType> allServiceTypes = gson.fromJson(json, new TypeToken<ArrayList<HL7ServiceType>>() {
                    }.getType());
                    for (int indexServiceType = 0; indexServiceType < allServiceTypes.size(); indexServiceType++) {
                        for (int indexServiceTypeBySpeciality = 0; indexServiceTypeBySpeciality < hL7ServiceTypeBySpecialities.size(); indexServiceTypeBySpeciality++) {
                            // A link id without '/' makes index [1] go out of bounds, and a
                            // non-numeric segment throws NumberFormatException.
                            if (allServiceTypes.get(indexServiceType).idServiceType == Integer.valueOf(hL7ServiceTypeBySpecialities.get(indexServiceTypeBySpeciality).idServiceType.split("/")[1])) {
                                hL7ServiceTypes.add(allServiceTypes.get(indexServiceType));
                            }
                        }
                    }
                }
            }
        }
        return hL7ServiceTypes;
    }

    /**
     * Filters HL7_SERVICIOS_ESPECIALIDAD by int speciality id; an empty list is returned when
     * nothing is stored.
     */
    public static ArrayList<HL7ServiceTypeBySpeciality> getServiceTypesBySpecialityId(Context context, int idSpeciality) {

        ArrayList<HL7ServiceTypeBySpeciality> hL7ServiceTypeBySpecialities = new ArrayList<>();
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_SERVICIOS_ESPECIALIDAD", "");

        if (json.equals("")) {
            return hL7ServiceTypeBySpecialities;
        } else {
            ArrayList<HL7ServiceTypeBySpeciality> array = gson.fromJson(json, new TypeToken<ArrayList<HL7ServiceTypeBySpeciality>>() {
            }.getType());

            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).idSpeciality == idSpeciality) {
                    hL7ServiceTypeBySpecialities.add(array.get(i));
                }
            }
            return hL7ServiceTypeBySpecialities;
        }
    }

    /**
     * Returns stored slots whose startDate has the same date part as selectedDate, compared as
     * text before the first 'T': YYYY-MM-DDThh:mm and YYYY-MM-DD both reduce to YYYY-MM-DD.
     * selectedDate must be non-null, both values need the same date format, and time and offset
     * are ignored.
     */
    public static ArrayList<HL7SlotsByAgendas> getSlotsByDate(Context context, String selectedDate) {
        ArrayList<HL7SlotsByAgendas> agendas = new ArrayList<>();
        Gson gson = new Gson();

        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            String json = sharedPref.getString("SLOTS_AGENDAS", "");

            AppLogger.e("JSON Recuperado: %s", json); // Verificar el contenido de json.

            if (!json.isEmpty()) {
                // Deserializar la lista completa desde el JSON.
                List<HL7SlotsByAgendas> deserializedAgendas = gson.fromJson(json, new TypeToken<List<HL7SlotsByAgendas>>() {
                }.getType());

                if (deserializedAgendas != null && !deserializedAgendas.isEmpty()) {
                    // Normaliza la fecha seleccionada para comparar solo la parte de la fecha.
                    String normalizedSelectedDate = selectedDate.split("T")[0]; // Solo la parte de la fecha.

                    // Filtrar los registros que tienen la misma fecha que `selectedDate`.
                    for (HL7SlotsByAgendas agenda : deserializedAgendas) {
                        // Verificar si el campo startDate no es nulo.
                        if (agenda.startDate != null) {
                            // Comparar solo la parte de la fecha.
                            String agendaDate = agenda.startDate.split("T")[0];
                            // Exact text match of the date parts, so dates written in different
                            // formats never match.
                            if (agendaDate.equals(normalizedSelectedDate)) {
                                agendas.add(agenda); // Agregar si coincide la fecha.
                            } else {
                                AppLogger.e("Registro omitido con fecha: %s", agenda.startDate);
                            }
                        } else {
                            AppLogger.e("El campo startDate es nulo.");
                        }
                    }
                } else {
                    AppLogger.e("Lista deserializada es nula o vacía.");
                }
            } else {
                AppLogger.e("No se encontraron datos guardados en SharedPreferences.");
            }
        } else {
            AppLogger.e("El contexto es nulo en getHL7SlotsByAgenda.");
        }

        return agendas;
    }

    /**
     * Returns null when HL7_ESPECIALIDADES is absent, otherwise the full list.
     */
    public static ArrayList<HL7Specialities> getSpecialities(Context context) {

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_ESPECIALIDADES", "");

        if (json.equals("")) {
            return null;
        } else {
            return gson.fromJson(json, new TypeToken<ArrayList<HL7Specialities>>() {
            }.getType());
        }
    }

    /**
     * Returns every stored speciality whose int id equals idSpecialities; an empty list is
     * returned when nothing is stored.
     */
    public static ArrayList<HL7Specialities> getSpecialitiesById(Context context, int idSpecialities) {

        ArrayList<HL7Specialities> specialities = new ArrayList<>();
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPref.getString("HL7_ESPECIALIDADES", "");

        if (json.equals("")) {
            return specialities;
        } else {
            ArrayList<HL7Specialities> array = gson.fromJson(json, new TypeToken<ArrayList<HL7Specialities>>() {
            }.getType());

            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).idSpeciality == idSpecialities) {
                    specialities.add(array.get(i));
                }
            }
            return specialities;
        }
    }
}
