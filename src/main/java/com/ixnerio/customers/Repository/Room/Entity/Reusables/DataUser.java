package com.ixnerio.customers.Repository.Room.Entity.Reusables;

/**
 * All three fields start null until something assigns them.
 */
public class DataUser {
    //Identificador del usuario
    public String user;
    //Nombre del usuario
    public String name;
    //Password del usuario
    public String pass;
}
