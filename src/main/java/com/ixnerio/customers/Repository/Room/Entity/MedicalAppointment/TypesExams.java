/*
 * Holds an exam type's ids and name; toString returns nomTipoExmaen, which is null when unset.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

public class TypesExams {

    public int id_examen;
    public int id;
    public String nomTipoExmaen;
    public int tipoExamenes;


    @Override
    public String toString(){
        return nomTipoExmaen;
    }

}
