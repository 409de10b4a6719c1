/*
 * Public-field holder for an agenda query's filters: exam, office, date range, doctor and patient
 * ids, status, site and credentials.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

public class ConfigGetAgenda {

    public int idExamen;
    public int idConsultorio;
    public String fechaDesde;
    public String fechaHasta;
    public String identificacionMedico;
    public String tipoIdentiMedico;
    public String identificacionPaciente;
    public String tipoIdentiPaciente;
    /**
     * A boolean, so it is false unless set.
     */
    public boolean estadoAgenda;
    public int idsede;
    public int idTipoExamen;
    public String user;
    public String pass;
    public String name;

}
