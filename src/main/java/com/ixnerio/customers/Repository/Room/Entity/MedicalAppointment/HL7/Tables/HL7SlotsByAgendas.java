/*
 * Holds one slot of an agenda: the slot and agenda ids, the start and end dates as strings, and a
 * comment.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables;

public class HL7SlotsByAgendas {
    public String idSlot;
    public String idAgenda;
    public String endDate;
    public String startDate;
    public String comment;
}
