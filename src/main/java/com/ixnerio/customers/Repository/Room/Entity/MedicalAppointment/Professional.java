/*
 * Holds a professional's id, exam id, identification, document type and name.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

public class Professional {

    public int id;
    public int idExamen;
    public String identificacion;
    public String tipoDocumento;
    public String nombre;

}
