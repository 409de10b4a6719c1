/*
 * Links a phone number string to an integer id and idNegocio.
 */
package com.ixnerio.customers.Repository.Room.Entity.Usuarios;

public class PhoneUser {
    public int id;
    public int idNegocio;
    public String phoneNumber;
}
