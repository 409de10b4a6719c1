/*
 * Collects what a booking request carries: patient identity and contact, chosen agenda ids, exam
 * and specialty, and user, pass and name credentials, all as public fields.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import java.util.List;

public class AssignAppointment {

    public String nameHeadQuarters;
    public String user;
    public String pass;
    public String name;
    public String tipoDoc;
    public String identificacionPaciente;
    /**
     * A list, so one request can name several agenda ids.
     */
    public List<Integer> idAgenda;
    public String nameMedico;
    public String hour;
    public String nameSpeciality;
    public String noAutori;
    public int tipoExamen;
    public String observacion;
    public String fecDeseadaPac;
    public int idExamen;
    public String telefonoCel;
    public String correo;


}
