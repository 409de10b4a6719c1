/*
 * Holds a site id, site name and an exam id.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

public class HeadQuarters {
    public int iSede;
    public int idExamen;
    public String nomSede;
}
