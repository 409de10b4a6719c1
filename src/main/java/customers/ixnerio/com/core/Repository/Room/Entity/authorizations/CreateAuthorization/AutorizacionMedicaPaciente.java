/*
 * Patient of a medical authorization, grouping basic data, identification and contact;
 * identification uses the same TomadorIdentificacion type as AutorizacionMedicaTomador.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutorizacionMedicaPaciente {
    @Expose
    @SerializedName("DatosBasicos")
    public PacienteDatosBasicos datosBasicos;
    @Expose
    @SerializedName("Identificacion")
    public TomadorIdentificacion identificacion;
    @Expose
    @SerializedName("Contacto")
    public PacienteContacto contacto;
}
