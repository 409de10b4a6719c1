/*
 * Holds a configuration result: a status text plus lists of exams, professionals, exam types and
 * sites.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import java.util.List;

public class GetConfiguration {

    public String resultado;
    public List<Exams> examenes;
    public List<Professional> profe;
    public List<TypesExams> tipoDeExamen;
    public List<HeadQuarters> sedes;

}
