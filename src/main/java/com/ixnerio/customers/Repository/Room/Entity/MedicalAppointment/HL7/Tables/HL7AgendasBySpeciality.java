/*
 * Links an agenda id to a specialty id; here the specialty id is a String, while HL7Agendas keeps
 * it as an int.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7AgendasBySpeciality {
    public int idAgenda;
    public String idSpeciality;
}
