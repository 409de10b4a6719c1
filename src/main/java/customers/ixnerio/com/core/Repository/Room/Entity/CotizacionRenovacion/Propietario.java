/*
 * Groups the data held under "Propietario" in a Cotizacion into four nested objects keyed
 * "ContactoPrincipal", "DatosBasicos", "DireccionPrincipal" and "Identificacion". Gson builds each
 * one only when its key holds a JSON object, so a caller reading getContactoPrincipal().getEmail()
 * must check each step for null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Propietario {

    @SerializedName("ContactoPrincipal")
    @Expose
    private ContactoPrincipal contactoPrincipal;
    @SerializedName("DatosBasicos")
    @Expose
    private DatosBasicos datosBasicos;
    @SerializedName("DireccionPrincipal")
    @Expose
    private DireccionPrincipal direccionPrincipal;
    /**
     * Identificacion maps to its own type rather than a String, so any identifier value sits one
     * level deeper.
     */
    @SerializedName("Identificacion")
    @Expose
    private Identificacion identificacion;

    public ContactoPrincipal getContactoPrincipal() {
        return contactoPrincipal;
    }

    public void setContactoPrincipal(ContactoPrincipal contactoPrincipal) {
        this.contactoPrincipal = contactoPrincipal;
    }

    public DatosBasicos getDatosBasicos() {
        return datosBasicos;
    }

    public void setDatosBasicos(DatosBasicos datosBasicos) {
        this.datosBasicos = datosBasicos;
    }

    public DireccionPrincipal getDireccionPrincipal() {
        return direccionPrincipal;
    }

    public void setDireccionPrincipal(DireccionPrincipal direccionPrincipal) {
        this.direccionPrincipal = direccionPrincipal;
    }

    public Identificacion getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(Identificacion identificacion) {
        this.identificacion = identificacion;
    }

}
