/*
 * Holds login values as public fields. ambiente is an Integer, so it stays null until set, unlike
 * an int.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class LogInData {
    public String idUsuario;
    public String sNroDoc;
    public String sTipDoc;
    public String idAplicacion;
    public String sContrasena;
    public Integer ambiente;
}
