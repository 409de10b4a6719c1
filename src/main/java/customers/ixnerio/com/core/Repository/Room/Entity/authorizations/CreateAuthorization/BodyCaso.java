/*
 * Case sent when creating an authorization: procedure type, subtype, documentation flag, signature
 * and ramo, plus the medical authorization details and the risk with its beneficiaries.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyCaso {
    @Expose
    @SerializedName("TipoTramite")
    public String tipoTramite;
    @Expose
    @SerializedName("SubTipologia")
    public String subTipologia;
    /**
     * A boxed Boolean, so it can stay null, unlike the primitive flags in CasoAutorizacionMedica.
     */
    @Expose
    @SerializedName("RequiereDocumentacion")
    public Boolean requiereDocumentacion;
    @Expose
    @SerializedName("Firma")
    public String firma;
    @Expose
    @SerializedName("Ramo")
    public String ramo;
    @Expose
    @SerializedName("AutorizacionMedica")
    public CasoAutorizacionMedica autorizacionMedica;
    @Expose
    @SerializedName("Riesgo")
    public CasoRiesgo riesgo;
}
