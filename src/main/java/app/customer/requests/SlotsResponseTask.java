/*
 * Turns a successful slot search into three stored lists and the repository's mResults. Free slots
 * become agendas, each agenda gets one row per listed specialty, and a second pass writes one slot
 * row per free entry. The stored lists are removed first, so a failed parse leaves them empty.
 * Both success events are posted only after every save; otherwise POST_GETSCHEDULE_FAIL is posted.
 */
package app.customer.requests;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots.Entry;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots.Extension;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots.Identifier;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots.NewGetSlotsResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots.Specialty;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7AgendasBySpeciality;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas;
import com.ixnerio.customers.Views.Util.General;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import logging.AppLogger;

class SlotsResponseTask implements Runnable {

    final Response response;
    final Call call;
    final SlotsCallback callback;

    SlotsResponseTask(SlotsCallback callback, Response response, Call call) {
        this.callback = callback;
        this.response = response;
        this.call = call;
    }

    @Override
    public void run() {
        // Stays true unless the full parse below completes, and decides whether the fail event is
        // posted.
        Boolean isError = true;
        // Removal comes before the validity check, so even a rejected answer clears the previous
        // slots, agendas and agenda-speciality links.
        General.removeSlotsByAgendas(callback.context);
        General.removeAgendasBySpeciality(callback.context);
        General.removeAgendasList(callback.context);

        // Requires a body whose code is 200 and whose result lists entries; getResult itself is
        // read without a null check.
        if( ((NewGetSlotsResponse) response.body()).getBody() != null &&
                ((NewGetSlotsResponse) response.body()).getBody().getCode() == 200 &&
                ((NewGetSlotsResponse) response.body()).getBody().getResult().getEntry() != null ) {

            List<HL7AgendasBySpeciality> speciality = new ArrayList<>();
            List<HL7SlotsByAgendas> slots = new ArrayList<>();

            speciality.clear();
            slots.clear();

            // mResults is shared through the repository, so its previous contents are dropped
            // before free agendas are added, and the same list is saved below.
            callback.repository.mResults.clear();

            for( int i = 0; i < ((NewGetSlotsResponse) response.body()).getBody().getResult().getEntry().size(); i++ ) {
                Entry entry = ((NewGetSlotsResponse) response.body()).getBody().getResult().getEntry().get(i);
                // Only entries whose status equals "free" produce rows, in both passes; an entry
                // with a null status throws.
                if ( entry.getResource().getStatus().equals("free") ) {
                    HL7Agendas hl7agenda_list = new HL7Agendas();
                    hl7agenda_list.idAgenda = Integer.valueOf(entry.getResource().getId());
                    hl7agenda_list.idPractitioner = entry.getResource().getPractitioner() != null ? entry.getResource().getPractitioner().getReference() : null;
                    hl7agenda_list.idLocation = entry.getResource().getLocation() != null ? entry.getResource().getLocation().getReference() : null;
                    // Extensions are read by position: index 1 feeds idConsultorio and index 0 the
                    // comment, so each free entry needs at least two extensions.
                    hl7agenda_list.idConsultorio = ((Extension) entry.getResource().getExtension().get(1)).getValueString();
                    hl7agenda_list.dateStart = entry.getResource().getStart();
                    hl7agenda_list.dateEnd = entry.getResource().getEnd();
                    // The speciality comes from the request, not the entry, so every agenda in one
                    // answer carries the requested specialty parsed as an Integer.
                    hl7agenda_list.idSpeciality = Integer.valueOf(callback.request.specialty);
                    hl7agenda_list.comment = ((Extension) entry.getResource().getExtension().get(0)).getValueString();

                    // Se capturar los campos practitionerName, locationName, locationAddress

                    if (entry.getResource().getPractitioner() != null) {
                        hl7agenda_list.practitionerName = entry.getResource().getPractitioner().getDisplay();
                    }

                    if (entry.getResource().getLocation() != null) {
                        hl7agenda_list.locationName = entry.getResource().getLocation().getDisplay();
                        // Once a location exists, this defaults to an empty string. The first
                        // extension whose id is "location-address" replaces it, and with no match
                        // the empty string stays.
                        hl7agenda_list.locationAddress = "";

                        List<Extension> lista = entry.getResource().getLocation().getExtension();

                        if (lista != null) {
                            for (Extension extension : lista) {
                                if ("location-address".equals(extension.getId())) {
                                    hl7agenda_list.locationAddress = extension.getValueString();
                                    break;
                                }
                            }
                        }
                    }

                    // One link per specialty reference, so an agenda listing two specialties
                    // yields two HL7AgendasBySpeciality rows with the same idAgenda.
                    for( int j = 0; j < entry.getResource().getSpecialties().size(); j++ ) {
                        HL7AgendasBySpeciality hl7agendas_by_speciality = new HL7AgendasBySpeciality();
                        hl7agendas_by_speciality.idAgenda = Integer.valueOf(entry.getResource().getId());
                        hl7agendas_by_speciality.idSpeciality = ((Specialty) entry.getResource().getSpecialties().get(j)).getReference();
                        speciality.add(hl7agendas_by_speciality);
                    }

                    callback.repository.mResults.add(hl7agenda_list);

                }
            }

            // A second pass over the same entries builds the slot rows. Here the agenda id comes
            // from the first identifier's value, while the slot id is the resource id.
            for( int k = 0; k < ((NewGetSlotsResponse) response.body()).getBody().getResult().getEntry().size(); k++ ) {
                Entry entry = ((NewGetSlotsResponse) response.body()).getBody().getResult().getEntry().get(k);
                if ( entry.getResource().getStatus().equals("free") ) {
                    HL7SlotsByAgendas hl7_slots_by_agendas = new HL7SlotsByAgendas();
                    hl7_slots_by_agendas.idSlot = entry.getResource().getId();
                    hl7_slots_by_agendas.idAgenda = ((Identifier) entry.getResource().getIdentifier().get(0)).getValue();
                    hl7_slots_by_agendas.startDate = entry.getResource().getStart();
                    hl7_slots_by_agendas.endDate = entry.getResource().getEnd();
                    hl7_slots_by_agendas.comment = ((Extension) entry.getResource().getExtension().get(0)).getValueString();
                    slots.add(hl7_slots_by_agendas);
                }
            }

            // Saved only after both passes, so an exception midway leaves the stores as emptied
            // above and posts nothing.
            General.saveSlotsByAgendas(callback.context, slots);
            General.saveAgendasBySpeciality(callback.context, speciality);
            General.saveHL7Agendas(callback.context, callback.repository.mResults);
            // Two events for the same success, so subscribers of either name are notified.
            ServerRepository.busOf(callback.repository).post("POST_GETSCHEDULE_SUCCES");
            ServerRepository.busOf(callback.repository).post("POST_GETSLOTS_SUCCES");

            isError = false;
        }

        if( isError ) {
            AppLogger.e( "POST_GETSCHEDULE_FAIL: " + response.message() );
            ServerRepository.busOf(callback.repository).post("POST_GETSCHEDULE_FAIL");
            call.cancel();
        }
    }
}
