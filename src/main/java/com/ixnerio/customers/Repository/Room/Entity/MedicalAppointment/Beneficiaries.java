/*
 * Holds one beneficiary record with person, plan, contract, status and validity-date fields, and
 * implements Serializable so Java serialization can write it whole.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import java.io.Serializable;

public class Beneficiaries implements Serializable {

    public String Identificacion;
    public String NombresPersona;
    public String Tipo;
    public String Parentesco;
    public String TipoPersona;
    public String Producto;
    public String TipoPlan;
    public String Contrato;
    public String EstadoPersona;
    public String EstadoContrato;
    public String FechaInicioVigencia;
    public String FechaFinVigencia;
    public String FechaAntiguedad;
    /**
     * DiasAntiguedad and ConsecutivoCarnet are long, so they stay 0 when unset, while the String
     * fields stay null.
     */
    public long DiasAntiguedad;
    public String Amparos;
    public String nombreUsuario;
    public long ConsecutivoCarnet;
}
