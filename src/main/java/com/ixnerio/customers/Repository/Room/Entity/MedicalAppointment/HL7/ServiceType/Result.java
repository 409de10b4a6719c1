/*
 * Wraps the service type entry list, null until filled.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.ServiceType;

import java.util.List;

public class Result {

    public List<Entry> entry;
}
