/*
 * Holds a type and an identification value as public strings with no checks; unset fields stay
 * null.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class BasicDataRequest {
    public String Tipo;
    public String Identificacion;
}
