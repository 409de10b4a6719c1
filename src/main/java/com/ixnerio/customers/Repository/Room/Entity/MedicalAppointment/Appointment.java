/*
 * Holds one medical appointment's ids, names, date, duration, office and patient identity in
 * public fields, and implements Serializable so Java serialization can write it whole.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;

import java.io.Serializable;

public class Appointment implements Serializable {
    public int idCita;
    public int idSede;
    public int idExamen;
    public int idAgenda;
    public String fechaCita;
    public String nomMedico;
    public String nomPaciente;
    public String indEstadoCita;
    public int idTipoExamen;
    public String nomExamen;
    public String nomSede;
    public String nomTipoExamen;
    public int durCita;
    public int consultorio;
    public String identificacion;
    public String tipoDuco;
    public String specialist;
    /**
     * Java serialization writes this field as well, so a non-null Entry must itself be
     * Serializable or writing fails with NotSerializableException.
     */
    public Entry originalEntry;

}
