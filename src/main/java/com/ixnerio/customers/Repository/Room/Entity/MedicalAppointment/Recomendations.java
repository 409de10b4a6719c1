/*
 * Wraps a single recommendations text in one public field.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

public class Recomendations {

    public String recomendaciones;

}
