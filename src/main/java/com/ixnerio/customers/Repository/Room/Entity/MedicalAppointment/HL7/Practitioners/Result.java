/*
 * Wraps the practitioner entry list, which starts null until filled.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners;

import java.util.List;

public class Result {

    public List<Entry> entry;
}
