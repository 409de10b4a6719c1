/*
 * Holds one schedule sheet: its Agenda slots, doctor, slot duration, start and end text, exam ids,
 * office and site.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import java.util.List;

public class DetailsAgenda {
   public List<Agenda> Agenda;
   public String TipoIdentiMedico;
   public boolean Habilitada;
   public int DuracionCitas;
   public String FechaIni;
   public String FechaTer;
   public List<Integer> IdExamen;
   public int IdConsultorio;
   public String Observacion;
   public String IdentiMedico;
   public int IdentificadorExamen;
   public int IdSede;
    public int IdPlanilla;
    /**
     * A separate field; nothing in this class derives it from FechaIni.
     */
    public String formatterDateIni;



}
