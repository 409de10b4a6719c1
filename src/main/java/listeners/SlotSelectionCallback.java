/*
 * Declares a single-method callback that carries one slot choice as eight arguments: two state
 * flags followed by six HL7 table entities.
 */
package listeners;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceType;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities;

/**
 * Told the appointment slot chosen in the scheduling list, or, on an incomplete choice, the two
 * error flags with the rest null.
 */
public interface SlotSelectionCallback {

    /**
     * Both flags are boxed Boolean, so either may arrive null, and unboxing it in a condition
     * without a check throws NullPointerException. Nothing here rules out null for the six
     * entities either, so an implementation should check each one before reading it.
     */
    void onSlotSelected(Boolean isLoading, Boolean error, HL7Agendas agendas, HL7SlotsByAgendas slotsByAgendas,
                        HL7ServiceType serviceType, HL7Practitioners practitioners, HL7Locations locations,
                        HL7Specialities specialities);
}
