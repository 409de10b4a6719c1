/*
 * Pairs a User with user, pass and name credential fields for creating a patient.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import com.ixnerio.customers.Repository.Room.Entity.Usuarios.User;

public class CreatePatient {

    public User usuario;
    public String user;
    public String pass;
    public String name;
}
