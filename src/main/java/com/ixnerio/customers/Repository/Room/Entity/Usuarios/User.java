package com.ixnerio.customers.Repository.Room.Entity.Usuarios;

/**
 * identi is a primitive int defaulting to zero; every other field is a nullable String, dates
 * included.
 */
public class User {
    //Identificador
    public int identi;
    //Nombre del primer apellido de la persona
    public String apellidoPrimer;
    //Nombre del segundo apellidao de la persona
    public String apellidoSegundo;
    //Fecha de nacimiento del usuario
    public String fechaNacimiento;
    //Genero del usuario
    public String genero;
    //Numero de identificacion del usuario
    public String identificacion;
    //Primer Nombre del Usuario
    public String nombrePrimer;
    //Segundo Nombre del Usuario
    public String nombreSegundo;
    //Tipo de documento del usuario
    public String tipoDocumento;
}
