/*
 * Holds a query's result text with its schedule sheets and booked appointments.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import java.util.List;

public class GetAgenda {

    public String Resultado;
    public List<DetailsAgenda> Planilla;
    public List<Appointment> Citas;

}
