/*
 * Holds a user record as public fields and builds capitalized display names from nombres and
 * apellidos. Being Serializable, the whole object can go through Java serialization; estado is a
 * boxed Integer and may be null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Autentication;

import customers.ixnerio.com.core.util.GeneralCore;

import java.io.Serializable;

public class LogedUserData implements Serializable {

    public String codigoCiudad;

    public String apellidos;

    public String contrasena;

    public Integer estado;

    public String fechaNacimiento;

    public String celular;

    public String fechaUltimoIngreso;

    public String direccion;

    public String numeroIdentificacion;

    public String codigoDepartamento;

    public String nombres;

    public String tipoIdentificacion;

    public String telefono;

    public String tipoIdentificacionFormateada;

    public String iPUltimoIngreso;

    public String correoElectronico;

    public String nombreUsuario;

    public LogedUserData(){}



    /**
     * Joins nombres and apellidos with one space before capitalizing; a null field is concatenated
     * as the text "null", so nombres "ana" with null apellidos yields "ana null" before
     * GeneralCore.capitailizeWord runs.
     */
    public String getCapitalizedFullName()
    {
        String nombre = this.nombres + " " + this.apellidos;
        return GeneralCore.capitailizeWord(nombre);
    }

    public String getCapitalizedName()
    {
        return GeneralCore.capitailizeWord(this.nombres);
    }
}
