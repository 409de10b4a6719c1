/*
 * One claim returned by the lookup. Its dates are kept as strings and its branch is nested as a
 * Sucursal.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * FechaPago, ValorPagado and ClaseDePago are typed Object, so a JSON number arrives as Double
     * and text as String.
     */
    @Expose
    @SerializedName("FechaPago")
    public Object fechaPago;
    @Expose
    @SerializedName("ValorPagado")
    public Object valorPagado;
    /**
     * Boxed Integer fields stay null when the key is absent, and unboxing them then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("IdSucursal")
    public Integer idSucursal;
    @Expose
    @SerializedName("Cobertura")
    public String cobertura;
    @Expose
    @SerializedName("Sucursal")
    public Sucursal sucursal;
    @Expose
    @SerializedName("ClaseDePago")
    public Object claseDePago;
    @Expose
    @SerializedName("FechaSiniestro")
    public String fechaSiniestro;
    @Expose
    @SerializedName("NumeroReclamo")
    public String numeroReclamo;
    @Expose
    @SerializedName("NumeroDeRiesgo")
    public Integer numeroDeRiesgo;
    @Expose
    @SerializedName("FechaAviso")
    public String fechaAviso;
}
