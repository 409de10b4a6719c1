/*
 * Header of the create-authorization reply, holding category, criticality, an exception flag, ids,
 * and the response codes and descriptions of canal and host. The fields are private and the class
 * declares no getters, so only Gson reflection fills them.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderCreateAuthorizationResponse {
    @Expose
    @SerializedName("Categoria")
    private String categoria;
    @Expose
    @SerializedName("Criticidad")
    private String criticidad;
    /**
     * A primitive, so a reply without FlagException leaves false.
     */
    @Expose
    @SerializedName("FlagException")
    private boolean flagException;
    /**
     * A lowercase key, unlike the request header's IdCorrelacionConsumidor.
     */
    @Expose
    @SerializedName("idCorrelacionConsumidor")
    private String idCorrelacionConsumidor;
    @Expose
    @SerializedName("IdTransaccion")
    private String idTransaccion;
    @Expose
    @SerializedName("Metodo")
    private String metodo;
    @Expose
    @SerializedName("Proceso")
    private String proceso;
    @Expose
    @SerializedName("RtaCodCanal")
    private String rtaCodCanal;
    @Expose
    @SerializedName("RtaCodHost")
    private String rtaCodHost;
    @Expose
    @SerializedName("RtaDescCanal")
    private String rtaDescCanal;
    @Expose
    @SerializedName("RtaDescHost")
    private String rtaDescHost;
}
