/*
 * Holds a user profile as public fields, mostly strings, including dates kept as text that nothing
 * here parses. estado is an Integer, so an unset value is null rather than 0, and no field is
 * validated.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

public class LogedUserData {
    public String tipoIdentificacion;
    public String numeroIdentificacion;
    public String nombres;
    public String apellidos;
    public String celular;
    public String telefono;
    public String correoElectronico;
    public String fechaNacimiento;
    public String direccion;
    public String nombreUsuario;
    public String contrasena;
    public String fechaUltimoIngreso;
    public String iPUltimoIngreso;
    public Integer estado;
    public String codigoDepartamento;
    public String codigoCiudad;
}
