/*
 * Holds one schedule slot; toString gives its display text, either the formatted fechaCita or the
 * raw text.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import app.customer.requests.ServerRepository;

public class Agenda {

    public String fechaCita;
    public String IdSpecialist;
    public int IdSede;
    public int IdSpeciality;
    public int IdPlanilla;
    public int idCita;
    public boolean estado;
    public int idAgenda;

    // -99 marks a placeholder entry whose text is shown as is
    @Override
    public String toString(){
        if(IdPlanilla != -99){
            // Any other IdPlanilla, including the default 0, sends fechaCita through
            // ServerRepository.formatTime.
            return ServerRepository.formatTime(fechaCita);
        }else {
            return fechaCita;
        }
    }
}
