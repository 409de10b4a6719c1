/*
 * Login reply that Gson maps onto public fields: personal and contact strings, two Integer codes
 * and a list of Aplicaciones, each of which holds a list of Perfiles. Nothing is computed here, so
 * callers read the fields directly and must handle null for any missing key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLogIn {

    @SerializedName("Apellidos")
    @Expose
    public String apellidos;
    @SerializedName("Celular")
    @Expose
    public String celular;
    @SerializedName("ClaveAsesor")
    @Expose
    public String claveAsesor;
    @SerializedName("CodigoCiudad")
    @Expose
    public String codigoCiudad;
    @SerializedName("CodigoDepartamento")
    @Expose
    public String codigoDepartamento;
    @SerializedName("Contrasena")
    @Expose
    public String contrasena;
    @SerializedName("CorreoElectronico")
    @Expose
    public String correoElectronico;
    @SerializedName("Direccion")
    @Expose
    public String direccion;
    /**
     * Integer rather than int, so a missing or null "Estado" reads as null, and unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("Estado")
    @Expose
    public Integer estado;
    @SerializedName("FechaNacimiento")
    @Expose
    public String fechaNacimiento;
    @SerializedName("FechaUltimoIngreso")
    @Expose
    public String fechaUltimoIngreso;
    /**
     * Renaming this field leaves the JSON key unchanged, because the annotation fixes the key.
     */
    @SerializedName("IPUltimoIngreso")
    @Expose
    public String iPUltimoIngreso;
    @SerializedName("NombreUsuario")
    @Expose
    public String nombreUsuario;
    @SerializedName("Nombres")
    @Expose
    public String nombres;
    @SerializedName("NumeroIdentificacion")
    @Expose
    public String numeroIdentificacion;
    @SerializedName("Telefono")
    @Expose
    public String telefono;
    @SerializedName("TipoIdentificacion")
    @Expose
    public Integer tipoIdentificacion;
    @SerializedName("Aplicaciones")
    @Expose
    public List<Aplicaciones> aplicaciones = null;
}
