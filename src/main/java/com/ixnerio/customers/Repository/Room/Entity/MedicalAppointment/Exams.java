/*
 * Holds one exam with its id and name plus lists of exam types, sites, professionals and
 * recommendation texts.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import java.util.List;

public class Exams {

    public int idExamen;
    public String nomExamen;
    public List<TypesExams> tiposDeExamenes;
    public List<HeadQuarters> sedes;
    public List<Professional> profecionales;
    public List<String> recomendaciones;

}
